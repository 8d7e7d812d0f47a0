package app.contract;

import kotlin.SinceKotlin;

import app.experimental.ExperimentalMarker;

/**
 * This has no members. Its instances come only from ContractBuilder.callsInPlace.
 */
@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ExperimentalMarker
public interface CallsInPlaceEffect extends ContractDescription {
}
