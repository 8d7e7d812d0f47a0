/*
 * Item provider for a multi-type list adapter that shows a fixed empty-work layout; convert binds
 * nothing, so the row is static and needs no data.
 */
package app.forum.provider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mainforum.R;

public class EmptyWorkProvider extends BaseItemProvider<Object> {

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {

    }


    @Override
    public void onViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_empty_work;
    }

    @Override
    public int getItemViewType() {
        // The adapter routes items of view type 7 to this provider.
        return 7;
    }
}
