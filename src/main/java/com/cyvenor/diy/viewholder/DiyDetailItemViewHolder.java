/*
 * Shows one DIY detail page: a related-collection cover and a banner of the item's images, with a
 * clean mode that hides the surrounding layers. The clean-mode flag is static, so every instance
 * of this holder shares it. The banner's zoom callback reads that flag and switches modes through
 * setCleanMode, and the close button switches back. Each switch updates view visibility and the
 * banner's auto-loop, then notifies the listener. bindContent must run before the close button is
 * used, because leaving clean mode reads the bound content and listener.
 */
package com.cyvenor.diy.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.detail.adapter.FeedBannerAdapter;
import com.cyvenor.detail.ui.LineIndicator;
import com.cyvenor.diy.adapter.DiyDetailAdapter;
import com.cyvenor.diy.bean.DiyContentBean;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.LayoutItemDiyDetailBinding;

import java.util.ArrayList;
import java.util.List;

import lib.common.base.AppContext;
import lib.common.base.utils.ListUtils;
import lib.core.app.utils.ClickUtils;
import lib.core.app.utils.ImageLoader;
import lib.core.app.utils.ViewUtils;

public class DiyDetailItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    public static boolean cleanMode = false;
    private LayoutItemDiyDetailBinding binding;
    private DiyContentBean contentBean;
    public DiyDetailAdapter.DetailVisibilityListener listener;
    public DiyDetailItemViewHolder(@NonNull LayoutItemDiyDetailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        getView(R.id.iv_diy_close_clean).setOnClickListener(this);
    }

    /**
     * True only when the collection, its cover image and the small cover URL are all present and
     * the URL is non-empty.
     */
    private static boolean hasCoverImage(DiyContentBean bean){
        return bean.getCollection() != null && bean.getCollection().coverImg != null && !TextUtils.isEmpty(bean.getCollection().coverImg.small);
    }

    @Override
    public void onClick(View v) {
        if(ClickUtils.isFastClick()){
            return;
        }
        // Only the close button exits clean mode, and it reuses the listener stored by
        // bindContent.
        if(v.getId() ==  R.id.iv_diy_close_clean){
            setCleanMode(false, listener);
        }
    }
    public void setCleanMode(boolean clean, DiyDetailAdapter.DetailVisibilityListener listener){
        cleanMode = clean;
        // setGone hides a view when its flag is true and shows it otherwise, so this call leaves
        // the clean layer and the close button in opposite states.
        setGone(R.id.layer_diy_clean_mode, clean);
        setGone(R.id.iv_diy_close_clean, !clean);
        if(clean){
            setGone(R.id.layer_relation_collect, true);
        }else{
            setGone(R.id.layer_relation_collect, !hasCoverImage(contentBean));
        }
        if(clean){
            binding.bannerDiyDetail.setAutoLoop(false);
        }else{
            // Auto-looping resumes and the banner adapter is told to rebind its pages.
            binding.bannerDiyDetail.setAutoLoop(true);
            binding.bannerDiyDetail.m0();
            if(binding.bannerDiyDetail.getAdapter() != null){
                binding.bannerDiyDetail.getAdapter().notifyDataSetChanged();
            }
        }
        if(listener != null){
            listener.onVisibilityChanged(clean);
        }
    }

    public void bindContent(DiyContentBean diyContentBean, DiyDetailAdapter.DetailVisibilityListener listener) {
        contentBean = diyContentBean;
        this.listener = listener;
        if(hasCoverImage(diyContentBean)){
            binding.layerRelationCollect.setVisibility(View.VISIBLE);
            ImageLoader.load(AppContext.get(), diyContentBean.getCollection().coverImg.small, binding.ivRelationCollect);
        }else{
            binding.layerRelationCollect.setVisibility(View.GONE);
        }
        // Only details that have an image with a non-empty URL reach the banner; the others are
        // skipped.
        if(!ListUtils.isEmpty(diyContentBean.getImageDetail())){
            List<String> imgList = new ArrayList<>();
            for(DiyContentBean.ImageDetail detail : diyContentBean.getImageDetail()){
                if(detail.getImage() != null && !TextUtils.isEmpty(detail.getImage().getUrl())){
                    imgList.add(detail.getImage().getUrl());
                }
            }
            FeedBannerAdapter bannerAdapter = new FeedBannerAdapter(imgList, diyContentBean.isAuditing(), new FeedBannerAdapter.ZoomCallback() {
                @Override
                public boolean isZoomed() {
                    // Zoom state mirrors the static clean flag, so zooming a page enters clean
                    // mode and unzooming leaves it.
                    return cleanMode;
                }
                @Override
                public void setZoomed(boolean zoomed) {
                    setCleanMode(zoomed, listener);
                }

                @Override
                public void reset() {

                }
            });
            binding.bannerDiyDetail.setAutoLoop(false);
            binding.bannerDiyDetail.N(new LineIndicator(AppContext.get()), false)
                    .d0(4000)
                    .z(bannerAdapter);
            // The indicator view, when the banner provides one, is moved into the bottom indicator
            // container.
            View indicatorView = binding.bannerDiyDetail.getIndicator().getIndicatorView();
            if(indicatorView != null){
                ViewUtils.attachView(binding.flBottomIndicator, indicatorView);
            }
        }

    }
}
