package app.contract;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;

import kotlin.annotation.MustBeDocumented;

/**
 * Opt-in marker for the contract API.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@RequiresOptIn
@SinceKotlin(version = "1.3")
public @interface ExperimentalContractApi {
}
