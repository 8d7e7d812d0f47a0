/*
 * A RecyclerView that implements SelectionListener and hands itself to an
 * ExposureTrackingScrollListener, which it registers as a scroll listener. onSelectionChanged
 * reads the item list from whichever forum adapter is attached. It builds one ForumShowData entry
 * for each selected ForumImgBean, holding the post id, collect id and report position. The batch
 * is then sent as a single show event or a single click event. Page names and element values come
 * from the ForumShowData passed to setReportShowData, so that must be set before any selection is
 * handled.
 */
package com.elvitia.main_forum.image.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.main_forum.image.adapter.ForumDraftsAdapter;
import com.elvitia.main_forum.image.adapter.ForumFollowAdapter;
import com.elvitia.main_forum.image.adapter.ForumImgAdapter;
import com.elvitia.main_forum.image.adapter.MyPublishAdapter;
import com.elvitia.main_forum.image.model.ForumShowData;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ExposureRecyclerview extends RecyclerView implements SelectionListener {
    /**
     * Created in the constructor with this view as its target and added as a scroll listener.
     */
    public ExposureTrackingScrollListener exposureScrollListener;
    /**
     * Reused across calls: it is cleared at the start of each onSelectionChanged, so it holds only
     * the latest batch.
     */
    public ArrayList<ReportShowData> reportedItems;
    /**
     * Every getter below reads this without a null check.
     */
    public ForumShowData reportShowData;
    public ExposureRecyclerview(@NonNull Context context) {
        this(context, null);
    }

    public ExposureRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExposureRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        exposureScrollListener = new ExposureTrackingScrollListener(this);
        addOnScrollListener(exposureScrollListener);
    }

    /**
     * 上报的页面标识
     */
    private String getPage() {
        // A non-empty topic detail id wins over forumType. Otherwise FORUM_AI_EXPLAIN,
        // CAPTAIN_AI_EXPLAIN, DRAFT_AI_EXPLAIN and FORUM_FOLLOW each map to their own page, and
        // other types such as FORUM_IMAGE or CAPTAIN_IMAGE fall back to the community page.
        return TextUtils.isEmpty(reportShowData.getTopicDetail_id()) ? (reportShowData.getForumType() == ForumShowData.FORUM_AI_EXPLAIN ?
                "shubo_sendExplain" : (reportShowData.getForumType() == ForumShowData.CAPTAIN_AI_EXPLAIN ?
                "shubo_myCurator" : (reportShowData.getForumType() == ForumShowData.DRAFT_AI_EXPLAIN ? "shubo_drafts" :
                (reportShowData.getForumType() == ForumShowData.FORUM_FOLLOW ? "shubo_postsFollow" : "shubo_community")))) : "shubo_topicDetail";
    }

    /**
     * 曝光埋点的元素内容
     */
    private String getShowElementContent() {
        // Both explain types share one label and drafts get their own; every other type, follow
        // included, uses the post content label.
        return reportShowData.getForumType() == ForumShowData.FORUM_AI_EXPLAIN || reportShowData.getForumType() == ForumShowData.CAPTAIN_AI_EXPLAIN ?
                "讲解帖曝光" : (reportShowData.getForumType() == ForumShowData.DRAFT_AI_EXPLAIN ? "草稿箱内容曝光"
                : "帖子内容曝光");
    }

    /**
     * 曝光埋点的元素id
     */
    private String getShowElementId() {
        // Uses the same grouping as getShowElementContent: explain types, then drafts, then
        // everything else.
        return reportShowData.getForumType() == ForumShowData.FORUM_AI_EXPLAIN || reportShowData.getForumType() == ForumShowData.CAPTAIN_AI_EXPLAIN ?"explain_item_show" : (reportShowData.getForumType() == ForumShowData.DRAFT_AI_EXPLAIN ?
                "drafts_item_show" : "posts_content");
    }
    /**
     * Converts a list index into the reported position. Outside topic detail, non-draft lists
     * shift down by one, so index 3 reports as 2 and index 0 as -1. Draft lists and topic detail
     * lists report the index unchanged.
     */
    public final int toReportPosition(int index){
        if(TextUtils.isEmpty(reportShowData.getTopicDetail_id())){
            if(reportShowData.getForumType() == ForumShowData.DRAFT_AI_EXPLAIN){
                return index;
            } else {
                return index - 1;
            }
        }
        return index;
    }

    @Override
    public void onSelectionChanged(boolean isShow, HashSet<Integer> selectedItems) {
        //取当前适配器的数据
        RecyclerView.Adapter aa = getAdapter();
        List datas;
        // Only these four adapter types are expected; any other adapter reaches the last branch
        // and its cast to ForumDraftsAdapter.
        if (aa instanceof ForumImgAdapter) {
            datas = ((ForumImgAdapter)aa).getData();
        } else if (aa instanceof ForumFollowAdapter) {
            datas = ((ForumFollowAdapter)aa).getData();
        } else if(aa instanceof MyPublishAdapter){
            datas = new ArrayList(((MyPublishAdapter) aa).getData());
        }else {
            datas = new ArrayList(((ForumDraftsAdapter) aa).getData());
        }

        if(reportedItems == null){
            reportedItems = new ArrayList<>();
        } else{
            reportedItems.clear();
        }

        // Indices from the listener are used directly as list indexes; any outside the list is
        // logged and skipped.
        for (Integer index : selectedItems) {
            if (index >= 0 && index < datas.size()) {
                Object obj = datas.get(index);
                // Entries that are not ForumImgBean produce no report.
                if (obj instanceof ForumImgBean) {
                    ForumImgBean data = (ForumImgBean) obj;
                    // Show events report each post once, because setReport(true) below blocks
                    // later show reports; click events (isShow false) are sent every time.
                    if(data.isReport() && isShow) {
                        continue;
                    }

                    //添加曝光上报数据
                    ForumShowData temp = new ForumShowData();
                    temp.setItem_pos(String.valueOf(toReportPosition(index)));
                    temp.setPosts(data.getId());
                    temp.setArtifactid(data.getCollectId());
                    // Show events use values derived from forumType, while click events copy
                    // element content and id from reportShowData.
                    temp.setElement_content(isShow ? getShowElementContent():reportShowData.getElement_content());
                    temp.setElement_id(isShow ? getShowElementId() : reportShowData.getElement_id());
                    temp.setTopicDetail_id(reportShowData.getTopicDetail_id());
                    reportedItems.add(temp);
                    data.setReport(true);
                }

            } else {
                Log.w("ExposureReport", "Invalid position: " + index);
            }
        }

        // Nothing is sent when every index was invalid, already reported or not a post.
        if(reportedItems.isEmpty()){
            return;
        }

        if(isShow) {
            // One event carries the whole batch as JSON under contents.
            EventTracker.reportShow(new ReportParams()
                    .add("page",getPage())
                    .add("contents", EventTracker.toJsonFiltered(reportedItems)));
        } else {
            // Unlike the show payload, the click payload passes channel_id to the JSON filter.
            EventTracker.reportNewClick(new ReportParams()
                    .add("page",getPage())
                    .add("contents", EventTracker.toJsonFiltered(reportedItems, "channel_id")));
        }
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return exposureScrollListener;
    }

    /**
     * Call this before the list is shown, since onSelectionChanged and the page getters read it
     * without a null check.
     */
    public void setReportShowData(ForumShowData reportShowData) {
        this.reportShowData = reportShowData;
    }
}
