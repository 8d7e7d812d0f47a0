/*
 * Shows each AppImage of a content item as one row with its image and title; the quick-adapter
 * base class supplies the holders and calls convert for each row.
 */
package com.cyvenor.diy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.diy.bean.DiyContentBean;
import com.cyvenor.mylibrary.R;

import java.util.List;

import app.lib.base.util.ImageLoader;

public class DiyBottomRVAdapter extends BaseQuickAdapter<DiyContentBean.ImageDetail.AppImage, BaseViewHolder> {


    public DiyBottomRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiyContentBean.ImageDetail.AppImage item) {
        ImageView iv = helper.getView(R.id.iv_diy_banner_bottom);
        if (item.getImageX() != null && !TextUtils.isEmpty(item.getImageX().getUrl())) {
            ImageLoader.loadImage(getContext(), item.getImageX().getUrl(), iv);
        } else {
            iv.setImageDrawable(null);
        }
        helper.setText(R.id.tv_diy_banner_bottom, item.getTitle());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiyContentBean.ImageDetail.AppImage item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
    }

}
