/*
 * A list entry without data whose getItemType always returns view type 2.
 */
package app.list;

import app.list.type.TypedItem;

public class TextItem implements TypedItem {
    @Override
    public int getItemType() {
        return 2;
    }
}
