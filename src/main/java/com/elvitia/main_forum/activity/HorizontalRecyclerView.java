/*
 * Horizontal list that reports which items were shown and detects a swipe past its end.
 * onSelectionChanged takes a set of visible positions, reads the matching entries from a
 * RankAdapter's live item list and sends them as one show event tagged with the modId, modType and
 * channelId set by the host. Touch handling records the down point in onInterceptTouchEvent; on up
 * or cancel, a long leftward swipe with no more content to the right calls the
 * OnHorizontalEndListener.
 */
package com.elvitia.main_forum.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;

import java.util.ArrayList;
import java.util.HashSet;

import app.callback.SelectionListener;
import analytics.EventTracker;
import report2.OnHorizontalEndListener;

public class HorizontalRecyclerView extends RecyclerView implements SelectionListener {
    private ExposureTrackingScrollListener exposureListener;
    private OnHorizontalEndListener endListener;
    public long lastReportTime = 0;

    public HorizontalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        exposureListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureListener);
    }

    private String modId;
    private String modType;
    private String channelId;
    /**
     * Reused across calls and cleared at the start of each, so it only ever holds the current
     * call's batch.
     */
    private ArrayList<ReportShowData> reportItems;

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureListener;
    }

    public String getModId() {
        return modId;
    }

    @Override
    public void onSelectionChanged(boolean delay, HashSet<Integer> visiblePositionsCopy) {
        Adapter adapter = getAdapter();
        if (!(adapter instanceof RankAdapter)) {
            return;
        }
        ArrayList<HotFeedsData> items = ((RankAdapter) adapter).getItems();
        if (reportItems == null) {
            reportItems = new ArrayList<>();
        } else {
            reportItems.clear();
        }
        for (Integer position : visiblePositionsCopy) {
            // Positions outside the item list are logged and skipped, for example position 7 when
            // there are 5 items.
            if (position >= 0 && position < items.size()) {
                HotFeedsData hotFeedsData = items.get(position);
                // 检查是否已上报
                if (hotFeedsData.isFooter() || (hotFeedsData.isReport() && delay)) {
                    continue;
                }
                // 上报
                ReportShowData rsd = new ReportShowData();
                // Every non-footer item that reaches here must have a VideoResp.
                rsd.setVideo_id(hotFeedsData.getVideoResp().getVideoId());
                rsd.setMod_type(modType);
                rsd.setMod_id(modId);
                reportItems.add(rsd);
                // An item is marked reported only when this call sends a report.
                if (delay) {
                    hotFeedsData.setReport(true);
                }
            } else {
                Log.w("ExposureReport", "Invalid position: " + position);
            }
        }
        if (reportItems.isEmpty()) {
            return;
        }

        if (delay) {
            EventTracker.reportShow(new ReportParams()
                    .add("page", "shubo_jingwei")
                    .add("channel_id", channelId)
                    .add("contents", EventTracker.toJsonFiltered(reportItems)));
        }
    }

    private float lastX = 0;
    private float lastY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down point is taken here because a child may consume the down event, and then
        // onTouchEvent would not see it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            Log.i("TouchTrace", "lastX= " + lastX + "lastY = " + lastY);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // x is negative for a leftward swipe. The listener fires only when horizontal
                // movement dominates, the finger ends left of where it started, the distance is at
                // least 300 pixels and canScrollHorizontally(1) reports no more content to the
                // right. Down at x 900 and up at x 500 on the last item qualifies; up at x 700
                // does not.
                float y = e.getY() - lastY;
                float x = e.getX() - lastX;
                Log.i("TouchTrace", "x=" + e.getX() + "lastX= " + lastX +
                        "y=" + e.getY() + "lastY = " + lastY);
                if (Math.abs(y) > Math.abs(x) || e.getX() > lastX) {
                } else if (Math.abs(x) < 300) {
                } else if (!canScrollHorizontally(1)) {
                    if (endListener != null) {
                        endListener.onHorizontalEnd();
                    }
                }
            // Up and cancel fall through to here as well, so RecyclerView still handles every
            // event.
            default:
                return super.onTouchEvent(e);
        }
    }

    public String getModType() {
        return modType;
    }

    public void setModType(String modType) {
        this.modType = modType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setModId(String modId) {
        this.modId = modId;
    }

    /**
     * Used only by the swipe check above; RankAdapter's footer receives its own listener through
     * setOnFooterClickListener.
     */
    public void setOnHorizontalEndListener(OnHorizontalEndListener listener) {
        endListener = listener;
    }
}
