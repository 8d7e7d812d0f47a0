package config;

/**
 * Scales of the meta game screen, worked out from the screen width when the game starts
 * (GameMainActivity.initData); 1 until then.
 */
public final class ElfConstants2 {

    /** Scale of the game scene: screen width against a 375dp design, at most 1.5. */
    public static float scale = 1f;

    /** Share of the screen width that one list item takes (three items a row). */
    public static float itemRatio = 1f / 3;

    /** Scale of one list item: itemRatio of the screen width against a 118dp design, at most 1.1. */
    public static float itemScale = 1f;

    private ElfConstants2() {
    }
}
