/*
 * A list entry without data whose getItemType always returns view type 3.
 */
package app.list;

import app.list.type.TypedItem;

public class LinkItem implements TypedItem {

    @Override
    public int getItemType() {
        return 3;
    }
}
