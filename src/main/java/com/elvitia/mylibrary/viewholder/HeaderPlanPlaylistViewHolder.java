/*
 * Shows one horizontally scrolling row of playlists for a header module, built from the first
 * ItemPlanPlaylist in the HeaderRvData, with a "more" entry at the top. bind stores the module
 * data and that first entry in fields. The top click listener, the item click listener and the
 * report methods read those fields at tap time, so each tap acts on whatever was bound last. Each
 * tap sends its jump URL through DeepLinkRouter to ARouter, then sends a click report with the
 * module id, position and type. A like toggle inside a row reports through the static
 * triggerFavoriteReport, and 500 ms after each bind the list's exposure listener collects the
 * visible items.
 */
package com.elvitia.mylibrary.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.task.TaskRequestBuilder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.clicks.DoubleClickUtil;
import app.ui2.KeyboardCallback;
import app.util.CollectionUtils;
import analytics.EventTracker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.activity.model.PlaylistShowData;
import com.elvitia.basecore.model.ItemPlanPlaylist;
import com.elvitia.basecore.model.PlaylistDTO;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanPlaylistBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import java.util.List;

public class HeaderPlanPlaylistViewHolder extends RecyclerView.ViewHolder {


    public ItemHeaderPlanPlaylistBinding binding;
    public TaskRequestBuilder taskStarter;
    public HeaderRvData headerData;
    /**
     * Set by bind to the first entry of the module's list, or to null when that list is empty; it
     * is also null before the first bind.
     */
    public ItemPlanPlaylist planPlaylist;

    public HeaderPlanPlaylistViewHolder(@NonNull ItemHeaderPlanPlaylistBinding itemHeaderTdBinding) {
        super(itemHeaderTdBinding.getRoot());
        binding = itemHeaderTdBinding;
        binding.llTopPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // The whole body is in a try block, so any exception from routing or reporting is
                // swallowed and the tap does nothing. That includes a tap before any bind, while
                // planPlaylist is still null.
                try {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(planPlaylist.getJumpUrl())).navigation(v.getContext());
                    // Runs only if navigation returned without throwing.
                    triggerMoreReport(headerData);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * headerData and taskStarter are stored before the early return. On an empty list or a null
     * first entry, planPlaylist is cleared and the adapter and the title are reset.
     */
    public void bind(TaskRequestBuilder taskStarter, HeaderRvData headerRvData) {
        this.headerData = headerRvData;
        this.taskStarter = taskStarter;
        List<ItemPlanPlaylist> dataPlanPlaylist = headerRvData.getDataPlanPlaylist();
        planPlaylist = CollectionUtils.isEmpty(dataPlanPlaylist) ? null : dataPlanPlaylist.get(0);
        if (planPlaylist == null) {
            binding.rvPlaylist.setAdapter(null);
            binding.tvModuleTitle.setText("");
            return;
        }
        Context context = binding.getRoot().getContext();

        // A new adapter and layout manager are made on every bind, so a recycled holder does not
        // keep the previous module's rows.
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(headerRvData, taskStarter, R.layout.item_playlist, planPlaylist.getPlaylists());
        binding.rvPlaylist.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rvPlaylist.setAdapter(playlistAdapter);
        playlistAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                try {
                    // Looks the item up in planPlaylist at tap time by adapter position; if the
                    // lookup throws, the catch swallows it and nothing is reported.
                    ARouter.getInstance().build(DeepLinkRouter.resolve(planPlaylist.getPlaylists().get(position).getJumpUrl())).navigation(view.getContext());
                    triggerItemReport(headerRvData, planPlaylist.getPlaylists().get(position), position);
                } catch (Exception e) {
                }
            }
        });


        // The 500 ms delay lets the list lay out its children before the exposure listener
        // collects the visible ones.
        binding.rvPlaylist.postDelayed(this::trackExposure, 500);
        // Module context is copied onto the list view, with id and type stringified the same way
        // as in the click reports.
        binding.rvPlaylist.setModId(String.valueOf(headerRvData.getModuleId()));
        binding.rvPlaylist.setModType(String.valueOf(headerRvData.getModuleType()));
        binding.rvPlaylist.setChannelId(headerRvData.getChannelId());
        binding.rvPlaylist.setModP(headerRvData.getModulePos());
        // The title is set only when the module extras carry a non-empty one; otherwise the text
        // already in the view stays.
        if (headerRvData.getModuleExtras() != null && !TextUtils.isEmpty(headerRvData.getModuleExtras().getTitle())) {
            binding.tvModuleTitle.setText(headerRvData.getModuleExtras().getTitle());
        }
    }


    /**
     * Static, so it keeps its own task builder and module data for LikeView and favorite reports
     * instead of reaching through the holder.
     */
    public static class PlaylistAdapter extends BaseQuickAdapter<PlaylistDTO, BaseViewHolder> {
        public TaskRequestBuilder taskStarter;
        public HeaderRvData headerData;

        public PlaylistAdapter(HeaderRvData headerRvData, TaskRequestBuilder taskStarter, int layoutResId, @Nullable List<PlaylistDTO> data) {
            super(layoutResId, data);
            this.taskStarter = taskStarter;
            this.headerData = headerRvData;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, PlaylistDTO item) {
            ImageLoader2.loadUrlDefault(baseViewHolder.itemView.getContext(), item.getCoverImg(), baseViewHolder.getView(R.id.iv));
            baseViewHolder.setText(R.id.tv_name, item.getTitle());
            baseViewHolder.setText(R.id.tv_label, item.getSuperscript());
            // An empty or null superscript hides the label with GONE, so the label takes no space.
            boolean empty = TextUtils.isEmpty(item.getSuperscript());
            baseViewHolder.setGone(R.id.tv_label, empty);

            LikeView viewById = baseViewHolder.getView(R.id.iv_like);
            // The position is looked up with getItemPosition when the callback fires, not at
            // convert time, and isUp becomes state 1 or 0.
            viewById.bind(taskStarter, item.getId(), 19, item.getUpCount(), item.isIsUp(), new KeyboardCallback() {
                @Override
                public void onKeyboardChanged(boolean isUp, int count) {
                    triggerFavoriteReport(headerData, item, getItemPosition(item), isUp ? 1 : 0);
                }
            });
        }
    }

    /**
     * Static, so the static adapter can call it. Builds a PlaylistShowData with element id
     * favorite and element_state 1 for liked, 0 for unliked; liking the third row sends item_pos 2
     * and state 1. Exceptions are swallowed, so a failed report does not affect the like toggle.
     */
    public static void triggerFavoriteReport(HeaderRvData headerData, PlaylistDTO item, int pos, int state) {
        try {
            PlaylistShowData data = new PlaylistShowData();
            data.setMod_id(String.valueOf(headerData.getModuleId()));
            data.setMod_position(String.valueOf(headerData.getModulePos()));
            data.setMod_type(String.valueOf(headerData.getModuleType()));
            data.setItem_pos(String.valueOf(pos));
            data.setBodan_id(item.getId());
            data.setElement_id("favorite");
            data.setElement_content("收藏按钮点击");
            data.setElement_state(String.valueOf(state));
            data.setUrl(item.getJumpUrl());
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_jingwei").add("channel_id", headerData.getChannelId()).add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }

    /**
     * Carries the same module and item fields as the favorite report, but with no element id,
     * content or state; pos is the adapter position of the tapped row.
     */
    public final void triggerItemReport(HeaderRvData headerData, PlaylistDTO item, int pos) {
        try {
            PlaylistShowData data = new PlaylistShowData();
            data.setMod_id(String.valueOf(headerData.getModuleId()));
            data.setMod_position(String.valueOf(headerData.getModulePos()));
            data.setMod_type(String.valueOf(headerData.getModuleType()));
            data.setItem_pos(String.valueOf(pos));
            data.setBodan_id(item.getId());
            data.setUrl(item.getJumpUrl());
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_jingwei").add("channel_id", headerData.getChannelId()).add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }

    /**
     * Reports the top "more" tap with module fields only: no item id, position or URL.
     */
    public final void triggerMoreReport(HeaderRvData headerData) {
        try {
            ReportShowData data = new PlaylistShowData();
            data.setMod_id(String.valueOf(headerData.getModuleId()));
            data.setMod_position(String.valueOf(headerData.getModulePos()));
            data.setMod_type(String.valueOf(headerData.getModuleType()));
            data.setElement_content("点击更多");
            data.setElement_id("more");
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_jingwei").add("channel_id", headerData.getChannelId()).add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }

    /**
     * Scheduled from bind. It reads the binding when it runs, so it acts on this holder's list
     * view at that moment.
     */
    private void trackExposure() {
        binding.rvPlaylist.getExposureTrackingScrollListener().collectVisibleItems();
    }
}
