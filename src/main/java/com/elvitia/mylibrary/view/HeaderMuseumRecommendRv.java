/*
 * Sends one-time exposure events for the entries this RecyclerView sees as visible. It uses the
 * same HeaderHotTopicCollectionInfoAdapter data as the hot-topic list but sends a smaller payload.
 * The constructor chain registers an ExposureTrackingScrollListener bound to this view.
 * onSelectionChanged then builds a HotTopicShowData for each visible CollectionInfoDTO not yet
 * flagged, flags it and posts the batch via EventTracker.reportShow.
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

public class HeaderMuseumRecommendRv extends RecyclerView implements SelectionListener {

    public ExposureTrackingScrollListener exposureTrackingScrollListener;
    /**
     * Holds only the batch from the latest pass that reached the loop; earlier entries are
     * cleared, not accumulated.
     */
    public ArrayList<ReportShowData> mReportItemList;

    public HeaderMuseumRecommendRv(@NonNull Context context) {
        this(context, null);
    }

    public HeaderMuseumRecommendRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderMuseumRecommendRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        exposureTrackingScrollListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureTrackingScrollListener);
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureTrackingScrollListener;
    }

    /**
     * Included as channel_id in each event; it is null if setChannelId was never called.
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
        // The attached adapter must be a HeaderHotTopicCollectionInfoAdapter, or the cast throws
        // ClassCastException.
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

        // Iteration follows HashSet order, not position order. An out-of-range position, such as 4
        // in a 4-entry list, is logged and skipped rather than read.
        for (Integer position : visiblePositions) {
            if (position < 0 || position >= collectionInfo.size()) {
                Log.w("ExposureReport", "Invalid position: " + position);
                continue;
            }

            ItemHotTopic.CollectionInfoDTO collectionInfoDTO = collectionInfo.get(position);

            if (!collectionInfoDTO.isReport()) {
                // This entry carries only the module fields, item_pos, the adapter-wide special id
                // and the entry's collection id as artifactid. Item id, content id and item type
                // are not set here, unlike in the hot-topic list.
                HotTopicShowData data = new HotTopicShowData();
                data.setMod_id(String.valueOf(rvData.getModuleId()));
                data.setMod_type(String.valueOf(rvData.getModuleType()));
                data.setMod_position(String.valueOf(rvData.getModulePos()));
                data.setItem_pos(String.valueOf(position));
                data.setSpecialid(adapter.getSpecialId());
                data.setArtifactid(collectionInfoDTO.getCollectionId());

                // Once flagged, the same object is skipped on later calls.
                collectionInfoDTO.setReport(true);
                mReportItemList.add(data);
            }
        }

        // No event is sent when the pass produced no new entries.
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
