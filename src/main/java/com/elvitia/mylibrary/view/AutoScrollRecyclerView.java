/*
 * A horizontal RecyclerView that scrolls itself by scrollStep pixels about every scrollDelay ms
 * while untouched, and reports item exposures. Each constructor sets a horizontal
 * LinearLayoutManager and attaches an ExposureTrackingScrollListener. Auto-scroll is a runnable
 * that reposts itself; startAutoScroll and stopAutoScroll post and remove it, and autoScrolling
 * guards both. Touch state from dispatchTouchEvent pauses the stepping without ending the loop.
 * onSelectionChanged turns the given positions into show records for items not yet reported, flags
 * them and sends them as one event.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.basecore.model.ItemMuseumRecommend;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.mylibrary.adapter.InfiniteAdapter;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.MuseumShowData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AutoScrollRecyclerView extends RecyclerView implements SelectionListener {
    /**
     * With these defaults the list moves 1 px every 32 ms, about 31 px per second.
     */
    public int scrollStep = 1;
    public int scrollDelay = 32;
    public boolean autoScrolling = false;
    public boolean touching = false;
    public ExposureTrackingScrollListener exposureListener;
    public ArrayList<ReportShowData> reportList;
    public String channelId;

    public AutoScrollRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        exposureListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a first-finger down sets touching, and only a final up or cancel clears it; other
        // actions leave it as it is.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The flag keeps a single copy of the runnable queued, so a second start does not double the
     * speed.
     */
    public void startAutoScroll() {
        try {
            if (autoScrolling) {
                return;
            }

            postOnAnimation(autoScrollRunnable);
            autoScrolling = true;
        } catch (Exception ignored) {

        }
    }

    public void stopAutoScroll() {
        try {
            if (!autoScrolling) {
                return;
            }
            // Removing the pending post ends the loop, because the runnable only reposts itself
            // when it runs.
            removeCallbacks(autoScrollRunnable);
            autoScrolling = false;
        } catch (Exception ignored) {
        }
    }

    // 未触摸时每帧横向滚动一步，并按间隔重新投递自身
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // While touched the loop keeps running but skips the step, so scrolling resumes on
            // release without a new start call.
            if (!touching) {
                scrollBy(scrollStep, 0);
            }
            // Waits scrollDelay ms, then runs on the next animation frame.
            postOnAnimationDelayed(this, scrollDelay);
        }
    };

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureListener;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void onSelectionChanged(boolean reset, HashSet<Integer> pos) {
        // The adapter is cast to InfiniteAdapter; a null adapter ends the call.
        InfiniteAdapter adapter = (InfiniteAdapter) getAdapter();
        if (adapter == null) {
            return;
        }

        List<ItemMuseumRecommend.CollectionInfoDTO> datas = adapter.getItems();
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }

        HeaderRvData headerRvData = adapter.getHeaderData();

        // One list is reused and cleared on each call, so only this call's new items are sent.
        if (reportList == null) {
            reportList = new ArrayList<>();
        } else {
            reportList.clear();
        }

        // 参数有效性检查
        for (Integer index : pos) {
            // Positions outside the item list are logged and skipped. Items already flagged are
            // skipped too, so a reported item is not sent again.
            if (index >= 0 && index < datas.size()) {
                ItemMuseumRecommend.CollectionInfoDTO collection = datas.get(index);
                if (collection.isReport()) {
                    continue;
                }
                MuseumShowData showData = new MuseumShowData();
                showData.setMod_id(String.valueOf(headerRvData.getModuleId()));
                showData.setMod_type(String.valueOf(headerRvData.getModuleType()));
                showData.setMod_position(String.valueOf(headerRvData.getModulePos()));
                showData.setItem_pos(String.valueOf(index));
                showData.setMuseumid(adapter.getMuseumId());
                showData.setArtifactid(collection.getCollectionId());
                showData.setParams(collection.getParams());
                showData.setItem_id(collection.getItemId());
                showData.setContent_id(String.valueOf(collection.getConId()));
                showData.setItem_type(String.valueOf(collection.getItemType()));

                // Flagged as soon as it is added, so later calls skip it.
                collection.setReport(true);
                reportList.add(showData);
            } else {
                Log.w("ExposureReport", "Invalid position: " + index);
            }
        }
        // Nothing is sent if every position was invalid or already reported.
        if (reportList.isEmpty()) {
            return;
        }
        // All new items go in one event as filtered JSON, with the page name and the current
        // channelId.
        ReportParams params = new ReportParams()
                .add("page", "shubo_home")
                .add("channel_id", channelId)
                .add("contents", EventTracker.toJsonFiltered(reportList));
        EventTracker.reportShow(params);
    }
}
