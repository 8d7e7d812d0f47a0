package app.contract;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

import app.experimental.ExperimentalMarker;

@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ExperimentalMarker
public interface Effect extends ContractDescription {

    /**
     * Wraps this effect as a ConditionalEffect keyed on the given boolean expression.
     */
    @ExperimentalContractApi
    @ExperimentalMarker
    @NotNull
    ConditionalEffect implies(boolean booleanExpression);
}
