/*
 * A list entry without data whose getItemType always returns view type 5.
 */
package app.list;

import app.list.type.TypedItem;

public class FooterItem implements TypedItem {
    @Override
    public int getItemType() {
        return 5;
    }
}
