/*
 * Shows one selectable material tile in a grid. The constructor sizes the square image and
 * installs a click handler that rewrites the select flag of every item in the shared materials
 * list. bindData then draws an item from that flag. A tap never edits views directly: it marks
 * only the tapped index selected and asks the adapter to rebind the whole range, and bindData
 * gives the selected item bold text and squared bottom corners.
 */
package com.elvitia.diy.viewholder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtil;

import com.elvitia.diy.bean.MaterialDatabean;
import com.elvitia.mylibrary.databinding.ItemColorBinding;

import app.common.DensityUtils;
import app.common.ImageLoader2;

import java.util.List;

import app.clicks.DoubleClickUtil;

public class ColorViewHolder extends RecyclerView.ViewHolder {

    public float[] cornerRadii = new float[8];
    public ItemColorBinding binding;

    public ColorViewHolder(List<MaterialDatabean> materials, @NonNull ItemColorBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // If the holder is no longer bound this is NO_POSITION (-1), so no index matches
                // and every item ends up deselected.
                int position = getAbsoluteAdapterPosition();
                for (int i = materials.size() - 1; i >= 0; i--) {
                    materials.get(i).setSelect(i == position);
                }
                // Passing a non-null payload lets RecyclerView's default animator rebind the
                // existing holders in place instead of running a full change animation.
                getBindingAdapter().notifyItemRangeChanged(0, materials.size(), new Object());
            }
        });
        ViewGroup.LayoutParams layoutParams = binding.iv.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth2(binding.getRoot().getContext());
        // This gives three square tiles per row with 60dp taken out for spacing. For example, on a
        // 1080px wide screen where dp2px(60) returns 180, each side is (1080 - 180) / 3 = 300px.
        layoutParams.height = layoutParams.width = (screenWidth - DensityUtils.dp2px(60.0F)) / 3;
    }

    public void bindData(MaterialDatabean databean) {
        if (databean.getImage() != null) {
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), databean.getImage().getUrl(), binding.iv);
        }

        if (!TextUtils.isEmpty(databean.getCornerMark())) {
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), databean.getCornerMark(), binding.ivLabel);
            binding.ivLabel.setVisibility(View.VISIBLE);
        } else {
            binding.ivLabel.setVisibility(View.GONE);
        }

        binding.tv.setVisibility(View.VISIBLE);
        binding.tv.setText(databean.getMatName());
        binding.tv.setSelected(databean.isSelect());
        binding.tv.setTypeface(databean.isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        if (databean.isSelect()) {
            binding.iv.setTopLeftRadius(DensityUtils.dp2px(5.0F));
            binding.iv.setTopRightRadius(DensityUtils.dp2px(5.0F));
            binding.iv.setBottomLeftRadius(0);
            binding.iv.setBottomRightRadius(0);
        } else {
            binding.iv.setTopLeftRadius(DensityUtils.dp2px(5.0F));
            binding.iv.setTopRightRadius(DensityUtils.dp2px(5.0F));
            binding.iv.setBottomLeftRadius(DensityUtils.dp2px(5.0F));
            binding.iv.setBottomRightRadius(DensityUtils.dp2px(5.0F));
        }
    }
}
