/*
 * A horizontal author list that turns selection changes into show-exposure reports. The
 * constructor attaches an ExposureTrackingScrollListener built around this view.
 * onSelectionChanged, the SelectionListener callback, receives a set of adapter positions. For
 * each valid author in the AuthorAdapter's data that has not yet been reported, it builds an
 * AuthorShowData tagged with the module type, id and position. It then marks the author reported
 * and sends the whole batch in one EventTracker.reportShow call. channelId and the module fields
 * must be set through their setters before selections arrive, or reports carry the defaults.
 */
package com.elvitia.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.activity.model.AuthorShowData;
import com.elvitia.basecore.model.ItemPlanAuthor;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.mylibrary.viewholder.HeaderPlanAuthorViewHolder;

import analytics.EventTracker;

import report2.OnHorizontalEndListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 作者横向列表，负责曝光上报
 */
public class HorizontalAuthorRecyclerView extends RecyclerView implements SelectionListener {

    public long lastReportTime = 0;
    public String channelId;
    public String modType;
    public String modId;
    public int modP;
    public ExposureTrackingScrollListener exposureTrackingScrollListener;
    public HorizontalAuthorRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalAuthorRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalAuthorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is kept in a field so callers can reach it through
        // getExposureTrackingScrollListener.
        exposureTrackingScrollListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureTrackingScrollListener);
    }

    public float downX = 0f;
    public float downY = 0f;

    public OnHorizontalEndListener horizontalEndListener;

    /**
     * Reused across calls and cleared at the start of each one, so it holds only the most recent
     * batch.
     */
    public ArrayList<ReportShowData> reportItems;

    @Override
    public void onSelectionChanged(boolean isShow, HashSet<Integer> items) {
        RecyclerView.Adapter adapter = getAdapter();
        // With any other adapter type, or no adapter, the call does nothing.
        if (adapter instanceof HeaderPlanAuthorViewHolder.AuthorAdapter) {
            List<ItemPlanAuthor> userInfoList = ((HeaderPlanAuthorViewHolder.AuthorAdapter) adapter).getData();
            if (reportItems == null) {
                reportItems = new ArrayList<>();
            } else {
                reportItems.clear();
            }
            boolean filterMode = isShow;
            for (Integer item : items) {
                // Positions outside the current data are logged and skipped instead of throwing.
                // For example, position 7 is skipped when the list has 5 authors.
                if (item < 0 || item >= userInfoList.size()) {
                    Log.w("ExposureReport", "Invalid position: " + item);
                    continue;
                }
                ItemPlanAuthor hotFeedsData = userInfoList.get(item);
                // With isShow true, authors already marked reported are skipped, so each is
                // reported once. With isShow false, nothing is filtered or marked, and no report is
                // sent.
                if (hotFeedsData.isReport() && filterMode) {
                    continue;
                }
                AuthorShowData showData = new AuthorShowData();
                showData.setTo_uuid(hotFeedsData.getUid());
                showData.setMod_type(modType);
                showData.setMod_id(modId);
                // mod_position is the module's own position, set through setModP. item_pos is the
                // author's index within this list.
                showData.setMod_position(String.valueOf(modP));
                showData.setItem_pos(String.valueOf(item));
                reportItems.add(showData);
                if (isShow) {
                    hotFeedsData.setReport(true);
                }
            }
            // When isShow is true and every selected author was already reported, no event is
            // sent.
            if (reportItems.isEmpty()) {
                return;
            }
            if (isShow) {
                // All newly shown authors go out in one event. The page value is a fixed string
                // shared with the playlist and rank lists.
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
