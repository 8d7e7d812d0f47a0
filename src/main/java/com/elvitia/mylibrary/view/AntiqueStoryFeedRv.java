/*
 * Displays a vertical feed and turns visibility selections into exposure reports. Constructors
 * install an endless-scroll listener that asks the LoadMoreListener for more pages unless
 * finishLoadMore is set, plus an exposure-tracking listener. Both listeners share the
 * LinearLayoutManager. onSelectionChanged maps selected adapter positions to HeaderRvData items
 * and builds ReportShowData entries for module types 1006 and 1007. It sends the items still
 * marked unreported to an aggregate header report, then sends a show event if any entries were
 * built. Which items count as already reported depends on both each item's report flag and the
 * module ids the adapter has recorded.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportUtils;

import app.common.task.TaskRequestBuilder;

import app.callback.SelectionListener;

import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.EndlessRecyclerOnScrollListener;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.basecore.ui.feed.LoadMoreListener;
import com.elvitia.mylibrary.adapter.HeaderRvAdapter;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.ItemAntiqueStoryFeed;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;

public class AntiqueStoryFeedRv extends RecyclerView implements SelectionListener {
    public ExposureTrackingScrollListener exposureScrollListener;
    public EndlessRecyclerOnScrollListener endlessScrollListener;
    public LoadMoreListener onLoadMoreListener;
    /**
     * When true, onLoadMore calls are dropped, so no further pages are requested.
     */
    public boolean finishLoadMore = false;

    public ReportShowData reportShowData;
    /**
     * Created or cleared at the start of each onSelectionChanged; the add...Report helpers append
     * to it, so they rely on it being non-null.
     */
    public ArrayList<ReportShowData> reportShowDataList;
    public String channelId;
    public TaskRequestBuilder taskStarter;

    /**
     * Sets finishLoadMore to true, so later page requests are blocked until
     * setFinishLoadMore(false), and also notifies the scroll listener through onLoadingStarted.
     */
    public void resetLoadMore() {
        finishLoadMore = true;
        if (endlessScrollListener != null) {
            endlessScrollListener.onLoadingStarted();
        }
    }

    public void initListeners(Context context, AttributeSet attrs) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The same layout manager is passed here and set on the view, so the listener reads
        // positions from the manager that actually lays out the list.
        endlessScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (finishLoadMore) return;
                if (onLoadMoreListener != null)
                    onLoadMoreListener.onLoadMore(current_page);
            }

            @Override
            public void onScrollIdle(int position) {

            }
        };
        this.addOnScrollListener(endlessScrollListener);
        exposureScrollListener = new ExposureTrackingScrollListener(this);
        this.addOnScrollListener(exposureScrollListener);
        this.setLayoutManager(linearLayoutManager);
    }

    /**
     * The cast requires the item at this position to be an ItemAntiqueStoryFeed.
     */
    public final void addFeedReport(Integer integer, HeaderRvData headerRvData, HeaderRvAdapter headerRvAdapter) {
        ItemAntiqueStoryFeed item = (ItemAntiqueStoryFeed) headerRvData;
        ReportShowData reportShowData = new ReportShowData(String.valueOf(item.getModuleId()),
                String.valueOf(item.getModuleType()),
                String.valueOf(item.getModulePos()), "", "");
        reportShowData.setItem_id(item.getItemId());
        // The position is made relative to the content by subtracting the adapter's header offset;
        // for example, adapter position 5 with an offset of 2 gives item_pos "3". That value is
        // also stored on the data item.
        reportShowData.setItem_pos(String.valueOf(integer - headerRvAdapter.getPositionOffset()));
        reportShowData.setParams(item.getParams());
        reportShowData.setItem_type(String.valueOf(item.getReItemType()));
        reportShowDataList.add(reportShowData);
        headerRvData.setPosition(integer - headerRvAdapter.getPositionOffset());
    }

    public final void addStoryReport(HeaderRvData headerRvData) {
        ReportShowData reportShowData = new ReportShowData(String.valueOf(headerRvData.getModuleId()),
                String.valueOf(headerRvData.getModuleType()),
                String.valueOf(headerRvData.getModulePos()), "", "");
        // Only the first entry of the story list is reported, so that list must be non-empty.
        reportShowData.setItem_id(headerRvData.getDataAntiqueStory().get(0).getItemId());
        // Uses the position stored on the data item, not the adapter position.
        reportShowData.setItem_pos(String.valueOf(headerRvData.getPosition()));
        reportShowData.setParams(headerRvData.getDataAntiqueStory().get(0).getParams());
        reportShowData.setItem_type(String.valueOf(headerRvData.getDataAntiqueStory().get(0).getItemType()));
        reportShowDataList.add(reportShowData);
    }

    @Override
    public void onSelectionChanged(boolean selectionFinished, HashSet<Integer> selection) {
        if (reportShowDataList == null) {
            reportShowDataList = new ArrayList<>();
        } else {
            reportShowDataList.clear();
        }

        Adapter adapter = getAdapter();
        if (!(adapter instanceof HeaderRvAdapter))
            return;
        HeaderRvAdapter headerRvAdapter = (HeaderRvAdapter) adapter;
        ArrayList<HeaderRvData> data = headerRvAdapter.getItems();
        if (CollectionUtils.isEmpty(data))
            return;
        ArrayList<HeaderRvData> pendingReports = new ArrayList<>();

        for (Integer integer : selection) {
            // Each selected index is used directly on the adapter's item list, so it must be
            // within its bounds.
            HeaderRvData headerRvData = data.get(integer);
            if (headerRvData.getModuleType() == 1006) {
                // For a new module id, an entry is built and the id is recorded, but the item is
                // not flagged, so it also lands in pendingReports. On a later selection the id is
                // known, so one more entry is built and the item is flagged, which skips it from
                // then on.
                if (headerRvAdapter.containsModuleId(headerRvData.getModuleId())) {
                    if (headerRvData.isReport())
                        continue;
                    addStoryReport(headerRvData);
                    headerRvData.setReport(true);
                } else {
                    if (!headerRvData.isReport())
                        addStoryReport(headerRvData);
                    headerRvAdapter.addModuleId(headerRvData.getModuleId());
                }
            } else if (headerRvData.getModuleType() == 1007) {
                if (headerRvAdapter.containsModuleId(headerRvData.getModuleId())) {
                    if (headerRvData.isReport())
                        continue;
                    addFeedReport(integer, headerRvData, headerRvAdapter);
                    headerRvData.setReport(true);
                } else {
                    if (!headerRvData.isReport())
                        addFeedReport(integer, headerRvData, headerRvAdapter);
                    headerRvAdapter.addModuleId(headerRvData.getModuleId());
                }
            }
            // Items of any other module type are never built into entries, but they are queued
            // here whenever their report flag is false.
            if (!headerRvData.isReport()) {
                pendingReports.add(headerRvData);
            }
        }
        // 聚合上报入口的数据
        ReportUtils.reportHeaderLists(pendingReports, channelId, "shubo_home");
        // The show event is sent only when at least one 1006 or 1007 entry was built in this pass.
        if (reportShowDataList.isEmpty())
            return;
        ReportParams params = new ReportParams().add("page", "shubo_home").add("channel_id", channelId)
                .add("contents", EventTracker.toJsonFiltered(reportShowDataList));
        EventTracker.reportShow(params);
    }

    public AntiqueStoryFeedRv(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueStoryFeedRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueStoryFeedRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Listeners and the layout manager are installed during construction, so the feed is
        // vertical and both scroll listeners are active before any adapter is set.
        initListeners(context, attrs);
    }

    public String getChannelId() {
        return channelId;
    }

    public EndlessRecyclerOnScrollListener getEndlessRecyclerOnScrollListener() {
        return endlessScrollListener;
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureScrollListener;
    }

    public LoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    public ReportShowData getReportShowData() {
        return reportShowData;
    }

    public TaskRequestBuilder getTaskStarter() {
        return taskStarter;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFinishLoadMore(boolean finishLoadMore) {
        this.finishLoadMore = finishLoadMore;
    }

    public void setOnLoadMoreListener(LoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setReportShowData(ReportShowData reportShowData) {
        this.reportShowData = reportShowData;
    }

    public void setTaskStarter(TaskRequestBuilder taskStarter) {
        this.taskStarter = taskStarter;
    }
}
