/*
 * Provides a load-more footer whose layout follows isNight: getRootView inflates
 * night_view_load_more or light_view_load_more. The state getters look up the same four ids in
 * both cases, so both layouts must define them. The no-argument constructor leaves isNight false,
 * which selects the light layout.
 */
package app.widget2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.R;

public class ThemedLoadMoreView extends BaseLoadMoreView {

    /**
     * Read only when getRootView inflates, so changing it affects only views inflated afterwards.
     */
    public boolean isNight;

    public ThemedLoadMoreView() {

    }

    public ThemedLoadMoreView(boolean isNight) {
        this.isNight = isNight;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        if (isNight) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.night_view_load_more, parent, false);
        } else {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.light_view_load_more, parent, false);
        }
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder baseViewHolder) {


        // This id and the three used below must exist in whichever layout getRootView inflated.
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
    public View getLoadComplete(@NonNull BaseViewHolder baseViewHolder) {


        return baseViewHolder.getView(R.id.load_more_load_complete_view);
    }
}
