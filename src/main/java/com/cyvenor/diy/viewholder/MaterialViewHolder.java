/*
 * Renders one material tile in a three-column grid and keeps a single selection across the shared
 * list. A tap selects only the tapped position and rebinds every row, so bindData redraws the
 * select mark and border. It then reports the position to the optional listener.
 */
package com.cyvenor.diy.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.diy.bean.MaterialDatabean;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.ItemMaterialBinding;

import java.util.List;

import lib.common.base.utils.DensityUtils;
import lib.core.app.utils.ClickUtils;
import lib.core.app.utils.ImageLoader;
import lib.core.app.utils.SizeUtils;
import lib.core.listener.ItemClickListener;

public class MaterialViewHolder extends RecyclerView.ViewHolder {
    public ItemMaterialBinding binding;

    public MaterialViewHolder(List<MaterialDatabean> data, ItemClickListener next, @NonNull ItemMaterialBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastClick()){
                    return;
                }
                // With no position (-1), nothing matches, so all entries are deselected and -1 is
                // still passed to the listener.
                int pos = getAbsoluteAdapterPosition();
                for(int i = data.size() - 1; i >= 0; i--){
                    MaterialDatabean item = data.get(i);
                    item.setSelect(i == pos);
                }
                getBindingAdapter().notifyItemRangeChanged(0, data.size(), new Object());
                if(next != null){
                    next.onItemClick(pos);
                }
            }
        });
        ViewGroup.LayoutParams params = binding.iv.getLayoutParams();
        // Uses the same square sizing as the colour grid: (screen width - 60dp) / 3, for example
        // (1080 - 180) / 3 = 300 px where 60dp is 180 px.
        int size = (DensityUtils.getScreenWidth(binding.getRoot().getContext()) - SizeUtils.dp2px(60f))/3;
        params.width = params.height = size;
    }
    public void bindData(MaterialDatabean data){
        if(data.getImage() != null){
            ImageLoader.load(binding.getRoot().getContext(), data.getImage().getUrl(), binding.iv);
        }
        binding.ivSelect.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
        // The gradient border between the two colour resources is 4dp wide for the selected tile
        // and 0 otherwise.
        binding.iv.setGradientBorder(binding.getRoot().getResources().getColor(R.color.color_ffffdfb3), binding.getRoot().getResources().getColor(R.color.color_ffb69670), data.isSelect() ? SizeUtils.dp2px(4f) : 0);
    }
}
