/*
 * Binds each TimbreBean to a list row, showing its style text and cover image and drawing its
 * selection and preview-playback state. Taps on the play icon go to the adapter's child-click
 * listener, apart from whole-row item clicks.
 */
package com.elvitia.main_forum.explain;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.ImageLoader2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.main_forum.explain.model.TimbreBean;
import com.elvitia.mainforum.R;

import java.util.List;

public class TimbreAdapter extends BaseQuickAdapter<TimbreBean, BaseViewHolder> {
    public TimbreAdapter(int layoutResId, @Nullable List<TimbreBean> data) {
        super(layoutResId, data);
        // Registers the play icon so its taps reach the child-click listener the owner sets, not
        // the row click listener.
        addChildClickViewIds(R.id.iv_play);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TimbreBean timbreBean) {
         baseViewHolder.setText(R.id.tv, timbreBean.getTimbreStyle());
        ImageLoader2.loadUrlDefault(baseViewHolder.itemView.getContext(), timbreBean.getTimbreCover(), baseViewHolder.getView(R.id.iv));
        // Unselected covers are dimmed to 70% opacity, and the selected one is fully opaque.
        baseViewHolder.getView(R.id.iv).setAlpha(timbreBean.isSelect() ? 1f : 0.7f);
        // Mirrors isPlaying, but only when the row is bound, so a bean flag change shows only
        // after the row is rebound.
        baseViewHolder.getView(R.id.iv_play).setSelected(timbreBean.isPlaying());
        //渐变遮罩
        baseViewHolder.getView(R.id.v_gradient).setVisibility(timbreBean.isSelect() ? View.VISIBLE : View.GONE);
    }
}
