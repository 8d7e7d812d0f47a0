package app.contract;

import kotlin.SinceKotlin;

import app.experimental.ExperimentalMarker;

/**
 * This has no members. Its instances come from Effect.implies on another effect.
 */
@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ExperimentalMarker
public interface ConditionalEffect extends ContractDescription {
}
