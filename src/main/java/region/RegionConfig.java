package region;

/**
 * Whether the app runs as its overseas edition; reports carry it as "abroad".
 */
public final class RegionConfig {

    /** This build serves the home market, so it starts false. */
    public static volatile boolean abroad = false;

    private RegionConfig() {
    }

    public static boolean isAbroad() {
        return abroad;
    }
}
