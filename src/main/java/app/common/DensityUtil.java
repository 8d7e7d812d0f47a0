package app.common;

/**
 * The name some screens use for DensityUtils: the same conversions.
 */
public final class DensityUtil extends DensityUtils {

    private DensityUtil() {
    }
}
