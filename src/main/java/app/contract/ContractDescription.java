package app.contract;

import kotlin.SinceKotlin;

import app.experimental.ExperimentalMarker;

/**
 * This is the common supertype of every effect and declares nothing itself.
 */
@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ExperimentalMarker
public interface ContractDescription {
}
