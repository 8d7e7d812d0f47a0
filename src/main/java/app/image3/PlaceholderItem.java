/*
 * Content-free list item reporting item type 2.
 */
package app.image3;

import app.list.type.TypedItem;

public class PlaceholderItem implements TypedItem {

    @Override
    public int getItemType() {
        return 2;
    }
}
