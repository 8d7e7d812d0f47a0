/*
 * Shows a playlist card whose title and square cover are sized to half the screen width. A tap
 * opens the playlist's jump URL and reports the position to the exposure listener. The card reuses
 * the image-card layout.
 */
package com.elvitia.basecore.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.R;
import com.elvitia.basecore.databinding.ItemHomeFeedImageBinding;

import app.util.ScreenUtil;

import java.util.HashSet;
import java.util.List;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

public class HomeFeedPlaylistHolder extends RecyclerView.ViewHolder {
    public static final int pageTypeOne = 1;
    public static final int pageTypeThree = 3;
    public ItemHomeFeedImageBinding binding;

    public HomeFeedPlaylistHolder(int fromPage, SelectionListener onRvExposureListener, @NonNull ItemHomeFeedImageBinding binding, List<FeedDataBean> feedDatas) {
        super(binding.getRoot());
        this.binding = binding;
        // Unlike the image holder, the background is bg_f5f5f5_12 whatever fromPage is.
        binding.getRoot().setBackground(this.binding.getRoot().getContext().getDrawable(R.drawable.bg_f5f5f5_12));
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                FeedDataBean dataBean = null;
                try {
                    // A position outside the list throws here and leaves dataBean null, so the tap
                    // is ignored.
                    dataBean = feedDatas.get(getAbsoluteAdapterPosition());
                } catch (Exception e) {

                }
                if (dataBean == null) return;
                // There is no outer-listener path here: a found item always navigates by the
                // playlist's jump URL, then reports exposure when a listener is present.
                ARouter.getInstance().build(DeepLinkRouter.resolve(dataBean.getFeedPlaylistDataBean().getJumpUrl())).navigation((Activity) v.getContext());
                if (onRvExposureListener != null) {
                    HashSet<Integer> selects = new HashSet<>();
                    selects.add(getAbsoluteAdapterPosition());
                    onRvExposureListener.onSelectionChanged(false, selects);
                }
            }
        });

    }

    public void bindData(final FeedDataBean dataBean) {
        final FeedPlaylistDataBean pl = dataBean.getFeedPlaylistDataBean();
        // Returning early leaves the previous item's views in place on a reused holder.
        if (pl == null) {
            return;
        }
        binding.tvTitle.setText(pl.getTitle());

        try {
            ViewGroup.LayoutParams lp = binding.ivHomeFeed.getLayoutParams();
            // Width is computed as in the image holder but height equals width, so the cover is
            // square: 1080 px with 120 px padding gives 480 × 480.
            int width = (ScreenUtil.getRealScreenSize(itemView.getContext()).x - DensityUtils.dpToPx(40.0F)) / 2;
            lp.height = (int) (width / 1.0F);
            lp.width = width;
            binding.ivHomeFeed.setLayoutParams(lp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An empty cover URL loads the default with an empty URL and leaves the image's visibility
        // as it was.
        if (TextUtils.isEmpty(pl.getCoverImg())) {
            ImageLoader2.loadUrlDefault(itemView.getContext(), "", binding.ivHomeFeed);
        } else {
            binding.ivHomeFeed.setVisibility(View.VISIBLE);
            ImageLoader2.loadThumbnail(itemView.getContext(), pl.getCoverImg(), binding.ivHomeFeed);
        }
    }
}
