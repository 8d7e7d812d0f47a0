/*
 * A horizontal ranking list that reports which video entries were shown. The constructor attaches
 * an ExposureTrackingScrollListener around this view. onSelectionChanged takes a set of adapter
 * positions and reads HotFeedsData from RankAdapter.getHotFeeds(). For each valid entry that is
 * neither a footer nor already reported, it builds a ReportShowData with the video id and the
 * module's type, id and position. It marks the entry reported and sends the batch in one
 * EventTracker.reportShow call. An OnHorizontalEndListener can be stored through its setter, and
 * the module fields and channelId come from the host.
 */
package com.elvitia.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.activity.adapter.RankAdapter;
import com.elvitia.basecore.model.HotFeedsData;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;

import analytics.EventTracker;

import report2.OnHorizontalEndListener;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 排行横向列表，负责曝光上报
 */
public class HorizontalRecyclerView extends RecyclerView implements SelectionListener {

    public long lastReportTime = 0;
    public String channelId;
    public String modType;
    public String modId;
    public int modP;
    public ExposureTrackingScrollListener exposureTrackingScrollListener;
    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        exposureTrackingScrollListener = new ExposureTrackingScrollListener(this);
        // Registered here so exposure tracking is active as soon as the view exists, before any
        // adapter is set.
        addOnScrollListener(exposureTrackingScrollListener);
    }

    public float downX = 0f;
    public float downY = 0f;

    public OnHorizontalEndListener horizontalEndListener;

    /**
     * Only stores the listener. Any later replacement overwrites the earlier one.
     */
    public void setOnHorizontalEndListener(OnHorizontalEndListener horizontalEndListener) {
        this.horizontalEndListener = horizontalEndListener;
    }

    /**
     * Reused across calls and cleared first, so each report contains only the entries from the
     * current call.
     */
    public ArrayList<ReportShowData> reportItems;

    @Override
    public void onSelectionChanged(boolean isShow, HashSet<Integer> items) {
        RecyclerView.Adapter adapter = getAdapter();
        // Only a RankAdapter is recognized. With any other adapter, nothing is reported or marked.
        if (adapter instanceof RankAdapter) {
            ArrayList<HotFeedsData> itemPlanVideos = ((RankAdapter) adapter).getHotFeeds();
            if (reportItems == null) {
                reportItems = new ArrayList<>();
            } else {
                reportItems.clear();
            }
            boolean filterMode = isShow;
            for (Integer item : items) {
                // Out-of-range positions are logged and skipped. For example, position 5 in a
                // 5-item list is skipped, because valid indices are 0 to 4.
                if (item < 0 || item >= itemPlanVideos.size()) {
                    Log.w("ExposureReport", "Invalid position: " + item);
                    continue;
                }
                HotFeedsData feedsData = itemPlanVideos.get(item);
                // Footer entries are always skipped, whatever isShow is. For example, positions
                // {3, 4, 5}, where 5 is the footer, yield at most two report entries.
                if (feedsData.isFooter()||(feedsData.isReport() && filterMode)) {
                    continue;
                }
                ReportShowData showData = new ReportShowData();
                // The video id is read through getVideoResp(), so every non-footer entry needs a
                // video response present, or this line throws.
                showData.setVideo_id(feedsData.getVideoResp().getVideoId());
                showData.setMod_type(modType);
                showData.setMod_id(modId);
                showData.setMod_position(String.valueOf(modP));
                showData.setItem_pos(String.valueOf(item));
                reportItems.add(showData);
                // Entries are marked reported only when isShow is true, as only then a report is
                // sent.
                if (isShow) {
                    feedsData.setReport(true);
                }
            }
            // An empty batch, whether all entries were footers, already reported or out of range,
            // sends nothing.
            if (reportItems.isEmpty()) {
                return;
            }
            if (isShow) {
                // The batch is serialized with toJsonFiltered into the contents parameter. page
                // and channel_id are added alongside it for every event.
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

    public ExposureTrackingScrollListener getExposureTrackingScrollListener(){
        return exposureTrackingScrollListener;
    }
}
