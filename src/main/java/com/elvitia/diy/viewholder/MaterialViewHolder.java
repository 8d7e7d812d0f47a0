/*
 * Shows one selectable material tile. A tap marks only the tapped index selected in the shared
 * list, rebinds the whole range, then reports the position to the optional listener. bindData
 * shows the check icon and a 4dp border from the item's select flag, and tiles are sized square,
 * three per row.
 */
package com.elvitia.diy.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtil;

import com.elvitia.diy.bean.MaterialDatabean;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemMaterialBinding;

import app.dialog.success.OnItemClickListener;

import app.common.DensityUtils;
import app.common.ImageLoader2;

import java.util.List;

import app.clicks.DoubleClickUtil;

public class MaterialViewHolder extends RecyclerView.ViewHolder {

    public ItemMaterialBinding binding;

    public MaterialViewHolder(List<MaterialDatabean> materials, OnItemClickListener listener, @NonNull ItemMaterialBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // NO_POSITION (-1) here would clear every selection and still be passed to the
                // listener.
                int position = getAbsoluteAdapterPosition();
                for (int i = materials.size() - 1; i >= 0; i--) {
                    materials.get(i).setSelect(i == position);
                }
                getBindingAdapter().notifyItemRangeChanged(0, materials.size(), new Object());
                if (listener != null) {
                    // The listener runs after the flags change, so it already sees the new
                    // selection.
                    listener.onItemClick(position);
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = binding.iv.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth2(binding.getRoot().getContext());
        // Uses the same sizing as the color tiles: with a 1080px screen and 180px of spacing, each
        // side is 300px.
        layoutParams.height = layoutParams.width = (screenWidth - DensityUtils.dp2px(60.0F)) / 3;
    }

    public void bindData(MaterialDatabean databean) {
        if (databean.getImage() != null) {
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), databean.getImage().getUrl(), binding.iv);
        }
        binding.ivSelect.setVisibility(databean.isSelect() ? View.VISIBLE : View.GONE);
        // The border is 4dp wide when selected and 0 otherwise.
        binding.iv.setBorder(binding.getRoot().getResources().getColor(R.color.color_ff04cbcd), databean.isSelect() ? DensityUtils.dp2px(4.0F) : 0);
    }
}
