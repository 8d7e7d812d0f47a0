/*
 * A list entry without data whose getItemType always returns view type 6.
 */
package app.list;

import app.list.type.TypedItem;

public class PlaceholderItem implements TypedItem {
    @Override
    public int getItemType() {
        return 6;
    }
}
