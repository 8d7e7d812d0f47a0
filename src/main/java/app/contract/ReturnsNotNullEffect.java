package app.contract;

import kotlin.SinceKotlin;

import app.experimental.ExperimentalMarker;

/**
 * Returned by ContractBuilder.returnsNotNull. It adds nothing to Effect.
 */
@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ExperimentalMarker
public interface ReturnsNotNullEffect extends Effect {
}
