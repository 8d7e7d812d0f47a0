/*
 * Reports each exhibition entry this RecyclerView sees as visible once, as part of an exposure
 * event. Its constructor chain registers an ExposureTrackingScrollListener bound to this view.
 * onSelectionChanged reads the entries and HeaderRvData from the attached
 * HeaderExhibitionViewHolder.CollectionInfoAdapter, builds a NearExhibitionShowData for each
 * visible ShowInfoDTO not yet flagged and flags it. It then sends the batch through
 * EventTracker.reportShow with the page name and channelId.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.basecore.model.ItemNearExhibition;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.NearExhibitionShowData;
import com.elvitia.mylibrary.viewholder.HeaderExhibitionViewHolder;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HeaderNearExhibitionRv extends RecyclerView implements SelectionListener {

    public ExposureTrackingScrollListener exposureTrackingScrollListener;
    /**
     * Cleared at the start of each pass that gets past the adapter and data checks, so it holds
     * only the latest batch. Its entries are NearExhibitionShowData stored as ReportShowData.
     */
    public ArrayList<ReportShowData> mReportItemList;

    public HeaderNearExhibitionRv(@NonNull Context context) {
        this(context, null);
    }

    public HeaderNearExhibitionRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so instances inflated from XML and instances built
     * in code alike get the scroll listener.
     */
    public HeaderNearExhibitionRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        exposureTrackingScrollListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureTrackingScrollListener);
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureTrackingScrollListener;
    }

    /**
     * Sent as channel_id with each batch; it is null until setChannelId is called.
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
        // The adapter must be the nested class of HeaderExhibitionViewHolder; any other adapter
        // type makes this cast throw ClassCastException.
        HeaderExhibitionViewHolder.CollectionInfoAdapter adapter = (HeaderExhibitionViewHolder.CollectionInfoAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        List<ItemNearExhibition.ShowInfoDTO> showInfo = adapter.getData();
        if (CollectionUtils.isEmpty(showInfo)) return;

        // Module id, type and position come from here and are copied as strings into every entry
        // of the batch.
        HeaderRvData rvData = adapter.getHeaderRvData();
        if (mReportItemList == null) {
            mReportItemList = new ArrayList<>();
        } else {
            mReportItemList.clear();
        }

        // Positions arrive in HashSet order, not sorted. One outside the list, such as 3 when 3
        // entries are loaded, is logged and skipped.
        for (Integer position : visiblePositions) {
            if (position < 0 || position >= showInfo.size()) {
                Log.w("ExposureReport", "Invalid position: " + position);
                continue;
            }

            ItemNearExhibition.ShowInfoDTO showInfoDTO = showInfo.get(position);

            if (!showInfoDTO.isReport()) {
                NearExhibitionShowData data = new NearExhibitionShowData();
                data.setMod_id(String.valueOf(rvData.getModuleId()));
                data.setMod_type(String.valueOf(rvData.getModuleType()));
                data.setMod_position(String.valueOf(rvData.getModulePos()));
                // item_pos is the adapter position as a string, so position 0 becomes "0".
                data.setItem_pos(String.valueOf(position));
                data.setItem_id(showInfoDTO.getItemId());
                data.setContent_id(String.valueOf(showInfoDTO.getConId()));
                data.setItem_type(String.valueOf(showInfoDTO.getItemType()));

                data.setExhibitionid(showInfoDTO.getExhibitionId());

                // The flag stays on the ShowInfoDTO, so later calls skip it while the adapter
                // keeps returning the same object.
                showInfoDTO.setReport(true);
                mReportItemList.add(data);
            }
        }

        // An empty batch sends no event.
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
