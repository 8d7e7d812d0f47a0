/*
 * Base for the returns effects; implies attaches a boolean condition, which turns the effect into
 * a ConditionalEffect.
 */
package app.contract;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

import kotlin.internal.ContractsDsl;

@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ContractsDsl
public interface Effect extends ContractDescription {

    @ExperimentalContractApi
    @ContractsDsl
    @NotNull
    ConditionalEffect implies(boolean booleanExpression);
}
