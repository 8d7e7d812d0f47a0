/*
 * A RecyclerView that sends exposure reports for playlist works when its SelectionListener
 * callback receives the selected adapter positions. Every constructor leads to the three-argument
 * one, which creates an ExposureTrackingScrollListener bound to this view and adds it as a scroll
 * listener. onSelectionChanged reads the works from a PlaylistDetailAdapter and turns each valid
 * selected position into a chapter and video record. On a shown call it marks those works, so
 * later shown calls skip them, and sends one batched report. Channel, module id and module type
 * are held for callers through plain getters and setters.
 */
package com.elvitia.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.activity.adapter.PlaylistDetailAdapter;
import com.elvitia.activity.model.PlaylistShowData;
import com.elvitia.basecore.model.PlaylistChapterDTO;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PlaylistDetailRecyclerView extends RecyclerView implements SelectionListener {

    public String channelId;


    public String modId;

    public String modType;
    /**
     * This buffer holds the records gathered by the latest onSelectionChanged call. Each call
     * clears it instead of replacing it, and it keeps its contents even when show is false and
     * nothing is sent.
     */
    public ArrayList<ReportShowData> reportItems;
    public ExposureTrackingScrollListener exposureTrackingScrollListener;

    public PlaylistDetailRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PlaylistDetailRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaylistDetailRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The listener is created here so that every constructor path adds exactly one exposure
        // listener to this view.
        exposureTrackingScrollListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureTrackingScrollListener);
    }

    public String getChannelId() {
        return channelId;
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureTrackingScrollListener;
    }

    public String getModId() {
        return modId;
    }

    public String getModType() {
        return modType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setModId(String modId) {
        this.modId = modId;
    }

    public void setModType(String modType) {
        this.modType = modType;
    }

    @Override
    public void onSelectionChanged(boolean show, HashSet<Integer> selectedPositions) {
        Adapter<?> adapter = getAdapter();
        // Any other adapter, or no adapter, makes this call do nothing, because the works list can
        // only be read from a PlaylistDetailAdapter.
        if (!(adapter instanceof PlaylistDetailAdapter)) {
            return;
        }
        PlaylistDetailAdapter imgoRecommendAdapter = ((PlaylistDetailAdapter) adapter);
        List<PlaylistChapterDTO.PlaylistWorksDTO> works = imgoRecommendAdapter.getWorks();
        if (reportItems == null) {
            reportItems = new ArrayList<>();
        } else {
            reportItems.clear();
        }
        // HashSet iteration order is unspecified, so records need not follow adapter order.
        // Example: with 3 works and positions {0, 2, 5}, position 5 is logged as invalid, while 0
        // and 2 are added unless they lack a chapter id or were already reported on a shown call.
        for (Integer position : selectedPositions) {
            if (position >= 0 && position < works.size()) {
                PlaylistChapterDTO.PlaylistWorksDTO worksDTO = works.get(position);
                // Skip items without a chapter, and items already reported as shown
                if (TextUtils.isEmpty(worksDTO.getChapterId()) || (worksDTO.isReport() && show)) {
                    continue;
                }
                PlaylistShowData showData = new PlaylistShowData();
                showData.setChapter_id(worksDTO.getChapterId());
                showData.setVideo_id(worksDTO.getVideoId());
                reportItems.add(showData);
                // Items are marked as reported only when show is true, as only then a report is
                // sent.
                if (show) {
                    worksDTO.setReport(true);
                }
            } else {
                Log.w("ExposureReport", "Invalid position: " + position);
            }
        }
        // If nothing was collected, no report is sent, even when show is true.
        if (reportItems.isEmpty()) {
            return;
        }
        // When show is false nothing is sent.
        if (show) {
            // All collected works go out in one event for this page, with the records serialized
            // to JSON as the contents field.
            EventTracker.reportShow(new ReportParams().add("page", "shubo_boDan")
                    .add("contents", EventTracker.toJsonFiltered(reportItems)));
        }
    }
}
