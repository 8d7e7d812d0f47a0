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

import mh.c_2;
import mh.d_2;

/**
 * Opt-in marker for annotation classes. RequiresOptIn at ERROR level makes any use of marked
 * declarations fail to compile unless the caller opts in.
 */
@Retention(RetentionPolicy.CLASS)
@mh.a_2
@Target({ElementType.ANNOTATION_TYPE})
@c_2(AnnotationRetention.BINARY)
@d_2(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
@Documented
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin(version = "1.3")
public @interface ExperimentalBitwise {
}
