/*
 * Supplies a load-more footer for a BaseLoadMoreView adapter. getRootView inflates
 * empty_view_load_more, and the four state getters return child views of that layout by id for the
 * loading, complete, end and fail states, so the layout must define all four ids.
 */
package app.widget2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.R;

public class EmptyLoadMoreView extends BaseLoadMoreView {


    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder baseViewHolder) {

        return baseViewHolder.getView(R.id.load_more_load_complete_view);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder baseViewHolder) {


        return baseViewHolder.getView(R.id.load_more_load_end_view);
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_fail_view);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_loading_view);
    }


    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup viewGroup) {
        // The parent is passed so layout params resolve, but with attachToRoot false, because
        // RecyclerView attaches item views itself.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_view_load_more, viewGroup, false);
    }
}
