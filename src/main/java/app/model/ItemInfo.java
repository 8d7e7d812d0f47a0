package app.model;

/**
 * Plain holder with public mutable fields and no checks.
 */
public class ItemInfo {
    public int code;
    public String subtitle;
    public String title;
    // Emoji panel rows (EmojiFragment): type 0 is a section title, 1 an emoji whose text is text.
    public int type;
    public String text;
}
