/*
 * A list entry without data whose getItemType always returns view type 0.
 */
package app.list;

import app.list.type.TypedItem;

public class TitleItem implements TypedItem {

    @Override
    public int getItemType() {
        return 0;
    }
}
