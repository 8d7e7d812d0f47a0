package mock;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an API method with a canned answer for offline use: a JSON text (value) or an asset file
 * holding it (assets). PageCache keeps the entries and MockCacheInterceptor answers from them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MockEntry {

    String value() default "";

    String assets() default "";
}
