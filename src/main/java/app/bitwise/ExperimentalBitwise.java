/*
 * Annotation that can only be placed on other annotation classes. It is kept in class files but
 * not at runtime, and RequiresOptIn at ERROR level makes the Kotlin compiler reject any use that
 * has not opted in.
 */
package app.bitwise;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.SinceKotlin;

@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.MustBeDocumented
@Target({ElementType.ANNOTATION_TYPE})
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
@Documented
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin(version = "1.3")
public @interface ExperimentalBitwise {
}
