/*
 * Declares the builder that creates contract effects: each method returns an effect marker. The
 * returns effects can then be narrowed with Effect.implies into a ConditionalEffect. The nested
 * helper fills in a default invocation kind before it delegates to callsInPlace.
 */
package app.contract;

import kotlin.Function;
import kotlin.SinceKotlin;
import kotlin.contracts.InvocationKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.internal.ContractsDsl;

@SinceKotlin(version = "1.3")
@ExperimentalContractApi
@ContractsDsl
public interface ContractBuilder {

    @ContractsDsl
    @NotNull
    ReturnsEffect returns();

    @ContractsDsl
    @NotNull
    ReturnsEffect returnsValue(@Nullable Object value);

    @ContractsDsl
    @NotNull
    ReturnsNotNullEffect returnsNotNull();

    @ContractsDsl
    @NotNull
    <R> CallsInPlaceEffect callsInPlace(@NotNull Function<? extends R> lambda, @NotNull InvocationKind kind);

    public final class ContractBuilderDefaults {
        /**
         * Applies the default for the kind argument: when bit 2 of mask is set, the passed kind is
         * ignored and UNKNOWN is used, so mask 2 with EXACTLY_ONCE still yields UNKNOWN. A
         * non-null thiz is refused with UnsupportedOperationException before any delegation.
         */
        public static CallsInPlaceEffect callsInPlace(ContractBuilder contractBuilder, Function function, InvocationKind invocationKind, int mask, Object thiz) {
            if (thiz != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            } else {
                if ((mask & 2) != 0) {
                    invocationKind = InvocationKind.UNKNOWN;
                }

                return contractBuilder.callsInPlace(function, invocationKind);
            }
        }
    }
}
