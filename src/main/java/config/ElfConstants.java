package config;

/**
 * Which controls the elf preview card shows, in the order that ElfPreviewLayout.setButtonVisibility
 * reads them: share, detail, give, count, collection layout.
 */
public final class ElfConstants {

    /** The atlas (all elves): details and the collection progress, nothing to share or give. */
    public static final boolean[] MANUAL_STYLES = {false, true, false, false, true};

    /** The backpack (the user's own elves): share, details, give and the count. */
    public static final boolean[] BAG_STYLES = {true, true, true, true, false};

    /** The card on top of one elf's detail page: share only. */
    public static final boolean[] PREVIEW_MODE = {true, false, false, false, false};

    private ElfConstants() {
    }
}
