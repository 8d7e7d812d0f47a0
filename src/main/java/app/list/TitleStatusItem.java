/*
 * A list entry carrying a title and an originStatus integer, both set in the constructor; view
 * type 4.
 */
package app.list;

import app.list.type.TypedItem;

public class TitleStatusItem implements TypedItem {

    public String title;
    public int originStatus;

    public TitleStatusItem(String title, int originStatus) {
        this.title = title;
        this.originStatus = originStatus;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
