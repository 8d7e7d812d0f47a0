/*
 * Shows a list of topic modules, each with tiles, and turns SelectionListener callbacks into show
 * reports. onSelectionChanged receives a set of adapter positions and reads the matching items
 * from the adapter. It builds one report per topic not yet reported and one per selected tile not
 * yet reported, marking each as reported so it is sent only once. Topic reports and tile reports
 * are then sent as two separate batches.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.mylibrary.adapter.HistoryTopicRvAdapter;
import com.elvitia.mylibrary.model.HeaderRvData;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HistoryTopicRv extends RecyclerView implements SelectionListener {
    public ExposureTrackingScrollListener exposureListener;
    public String channelId;
    /**
     * Both lists are reused across callbacks and cleared at the start of each one.
     */
    public ArrayList<ReportShowData> tileReports;
    public ArrayList<ReportShowData> topicReports;


    public HistoryTopicRv(@NonNull Context context) {
        this(context, null);
    }

    public HistoryTopicRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryTopicRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The exposure listener is built with this view and attached as a scroll listener, and the
        // getter below exposes it.
        exposureListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureListener);
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureListener;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void onSelectionChanged(boolean isSelected, HashSet<Integer> positions) {
        // Assumes the adapter is a HistoryTopicRvAdapter; the cast throws otherwise.
        List<HeaderRvData> data = ((HistoryTopicRvAdapter) getAdapter()).getItems();
        if (tileReports == null) {
            tileReports = new ArrayList<>();
        } else {
            tileReports.clear();
        }
        if (topicReports == null) {
            topicReports = new ArrayList<>();
        } else {
            topicReports.clear();
        }
        for (Integer pos : positions) {
            // Positions outside the item list are logged and skipped rather than thrown on.
            if (pos >= 0 && pos < data.size()) {
                HeaderRvData headerRvData = data.get(pos);
                for (int j = 0; j < data.get(pos).getDataTiles().size(); j++) {
                    TilesDataBean tilesData = data.get(pos).getDataTiles().get(j);
                    // A tile is reported only while selected and only the first time.
                    if (tilesData.isSelect() && !tilesData.isReport()) {
                        ReportShowData rp = new ReportShowData();
                        rp.setMod_id(String.valueOf(headerRvData.getModuleId()));
                        rp.setMod_type(String.valueOf(headerRvData.getModuleType()));
                        // The module position sent is the adapter position plus 2, so position 0
                        // goes out as "2".
                        rp.setMod_position(String.valueOf(pos + 2));
                        rp.setItem_pos(String.valueOf(j));
                        rp.setItem_type(String.valueOf(tilesData.getItemType()));
                        rp.setItem_id(tilesData.getItemId());
                        rp.setContent_id(String.valueOf(tilesData.getContId()));
                        tilesData.setReport(true);
                        tileReports.add(rp);
                    }
                }
                //专题曝光一次
                if (!headerRvData.isReport()) {
                    ReportShowData rp = new ReportShowData(String.valueOf(headerRvData.getModuleId()),
                            String.valueOf(headerRvData.getModuleType()), String.valueOf(pos + 2), "", "");
                    topicReports.add(rp);
                    headerRvData.setReport(true);
                }

            } else {
                // 处理无效的 position
                Log.w("ExposureReport", "Invalid position: " + pos);
            }
        }
        // The topic batch goes first, with channel_id filtered out of its contents. The tile batch
        // is built without that filter key.
        if (!topicReports.isEmpty()) {
            EventTracker.reportShow(new ReportParams().add("page", "shubo_specialList")
                    .add("channel_id", channelId).add("contents", EventTracker.toJsonFiltered(topicReports, "channel_id")));
        }
        // Stops here when no tile was newly reported, so no empty batch is sent.
        if (tileReports.isEmpty()) {
            return;
        }

        EventTracker.reportShow(new ReportParams().add("page", "shubo_specialList")
                .add("channel_id", channelId)
                .add("contents", EventTracker.toJsonFiltered(tileReports)));

    }
}
