/*
 * Groups int mode constants into one source-only IntDef type, so lint can check arguments
 * annotated with FlagValue. MODE_A is the only non-zero value in the low 16 bits. MODE_B is zero
 * and the rest lie in the high 16 bits, so IntBits.highWord and lowWord can separate a high mode
 * from MODE_A.
 */
package app.flags;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class FlagConstants {

    /**
     * Example: IntBits.combine(MODE_K, MODE_A) gives 0x00100010, and lowWord of that returns 0x10
     * again.
     */
    public static final int MODE_A = 0x00000010;
    /**
     * This is zero, so OR-ing MODE_B into a value changes nothing, and testing for it with &
     * always gives 0.
     */
    public static final int MODE_B = 0x00000000;
    public static final int MODE_C = 0x00010000;
    public static final int MODE_D = 0x00020000;
    /**
     * High-word values are not single bits: MODE_C | MODE_D is 0x00030000, which equals MODE_E.
     */
    public static final int MODE_E = 0x00030000;
    public static final int MODE_F = 0x00040000;
    public static final int MODE_G = 0x00050000;
    public static final int MODE_H = 0x00060000;
    public static final int MODE_I = 0x00070000;
    public static final int MODE_J = 0x00080000;
    public static final int MODE_K = 0x00100000;
    public static final int MODE_L = 0x00110000;
    public static final int MODE_M = 0x00120000;
    public static final int MODE_N = 0x00130000;
    public static final int MODE_O = 0x00140000;
    public static final int MODE_P = 0x00150000;
    public static final int MODE_Q = 0x00160000;
    public static final int MODE_R = 0x00170000;
    public static final int MODE_S = 0x00180000;
    public static final int MODE_T = 0x00190000;
    public static final int MODE_U = 0x00200000;
    public static final int MODE_V = 0x00210000;
    public static final int MODE_W = 0x00220000;
    public static final int MODE_X = 0x00230000;
    public static final int MODE_Y = 0x00240000;
    public static final int MODE_Z = 0x00250000;
    public static final int MODE_EXTRA_A = 0x00260000;
    public static final int MODE_EXTRA_B = 0x00270000;
    public static final int MODE_EXTRA_C = 0x00280000;
    public static final int MODE_EXTRA_D = 0x00290000;

    /**
     * flag = true lets lint accept values joined with |, and SOURCE retention drops the annotation
     * after compiling.
     */
    @IntDef(flag = true, value = {
            MODE_A,
            MODE_B,
            MODE_C,
            MODE_D,
            MODE_E,
            MODE_F,
            MODE_G,
            MODE_H,
            MODE_I,
            MODE_J,
            MODE_K,
            MODE_L,
            MODE_M,
            MODE_N,
            MODE_O,
            MODE_P,
            MODE_Q,
            MODE_R,
            MODE_S,
            MODE_T,
            MODE_U,
            MODE_V,
            MODE_W,
            MODE_X,
            MODE_Y,
            MODE_Z,
            FlagConstants.MODE_EXTRA_A,
            FlagConstants.MODE_EXTRA_B,
            FlagConstants.MODE_EXTRA_C,
            FlagConstants.MODE_EXTRA_D
    })

    @Retention(RetentionPolicy.SOURCE)
    public @interface FlagValue{
    }

}
