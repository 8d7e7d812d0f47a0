/*
 * Immutable pair of display flags with copy helpers, plus equality, hashing and a text form built
 * from both fields. copyDefault lets a caller override only some fields: a bit mask picks which
 * fields keep the current values, and copy builds the new instance.
 */
package app.nft;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NftImageConfig implements NftConfig {

    public final boolean showMask;//是否展示蒙版
    public final boolean showBrokenEffect;//是否展示裂开动画

    public NftImageConfig(boolean showMask, boolean showBrokenEffect) {
        this.showMask = showMask;
        this.showBrokenEffect = showBrokenEffect;
    }

    public final boolean getShowMask() {
        return showMask;
    }

    public final boolean getShowBrokenEffect() {
        return showBrokenEffect;
    }

    @NotNull
    public final NftImageConfig copy(boolean showMask, boolean showBrokenEffect) {
        return new NftImageConfig(showMask, showBrokenEffect);
    }

    // Copy with defaults: each set bit in mask keeps the current value of that field.
    public static NftImageConfig copyDefault(NftImageConfig config, boolean showMask, boolean showBrokenEffect, int mask, Object unused) {
        // With mask 3 the result equals config; with mask 0 both arguments are used; with mask 1
        // and showBrokenEffect true, showMask comes from config and showBrokenEffect becomes true.
        // The last parameter is ignored.
        if ((mask & 1) != 0) {
            showMask = config.showMask;
        }

        if ((mask & 2) != 0) {
            showBrokenEffect = config.showBrokenEffect;
        }

        return config.copy(showMask, showBrokenEffect);
    }

    /**
     * component1 and component2 return the fields in declaration order: showMask first, then
     * showBrokenEffect.
     */
    public final boolean component2() {
        return showBrokenEffect;
    }

    public final boolean component1() {
        return showMask;
    }

    @NotNull
    public String toString() {
        return "NftImageConfig(showMask=" + this.showMask + ", showBrokenEffect=" + this.showBrokenEffect + ")";
    }

    public int hashCode() {
        // Gives showMask times 31 plus showBrokenEffect, so the four flag combinations hash to 0,
        // 1, 31 and 32, all distinct.
        int maskHash = this.showMask ? 1 : 0;
        int result = maskHash * 31;
        int brokenHash = this.showBrokenEffect ? 1 : 0;
        return result + brokenHash;
    }

    public boolean equals(@Nullable Object o) {
        // True for the same instance, or for another NftImageConfig whose two flags match; this
        // agrees with hashCode.
        if (this != o) {
            if (o instanceof NftImageConfig) {
                NftImageConfig other = (NftImageConfig) o;
                if (this.showMask != other.showMask) {
                    return false;
                }

                return this.showBrokenEffect == other.showBrokenEffect;
            }

            return false;
        } else {
            return true;
        }
    }

}
