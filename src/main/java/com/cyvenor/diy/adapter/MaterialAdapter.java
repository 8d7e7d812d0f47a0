/*
 * Shows a list of MaterialDatabean items in one of two fixed modes: color mode uses
 * ColorViewHolder, otherwise MaterialViewHolder gets the list plus the select listener. Every
 * holder gets a reference to the adapter's items list, and updateItems refills that same list in
 * place once it exists, so holders and adapter see the same contents. Full binds hand the item to
 * the holder's bindData; payload binds only restyle the selection state read from isSelect.
 */
package com.cyvenor.diy.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.diy.bean.MaterialDatabean;
import com.cyvenor.diy.viewholder.ColorViewHolder;
import com.cyvenor.diy.viewholder.MaterialViewHolder;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.ItemColorBinding;
import com.cyvenor.mylibrary.databinding.ItemMaterialBinding;

import java.util.List;

import app.lib.base.util.DensityUtils;
import app.lib.select.SelectListener;

public class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MaterialDatabean> items;
    private boolean isColorMode;
    public float[] cornerRadii = new float[8];
    private SelectListener listener;

    public MaterialAdapter(boolean isColorMode, List<MaterialDatabean> items, SelectListener listener) {
        this.items = items;
        this.isColorMode = isColorMode;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holder is created or bound.
        return items == null ? 0 : items.size();
    }

    public void updateItems(List<MaterialDatabean> newItems) {
        // The list is replaced only when none exists yet. Otherwise it is cleared and refilled, so
        // the list that holders already hold sees the new items.
        if (items == null) {
            items = newItems;
        } else {
            items.clear();
            items.addAll(newItems);
        }
        // Every row is rebound, since no finer change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, which the mode set, decides which bindData runs.
        if (holder instanceof ColorViewHolder) {
            ((ColorViewHolder) holder).bindData(items.get(position));
        } else {
            ((MaterialViewHolder) holder).bindData(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is ignored; the mode chosen at construction alone picks the holder type.
        if (isColorMode) {
            holder = new ColorViewHolder(items, ItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            holder = new MaterialViewHolder(items, listener, ItemMaterialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // With no payload, RecyclerView's base implementation routes to the two-argument
            // onBindViewHolder for a full bind.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Colors: a selected item gets 5dp top corners with square bottom corners and a
            // selected bold label, while others get 5dp on all corners and the default typeface.
            // Materials: selection shows the check view and gives a 4dp border, and unselected
            // items get border width 0.
            if (holder instanceof ColorViewHolder) {
                // a selected color keeps only two rounded corners
                if (items.get(position).isSelect()) {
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
                ((ColorViewHolder) holder).binding.tv.setSelected(items.get(position).isSelect());
                ((ColorViewHolder) holder).binding.tv.setTypeface(items.get(position).isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            } else {
                ((MaterialViewHolder) holder).binding.ivSelect.setVisibility(items.get(position).isSelect() ? View.VISIBLE : View.GONE);

                ((MaterialViewHolder) holder).binding.iv.setBorder(((MaterialViewHolder) holder).binding.getRoot().getResources().getColor(R.color.color_ffffdfb3),
                        ((MaterialViewHolder) holder).binding.getRoot().getResources().getColor(R.color.color_ffb69670),
                        items.get(position).isSelect() ? DensityUtils.dp2px(4.0F) : 0);
            }
        }
    }
}
