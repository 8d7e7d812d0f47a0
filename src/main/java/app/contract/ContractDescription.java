/*
 * Empty root type that every contract effect marker here extends.
 */
package app.contract;

import kotlin.SinceKotlin;

import kotlin.internal.ContractsDsl;

@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ContractsDsl
public interface ContractDescription {
}
