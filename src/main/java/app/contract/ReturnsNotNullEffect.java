/*
 * Effect marker returned by ContractBuilder.returnsNotNull, which can be made conditional.
 */
package app.contract;

import kotlin.SinceKotlin;

import kotlin.internal.ContractsDsl;

@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ContractsDsl
public interface ReturnsNotNullEffect extends Effect {
}
