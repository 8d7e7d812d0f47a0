/*
 * Shows a top strip of image thumbnails with a marker on the selected one. The selected index is
 * kept in the adapter: convert reads it to decide the marker on rows as they bind, and
 * updateTopSelected changes it and flips the marker on whichever of the old and new rows currently
 * have views.
 */
package com.elvitia.diy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.diy.bean.DiyContentBean;
import com.elvitia.mylibrary.R;

import java.util.List;

import app.common.ImageLoader2;

public class DiyTopRVAdapter extends BaseQuickAdapter<DiyContentBean.ImageDetail, BaseViewHolder> {

    /**
     * Index of the item showing the marker; it starts at 0 and changes only through
     * updateTopSelected.
     */
    private int selectedPosition = 0;

    public DiyTopRVAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, DiyContentBean.ImageDetail imageDetail) {
        if (imageDetail.getImage() != null && !TextUtils.isEmpty(imageDetail.getImage().getUrl())) {
            ImageView iv_diy_banner_top = holder.getView(R.id.iv_diy_banner_top);
            ImageLoader2.loadUrlDefault(getContext(), imageDetail.getImage().getUrl(), iv_diy_banner_top);
            // At bind time only the selected item (index 0 until updateTopSelected runs) shows
            // the marker, and only when it has an image URL.
            holder.setGone(R.id.view_top_selected, getItemPosition(imageDetail) == selectedPosition ? false : true);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DiyContentBean.ImageDetail item, @NonNull List<?> payloads) {
        // Payload binds go straight to the base class without touching the marker.
        super.convert(holder, item, payloads);

    }

    /**
     * Both views are looked up before the stored index changes; either may be null when its row is
     * off screen. Such a row gets the correct marker from convert when it binds. For example,
     * updateTopSelected(4, 1) hides row 1's marker, shows row 4's, and stores 4.
     */
    public void updateTopSelected(int newPosition, int oldPosition) {
        View oldView = getViewByPosition(oldPosition, R.id.view_top_selected);
        View newView = getViewByPosition(newPosition, R.id.view_top_selected);
        selectedPosition = newPosition;
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        if (newView != null) {
            newView.setVisibility(View.VISIBLE);
        }
    }

}
