/*
 * Shows a two-column staggered feed that loads further pages on scroll, reports which items were
 * seen, and in diy mode moves an entry animation between items of type 9003 when scrolling stops.
 * initView reads the is_diy attribute and then installs item spacing, the endless scroll listener
 * and, outside diy mode, the exposure listener. The first setData or appendData call creates the
 * adapter, and later calls replace or append its items. The noMoreData flag is set by
 * markNoMoreData, cleared by setData and checked by the load-more callback. reportExposure builds
 * one ReportShowData per visible item from the shared reportShowData base and sends either a show
 * or a click event.
 */
package com.cyvenor.basecore.ui.feed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyvenor.basecore.R;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.customview.EndlessRecyclerOnScrollListener;
import com.cyvenor.basecore.ui.customview.ExposureTrackingScrollListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lib.common.app.listener.ExposureReportable;
import lib.common.app.listener.FeedLoadListener;
import lib.common.app.report.ReportUtils;
import lib.common.app.util.DPIUtil;
import lib.common.app.widget.loadmore.OnLoadMoreListener;
import lib.common.task.PlayParams;

public class WaterfallFeedRv extends RecyclerView implements ExposureReportable {
    /**
     * Created only when diyMode is false, so it stays null in diy mode and every use checks for
     * null.
     */
    private ExposureTrackingScrollListener exposureScrollListener;
    /**
     * Stays null until the first setData or appendData call creates it.
     */
    private HomeFeedFlowAdapter homeFeedFlowAdapter;
    private EndlessRecyclerOnScrollListener endlessScrollListener;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private FeedLoadListener listener;

    private String exposurePage;
    private ReportShowData reportShowData;
    /**
     * Reused across reportExposure calls and cleared at the start of each one.
     */
    private ArrayList<ReportShowData> reportItems;

    private OnLoadMoreListener onLoadMoreListener;
    private PlayParams taskStarter;

    private boolean diyMode;
    /**
     * While true, onLoadMore returns without asking onLoadMoreListener for another page.
     */
    private boolean noMoreData = false;
    /**
     * Adapter position of the diy item whose entry animation last played, or -1 before any has
     * played.
     */
    private int currentDiyPosition = -1;

    public WaterfallFeedRv(@NonNull Context context) {
        this(context, null);
    }

    public WaterfallFeedRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterfallFeedRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {

        // attrs is null when the one-argument constructor is used, and is_diy then falls back to
        // false; recycle returns the TypedArray once the value is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaterfallFeedRv);
        diyMode = typedArray.getBoolean(R.styleable.WaterfallFeedRv_is_diy, false);
        typedArray.recycle();

        // GAP_HANDLING_NONE keeps the manager from moving items between the two columns to fill
        // gaps after layout.
        staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    int spanCount = 0;
                    int spanIndex = 0;
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        spanIndex = lp.getSpanIndex();
                    }
                    int itemCount = adapter.getItemCount();
                    layoutManager.getChildCount();
                    // Spacing is set only for a two-span layout whose item already has a span; a
                    // span index of -1 means none has been assigned yet.
                    if (childAdapterPosition < itemCount && spanCount == 2 && spanIndex != -1) {
                        // Even span is the left column and odd is the right, so each column gets
                        // 15dp at the screen edge and 5dp inside, leaving a 10dp gap between
                        // columns.
                        if (spanIndex % 2 == 0) {
                            outRect.left = DPIUtil.dp2px(15f);
                            outRect.right = DPIUtil.dp2px(5f);
                        } else {
                            outRect.left = DPIUtil.dp2px(5f);
                            outRect.right = DPIUtil.dp2px(15f);
                        }
                        // In diy mode only position 0 sits flush at the top; otherwise positions 0
                        // and 1 (the first item of each column) do, and every later item gets 20
                        // pixels above it.
                        if (diyMode) {
                            if (childAdapterPosition == 0) {
                                outRect.top = 0;
                            } else {
                                outRect.top = 20;
                            }
                        } else {
                            if (childAdapterPosition == 0 || childAdapterPosition == 1) {
                                outRect.top = 0;
                            } else {
                                outRect.top = 20;
                            }
                        }
                    }
                }

            }
        });
        endlessScrollListener = new EndlessRecyclerOnScrollListener(staggeredGridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // After markNoMoreData, further scrolls to the end request nothing until setData
                // clears the flag.
                if (noMoreData) {
                    return;
                }
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(currentPage);
                }
            }

            @Override
            public void onScrollIdle(int dismissingPosition) {
                // A negative position means the listener found nothing to animate; position 0 is
                // treated as 1, so the item after the first becomes the candidate.
                if (dismissingPosition < 0) {
                    return;
                }
                if (dismissingPosition == 0) {
                    dismissingPosition = 1;
                }
                // Returning when the candidate is already the animated item avoids replaying the
                // same animation on every idle scroll.
                if (currentDiyPosition == dismissingPosition) {
                    return;
                }
                List<FeedDataBean> feedDataBeans = homeFeedFlowAdapter.getItems();
                if (feedDataBeans == null || feedDataBeans.isEmpty()) {
                    return;
                }
                try {
                    // Only items of type 9003 start the handover; findNonAiPosition then moves
                    // forward past items whose aiScene is 3, e.g. with items 1 and 2 at aiScene 3
                    // and item 3 at aiScene 1, a candidate of 1 becomes 3.
                    if (feedDataBeans.get(dismissingPosition).getType() == 9003) {
                        dismissingPosition = findNonAiPosition(feedDataBeans, dismissingPosition);
                        if (currentDiyPosition == dismissingPosition) {
                            return;
                        }

                        // Exactly one item, the new candidate, ends with its animation flag set,
                        // and every other item is cleared.
                        for (int i = feedDataBeans.size() - 1; i >= 0; i--) {
                            FeedDataBean feedDataBean = feedDataBeans.get(i);
                            if (i == dismissingPosition) {
                                feedDataBean.setAnimationStart(true);
                            } else {
                                feedDataBean.setAnimationStart(false);
                            }
                        }
                        // Holders that are off-screen come back as null and are skipped; a holder
                        // of another type throws ClassCastException, which the catch below
                        // absorbs, leaving currentDiyPosition unchanged.
                        HomeFeedDiyHolder dismissingViewHolder = (HomeFeedDiyHolder) findViewHolderForAdapterPosition(dismissingPosition);
                        HomeFeedDiyHolder dimmishedViewHolder = (HomeFeedDiyHolder) findViewHolderForAdapterPosition(currentDiyPosition);
                        if (dismissingViewHolder != null) {
                            dismissingViewHolder.playEntryAnimation(dismissingPosition, feedDataBeans.get(dismissingPosition));
                        }
                        if (dimmishedViewHolder != null) {
                            // The previously animated holder is replayed with its now-cleared
                            // flag; a currentDiyPosition of -1 is mapped to position 0 for both
                            // arguments.
                            dimmishedViewHolder.playEntryAnimation(currentDiyPosition == -1 ? 0 : currentDiyPosition, feedDataBeans.get(currentDiyPosition == -1 ? 0 : currentDiyPosition));
                        }
                        currentDiyPosition = dismissingPosition;
                    }
                } catch (Throwable throwable) {

                }
            }
        };
        // With no item animator, replaceItems and appendItems update the grid without the default
        // add, remove and change animations.
        setItemAnimator(null);
        addOnScrollListener(endlessScrollListener);
        // Exposure tracking is skipped in diy mode, so reportExposure is then driven only by calls
        // from elsewhere.
        if (!diyMode) {
            exposureScrollListener = new ExposureTrackingScrollListener(this);
            addOnScrollListener(exposureScrollListener);
        }
        setLayoutManager(staggeredGridLayoutManager);

    }

    // 从给定位置起查找第一个aiScene不为3的item位置,找不到返回0
    private int findNonAiPosition(List<FeedDataBean> feedDataBeans, int dismissingPosition) {
        // The starting item's content is read directly, while later items whose content is null
        // are skipped in the search.
        FeedDataBean e = feedDataBeans.get(dismissingPosition);
        if (e.getContent().getAiScene() != 3) {
            return dismissingPosition;
        }
        for (int i = dismissingPosition + 1; i < feedDataBeans.size(); i++) {
            if (feedDataBeans.get(i).getContent() != null) {
                e = feedDataBeans.get(i);
                if (e.getContent().getAiScene() != 3) {
                    return i;
                }
            }

        }
        return 0;
    }

    /**
     * 启动diy item动画效果
     */
    public void startDiyAnimation() {
        // Does nothing when the holder at HomeFeedDiyHolder.animatedPosition is off-screen or is
        // not a diy holder.
        ViewHolder viewHolder = findViewHolderForAdapterPosition(HomeFeedDiyHolder.animatedPosition);
        if (viewHolder instanceof HomeFeedDiyHolder) {
            ((HomeFeedDiyHolder) viewHolder).binding.ivHomeFeed.startAnimation();
        }
    }

    /**
     * 停止diy item动画效果
     */
    public void stopDiyAnimation() {
        // Mirrors startDiyAnimation, stopping the image animation on the same holder.
        ViewHolder viewHolder = findViewHolderForAdapterPosition(HomeFeedDiyHolder.animatedPosition);
        if (viewHolder instanceof HomeFeedDiyHolder) {
            ((HomeFeedDiyHolder) viewHolder).binding.ivHomeFeed.stopAnimation();
        }
    }

    /**
     * 获取feedFlowAdapter
     */
    public HomeFeedFlowAdapter getHomeFeedFlowAdapter() {
        return homeFeedFlowAdapter;
    }

    @Override
    public void reportExposure(boolean change, HashSet<Integer> exposureItems) {
        // With no exposure page set, nothing is reported and no item is marked as reported.
        if (TextUtils.isEmpty(exposurePage)) {
            return;
        }
        if (reportItems == null) {
            reportItems = new ArrayList<>();
        } else {
            reportItems.clear();
        }
        for (Integer index : exposureItems) {
            // Positions can refer to items that no longer exist after replaceItems shrinks the
            // list, so out-of-range indices are logged and skipped.
            if (index < 0 || index >= getHomeFeedFlowAdapter().getItems().size()) {
                Log.w("ExposureReport", "Invalid position: " + index);
                continue;
            }
            FeedDataBean feedDataBean = getHomeFeedFlowAdapter().getItems().get(index);
            // Items of type 9002 and 1003 are never reported in either mode.
            if (feedDataBean.getType() == 9002
                    || feedDataBean.getType() == 1003) {
                continue;
            }
            // A change report includes only items not yet marked as reported, while a show report
            // includes every valid visible item again.
            if (feedDataBean.isReport() && change) {
                continue;
            }
            String channelId = "";
            String modId = "";
            String modPosition = "";
            String parentModId = "";
            String elementId = "";
            String elementContent = "";
            String query = "";
            String modType = "";
            // When no base data was set, every base field is sent as an empty string.
            if (reportShowData != null) {
                channelId = reportShowData.getChannel_id();
                modId = reportShowData.getMod_id();
                modPosition = reportShowData.getMod_position();
                parentModId = reportShowData.getParent_mod_id();
                elementId = reportShowData.getElement_id();
                elementContent = reportShowData.getElement_content();
                query = reportShowData.getQuery();
                modType = reportShowData.getMod_type();
            }
            ReportShowData showData = new ReportShowData(String.valueOf(modId), modType, modPosition, channelId, parentModId);
            // On the shubo_artifactHome page the item id comes from the content; elsewhere it is
            // the bean id, or the collect data id when the bean id is empty.
            if (TextUtils.equals(exposurePage, "shubo_artifactHome")) {
                showData.setItem_id(feedDataBean.getContent().getId());
            } else {
                showData.setItem_id(TextUtils.isEmpty(feedDataBean.getId()) ? feedDataBean.getFeedCollectDataBean().getId() : feedDataBean.getId());
            }
            showData.setArtifactid(TextUtils.isEmpty(feedDataBean.getId()) ? feedDataBean.getFeedCollectDataBean().getId() : feedDataBean.getId());
            showData.setItem_params(String.valueOf(feedDataBean.getFeedCollectDataBean().getParams()));
            showData.setItem_pos(String.valueOf(index));
            showData.setItem_type(String.valueOf(feedDataBean.getType()));
            showData.setMod_type(modType);
            showData.setUrl(feedDataBean.getFeedCollectDataBean().getJumpUrl());
            showData.setQuery(query);
            showData.setElement_content(elementContent);
            showData.setElement_id(elementId);
            reportItems.add(showData);
            // Marking the item lets later change-mode passes skip it.
            feedDataBean.setReport(true);

        }
        String channelId = "";
        if (reportShowData != null) {
            channelId = reportShowData.getChannel_id();
        }
        // An empty list, e.g. when every visible item was filtered out, sends no event at all.
        if (reportItems.isEmpty()) {
            return;
        }
        // Change mode sends a click event built with url and channel_id and is skipped on the
        // shubo_artifactLib page; otherwise a show event is built with channel_id only.
        if (change) {
            // shubo_artifactLib 页面不做此上报
            if (!TextUtils.equals(exposurePage, "shubo_artifactLib")) {
                ReportUtils.reportClickEvent(new ReportParams().add("page", exposurePage)
                        .add("channel_id", channelId)
                        .add("contents", ReportUtils.buildContents(reportItems, "url", "channel_id")));
            }
        } else {
            ReportUtils.reportShowEvent(new ReportParams().add("page", exposurePage)
                    .add("channel_id", channelId)
                    .add("contents", ReportUtils.buildContents(reportItems, "channel_id")));
        }
    }


    /**
     * 获取当前页面
     */
    public String getExposurePage() {
        return exposurePage;
    }

    /**
     * 获取加载更多监听
     */
    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    /**
     * 获取上报所需要的基础数据
     */
    public ReportShowData getReportShowData() {
        return reportShowData;
    }

    /**
     * 获取瀑布流管理类
     */
    public StaggeredGridLayoutManager getStaggeredGridLayoutManager() {
        return staggeredGridLayoutManager;
    }

    /**
     * 获取任务启动参数
     */
    public PlayParams getTaskStarter() {
        return taskStarter;
    }

    /**
     * 标记没有更多
     */
    public void markNoMoreData() {
        // resetLoadState is called on the scroll listener so that its loading state is cleared as
        // well.
        noMoreData = true;
        if (endlessScrollListener != null) {
            endlessScrollListener.resetLoadState();
        }
    }

    /**
     * 设置新数据
     *
     * @param feedDataBeans feed列表数据
     */
    public void setData(List<FeedDataBean> feedDataBeans) {
        // A null list is treated as empty, so the adapter is still created or cleared.
        if (feedDataBeans == null) {
            feedDataBeans = new ArrayList<>();
        }
        if (homeFeedFlowAdapter == null) {
            // listener and taskStarter are passed to the adapter only here, so setListener and
            // setTaskStarter must be called before the first setData or appendData for the adapter
            // to receive them.
            homeFeedFlowAdapter = new HomeFeedFlowAdapter(WaterfallFeedRv.this, listener, feedDataBeans, getTaskStarter());
            setAdapter(homeFeedFlowAdapter);
            // The 100ms delay lets the first layout finish before checkExposure runs over the
            // visible items.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exposureScrollListener != null) {
                        exposureScrollListener.checkExposure();
                    }
                }
            }, 100);
        } else {
            if (endlessScrollListener != null) {
                // Paging state is reset before the items are swapped, and noMoreData is cleared
                // afterwards, so the new list can load further pages from the start.
                endlessScrollListener.reset();
            }
            homeFeedFlowAdapter.replaceItems(feedDataBeans);
            if (!feedDataBeans.isEmpty()) {
                // The grid is scrolled back to the top only when the new list has items.
                scrollToPosition(0);
            }
            noMoreData = false;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exposureScrollListener != null) {
                        exposureScrollListener.checkExposure();
                    }
                }
            }, 100);
        }
    }

    /**
     * 刷新数据
     */
    public void notifyDataChanged() {
        if (homeFeedFlowAdapter != null) {
            homeFeedFlowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 追加数据
     *
     * @param feedDataBeans feed列表数据
     */
    public void appendData(List<FeedDataBean> feedDataBeans) {
        // The first call uses these items as the adapter's initial list; later calls post the
        // append so it runs on a later turn of the main thread's message queue.
        if (homeFeedFlowAdapter == null) {
            homeFeedFlowAdapter = new HomeFeedFlowAdapter(WaterfallFeedRv.this, listener, feedDataBeans, getTaskStarter());
            setAdapter(homeFeedFlowAdapter);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    homeFeedFlowAdapter.appendItems(feedDataBeans);
                }
            });
        }
    }

    /**
     * 设置当前页面
     *
     * @param exposurePage 当前页面
     */
    public void setExposurePage(String exposurePage) {
        // An empty or null page turns off exposure reporting in reportExposure.
        this.exposurePage = exposurePage;
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setListener(FeedLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 加载更多监听
     *
     * @param onLoadMoreListener 加载更多监听
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 设置上报所需要的基础数据
     *
     * @param reportShowData the ReportShowData
     */
    public void setReportShowData(ReportShowData reportShowData) {
        // The base fields are read at each reportExposure call, so a later change affects later
        // reports only.
        this.reportShowData = reportShowData;
    }

    /**
     * 设置任务启动参数
     *
     * @param taskStarter the PlayParams
     */
    public void setTaskStarter(PlayParams taskStarter) {
        this.taskStarter = taskStarter;
    }
}
