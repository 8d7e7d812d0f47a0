/*
 * Shows one feed image card in a two-column grid: bindData fills the title, tags, a 3D badge and
 * the thumbnail, sizing the image to half the screen width by the image's ratio. Clicks are
 * resolved against the adapter's shared list by current position, then either handed to an outer
 * listener or turned into deep-link navigation followed by an exposure report.
 */
package com.elvitia.basecore.ui.feed;

import android.app.Activity;
import android.graphics.Color;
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

public class HomeFeedImageHolder extends RecyclerView.ViewHolder {
    public static final int pageTypeOne = 1;
    public static final int pageTypeThree = 3;
    public ItemHomeFeedImageBinding binding;
    public OuterClickListener clickListener;

    public HomeFeedImageHolder(int fromPage, SelectionListener onRvExposureListener, @NonNull ItemHomeFeedImageBinding binding, List<FeedDataBean> feedDatas, OuterClickListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;
        // Pages 1 and 3 get the bg_ffffff_12 background; every other fromPage gets bg_f5f5f5_12.
        if (fromPage == pageTypeOne || fromPage == pageTypeThree) {
            binding.getRoot().setBackground(this.binding.getRoot().getContext().getDrawable(R.drawable.bg_ffffff_12));
        } else {
            binding.getRoot().setBackground(this.binding.getRoot().getContext().getDrawable(R.drawable.bg_f5f5f5_12));
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped before any lookup.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                FeedDataBean dataBean = null;
                // An out-of-range position such as RecyclerView.NO_POSITION (-1) throws here,
                // which leaves dataBean null so the tap is ignored.
                try {
                    dataBean = feedDatas.get(getAbsoluteAdapterPosition());
                } catch (Exception e) {

                }
                if (dataBean == null) return;
                // An outer listener, when given, takes the click entirely; neither navigation nor
                // exposure reporting runs then.
                if (HomeFeedImageHolder.this.clickListener != null) {
                    HomeFeedImageHolder.this.clickListener.onOuterClick(dataBean);
                } else {
                    // The jump URL is resolved through DeepLinkRouter and opened with the view's
                    // context cast to Activity. The exposure listener then receives
                    // onSelectionChanged(false, ...) with a one-element set holding this position.
                    ARouter.getInstance().build(DeepLinkRouter.resolve(dataBean.getFeedCollectDataBean().getJumpUrl())).navigation((Activity) v.getContext());
                    if (onRvExposureListener != null) {
                        HashSet<Integer> selects = new HashSet<>();
                        selects.add(getAbsoluteAdapterPosition());
                        onRvExposureListener.onSelectionChanged(false, selects);
                    }
                }
            }
        });

    }

    public void bindData(final FeedDataBean dataBean) {
        // Without collect data the method returns before touching any view, so a reused holder
        // keeps the previous item's text and image.
        if (dataBean.getFeedCollectDataBean() == null) {
            return;
        }
        // set data
        if (dataBean.getFeedCollectDataBean() != null && dataBean.getFeedCollectDataBean().hasStarTag()) {
            binding.tvTitle.setTaggedContent(dataBean.getFeedCollectDataBean().getTitle(), dataBean.getFeedCollectDataBean().getTagMap().getOperation_label());
        } else {
            binding.tvTitle.setText(dataBean.getFeedCollectDataBean().getTitle());
        }

        binding.tvIntro.setText(dataBean.getFeedCollectDataBean().getTags());

        // Only bit 0 of the file tags controls the 3D badge: 5 (binary 101) shows it, 4 (binary
        // 100) hides it.
        if ((dataBean.getFeedCollectDataBean().getFileTags() & 1) == 1) {
            binding.iv3d.setVisibility(View.VISIBLE);
        } else {
            binding.iv3d.setVisibility(View.GONE);
        }

        try {
            FeedImageBean image = dataBean.getFeedCollectDataBean().getImage();
            float ratio = 1;
            if (image != null) ratio = image.getRatio();
            ViewGroup.LayoutParams lp = binding.ivHomeFeed.getLayoutParams();
            // Column width is half the real screen width minus 40 dp, and height follows the image
            // ratio. For example, 1080 px wide with 40 dp = 120 px gives width 480, and ratio 1.5
            // gives height 320. A missing image keeps ratio 1, a square.
            int width = (ScreenUtil.getRealScreenSize(itemView.getContext()).x - DensityUtils.dpToPx(40.0F)) / 2;
            lp.height = (int) (width / ratio);
            lp.width = width;
            binding.ivHomeFeed.setLayoutParams(lp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (dataBean.getFeedCollectDataBean().getImage() != null
                && !TextUtils.isEmpty(dataBean.getFeedCollectDataBean().getImage().getUrl())
        ) {
            binding.ivHomeFeed.setVisibility(View.VISIBLE);
            ImageLoader2.loadThumbnail(itemView.getContext(), dataBean.getFeedCollectDataBean().getImage().getUrl(), binding.ivHomeFeed);
            if (!TextUtils.isEmpty(dataBean.getFeedCollectDataBean().getImage().getBgColor())) {
                try {
                    // Color.parseColor throws IllegalArgumentException on an unknown color string;
                    // the background then falls back to 0, fully transparent.
                    binding.ivHomeFeed.setBackgroundColor(Color.parseColor(dataBean.getFeedCollectDataBean().getImage().getBgColor()));
                } catch (Exception e) {
                    binding.ivHomeFeed.setBackgroundColor(0);
                }
            } else {
                binding.ivHomeFeed.setBackgroundColor(0);
            }
        } else {
            // Without an image URL, the default image is loaded with an empty URL and the background
            // cleared. Visibility is not changed in this branch.
            binding.ivHomeFeed.setBackgroundColor(0);
            ImageLoader2.loadUrlDefault(itemView.getContext(), "", binding.ivHomeFeed);
        }
    }
}
