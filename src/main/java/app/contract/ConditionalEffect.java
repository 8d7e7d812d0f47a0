/*
 * Empty marker subtype of ContractDescription, produced by Effect.implies.
 */
package app.contract;

import kotlin.SinceKotlin;

import kotlin.internal.ContractsDsl;

@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ContractsDsl
public interface ConditionalEffect extends ContractDescription {
}
