/*
 * Binds material labels into item_alllib_material_float_tag rows: it loads the tag image,
 * truncates the name to three characters, and highlights the row when its mIsSelected flag is set.
 * Clicks go to an optional OnFloatLabelClickListener with the click-time binding position and the
 * label. Highlighting follows mIsSelected only, so callers update that flag and notify the adapter
 * to change the selection.
 */
package com.elvitia.alllibrary.material;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.model.AllAntiqueLabelData;

import java.util.List;

import app.common.ImageLoader2;

public class MaterialFloatAdapter extends BaseQuickAdapter<AllAntiqueLabelData, BaseViewHolder> {
    public  MaterialFloatAdapter(@Nullable List<AllAntiqueLabelData> data) {
        super(R.layout.item_alllib_material_float_tag, data);
    }

    /**
     * Null is allowed, and clicks are ignored until a listener is set.
     */
    public MaterialFloatAdapter.OnFloatLabelClickListener listener;

    public void setOnLabelClickListener(MaterialFloatAdapter.OnFloatLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, AllAntiqueLabelData materialLabelData) {
        RoundCornerImageView imageView = baseViewHolder.getView(R.id.iv_image);
        ImageLoader2.loadUrlDefault(getContext(), materialLabelData.getTagImg(), imageView);

        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        String title = materialLabelData.getTagName();
        // Only names longer than three characters are cut, so a five-character name shows its
        // first three. Null or shorter names are used as is.
        if (!TextUtils.isEmpty(title) && title.length() > 3) {
            title = title.substring(0, 3);
        }
        tvTitle.setText(title);

        // Every property is assigned in both branches so a recycled holder never keeps the
        // selected border, white text or background of an earlier label.
        if (materialLabelData.mIsSelected) {
            imageView.setBorderColor(getContext().getResources().getColor(R.color.color_04cbcd));
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
            tvTitle.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_04cbcd_6));
        } else {
            imageView.setBorderColor(getContext().getResources().getColor(R.color.transparent));
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_000000_80));
            tvTitle.setBackground(null);
        }
        // The click handler is rebound on each bind, so it refers to the label currently shown in
        // this holder.
        baseViewHolder.itemView.setOnClickListener(view -> notifyLabelClick(baseViewHolder, materialLabelData, view));
    }

    private void notifyLabelClick(BaseViewHolder baseViewHolder, AllAntiqueLabelData data, View view) {
        if (listener != null) {
            // getBindingAdapterPosition is evaluated when the click happens and can be NO_POSITION
            // (-1) for an item that is no longer bound.
            listener.onLabelClick(baseViewHolder.getBindingAdapterPosition(), data);
        }
    }

    public interface OnFloatLabelClickListener {
        public void onLabelClick(int position, AllAntiqueLabelData data);
    }
}
