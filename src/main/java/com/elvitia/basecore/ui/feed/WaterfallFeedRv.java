/*
 * Shows a two-column vertical staggered feed, picks which diy item plays a scan animation, and
 * builds exposure and click reports. init sets up the layout manager, the spacing decoration, an
 * endless scroll listener that drives paging and picks the animated item when scrolling stops,
 * and, when is_diy is false, an exposure tracker. The first addData, setData or setDataQuietly
 * call creates the adapter from fromPage, feedListener, taskStarter and outerClickListener, so
 * those setters must run first. loadMore raises isLoading, which blocks further load-more
 * callbacks until setData or setDataQuietly clears it.
 */
package com.elvitia.basecore.ui.feed;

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

import app.common.task.TaskRequestBuilder;

import app.callback.PlayerControl;
import app.callback.SelectionListener;

import com.elvitia.basecore.R;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.EndlessRecyclerOnScrollListener;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.common.DensityUtils;

public class WaterfallFeedRv extends RecyclerView implements SelectionListener {

    /**
     * Receives page requests from the endless scroll listener unless isLoading is true; while
     * null, requests are dropped.
     */
    public LoadMoreListener loadMoreListener;
    /**
     * Passed to the adapter's constructor when the adapter is created.
     */
    public PlayerControl feedListener;
    /**
     * Null until the first data call; the three data methods check it to choose between creating
     * and updating.
     */
    public HomeFeedFlowAdapter feedAdapter;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public EndlessRecyclerOnScrollListener endlessScrollListener;
    // 记录当前播放动画的位置
    public int animatedPosition = -1;
    /**
     * Read from the is_diy XML attribute in init; picks the top-spacing rule and, when true,
     * leaves exposure tracking off.
     */
    public boolean isDiy;
    public int fromPage;
    public OuterClickListener outerClickListener;
    public TaskRequestBuilder taskStarter;
    /**
     * True from loadMore until the next setData or setDataQuietly; addData leaves it unchanged.
     */
    public boolean isLoading = false;
    /**
     * Page key for reports: when empty, onSelectionChanged sends nothing, and some values change
     * how item ids are filled.
     */
    public String exposurePage;
    /**
     * Null when isDiy is true, so the getter's callers and the delayed collection in setData must
     * allow null.
     */
    public ExposureTrackingScrollListener exposureTrackingScrollListener;
    /**
     * Reused and cleared on each onSelectionChanged call, so it only holds the items of the latest
     * report.
     */
    public ArrayList<ReportShowData> reportList;
    /**
     * Template whose module, channel, element and query values are copied into each reported item;
     * when null, empty strings are used.
     */
    public ReportShowData reportShowData;

    public WaterfallFeedRv(@NonNull Context context) {
        this(context, null);
    }

    public WaterfallFeedRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs once per view, with defStyleAttr 0 when
     * none is given.
     */
    public WaterfallFeedRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The first call builds the adapter around the given list and shows it at once; later calls
     * append through the adapter.
     */
    public void addData(List<FeedDataBean> data) {
        if (feedAdapter == null) {
            feedAdapter = new HomeFeedFlowAdapter(fromPage, this, feedListener, data, getTaskStarter(), outerClickListener);
            setAdapter(feedAdapter);
            return;
        }
        // The append is posted to the view's message queue, so it runs after the current call
        // returns rather than inside it.
        post(() -> feedAdapter.addData(data));
    }

    /**
     * Replaces the whole feed: null becomes an empty list, the list jumps to the top and visible
     * items are collected for exposure 100 ms later.
     */
    public void setData(List<FeedDataBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (feedAdapter == null) {
            feedAdapter = new HomeFeedFlowAdapter(fromPage, this, feedListener, data, getTaskStarter(), outerClickListener);
            setAdapter(feedAdapter);
            // Runs 100 ms later, after the new adapter has had a chance to lay out children; with
            // no tracker (diy mode) the runnable does nothing.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(exposureTrackingScrollListener!=null) {
                        exposureTrackingScrollListener.collectGlobalVisibleItems();
                    }
                }
            }, 100);
            return;
        }
        if (endlessScrollListener != null) {
            endlessScrollListener.reset();
        }
        feedAdapter.setData(data);
        // An empty list is not scrolled; with data the view returns to the first item.
        if(!data.isEmpty()) {
            scrollToPosition(0);
        }
        // Releases any load-more lock so the next scroll to the end can request a page again.
        isLoading = false;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(exposureTrackingScrollListener!=null) {
                    exposureTrackingScrollListener.collectGlobalVisibleItems();
                }
            }
        }, 100);
    }
    
    /**
     * Same replacement as setData, but it never schedules the delayed exposure collection.
     */
    public void setDataQuietly(List<FeedDataBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (feedAdapter == null) {
            feedAdapter = new HomeFeedFlowAdapter(fromPage, this, feedListener, data, getTaskStarter(), outerClickListener);
            setAdapter(feedAdapter);
            return;
        }
        if (endlessScrollListener != null) {
            endlessScrollListener.reset();
        }
        feedAdapter.setData(data);
        if(!data.isEmpty()) {
            scrollToPosition(0);
        }
        isLoading = false;
    }
    
    /**
     * Rebinds every item, for example after flags on the beans change; does nothing before the
     * first data call.
     */
    public void refreshAdapter() {
        if (feedAdapter != null) {
            feedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts on the holder at HomeFeedDiyHolder.lastAnimatedPosition, a static value held on that
     * class rather than on this view; if that position is off screen or holds another holder type,
     * nothing happens.
     */
    public void stopDiyAnim() {
        // 停止动画
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(HomeFeedDiyHolder.lastAnimatedPosition);
        if (viewHolder instanceof HomeFeedDiyHolder) {
            ((HomeFeedDiyHolder) viewHolder).binding.ivHomeFeed.reset();
        }
    }

    /**
     * Counterpart of stopDiyAnim for the same position; it only restarts a holder that is
     * currently laid out.
     */
    public void startDiyAnim() {
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(HomeFeedDiyHolder.lastAnimatedPosition);
        if (viewHolder instanceof HomeFeedDiyHolder) {
            ((HomeFeedDiyHolder) viewHolder).binding.ivHomeFeed.startAnimation();
        }
    }

    /**
     * Returns startPosition if its content is not aiScene 3 and needs the scan animation.
     * Otherwise it returns the first later index whose content is non-null, not aiScene 3 and
     * needs the animation, or 0 if there is none. Example: start 4, item 4 is aiScene 3, item 5
     * needs no animation, item 6 does, so the result is 6.
     */
    public final int findNextScanAnimPosition(List<FeedDataBean> data, int startPosition) {
        // Unlike the loop, this check does not guard against null content, so startPosition must
        // be inside the list and hold a bean with content.
        if (data.get(startPosition).getContent().getAiScene() != 3 && data.get(startPosition).getContent().needScanAnim()) {
            return startPosition;
        }
        for (int i = startPosition + 1; i < data.size(); i++) {
            if (data.get(i).getContent() != null && data.get(i).getContent().getAiScene() != 3) {
                if (data.get(i).getContent().needScanAnim()) {
                    return i;
                }
            }
        }
        // 0 is the fallback when no later item qualifies, even if item 0 itself does not need the
        // animation.
        return 0;
    }

    public void init(Context context, AttributeSet attrs) {
        // is_diy defaults to false when the attribute is absent; the TypedArray is recycled right
        // after reading it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaterfallFeedRv);
        isDiy = typedArray.getBoolean(R.styleable.WaterfallFeedRv_is_diy, false);
        typedArray.recycle();
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Stops the layout manager from shifting items between columns to fill gaps.
        staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // Spacing per item: outer edges get 15 dp and inner sides 5 dp, so the two columns sit 10
        // dp apart, the same as the 10 dp top gap between rows.
        ItemDecoration itemDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position and span index are read at layout time; no offsets are set while the
                // adapter or layout manager is missing.
                int itemPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter<?> adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter == null || layoutManager == null) {
                    return;
                }
                int spanCount = 0;
                int columnIndex = 0;
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    columnIndex = layoutParams.getSpanIndex();
                }
                int totalItemCount = adapter.getItemCount();
                int childCount = layoutManager.getChildCount();
                // Offsets are set only for a two-span layout and a view with an assigned span; a
                // span index of -1 keeps the default rect.
                if (itemPosition < totalItemCount && spanCount == 2 && columnIndex != -1) {
                    // 判断是左列还是右列
                    boolean isLeftColumn = (columnIndex % 2 == 0);
                    // Example: span 0 gets left 15 dp and right 5 dp; span 1 gets left 5 dp and
                    // right 15 dp.
                    if (isLeftColumn) {
                        outRect.left = DensityUtils.dpToPx(15.0f);
                        outRect.right = DensityUtils.dpToPx(5.0f);
                    } else {
                        outRect.left = DensityUtils.dpToPx(5.0f);
                        outRect.right = DensityUtils.dpToPx(15.0f);
                    }
                    // In diy mode only item 0 starts flush with the top; otherwise items 0 and 1,
                    // the first row, both do. Every other item gets 10 dp above it.
                    if (isDiy) {
                        // 只有第一个item不需要top间距
                        if (itemPosition == 0) {
                            outRect.top = 0;
                        } else {
                            outRect.top = DensityUtils.dpToPx(10.0f);
                        }
                    } else {
                        // 前两个item不需要top间距
                        if (itemPosition == 0 || itemPosition == 1) {
                            outRect.top = 0;
                        } else {
                            outRect.top = DensityUtils.dpToPx(10.0f);
                        }
                    }
                }
            }
        };
        addItemDecoration(itemDecoration);
        // One listener handles both paging and, on scroll idle, the choice of which diy item plays
        // its scan animation.
        this.endlessScrollListener = new EndlessRecyclerOnScrollListener(staggeredLayoutManager) {
            @Override
            public void onScrollIdle(int firstVisiblePosition) {
                // A negative value means no visible item; 0 is moved to 1, so the search never
                // starts at the first adapter item.
                if (firstVisiblePosition < 0) {
                    return;
                }
                if (firstVisiblePosition == 0) {
                    firstVisiblePosition = 1;
                }
                // No work is done when the first visible item is already the animated one.
                if (animatedPosition == firstVisiblePosition) {
                    return;
                }
                // Reads the live adapter list, so the flags set below are on the same beans the
                // holders bind.
                List<FeedDataBean> data = feedAdapter.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }
                // Any Throwable in this block is swallowed, including an out-of-range first
                // position or a holder that is not a HomeFeedDiyHolder. animatedPosition is
                // assigned last, so a failed pass leaves it unchanged.
                try {
                    // The animation is only re-chosen when the first visible item is a diy item.
                    if (data.get(firstVisiblePosition).getType() == HomeFeedFlowAdapter.diyViewType) {
                        // 查找下一个需要播放动画的位置
                        int nextValidPosition = findNextScanAnimPosition(data, firstVisiblePosition);
                        if (animatedPosition == nextValidPosition) {
                            return;
                        }
                        // 设置动画状态：只有最终要播放的 item 设置为 true
                        for (int i = data.size() - 1; i >= 0; i--) {
                            // Only the bean at nextValidPosition ends up with the start flag;
                            // every other bean is cleared, so at most one item is marked to play.
                            boolean shouldStartAnim = (i == nextValidPosition);
                            data.get(i).setAnimationStart(shouldStartAnim);
                        }
                        // 获取两个 ViewHolder：下一个要播放动画的和上一个正在播放动画的
                        HomeFeedDiyHolder nextViewHolder = (HomeFeedDiyHolder) findViewHolderForAdapterPosition(nextValidPosition);
                        // animatedPosition is -1 before any choice has been made.
                        HomeFeedDiyHolder previousViewHolder = (HomeFeedDiyHolder) findViewHolderForAdapterPosition(animatedPosition);
                        // 刷新下一个需要播放动画的 item
                        if (nextViewHolder != null) {
                            // Rebinds the new holder with its bean, now flagged to start.
                            int currentPosition = nextValidPosition;
                            nextViewHolder.refreshAnimation(currentPosition, data.get(currentPosition));
                        }
                        // 刷新上一个正在播放动画的 item
                        if (previousViewHolder != null) {
                            // The old holder is rebound with its now-cleared bean; -1 (nothing
                            // animated yet) maps to 0 for the position and bean passed.
                            // animatedPosition is updated afterwards even when neither holder is
                            // on screen.
                            int previousPosition = animatedPosition == -1 ? 0 : animatedPosition;
                            previousViewHolder.refreshAnimation(previousPosition, data.get(animatedPosition == -1 ? 0 : animatedPosition));
                        }
                        // 更新当前播放动画的位置
                        animatedPosition = nextValidPosition;
                    }
                } catch (Throwable e) {
                    // 忽略异常
                }
            }

            // Requests are dropped while isLoading is true, so only one page is requested until
            // setData or setDataQuietly clears the flag.
            @Override
            public void onLoadMore(int current_page) {
                if (isLoading) {
                    return;
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(current_page);
                }
            }
        };
        // With no item animator, data changes redraw items without fade or move animations.
        setItemAnimator(null);
        addOnScrollListener(endlessScrollListener);
        
        // 添加曝光追踪监听器
        if (!isDiy) {
            exposureTrackingScrollListener = new ExposureTrackingScrollListener(this);
            addOnScrollListener(exposureTrackingScrollListener);
        }
        setLayoutManager(staggeredLayoutManager);
    }

    public String getExposurePage() {
        return exposurePage;
    }

    public void setExposurePage(String exposurePage) {
        this.exposurePage = exposurePage;
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureTrackingScrollListener;
    }

    public HomeFeedFlowAdapter getHomeFeedFlowAdapter() {
        return feedAdapter;
    }

    public LoadMoreListener getOnLoadMoreListener() {
        return loadMoreListener;
    }

    public ReportShowData getReportShowData() {
        return reportShowData;
    }

    public StaggeredGridLayoutManager getStaggeredGridLayoutManager() {
        return staggeredLayoutManager;
    }

    public TaskRequestBuilder getTaskStarter() {
        return taskStarter;
    }

    /**
     * Marks a page fetch as running: it blocks further load-more callbacks and notifies the
     * endless listener. Only setData or setDataQuietly releases the lock.
     */
    public void loadMore() {
        isLoading = true;
        if (endlessScrollListener != null) {
            endlessScrollListener.onLoadingStarted();
        }
    }

    /**
     * fromPage, the PlayerControl, outerClickListener and taskStarter reach the adapter only
     * through its constructor, so set them before the first data call.
     */
    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public void setListener(PlayerControl listener) {
        this.feedListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    public void setOuterClickListener(OuterClickListener listener) {
        this.outerClickListener = listener;
    }

    public void setReportShowData(ReportShowData reportShowData) {
        this.reportShowData = reportShowData;
    }

    public void setTaskStarter(TaskRequestBuilder taskStarter) {
        this.taskStarter = taskStarter;
    }

    /**
     * Builds one ReportShowData per valid position and sends them as an exposure report when
     * selected is true, or as a click report when false. Already-reported items are skipped for
     * exposures but still sent for clicks, and each sent item is marked reported.
     */
    @Override
    public void onSelectionChanged(boolean selected, HashSet<Integer> positions) {
        // With no page key nothing is reported, and the positions are not even checked.
        if (TextUtils.isEmpty(exposurePage)) return;
        if (reportList == null) {
            reportList = new ArrayList<>();
        } else {
            reportList.clear();
        }
        
        // 收集曝光数据
        for (Integer position : positions) {
            // Positions outside the current adapter list are logged and skipped instead of failing
            // the whole report.
            if (position < 0 || position >= getHomeFeedFlowAdapter().getData().size()) {
                Log.w("ExposureReport", "Invalid position: " + position);
                continue;
            }
            FeedDataBean feedDataBean = getHomeFeedFlowAdapter().getData().get(position);
            // Footer rows are never reported.
            if (feedDataBean.getType() == HomeFeedFlowAdapter.footerViewType) {
                continue;
            }
            if (feedDataBean.isReport() && selected) {
                continue;
            }
            ReportShowData itemShowData;
            // These stay empty strings when no template is set; String.valueOf below turns a null
            // mod id from the template into the text "null".
            String channel_id = "";
            String mod_id = "";
            String mod_position = "";
            String parent_mod_id = "";
            String element_id = "";
            String element_content = "";
            String clickElementContent = "";
            String query = "";
            String mod_type = "";
            if (this.reportShowData != null) {
                channel_id = this.reportShowData.getChannel_id();
                mod_id = this.reportShowData.getMod_id();
                mod_position = this.reportShowData.getMod_position();
                parent_mod_id = this.reportShowData.getParent_mod_id();
                element_id = this.reportShowData.getElement_id();
                element_content = this.reportShowData.getElement_content();
                clickElementContent = this.reportShowData.getClick_element_content();
                query = this.reportShowData.getQuery();
                mod_type = this.reportShowData.getMod_type();
            }
            itemShowData = new ReportShowData(String.valueOf(mod_id), mod_type,
                    mod_position, channel_id, parent_mod_id);
            // Video items take a short path: only module fields, the video id and, for clicks,
            // element id and content are set, and the rest of the loop is skipped.
            if (feedDataBean.getType() == HomeFeedFlowAdapter.videoViewType) {
                if (!selected) {
                    itemShowData.setElement_content(element_content);
                    itemShowData.setElement_id(element_id);
                }
                itemShowData.setMod_id(mod_id);
                itemShowData.setMod_type(mod_type);
                itemShowData.setVideo_id(feedDataBean.getForumFeedBean().getVideoResp().getVideoId());
                reportList.add(itemShowData);
                feedDataBean.setReport(true);
                continue;
            }
            // The item id source depends on the page key: artifactHome uses the content id;
            // jingwei and searchArtifact use the bean id, or the collect bean id when that is
            // empty; other pages use the artifact id. jingwei also adds the video id.
            if (TextUtils.equals(exposurePage, "shubo_artifactHome")) {
                itemShowData.setItem_id(feedDataBean.getContent().getId());
            } else if (TextUtils.equals(exposurePage, "shubo_jingwei")) {
                itemShowData.setItem_id(
                        TextUtils.isEmpty(feedDataBean.getId()) ? feedDataBean.getFeedCollectDataBean().getId() : feedDataBean.getId());
                itemShowData.setVideo_id(feedDataBean.getForumFeedBean().getVideoResp().getVideoId());
            } else if (TextUtils.equals(exposurePage, "shubo_searchArtifact")) {
                itemShowData.setItem_id(
                        TextUtils.isEmpty(feedDataBean.getId()) ? feedDataBean.getFeedCollectDataBean().getId() : feedDataBean.getId());
            } else {
                itemShowData.setItem_id(feedDataBean.getArtifactId());
            }
            // Banner items read the content id and jump url from the first contentInfo entry, so
            // that list must not be empty; diy items take the url from content, and the rest from
            // the collect bean.
            if (feedDataBean.getType() == HomeFeedFlowAdapter.bannerViewType) {
                itemShowData.setContent_id(
                        String.valueOf(feedDataBean.getContentInfo().get(0).getContId()));
                itemShowData.setUrl(feedDataBean.getContentInfo().get(0).getJumpUrl());
            } else if (feedDataBean.getType() == HomeFeedFlowAdapter.diyViewType) {
                itemShowData.setContent_id(feedDataBean.getContentId());
                itemShowData.setUrl(feedDataBean.getContent().getJumpUrl());
            } else {
                itemShowData.setContent_id(feedDataBean.getContentId());
                itemShowData.setUrl(feedDataBean.getFeedCollectDataBean().getJumpUrl());
            }
            // artifactLib reports the collect bean id as artifact id; every other page reports
            // getArtifactId.
            if (TextUtils.equals(exposurePage, "shubo_artifactLib")) {
                itemShowData.setArtifactid(feedDataBean.getFeedCollectDataBean().getId());
            } else {
                itemShowData.setArtifactid(feedDataBean.getArtifactId());
            }
            // Works id and scene (the aiScene number as text) are only added for artifactHome.
            if (TextUtils.equals(exposurePage, "shubo_artifactHome")) {
                itemShowData.setWorksid(feedDataBean.getContent().getId());
                itemShowData.setScene(String.valueOf(feedDataBean.getContent().getAiScene()));
            }
            itemShowData.setItem_params(String.valueOf(feedDataBean.getFeedCollectDataBean().getParams()));
            // The adapter index from the selection set, not a rank among the reported items.
            itemShowData.setItem_pos(String.valueOf(position));
            itemShowData.setItem_type(String.valueOf(feedDataBean.getType()));
            itemShowData.setMod_type(mod_type);
            itemShowData.setQuery(query);
            // Exposures always use the template's element content; clicks use the click-specific
            // content, or element content when that is empty.
            if (selected) {
                itemShowData.setElement_content(element_content);
            } else {
                itemShowData.setElement_content(
                        TextUtils.isEmpty(clickElementContent) ? element_content : clickElementContent);
            }
            itemShowData.setElement_id(element_id);
            reportList.add(itemShowData);
            // The mark makes later exposure passes skip this bean; clicks ignore it.
            feedDataBean.setReport(true);
        }
        
        // 发送曝光上报请求
        String channel_id = this.reportShowData == null ? "" : this.reportShowData.getChannel_id();
        // Example: on an exposure pass, positions {2, 5}, where 2 is a footer and 5 was already
        // exposed, leave an empty list, and nothing is sent.
        if (reportList.isEmpty()) {
            return;
        }
        if (selected) {
            // Exposure contents pass both "url" and "channel_id" to toJsonFiltered, while clicks
            // pass only "channel_id"; channel_id is also sent once at the top level of each
            // report.
            EventTracker.reportShow(new ReportParams()
                    .add("page", exposurePage)
                    .add("channel_id", channel_id)
                    .add("contents", EventTracker.toJsonFiltered(reportList, "url", "channel_id")));
        } else {
            EventTracker.reportNewClick(new ReportParams()
                    .add("page", exposurePage)
                    .add("channel_id", channel_id)
                    .add("contents", EventTracker.toJsonFiltered(reportList, "channel_id")));
        }
    }
}
