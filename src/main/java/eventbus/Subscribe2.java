/*
 * Runtime-visible marker for subscriber classes carrying the ThreadMode they ask for (FOLLOW when
 * unset), read reflectively by SubscriberCache.
 */
package eventbus;

import com.cyvenor.mgfp.crossbow.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解监听类
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe2 {
    ThreadMode doingThread() default ThreadMode.FOLLOW;
}
