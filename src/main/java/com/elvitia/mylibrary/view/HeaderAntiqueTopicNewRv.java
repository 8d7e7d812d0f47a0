/*
 * RecyclerView that reports which collection items have been shown. The constructor attaches an
 * ExposureTrackingScrollListener built on this view. onSelectionChanged takes the given positions,
 * looks each one up in the adapter's data, and builds one report record for each valid item not
 * yet reported, marking it reported. It then sends all new records as a single show event with the
 * page name, channel id and a JSON list. The adapter must be a
 * HeaderTopicAntiqueNewHolder.AntiqueAdapter.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.basecore.model.ItemAntiqueTopicNew;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HotTopicShowData;
import com.elvitia.mylibrary.viewholder.HeaderTopicAntiqueNewHolder;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HeaderAntiqueTopicNewRv extends RecyclerView implements SelectionListener {

    /**
     * Reused across calls and cleared each time, so one event carries only the items that are new
     * in that call.
     */
    public ArrayList<ReportShowData> reportList;

    /**
     * Sent as channel_id; null until setChannelId is called.
     */
    public String channelId;
    public ExposureTrackingScrollListener exposureListener;

    public HeaderAntiqueTopicNewRv(@NonNull Context context) {
        this(context, null);
    }

    public HeaderAntiqueTopicNewRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderAntiqueTopicNewRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Exposed through getExposureTrackingScrollListener so other code can reach the same
        // listener instance.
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
    public void onSelectionChanged(boolean isAddedToSelected, HashSet<Integer> positions) {
        // A null adapter returns early; an adapter of another type makes the cast throw.
        HeaderTopicAntiqueNewHolder.AntiqueAdapter adapter = (HeaderTopicAntiqueNewHolder.AntiqueAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        List<ItemAntiqueTopicNew.CollectionInfoDTO> data = adapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        HeaderRvData headerData = adapter.getHeaderData();
        String specialId = adapter.getSpecialId();
        if (reportList == null) {
            reportList = new ArrayList<>();
        } else {
            reportList.clear();
        }
        for (Integer position : positions) {
            // Example: with 10 data items and positions {3, 12, -1}, only 3 is handled and the
            // other two are logged.
            if (position < 0 || position >= data.size()) {
                // 确保positions只包含有效的索引
                Log.w("ExposureReport", "Invalid position: " + position);
                continue;
            }
            ItemAntiqueTopicNew.CollectionInfoDTO model = data.get(position);
            // The model's report flag stops the same item from being reported again on later
            // calls.
            if (!model.isReport()) {
                HotTopicShowData reportShowData = new HotTopicShowData();
                // The module id, type and position come from the header data and repeat on every
                // record in the batch.
                reportShowData.setMod_id(String.valueOf(headerData.getModuleId()));
                reportShowData.setMod_type(String.valueOf(headerData.getModuleType()));
                reportShowData.setMod_position(String.valueOf(headerData.getModulePos()));

                // item_pos is the index into the adapter data, as a string.
                reportShowData.setItem_pos(String.valueOf(position));
                reportShowData.setSpecialid(specialId);
                reportShowData.setItem_id(model.getItemId());
                reportShowData.setItem_type(String.valueOf(model.getItemType()));
                reportShowData.setArtifactid(model.getCollectionId());
                // The flag is set when the record is queued, before the event is sent.
                model.setReport(true);
                reportList.add(reportShowData);
            }
        }
        // No event is sent when every position was invalid or already reported.
        if (reportList.isEmpty()) {
            return;
        }
        // One event carries all new records, with reportList serialized by
        // EventTracker.toJsonFiltered.
        ReportParams p = new ReportParams()
                .add("page", "shubo_home")
                .add("channel_id", this.channelId)
                .add("contents", EventTracker.toJsonFiltered(reportList));
        EventTracker.reportShow(p);
    }
}
