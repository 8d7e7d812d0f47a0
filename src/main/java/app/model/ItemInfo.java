package app.model;

/**
 * Plain holder with public mutable fields and no checks.
 */
public class ItemInfo {
    public int code;
    public String subtitle;
    public String title;
}
