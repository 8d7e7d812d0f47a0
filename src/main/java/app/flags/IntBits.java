/*
 * Splits an int into its high and low 16-bit halves and rejoins them: combine(0x12345678,
 * 0xABCD1234) gives 0x12340000 | 0x1234 = 0x12341234.
 */
package app.flags;

/**
 * 进行比特操作
 * 
 *
 */
public final class IntBits {
    public static final int HIGH_MASK = 0xffff0000;
    public static final int LOW_MASK = 0x0000ffff;

    public static int lowWord(int bit) {
        return bit & LOW_MASK;
    }

    public static int highWord(int bit) {
        return bit & HIGH_MASK;
    }

    public static int combine(int highWord, int lowWord) {
        return highWord(highWord) | lowWord(lowWord);
    }
}
