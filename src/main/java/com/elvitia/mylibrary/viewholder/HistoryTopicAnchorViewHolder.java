/*
 * Builds the horizontal anchor tab strip at the top of a topic detail page. Each tile's selected
 * flag is stored on the TilesDataBean objects in the header data's tile list, and the adapter
 * wraps that same list. convert shows the tile image for the selected tile and the title text for
 * every other tile. Tapping a tile selects it alone, tells the owning fragment to scroll to the
 * same index, and sends a click report. bindTiles and bindTilesNew do the same work and differ
 * only in the fragment type they accept.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.HistoryTopicFragment;
import com.elvitia.mylibrary.HistoryTopicFragmentNew;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemHistoryTopicAnchorBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.ImageLoader2;

import analytics.EventTracker;

/**
 * 专题详情页的顶部锚点
 */
public class HistoryTopicAnchorViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by bindTiles or bindTilesNew; selectTile relies on one of them having run first.
     */
    public AnchorTileAdapter adapter;
    public ItemHistoryTopicAnchorBinding binding;

    public HistoryTopicAnchorViewHolder(@NonNull ItemHistoryTopicAnchorBinding itemView) {
        super(itemView.getRoot());
        binding = itemView;
    }

    public void bindTiles(HeaderRvData headerData, HistoryTopicFragment fragment) {
        //默认选第一个
        headerData.getDataTiles().get(0).setSelect(true);
        binding.rvAnchor.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Wraps the headerData list itself, so setSelect calls in selectTile change the same
        // objects that headerData holds.
        adapter = new AnchorTileAdapter(R.layout.item_item_history_topic_anchor, headerData.getDataTiles());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectTile(position);
                // Tile index i is passed straight to the fragment as scroll position i.
                fragment.scrollToPosition(position);
                reportItemShow(headerData, headerData.getDataTiles().get(position), position);
            }
        });
        binding.rvAnchor.setAdapter(adapter);
        //加载页面用glide预加载一下
        for (TilesDataBean dataTile : headerData.getDataTiles()) {
            // Asks Glide to fetch each tile image into its cache up front, so the selected-state
            // image can show without waiting on a fetch.
            Glide.with(fragment.getContext()).load(dataTile.getContentImage()).preload();
        }
    }

    /**
     * Same steps as bindTiles, for HistoryTopicFragmentNew.
     */
    public void bindTilesNew(HeaderRvData headerData, HistoryTopicFragmentNew fragment) {
        //默认选第一个
        headerData.getDataTiles().get(0).setSelect(true);
        binding.rvAnchor.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new AnchorTileAdapter(R.layout.item_item_history_topic_anchor, headerData.getDataTiles());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectTile(position);
                fragment.scrollToPosition(position);
                reportItemShow(headerData, headerData.getDataTiles().get(position), position);
            }
        });
        binding.rvAnchor.setAdapter(adapter);
        //加载页面用glide预加载一下
        for (TilesDataBean dataTile : headerData.getDataTiles()) {
            Glide.with(fragment.getContext()).load(dataTile.getContentImage()).preload();
        }
    }

    /**
     * Despite its name, it sends a click report through reportNewClick, tagged with the
     * special-list page. Any exception is swallowed.
     */
    public final void reportItemShow(HeaderRvData headerData, TilesDataBean tilesDataBean, int position) {
        try {
            ReportShowData reportData = new ReportShowData();
            reportData.setMod_id(String.valueOf(headerData.getModuleId()));
            reportData.setMod_position(String.valueOf(headerData.getModulePos()));
            reportData.setMod_type(String.valueOf(headerData.getModuleType()));
            reportData.setItem_pos(String.valueOf(position));
            reportData.setItem_type(String.valueOf(tilesDataBean.getItemType()));
            reportData.setItem_id(tilesDataBean.getItemId());
            reportData.setContent_id(String.valueOf(tilesDataBean.getContId()));
            reportData.setUrl(tilesDataBean.getJumpUrl());
            ReportParams reportParams = new ReportParams();
            reportParams.add("page", "shubo_specialList");
            reportParams.add("channel_id", headerData.getChannelId());
            reportParams.add("contents", EventTracker.toJsonFiltered(reportData, "channel_id"));
            EventTracker.reportNewClick(reportParams);
        } catch (Exception e) {
        }
    }

    /**
     * Marks exactly one tile as selected. For example, with four tiles and position 2 the flags
     * become false, false, true, false. A full refresh follows so every cell redraws.
     */
    public void selectTile(int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    public class AnchorTileAdapter extends BaseQuickAdapter<TilesDataBean, BaseViewHolder> {

        public AnchorTileAdapter(int layoutResId, @Nullable List<TilesDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, TilesDataBean tilesDataBean) {
            int iv_title = R.id.iv_title;
            // A selected tile shows its image and hides its title; an unselected tile does the
            // reverse.
            baseViewHolder.setGone(iv_title, !tilesDataBean.isSelect());
            int tv_title = R.id.tv_title;
            baseViewHolder.setGone(tv_title, tilesDataBean.isSelect());
            baseViewHolder.setText(tv_title, tilesDataBean.getTitle());
            // The image is loaded into iv_title even while that view is gone, so it is ready when
            // the tile becomes selected.
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), tilesDataBean.getContentImage(), baseViewHolder.getView(iv_title));
        }
    }
}
