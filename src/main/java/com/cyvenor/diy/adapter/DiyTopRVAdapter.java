package com.cyvenor.diy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.diy.bean.DiyContentBean;
import com.cyvenor.mylibrary.R;

import java.util.List;

import app.lib.base.util.ImageLoader;

/**
 * Thumbnail strip: view_top_selected is hidden on the selected item and shown on all others.
 */
public class DiyTopRVAdapter extends BaseQuickAdapter<DiyContentBean.ImageDetail, BaseViewHolder> {

    private int selectedPosition = 0;

    public DiyTopRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiyContentBean.ImageDetail item) {
        if (item.getImage() != null && !TextUtils.isEmpty(item.getImage().getUrl())) {
            ImageView iv = helper.getView(R.id.iv_diy_banner_top);
            ImageLoader.loadImage(getContext(), item.getImage().getUrl(), iv);
            // The selected item (item 0 until switchSelected runs) shows the overlay. The overlay
            // is only set when the image URL is present.
            helper.setGone(R.id.view_top_selected, getItemPosition(item) == selectedPosition ? false : true);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiyContentBean.ImageDetail item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
    }

    /**
     * Shows the overlay on lastPosition, the new selection, and hides it on currentPosition, the
     * previous one; positions not laid out are skipped.
     */
    public void switchSelected(int lastPosition, int currentPosition) {
        View lastView = getViewByPosition(lastPosition, R.id.view_top_selected);
        View currentView = getViewByPosition(currentPosition, R.id.view_top_selected);
        selectedPosition = lastPosition;
        if (currentView != null) {
            currentView.setVisibility(View.GONE);
        }
        if (lastView != null) {
            lastView.setVisibility(View.VISIBLE);
        }
    }
}
