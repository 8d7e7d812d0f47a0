/*
 * Static helper that gives any HeaderAware item the same type ItemTypeBase computes.
 */
package app.list.type;

public final class ItemTypes {
    public static int getItemTypeOf(HeaderAware item) {
        boolean header = item.isHeader();
        return header ? HeaderAware.TYPE_HEADER : HeaderAware.TYPE_CONTENT;
    }
}
