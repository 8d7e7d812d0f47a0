/*
 * Item interface that re-declares getItemType from the adapter library's multi-item entity.
 */
package app.list.type;

public interface TypedItem extends com.chad.library.adapter.base.entity.MultiItemEntity {
    int getItemType();
}
