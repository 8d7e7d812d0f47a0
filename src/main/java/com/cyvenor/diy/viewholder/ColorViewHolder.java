/*
 * Renders one selectable material entry in a grid and keeps a single selection across the shared
 * list it is given. A tap marks only the tapped position as selected in that list, then asks the
 * bound adapter to rebind every row, so bindData restyles each one from its isSelect flag. The
 * constructor also sizes the image as a square that fits three across the screen.
 */
package com.cyvenor.diy.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.diy.bean.MaterialDatabean;
import com.cyvenor.mylibrary.databinding.ItemColorBinding;

import java.util.List;

import lib.common.base.utils.DensityUtils;
import lib.core.app.utils.ClickUtils;
import lib.core.app.utils.ImageLoader;
import lib.core.app.utils.SizeUtils;

public class ColorViewHolder extends RecyclerView.ViewHolder {
    public ItemColorBinding binding;
    public float[] radii = new float[8];
    public ColorViewHolder(List<MaterialDatabean> data,@NonNull ItemColorBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced taps are dropped before any selection state changes.
                if(ClickUtils.isFastClick()){
                    return;
                }
                // If the holder has no position (NO_POSITION, -1), no index matches and every
                // entry ends up deselected.
                int pos = getAbsoluteAdapterPosition();
                for(int i = data.size() - 1; i >= 0; i--){
                    MaterialDatabean iitem = data.get(i);
                    iitem.setSelect(i == pos);
                }
                // A non-null payload marks this as a partial change for the adapter rather than a
                // full item replacement.
                getBindingAdapter().notifyItemRangeChanged(0, data.size(), new Object());
            }
        });
        ViewGroup.LayoutParams params = binding.iv.getLayoutParams();
        // Three equal columns after 60dp of total spacing: on a 1080 px wide screen where 60dp is
        // 180 px, each side is (1080 - 180) / 3 = 300 px.
        int size = (DensityUtils.getScreenWidth(binding.getRoot().getContext()) - SizeUtils.dp2px(60f))/3;
        params.width = params.height = size;
    }
    public void bindData(MaterialDatabean data){
        if(data.getImage() != null){
            ImageLoader.load(binding.getRoot().getContext(), data.getImage().getUrl(), binding.iv);
        }
        binding.tv.setVisibility(View.VISIBLE);
        binding.tv.setText(data.getMatName());
        binding.tv.setSelected(data.isSelect());
        binding.tv.setTypeface(!data.isSelect() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        // Selected rows keep rounded top corners but square bottom ones, while unselected rows
        // round all four corners by 5dp.
        if(data.isSelect()){
            binding.iv.setTopLeftRadius(SizeUtils.dp2px(5f));
            binding.iv.setTopRightRadius(SizeUtils.dp2px(5f));
            binding.iv.setBottomLeftRadius(0);
            binding.iv.setBottomRightRadius(0);
        }else{
            binding.iv.setTopLeftRadius(SizeUtils.dp2px(5f));
            binding.iv.setTopRightRadius(SizeUtils.dp2px(5f));
            binding.iv.setBottomLeftRadius(SizeUtils.dp2px(5f));
            binding.iv.setBottomRightRadius(SizeUtils.dp2px(5f));
        }
    }
}
