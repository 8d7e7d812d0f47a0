/*
 * Turns the positions this RecyclerView sees as visible into one-time exposure events for a list
 * of collection entries. The constructor chain registers an ExposureTrackingScrollListener bound
 * to this view. onSelectionChanged reads the entries, module data and special id from the attached
 * HeaderHotTopicCollectionInfoAdapter, builds a HotTopicShowData for each visible entry not yet
 * flagged, flags it and sends the batch through EventTracker.reportShow. The flag lives on each
 * CollectionInfoDTO, so an entry stays reported for as long as the adapter returns that same
 * object.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.basecore.model.ItemHotTopic;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.mylibrary.adapter.HeaderHotTopicCollectionInfoAdapter;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HotTopicShowData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HeaderHotTopicRv extends RecyclerView implements SelectionListener {

    public ExposureTrackingScrollListener exposureTrackingScrollListener;
    /**
     * Declared as ReportShowData but filled with HotTopicShowData, which compiles only because
     * that type is a subtype. It is cleared at each pass that gets past the adapter and data
     * checks, so it keeps just the latest batch.
     */
    public ArrayList<ReportShowData> mReportItemList;

    public HeaderHotTopicRv(@NonNull Context context) {
        this(context, null);
    }

    public HeaderHotTopicRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHotTopicRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        exposureTrackingScrollListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureTrackingScrollListener);
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureTrackingScrollListener;
    }

    /**
     * Sent as channel_id with each batch; it is null until set.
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
        // Any adapter other than HeaderHotTopicCollectionInfoAdapter makes this cast throw
        // ClassCastException; a null adapter just ends the call.
        HeaderHotTopicCollectionInfoAdapter adapter = (HeaderHotTopicCollectionInfoAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        List<ItemHotTopic.CollectionInfoDTO> collectionInfo = adapter.getData();
        if (CollectionUtils.isEmpty(collectionInfo)) return;

        HeaderRvData rvData = adapter.getRvData();
        if (mReportItemList == null) {
            mReportItemList = new ArrayList<>();
        } else {
            mReportItemList.clear();
        }

        // HashSet order is unspecified, so batch entries follow no position order. Positions
        // outside the list, such as -1, or 7 with 7 entries, are logged and skipped.
        for (Integer position : visiblePositions) {
            if (position < 0 || position >= collectionInfo.size()) {
                Log.w("ExposureReport", "Invalid position: " + position);
                continue;
            }

            ItemHotTopic.CollectionInfoDTO collectionInfoDTO = collectionInfo.get(position);

            if (!collectionInfoDTO.isReport()) {
                HotTopicShowData data = new HotTopicShowData();
                data.setMod_id(String.valueOf(rvData.getModuleId()));
                data.setMod_type(String.valueOf(rvData.getModuleType()));
                data.setMod_position(String.valueOf(rvData.getModulePos()));
                data.setItem_pos(String.valueOf(position));
                // The special id comes from the adapter, so it is the same for every entry in the
                // batch. artifactid, by contrast, is each entry's own collection id.
                data.setSpecialid(adapter.getSpecialId());
                data.setItem_id(collectionInfoDTO.getItemId());
                data.setContent_id(String.valueOf(collectionInfoDTO.getConId()));
                data.setItem_type(String.valueOf(collectionInfoDTO.getItemType()));
                data.setArtifactid(collectionInfoDTO.getCollectionId());

                collectionInfoDTO.setReport(true);
                mReportItemList.add(data);
            }
        }

        // An empty batch, for example when every visible entry is already flagged, sends nothing.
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
