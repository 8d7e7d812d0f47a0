/*
 * A list entry without data whose getItemType always returns view type 1.
 */
package app.list;

import app.list.type.TypedItem;

public class CameraItem implements TypedItem {
    @Override
    public int getItemType() {
        return 1;
    }
}
