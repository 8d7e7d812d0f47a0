/*
 * Empty marker subtype of ContractDescription, returned by ContractBuilder.callsInPlace.
 */
package app.contract;

import kotlin.SinceKotlin;

import kotlin.internal.ContractsDsl;

@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ContractsDsl
public interface CallsInPlaceEffect extends ContractDescription {
}
