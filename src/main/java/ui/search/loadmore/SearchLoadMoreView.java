/*
 * Supplies the load-more footer for a list adapter. getRootView inflates the footer layout, and
 * the other four methods return the child view for each state from the holder. The ids they look
 * up must exist in that layout.
 */
package ui.search.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mylibrary.R;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

public class SearchLoadMoreView extends BaseLoadMoreView {
    @Override
    public @NonNull View getLoadComplete(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public @NonNull View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public @NonNull View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }

    @Override
    public @NonNull View getLoadingView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public @NonNull View getRootView(@NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves adding the footer to the parent to the adapter.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_view_load_more, parent, false);
    }
}
