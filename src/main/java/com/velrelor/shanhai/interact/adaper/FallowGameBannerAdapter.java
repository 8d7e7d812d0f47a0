/*
 * Shows each game as a banner page. The banner base class creates a holder by inflating the item
 * binding, and each bind paints the page's background either from the bean's image URL or from its
 * local drawable. This way a page shows something even when the URL is empty or the download
 * fails.
 */
package com.velrelor.shanhai.interact.adaper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.ItemFallowGameBinding;
import com.velrelor.shanhai.interact.bean.FallowGameBean;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;

import java.util.List;

import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.util2.StringUtils;

public class FallowGameBannerAdapter
        extends BannerAdapter<FallowGameBean, FallowGameBannerAdapter.GameViewHolder> {

    public FallowGameBannerAdapter(List<FallowGameBean> beans) {
        super(beans);
    }

    @Override
    public GameViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new GameViewHolder(
                ItemFallowGameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindView(GameViewHolder holder, FallowGameBean data, int position, int pageSize) {
        // A null holder or bean leaves the page as it is.
        if (holder == null || data == null) {
            return;
        }

        if (!StringUtils.isEmpty(data.getImage())) {
            // Corners are rounded by 13dp converted to pixels. The placeholder shows while
            // loading, and a failed download shows the same local drawable used by the empty-URL
            // branch.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(13.0F)))
                    .placeholder(R.drawable.ic_placeholder)
                    .error(data.getBgRes1());
            ImageLoader2.loadUrlStrict(holder.itemView.getContext(), data.getImage(), holder.binding.ivBgFallowGame, options);
        } else {
            holder.binding.ivBgFallowGame.setImageResource(data.getBgRes1());
        }
    }

    /**
     * Keeps the view binding so each bind reaches the image view without a lookup.
     */
    public static class GameViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public ItemFallowGameBinding binding;

        public GameViewHolder(@NonNull ItemFallowGameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
