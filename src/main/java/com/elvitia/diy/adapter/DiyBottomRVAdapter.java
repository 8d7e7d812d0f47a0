/*
 * Fills a bottom image strip: each row shows an app image's picture and title, loading the picture
 * by URL through ImageLoader2 into the row's ImageView.
 */
package com.elvitia.diy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.diy.bean.DiyContentBean;
import com.elvitia.mylibrary.R;

import java.util.List;

import app.common.ImageLoader2;

public class DiyBottomRVAdapter extends BaseQuickAdapter<DiyContentBean.ImageDetail.AppImage, BaseViewHolder> {

    public DiyBottomRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DiyContentBean.ImageDetail.AppImage appImage) {
        ImageView iv_diy_banner_bottom = baseViewHolder.getView(R.id.iv_diy_banner_bottom);
        // A missing image object or empty URL clears the ImageView, so a recycled row does not
        // keep showing the picture bound to it earlier.
        if (appImage.getImageX() != null && !TextUtils.isEmpty(appImage.getImageX().getUrl())) {
            ImageLoader2.loadUrlDefault(getContext(), appImage.getImageX().getUrl(), iv_diy_banner_bottom);
        } else {
            iv_diy_banner_bottom.setImageDrawable(null);
        }
        // The title is set in every case, whether or not an image was loaded.
        baseViewHolder.setText(R.id.tv_diy_banner_bottom, appImage.getTitle());

    }

    /**
     * Payload binds go straight to the base class, so partial updates get the base adapter's
     * default handling.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, DiyContentBean.ImageDetail.AppImage item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
    }
}
