/*
 * Shows a row of square tiles, each an icon and title from a TilesDataBean, sized so that five fit
 * across the screen. The tile list starts from the header data and can be swapped with setTiles.
 * Each bind hands the current list to the holder and resizes the tile from the display width.
 */
package com.cyvenor.mylibrary.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.basecore.model.TilesDataBean;
import com.cyvenor.mylibrary.databinding.ItemHomeJgBinding;
import com.cyvenor.mylibrary.model.HeaderRvData;
import com.cyvenor.mylibrary.viewholder.JgImageHolder;

import java.util.List;

import app.lib.base.util.DensityUtils;
import app.lib.base.util.ImageLoader;

public class HomeJgImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TilesDataBean> tiles;
    private HeaderRvData headerData;
    private Context context;

    public HomeJgImageAdapter(Context context, HeaderRvData headerData) {
        this.context = context;
        this.tiles = headerData.getDataTiles();
        this.headerData = headerData;
    }

    /**
     * On a screen 1080 px wide at density 3, the gap is 36 px and 15dp is 45 px, so each tile is
     * (1080 - 180 - 45) / 5 = 171 px square. Returns null when no display metrics are found, which
     * leaves the layout sizes unchanged.
     */
    private int[] computeTileSize(){
        DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(context);
        if (displayMetrics == null)return null;
        int[] size = new int[2];
        int gap = DensityUtils.dp2px(12);
        int itemWidth = (displayMetrics.widthPixels - gap * 5 - DensityUtils.dp2px(15)) / 5;
        size[0] = itemWidth;
        size[1] = itemWidth;
        return size;
    }

    @Override
    public int getItemCount() {
        // With fewer than five tiles, no row is shown at all rather than a partial one.
        return tiles != null && tiles.size() >= 5 ? tiles.size() : 0;
    }

    public void setTiles(List<TilesDataBean> tiles) {
        this.tiles = tiles;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JgImageHolder holder1 = (JgImageHolder) holder;
        // Refreshes the holder's list on each bind, since the holder was given whatever list was
        // current when it was created.
        holder1.setItems(tiles);
        ViewGroup.LayoutParams lp = holder1.binding.iv.getLayoutParams();
        ViewGroup.LayoutParams lpR = holder1.binding.getRoot().getLayoutParams();

        int[] size = computeTileSize();
        if (size != null){
            lp.width = size[0];
            // The root gets the same width as the icon; only the icon's height is set.
            lpR.width = size[0];
            lp.height = size[1];
        }

        ImageLoader.loadIcon(context, tiles.get(position).getContentImage(), holder1.binding.iv);
        holder1.binding.tv.setText(tiles.get(position).getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JgImageHolder(headerData, tiles, ItemHomeJgBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }
}
