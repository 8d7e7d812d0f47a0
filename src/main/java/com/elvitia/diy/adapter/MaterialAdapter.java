/*
 * Lists materials in one of two styles chosen at construction: colour swatches or picture tiles.
 * Every row uses the same holder type. A full bind hands each holder its item, while a bind with
 * any payload only redraws the selection look: corners, text and typeface for swatches, or the
 * tick and border for tiles. Holders are created with a reference to the adapter's list, so
 * setData refills that same list in place when one exists.
 */
package com.elvitia.diy.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.diy.bean.MaterialDatabean;
import com.elvitia.diy.viewholder.ColorViewHolder;
import com.elvitia.diy.viewholder.MaterialViewHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemColorBinding;
import com.elvitia.mylibrary.databinding.ItemMaterialBinding;

import app.dialog.success.OnItemClickListener;

import java.util.List;

import app.common.DensityUtils;

public class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public float[] cornerRadii = new float[8];
    public List<MaterialDatabean> materialList;
    /**
     * Fixed per adapter; it picks the holder class for every row in onCreateViewHolder.
     */
    public boolean isColorType;
    /**
     * Given only to picture-tile holders when they are created; colour holders are not passed it.
     */
    public OnItemClickListener itemClickListener;


    public MaterialAdapter(boolean isColorType, List<MaterialDatabean> list, OnItemClickListener listener) {
        this.materialList = list;
        this.isColorType = isColorType;
        this.itemClickListener = listener;
    }

    public void setData(List<MaterialDatabean> list) {
        // Replacing the contents instead of the reference keeps existing holders, which were given
        // this list, in step with the adapter. Only when no list existed is the new one adopted as
        // is.
        if (materialList == null) {
            materialList = list;
        } else {
            materialList.clear();
            materialList.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a colour holder is cast to MaterialViewHolder, which matches the
        // two kinds onCreateViewHolder can return.
        if (holder instanceof ColorViewHolder) {
            ((ColorViewHolder) holder).bindData(materialList.get(position));
        } else {
            ((MaterialViewHolder) holder).bindData(materialList.get(position));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isColorType) {
            return new ColorViewHolder(materialList, ItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new MaterialViewHolder(materialList, itemClickListener, ItemMaterialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the base class falls through to the full bind above. Any payload,
        // whatever its value, triggers only the selection redraw below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // A selected swatch also gets selected and bold label text; an unselected one gets the
            // default typeface.
            if (holder instanceof ColorViewHolder) {
                // Selected items keep only the top corners rounded
                if (materialList.get(position).isSelect()) {
                    ((ColorViewHolder) holder).binding.iv.setTopLeftRadius(DensityUtils.dp2px(5.0F));
                    ((ColorViewHolder) holder).binding.iv.setTopRightRadius(DensityUtils.dp2px(5.0F));
                    ((ColorViewHolder) holder).binding.iv.setBottomLeftRadius(0);
                    ((ColorViewHolder) holder).binding.iv.setBottomRightRadius(0);
                } else {
                    ((ColorViewHolder) holder).binding.iv.setTopLeftRadius(DensityUtils.dp2px(5.0F));
                    ((ColorViewHolder) holder).binding.iv.setTopRightRadius(DensityUtils.dp2px(5.0F));
                    ((ColorViewHolder) holder).binding.iv.setBottomLeftRadius(DensityUtils.dp2px(5.0F));
                    ((ColorViewHolder) holder).binding.iv.setBottomRightRadius(DensityUtils.dp2px(5.0F));
                }
                ((ColorViewHolder) holder).binding.tv.setSelected(materialList.get(position).isSelect());
                ((ColorViewHolder) holder).binding.tv.setTypeface(materialList.get(position).isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            } else {
                ((MaterialViewHolder) holder).binding.ivSelect.setVisibility(materialList.get(position).isSelect() ? View.VISIBLE : View.GONE);
                ((MaterialViewHolder) holder).binding.iv.setBorder(((MaterialViewHolder) holder).binding.
                                getRoot().getResources().getColor(R.color.color_ff04cbcd),
                        materialList.get(position).isSelect() ? DensityUtils.dp2px(4.0F) : 0
                );
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return materialList == null ? 0 : materialList.size();
    }

}
