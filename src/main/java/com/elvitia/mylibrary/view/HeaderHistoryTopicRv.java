/*
 * Turns the positions this RecyclerView sees as visible into one-time exposure events for its list
 * of videos. The constructor chain registers an ExposureTrackingScrollListener bound to this view.
 * onSelectionChanged then reads the videos and module data from the attached
 * HeaderForumActivityAdapter, builds a ReportShowData for each visible video not yet flagged,
 * flags it and sends the batch through EventTracker.reportShow. The flag lives on each
 * HeaderVideoInfo, so a video already reported is not sent again.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.basecore.model.HeaderVideoInfo;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.mylibrary.adapter.HeaderForumActivityAdapter;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;

public class HeaderHistoryTopicRv extends RecyclerView implements SelectionListener {

    public ExposureTrackingScrollListener exposureTrackingScrollListener;
    /**
     * Reused between calls and cleared once the adapter and video checks pass, so afterwards it
     * holds only the latest batch, not a running history.
     */
    public ArrayList<ReportShowData> mReportItemList;

    public HeaderHistoryTopicRv(@NonNull Context context) {
        this(context, null);
    }

    public HeaderHistoryTopicRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHistoryTopicRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        exposureTrackingScrollListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureTrackingScrollListener);
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureTrackingScrollListener;
    }

    /**
     * Read at report time and sent as channel_id with each batch; it stays null until setChannelId
     * is called.
     */
    public String channelId;
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Reports exposure for visible items that have not been reported yet.
     */
    @Override
    public void onSelectionChanged(boolean atLeastOneIsVisible, HashSet<Integer> visiblePositions) {
        // The attached adapter must be a HeaderForumActivityAdapter or this cast throws
        // ClassCastException; a null adapter just ends the call.
        HeaderForumActivityAdapter adapter = (HeaderForumActivityAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        ArrayList<HeaderVideoInfo> videos = adapter.getVideos();
        if (CollectionUtils.isEmpty(videos)) return;

        HeaderRvData rvData = adapter.getRvData();
        if (mReportItemList == null) {
            mReportItemList = new ArrayList<>();
        } else {
            mReportItemList.clear();
        }

        // HashSet order is unspecified, so entries are not sorted by position. A position past the
        // list, such as 5 with 4 videos loaded, is logged and skipped.
        for (Integer position : visiblePositions) {
            if (position < 0 || position >= videos.size()) {
                Log.w("ExposureReport", "Invalid position: " + position);
                continue;
            }

            HeaderVideoInfo videoInfo = videos.get(position);

            if (!videoInfo.isReport()) {
                ReportShowData data = new ReportShowData();
                // Module fields come from the shared HeaderRvData and are the same for every
                // entry: module position 3 and adapter position 1 give mod_position "3" and
                // item_pos "1".
                data.setMod_id(String.valueOf(rvData.getModuleId()));
                data.setMod_type(String.valueOf(rvData.getModuleType()));
                data.setMod_position(String.valueOf(rvData.getModulePos()));
                data.setItem_pos(String.valueOf(position));
                data.setItem_id(videoInfo.getItemId());
                data.setContent_id(String.valueOf(videoInfo.getConId()));
                data.setItem_type(String.valueOf(videoInfo.getItemType()));
                data.setVideo_id(videoInfo.getVideoResp().getVideoId());

                videoInfo.setReport(true);
                mReportItemList.add(data);
            }
        }

        // Nothing is sent when every visible video was already flagged or every position was out
        // of range.
        if (mReportItemList.isEmpty()) {
            return;
        }

        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_home")
                .add("channel_id", channelId)
                .add("contents", EventTracker.toJsonFiltered(mReportItemList))
        );
    }


}
