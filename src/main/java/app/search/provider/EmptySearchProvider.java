/*
 * Placeholder row for the search-all list: it uses its own view type and a static layout, and
 * binds no data.
 */
package app.search.provider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.search.model.SearchAllEntity;

public class EmptySearchProvider extends BaseItemProvider<SearchAllEntity.SearchAllDataBean> {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_all_empty;
    }

    /**
     * Binding does nothing, so the row shows only what the inflated layout contains.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchAllEntity.SearchAllDataBean searchAllDataBean) {
    }
}
