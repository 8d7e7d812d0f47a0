/*
 * Reports exposure of hot-list videos from a RecyclerView whose adapter is a HotListAdapter. The
 * constructor creates an ExposureTrackingScrollListener, hands it this view (which is also a
 * SelectionListener), and registers it for scroll events. onSelectionChanged turns a set of
 * adapter positions into ReportShowData entries and sets each item's isReport flag. It sends a
 * show event for page "shubo_top" only when isShow is true.
 */
package com.elvitia.main_forum.activity.hot;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.main_forum.activity.hot.model.HotListDataBean;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HotListReportRecyclerView extends RecyclerView implements SelectionListener {
    /**
     * Reused across calls and cleared at the start of each one, so it only ever holds the entries
     * built by the latest call.
     */
    public ArrayList<ReportShowData> reportItems;
    public ExposureTrackingScrollListener exposureTrackingListener;

    public HotListReportRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HotListReportRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotListReportRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.exposureTrackingListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureTrackingListener);
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureTrackingListener;
    }

    @Override
    public void onSelectionChanged(boolean isShow, HashSet<Integer> positions) {
        Adapter adapter = getAdapter();
        // Any other adapter, or no adapter, makes the call do nothing, because the item list comes
        // from HotListAdapter.getDatas().
        if (adapter instanceof HotListAdapter == false) {
            return;
        }
        HotListAdapter hotListAdapter = (HotListAdapter) adapter;
        List<HotListDataBean.HotFeedDataBean> datas = hotListAdapter.getDatas();
        if (this.reportItems == null) {
            this.reportItems = new ArrayList<>();
        } else {
            this.reportItems.clear();
        }
        for (final Integer pos : positions) {
            // Positions outside the current list are logged and skipped; with 3 items, the set {0,
            // 5} keeps only 0.
            if (pos < 0 || pos >= datas.size()) {
                Log.w("ExposureReport", "Invalid position: " + pos);
                continue;
            }
            HotListDataBean.HotFeedDataBean itemData = datas.get(pos);
            // An item that was already reported is skipped only on a show call, so each video is
            // sent once. When isShow is false, every valid position is still collected and
            // flagged.
            if (itemData.isReport && isShow) {
                continue;
            }
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setItem_pos(String.valueOf(pos)); // 模板位曝光位置
            reportShowData.setElement_content("榜单视频列表曝光");    // 模板位主文案
            reportShowData.setElement_id("top_video_list");
            reportShowData.setVideo_id(itemData.videoResp.videoId);
            this.reportItems.add(reportShowData);
            itemData.isReport = true;
        }
        if (this.reportItems.isEmpty()) {
            return;
        }
        // Entries built with isShow false are collected but never sent.
        if (isShow) {
            ReportParams params = new ReportParams()
                    .add("page", "shubo_top")
                    .add("contents", EventTracker.toJsonFiltered(this.reportItems));
            EventTracker.reportShow(params);
        }
    }
}
