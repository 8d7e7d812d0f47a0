/*
 * A horizontal playlist list that reports which playlists were shown. The constructor attaches an
 * ExposureTrackingScrollListener around this view. onSelectionChanged receives a set of adapter
 * positions. For each valid, unreported PlaylistDTO in the PlaylistAdapter's data, it builds a
 * PlaylistShowData carrying the playlist id plus this module's type, id and position. It flags the
 * playlist as reported and sends the batch in a single EventTracker.reportShow call. The module
 * fields and channelId are plain state that the host sets beforehand through the setters.
 */
package com.elvitia.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.activity.model.PlaylistShowData;
import com.elvitia.basecore.model.PlaylistDTO;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.mylibrary.viewholder.HeaderPlanPlaylistViewHolder;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 播单横向列表，负责曝光上报
 */
public class HorizontalPlaylistRecyclerView extends RecyclerView implements SelectionListener {

    public String channelId;
    public String modType;
    public String modId;
    public int modP;
    public ExposureTrackingScrollListener exposureTrackingScrollListener;
    public HorizontalPlaylistRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalPlaylistRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPlaylistRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Constructed in every constructor path, because each one ends in this three-argument
        // form.
        exposureTrackingScrollListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureTrackingScrollListener);
    }


    /**
     * Cleared and refilled on each call instead of being reallocated. After a call it holds that
     * call's batch.
     */
    public ArrayList<ReportShowData> reportItems;

    @Override
    public void onSelectionChanged(boolean isShow, HashSet<Integer> items) {
        RecyclerView.Adapter adapter = getAdapter();
        // Reporting depends on the adapter being a PlaylistAdapter. Any other adapter makes the
        // call a no-op.
        if (adapter instanceof HeaderPlanPlaylistViewHolder.PlaylistAdapter) {
            List<PlaylistDTO> itemPlanVideos = ((HeaderPlanPlaylistViewHolder.PlaylistAdapter) adapter).getData();
            if (reportItems == null) {
                reportItems = new ArrayList<>();
            } else {
                reportItems.clear();
            }
            boolean filterMode = isShow;
            for (Integer item : items) {
                // Guards against stale positions after the data shrinks. For example, positions
                // {2, 9} over 4 playlists report only index 2 and log 9.
                if (item < 0 || item >= itemPlanVideos.size()) {
                    Log.w("ExposureReport", "Invalid position: " + item);
                    continue;
                }
                PlaylistDTO feedsData = itemPlanVideos.get(item);
                // With isShow true, already-reported playlists are skipped, so each is reported
                // once. With isShow false, nothing is marked or sent.
                if (feedsData.isReport() && filterMode) {
                    continue;
                }
                PlaylistShowData showData = new PlaylistShowData();
                // The playlist id is the only per-item content field. The remaining fields
                // describe the module and the slot.
                showData.setBodan_id(feedsData.getId());
                showData.setMod_type(modType);
                showData.setMod_id(modId);
                showData.setMod_position(String.valueOf(modP));
                showData.setItem_pos(String.valueOf(item));
                reportItems.add(showData);
                if (isShow) {
                    feedsData.setReport(true);
                }
            }
            // If every selected playlist was filtered out or invalid, nothing is sent.
            if (reportItems.isEmpty()) {
                return;
            }
            if (isShow) {
                // One event per selection change, with all new playlists serialized into the
                // contents parameter.
                EventTracker.reportShow(new ReportParams()
                        .add("page", "shubo_jingwei")
                        .add("channel_id",channelId)
                        .add("contents", EventTracker.toJsonFiltered(reportItems)));
            }

        }
    }

    public String getModId() {
        return modId;
    }

    public int getModP() {
        return modP;
    }

    public String getModType() {
        return modType;
    }


    public void setModType(String modType) {
        this.modType = modType;
    }

    public void setModP(int modP) {
        this.modP = modP;
    }

    public void setModId(String modId) {
        this.modId = modId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Returns the same listener instance that was attached in the constructor.
     */
    public ExposureTrackingScrollListener getExposureTrackingScrollListener(){
        return exposureTrackingScrollListener;
    }

}
