/*
 * Lays out a row of tile images with titles, sizing each item so that a fixed number of columns
 * fills the screen width between side margins and gaps. The adapter passes its header data and
 * tile list to every JgImageHolder it creates, and setTiles replaces the list and redraws. Nothing
 * is shown until the list holds at least as many tiles as there are columns.
 */
package com.elvitia.mylibrary.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.mylibrary.databinding.ItemHomeJgBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.viewholder.JgImageHolder;

import java.util.List;

import app.common.DensityUtils;
import app.common.ImageLoader2;

public class HomeJgImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<TilesDataBean> tiles;
    public HeaderRvData headerData;
    public static final int SPACING_DP = 22;
    /**
     * Static, so changing it changes the item width and the minimum tile count of every instance
     * at once.
     */
    public static int columns = 4;

    public HomeJgImageAdapter(Context context, HeaderRvData data) {
        this.context = context;
        tiles = data.getDataTiles();
        headerData = data;
    }

    public final int[] getItemWidths() {
        DisplayMetrics metrics = DensityUtils.getDisplayMetrics(context);
        if (metrics == null) return null;
        // Screen width minus (columns - 1) gaps and two side margins, split per column. With 4
        // columns, 66 px gaps and 45 px margins, a 1080 px screen gives (1080 - 198 - 90) / 4 =
        // 198 px.
        int itemWidth = (metrics.widthPixels - DensityUtils.dp2px(SPACING_DP) * (columns - 1) - DensityUtils.dp2px(15f) * 2) / columns;
        return new int[]{itemWidth, itemWidth};
    }


    public void setTiles(List<TilesDataBean> data) {
        this.tiles = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHomeJgBinding binding = ItemHomeJgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new JgImageHolder(headerData, tiles, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JgImageHolder jgImageHolder = (JgImageHolder) holder;
        // The holder gets the current list on every bind, because setTiles may have replaced the
        // list after the holder was made.
        jgImageHolder.setTiles(tiles);
        ViewGroup.LayoutParams layoutParams = jgImageHolder.binding.getRoot().getLayoutParams();
        int[] itemWidths = getItemWidths();
        if (itemWidths != null) {
            layoutParams.width = itemWidths[0];
        }
        ImageLoader2.loadThumbnail(context, tiles.get(position).getContentImage(), jgImageHolder.binding.iv);
        jgImageHolder.binding.tv.setText(tiles.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // With fewer tiles than columns, for example 3 tiles and 4 columns, the whole row is
        // hidden.
        return tiles != null && tiles.size() >= columns ? tiles.size() : 0;
    }

}
