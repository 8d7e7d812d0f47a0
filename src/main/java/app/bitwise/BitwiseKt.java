/*
 * Static bitwise and, or, xor and inv helpers for byte and short. Java widens both operands to int
 * before the operator, and the cast keeps only the low 8 or 16 bits, so the result matches the
 * same operation done on the narrow type.
 */
package app.bitwise;

import kotlin.SinceKotlin;

import kotlin.internal.InlineOnly;

public final class BitwiseKt {
    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final byte and(byte value, byte other) {
        return (byte) (value & other);
    }

    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final short and(short value, short other) {
        return (short) (value & other);
    }

    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final byte inv(byte value) {
        // The complement is taken on the sign-extended int and then truncated: for value 15, ~15
        // is -16 as an int, and the cast back to byte gives -16, which is 0xF0.
        return (byte) ~value;
    }

    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final short inv(short value) {
        return (short) ~value;
    }

    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final byte or(byte value, byte other) {
        return (byte) (value | other);
    }

    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final short or(short value, short other) {
        return (short) (value | other);
    }

    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final byte xor(byte value, byte other) {
        return (byte) (value ^ other);
    }

    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final short xor(short value, short other) {
        return (short) (value ^ other);
    }
}
