package app.contract;

import kotlin.SinceKotlin;

import app.experimental.ExperimentalMarker;

/**
 * Returned by ContractBuilder.returns and returnsValue. It adds nothing to Effect.
 */
@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ExperimentalMarker
public interface ReturnsEffect extends Effect {
}
