/*
 * Binds one detail page: an optional collection cover and an image banner built from the item's
 * image list, plus a clean mode that hides overlay layers and stops the banner's auto-loop. bind
 * must run before the close button or the banner's tap callback calls setCleanMode, because that
 * method reads contentBean and the listener stored by bind. The clean-mode flag is static, so
 * every instance shares one value, and each banner adapter reads it back through isZoomed.
 */
package com.elvitia.diy.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.CollectionUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.detail.adapter.FeedBannerAdapter;
import com.elvitia.detail.ui.LineIndicator;
import com.elvitia.diy.adapter.DiyDetailAdapter;
import com.elvitia.diy.bean.DiyContentBean;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.LayoutItemDiyDetailBinding;

import app.common.ImageLoader2;
import app.common.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContext;

import app.clicks.DoubleClickUtil;

public class DiyDetailItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Because this is static, entering clean mode on one holder is seen by every holder and by
     * each banner callback's isZoomed.
     */
    public static boolean cleanMode;
    public DiyDetailAdapter.StateListener callback;
    public LayoutItemDiyDetailBinding binding;
    public DiyContentBean contentBean;

    public DiyDetailItemViewHolder(@NonNull LayoutItemDiyDetailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        getView(R.id.iv_diy_close_clean).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.iv_diy_close_clean) {
            // Uses the listener stored by the last bind. If bind has not run, it is null and no
            // state change is reported.
            setCleanMode(false, callback);
        }
    }

    public void setCleanMode(boolean enterMode, DiyDetailAdapter.StateListener callback) {
        cleanMode = enterMode;
        setGone(R.id.layer_diy_clean_mode, enterMode);
        setGone(R.id.iv_diy_close_clean, !enterMode);
        if (enterMode) {
            setGone(R.id.layer_relation_collect, true);
        } else {
            // Leaving clean mode shows the collection layer again only if the bound item has a
            // cover, the same choice bind made.
            setGone(R.id.layer_relation_collect, !hasCollectionCover(contentBean));
        }
        if (enterMode) {
            binding.bannerDiyDetail.setAutoLoop(false);
        } else {
            binding.bannerDiyDetail.setAutoLoop(true);
            // Restarts looping with the 4000ms period set in bind and refreshes the banner pages.
            binding.bannerDiyDetail.start();
            if (binding.bannerDiyDetail.getAdapter() != null)
                binding.bannerDiyDetail.getAdapter().notifyDataSetChanged();
        }

        if (callback != null) {
            callback.onStateChanged(enterMode);
        }
    }

    public void bind(DiyContentBean item, DiyDetailAdapter.StateListener callback) {
        this.contentBean = item;
        this.callback = callback;
        if (hasCollectionCover(item)) {
            binding.layerRelationCollect.setVisibility(View.VISIBLE);
            ImageLoader2.loadUrlDefault(AppContext.getContext(), item.getCollection().coverImg.small, binding.ivRelationCollect);
        } else {
            binding.layerRelationCollect.setVisibility(View.GONE);
        }
        // With no image details, the banner is left as it was and no adapter is created.
        if (CollectionUtils.isEmpty(item.getImageDetail())) return;
        List<String> images = new ArrayList<>();

        // Entries without an image or with an empty url are skipped, so the banner can have fewer
        // pages than the detail list.
        for (DiyContentBean.ImageDetail imageDetail : item.getImageDetail()) {
            if (imageDetail.getImage() != null && !TextUtils.isEmpty(imageDetail.getImage().getUrl())) {
                images.add(imageDetail.getImage().getUrl());
            }
        }
        FeedBannerAdapter adapter = new FeedBannerAdapter(images, item.isAuditing(), new FeedBannerAdapter.TapCallback() {
            @Override
            public boolean isZoomed() {
                return cleanMode;
            }

            @Override
            public void setZoomed(boolean enterMode) {
                DiyDetailItemViewHolder.this.setCleanMode(enterMode, callback);
            }

            @Override
            public void onDismiss() {

            }
        });
        // Looping starts off; only leaving clean mode through setCleanMode turns it on.
        binding.bannerDiyDetail.setAutoLoop(false);
        binding.bannerDiyDetail.setIndicator(new LineIndicator(AppContext.getContext()), false).setLoopTime(4000L).setAdapter(adapter);
        View indicatorView = binding.bannerDiyDetail.getIndicator().getIndicatorView();
        if (indicatorView != null) {
            // Places the banner's indicator view in the bottom container through a helper that
            // adds it only when it is absent.
            ViewUtils.addViewIfAbsent(binding.flBottomIndicator, indicatorView);
        }

    }

    /**
     * Returns true only when the item has a collection whose cover has a non-empty small url. The
     * item itself must not be null.
     */
    public static boolean hasCollectionCover(DiyContentBean item) {
        return item.getCollection() != null && item.getCollection().coverImg != null
                && !TextUtils.isEmpty(item.getCollection().coverImg.small);
    }

}
