/*
 * List item that always reports itself as a header, its view type looked up through ItemTypes.
 */
package channel;

import app.list.type.HeaderAware;
import app.list.type.ItemTypes;

public class HeaderItem implements HeaderAware {
    public String title = "我的标题";
    @Override
    public int getItemType() {
        return ItemTypes.getItemTypeOf(this);
    }

    @Override
    public boolean isHeader() {
        return true;
    }
}
