/*
 * Base item that derives its view type from isHeader: -99 for headers and -100 otherwise.
 */
package app.list.type;

public abstract class ItemTypeBase implements HeaderAware {

    @Override
    public int getItemType() {
        return isHeader() ? HeaderAware.TYPE_HEADER : HeaderAware.TYPE_CONTENT;
    }
}
