/*
 * Runs a video comment screen's lists: one ordered by popularity (hot) and one by time, each with
 * a "sink" list of held-back comments that stays hidden until expanded, plus replies, pinned
 * comments and header/footer placeholder items. onItemStateChanged fetches a page through
 * httpClient and passes it to handleHotData or handleLatestData. Those handlers tag each row with
 * a viewType, move sink rows aside, add end-footer or sink-title marker rows and push the new rows
 * to listView and view through notifyListLoaded. Later callbacks for posting, deleting, praising
 * and loading replies patch the same lists in place, and getReplies builds the displayed sequence
 * from them. Marker rows are told apart by viewType: -99 placeholder, -88 empty hint, -77 end
 * footer, -78 sink title.
 */
package com.elvitia.comment.render;

import android.app.Activity;
import android.os.Message;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;
import app.util.CollectionUtils;

import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentEntity;
import com.elvitia.basecore.net.ImgoHttpCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The paging and view state used here (listView, view, httpClient, handler, commentPage, hotPage,
 * imagePage, pageSize, enabled, hasMore, loading, refreshing, deleting) is inherited from
 * CommentBasePresenter, so these methods share it with the base class.
 */
public class VodCommentPresenter extends CommentBasePresenter {

    /**
     * 评论key
     */
    public static final String COMMENT_KEY = "Comment";

    /**
     * 评论详情
     */
    public static final String DETAIL_KEY = "Detail";

    /**
     * vod评论全局数据
     */
    public static final String VOD_COMMENT_DATA_KEY = "VodCommentData";

    /**
     * 置顶评论
     */
    public List<CommentEntity.Data.Comment> topComments = new ArrayList<>();

    /**
     * 按时间排序评论
     */
    public List<CommentEntity.Data.Comment> latestList = new ArrayList<>();

    /**
     * 热门排序评论
     */
    public List<CommentEntity.Data.Comment> hotList = new ArrayList<>();

    /**
     * 回复评论
     */
    public List<CommentEntity.Data.Comment> repliesList = new ArrayList<>();

    /**
     * 水下评论是否展开
     */
    public boolean hotSinkExpanded = false;

    /**
     * 是否有水下
     */
    public boolean hasHotSink = false;

    /**
     * 时间排序水下评论是否展开
     */
    public boolean latestSinkExpanded = false;

    /**
     * 是否有时间排序水下
     */
    public boolean hasLatestSink = false;

    /**
     * 停止刷新
     */
    public boolean replyLoadedAll;

    /**
     * 时间排序水下评论
     */
    public List<CommentEntity.Data.Comment> latestSinkList = new ArrayList<>();

    /**
     * 热门排序水下评论
     */
    public List<CommentEntity.Data.Comment> hotSinkList = new ArrayList<>();

    /**
     * 进行中评论
     */
    public CommentEntity.Data.Comment pendingComment;

    /**
     * 底部视图占位数据
     */
    public CommentEntity.Data.Comment footerPlaceholder;

    /**
     * 顶部视图占位数据
     */
    public CommentEntity.Data.Comment headerPlaceholder;

    /**
     * Becomes true once the hot list has ended, either through a short first page or an empty
     * page; onItemStateChanged then refuses hot loads until resetPaging clears it, and isSinkEmpty
     * uses it as the loadFlag for the hot lists.
     */
    public boolean hotLoadedAll;

    public VodCommentPresenter(Activity activity, TaskRequestBuilder requestBuilder) {
        super(activity, requestBuilder);
    }

    /**
     * 刷新评论当前正在进行中评论
     */
    @Override
    public void refresh() {
        super.refresh();
        isInvalid();
    }

    /**
     * 加载评论分页
     *
     * @param bottom 是否加载热门排序评论
     * @param index  加载类型
     */
    @Override
    public void onItemStateChanged(final boolean bottom, int index) {
        // Each guard below returns early, so each ordering has at most one request in flight and
        // no request is sent after that ordering has ended.
        if (isInvalid()) {
            return;
        }
        // For the hot ordering (bottom true), enabled marks a request in flight; it is set below
        // and cleared in onComplete.
        if (bottom && enabled) {
            return;
        }

        if (bottom && hotLoadedAll) {
            return;
        }
        // For the time ordering, hasMore plays the in-flight role that enabled plays for hot, and
        // loading marks that list as fully loaded (see handleLatestData).
        if (!bottom && hasMore) {
            return;
        }
        if (!bottom && loading) {
            return;
        }

        //判断隐藏评论是否加载完毕
        if (index == 2) {
            // With index 2, paging stops while a sink exists but is collapsed, because new rows
            // would only go into the hidden sink list; for example, hasHotSink true with
            // hotSinkExpanded false returns here.
            if (bottom && hasHotSink && !hotSinkExpanded) {
                return;
            } else if (!bottom && hasLatestSink && !latestSinkExpanded) {
                return;
            }
        }

        // The in-flight flag is raised before the request, so a repeated call during loading hits
        // the guards above and is dropped.
        if (bottom) {
            enabled = true;
        } else {
            hasMore = true;
        }

        if (listView != null) {
            listView.onItemRemoved(0);
        }

        // Hot loads take their page from commentPage and time loads from hotPage; each counter
        // goes up only in the matching handle*Data after a non-empty page, so after two non-empty
        // hot pages commentPage has risen by 2.
        final int pageIndex = bottom ? commentPage : hotPage;
        // Both URLs end with the page number taken from pageIndex; the hot variant also carries an
        // ordering parameter after it.
        String url = bottom ? "https://comment.cyvenor.com/v4/comment/getCommentList?_support=10100001&device=HMA-AL00&osVersion=10&appVersion=8.0.5_2402&androidPatch=8.0.5_2402&ticket=&userId=0&did=70b3b8317bff540b7f4119c535a510c4&mac=70b3b8317bff540b7f4119c535a510c4&osType=android&channel=debug&uuid=&endType=mgtvapp&oaid=879ede04-4020-4f1f-a7a9-c338a5f2d38a&ageMode=0&seqId=19d6d4b6b8e2524b7d680bcd00b1e154&version=5.2&type=10&abroad=0&src=mgtv&uid=&phonetype=HMA-AL00&testversion=&allowedRC=1&mf=HUAWEI&brand=HUAWEI&platform=android&subjectType=rallerel2014&subjectId=20617943&page=" + pageIndex + "&isAd=2&sv=2&orderBy=ai-score-desc" : "https://comment.cyvenor.com/v4/comment/getCommentList?_support=10100001&device=HMA-AL00&osVersion=10&appVersion=8.0.5_2402&androidPatch=8.0.5_2402&ticket=&userId=0&did=70b3b8317bff540b7f4119c535a510c4&mac=70b3b8317bff540b7f4119c535a510c4&osType=android&channel=debug&uuid=&endType=mgtvapp&oaid=879ede04-4020-4f1f-a7a9-c338a5f2d38a&ageMode=0&seqId=878da43b12d57733275cc027a29b577e&version=5.2&type=10&abroad=0&src=mgtv&uid=&phonetype=HMA-AL00&testversion=&allowedRC=1&mf=HUAWEI&brand=HUAWEI&platform=android&subjectType=rallerel2014&subjectId=20617943&page=" + pageIndex + "&isAd=2&sv=2";

        // The params object stays empty; everything the request needs is already in the URL.
        final HttpParams params = new HttpParams();
        httpClient.request(url, params, new ImgoHttpCallBack<CommentEntity.Data>() {

            @Override
            public void onSuccess(CommentEntity.Data data) {
                // pageIndex was captured before the request, so the handler receives the page that
                // was asked for even if the counters change in the meantime.
                if (bottom) {
                    handleHotData(data, pageIndex);
                } else {
                    handleLatestData(data, pageIndex);
                }
            }

            @Override
            public void onFailure(@Nullable CommentEntity.Data data, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onFailure(data, httpStatus, code, msg, throwable);
                // Only a failed first page shows an empty hint (2 for hot, 3 for time); a failure
                // on a later page leaves the rows already loaded in place.
                if (pageIndex == 1) {
                    addEmptyHint(bottom ? 2 : 3);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // 添加视图的头部和尾部占位数据
                addPlaceholders();
            }

            @Override
            public void onComplete(HttpResponseObject responseObject, Object o, Throwable throwable) {
                super.onComplete(responseObject, o, throwable);
                // onComplete runs after both success and failure, so the in-flight flag is always
                // cleared here and the next page can be requested.
                if (bottom) {
                    enabled = false;

                    //index为0时接着加载时间排序评论
                    if (index == 0) {
                        // An index 0 hot load chains a time-order load with index 3 once it
                        // completes, so the two lists fill one after the other rather than at the
                        // same time.
                        onItemStateChanged(false, 3);
                    }
                } else {
                    hasMore = false;

                    if (listView != null) {
                        // The list view is marked empty only after a time-order load with index 3
                        // while pageSize equals 1.
                        listView.setEmpty(index == 3 && pageSize == 1);
                    }

                }


            }
        });
    }

    /**
     * 置顶评论
     *
     * @param comment
     */
    @Override
    public void updateComment(CommentEntity.Data.Comment comment) {
        // The comment goes to the front of topComments, which getReplies places first in every
        // list it builds; listView.removeComment is then called with the same comment.
        topComments.add(0, comment);
        if (listView != null) {
            listView.removeComment(comment);
        }
    }


    /**
     * 添加空文字提示item
     *
     * @param listType
     */
    public final void addEmptyHint(int listType) {
        // The hint row uses viewType -88, which onCommentLoaded searches for so it can drop the
        // hint when a first comment arrives.
        CommentEntity.Data.Comment hintData = new CommentEntity.Data.Comment();
        hintData.viewType = -88;
        // listType 2 replaces the hot rows with the hint, 3 replaces the time rows, and 4 clears
        // replies without adding the hint to them; any listType still reaches
        // listView.setCommentAt below.
        if (listType == 2) {
            hotList.clear();
            hotList.add(hintData);
        } else if (listType == 3) {
            latestList.clear();
            latestList.add(hintData);

            // latestList now holds only the hint, so it counts as empty only if loading is true;
            // for example [hint] with loading true is empty, but with loading false it is not. The
            // footer placeholder is dropped only when both orderings are empty.
            if (isSinkEmpty(hotList, hotSinkList, hotLoadedAll) && isSinkEmpty(latestList, latestSinkList, loading)) {
                footerPlaceholder = null;
            }
        } else if (listType == 4) {
            repliesList.clear();
            CommentView mainView = view;
            if (mainView != null) {
                mainView.reload();
            }

            // When both orderings are empty, both placeholders are dropped, so getReplies omits
            // them and addPlaceholders will create them again later.
            if (isSinkEmpty(hotList, hotSinkList, hotLoadedAll) && isSinkEmpty(latestList, latestSinkList, loading)) {
                headerPlaceholder = null;
                footerPlaceholder = null;
            }
        }
        if (listView != null) {
            listView.setCommentAt(hintData, listType);
        }

        // 头部占位为空时
        if (headerPlaceholder == null) {
            // With no header placeholder left, only the time list (type 3) makes listView change
            // position.
            if (listView != null && listType == 3) {
                listView.setPosition(listType);
            }
        }
    }


    /**
     * 回复列表更新
     *
     * @param comment
     * @param replies
     */
    @Override
    public void onReplyLoaded(CommentEntity.Data.Comment comment, List<CommentEntity.Data.Comment> replies) {
        // Null or empty replies return early, so previously attached replies are kept.
        if (comment == null || replies == null || replies.size() == 0) {
            return;
        }

        // The parent is matched by commentId, first in the visible list and then in the sink.
        // Every match gets the same replies list object, so the copies in each ordering share it.
        CommentEntity.Data.Comment hotComment = findComment(comment, hotList);
        if (hotComment == null) {
            hotComment = findComment(comment, hotSinkList);
        }

        CommentEntity.Data.Comment latestComment = findComment(comment, latestList);
        if (latestComment == null) {
            latestComment = findComment(comment, latestSinkList);
        }

        CommentEntity.Data.Comment replyComment = findComment(comment, repliesList);

        if (hotComment != null) {
            hotComment.replyList = replies;
        }

        if (latestComment != null) {
            latestComment.replyList = replies;
        }

        if (replyComment != null) {
            replyComment.replyList = replies;
        }

        // If none of the lists holds the parent, the method returns without triggering a redraw.
        if (hotComment == null && latestComment == null && replyComment == null) {
            return;
        }

        if (listView != null) {
            // The whole adapter is refreshed rather than a single row, then view.setTotalCount is
            // called with the parent's commentId.
            listView.getAdapter().notifyDataSetChanged();
            if (view != null) {
                view.setTotalCount(comment.commentId);
            }
        }

    }

    /**
     * 添加视图头部和尾部占位数据
     */
    public final void addPlaceholders() {
        // Each placeholder is created once and then reused until resetPaging or addEmptyHint sets
        // it to null. The header is inserted into listView and the footer into view, both with
        // viewType -99.
        if (headerPlaceholder == null) {
            headerPlaceholder = new CommentEntity.Data.Comment();
            headerPlaceholder.viewType = -99;
            if (listView != null) {
                listView.insertComment(headerPlaceholder, headerPlaceholder.viewType);
            }
        }

        if (footerPlaceholder == null) {
            footerPlaceholder = new CommentEntity.Data.Comment();
            footerPlaceholder.viewType = -99;
            if (view != null) {
                view.insertItem(footerPlaceholder, footerPlaceholder.viewType);
            }
        }
    }

    /**
     * 重置数据
     * 子类实现该方法时需要调用父类，清除父类资源
     */
    @Override
    public void resetPaging() {
        // super.resetPaging runs first, as the method's own doc asks, then every list, sink flag
        // and placeholder here returns to its initial state before the views are cleared.
        super.resetPaging();
        this.hotLoadedAll = false;
        this.hotSinkExpanded = false;
        this.hasHotSink = false;
        this.latestSinkExpanded = false;
        this.hasLatestSink = false;
        this.deleting = false;
        this.headerPlaceholder = null;
        this.footerPlaceholder = null;
        this.pendingComment = null;
        this.topComments.clear();
        this.hotList.clear();
        this.latestList.clear();
        this.hotSinkList.clear();
        this.latestSinkList.clear();
        this.repliesList.clear();
        if (view != null) {
            view.clearAll();
        }

        if (listView != null) {
            listView.onRefresh();
        }
    }

    /**
     * 请求数据完成
     *
     * @param rows
     * @param itemType
     */
    public final void notifyListLoaded(final List<CommentEntity.Data.Comment> rows, int itemType) {
        // The same rows go to both the list view and the main view; itemType is 2 for hot, 3 for
        // time and 4 for replies.
        if (listView != null) {
            listView.addComments(rows, itemType);
        }
        if (view != null) {
            view.appendComments(rows, itemType);
        }
    }

    @Override
    public void onNetworkChanged(boolean isHotSort) {

        // The first row with viewType 100 is taken out of the visible list of the chosen ordering,
        // then both views switch to page 2 (hot) or 3 (time).
        if (isHotSort) {
            removeSinkItem(hotList);
        } else {
            removeSinkItem(latestList);
        }

        int index = isHotSort ? 2 : 3;

        if (view != null) {
            view.setPageNo(index);
        }

        if (listView != null) {
            listView.setPage(index);
        }

    }

    /**
     * 匹配数据，更新评论item点赞状态
     *
     * @param comment
     * @param comments
     * @param wannaAdd
     */
    public final void updatePraise(CommentEntity.Data.Comment comment, List<CommentEntity.Data.Comment> comments, boolean wannaAdd) {
        // The comment argument must not be null, because its commentId is read for each non-null
        // entry.
        if (CollectionUtils.isEmpty(comments)) {
            return;
        }

        for (int i = 0; i < comments.size(); i++) {
            CommentEntity.Data.Comment commendObj = comments.get(i);
            if (commendObj == null || commendObj.commentId != comment.commentId) {
                continue;
            }
            // Entries already in the wanted state are skipped and the search goes on. Only the
            // first matching entry whose state differs is changed, with praiseNum copied from the
            // argument, and the method then returns.
            if (wannaAdd && commendObj.isPraise
                    || !wannaAdd && !commendObj.isPraise) {
                continue;
            }
            commendObj.isPraise = wannaAdd;
            commendObj.praiseNum = comment.praiseNum;
            return;
        }
    }


    /**
     * 评论点赞成功
     *
     * @param comment
     */
    @Override
    public void onPraiseSuccess(CommentEntity.Data.Comment comment) {
        // All four lists are updated because the same commentId can sit in a visible list and a
        // sink, or in both orderings.
        updatePraise(comment, hotList, true);
        updatePraise(comment, latestList, true);
        updatePraise(comment, hotSinkList, true);
        updatePraise(comment, latestSinkList, true);
        if (listView != null) {
            listView.setTimestamp(comment.commentId);
        }

        if (view != null) {
            view.setTimestamp(comment.commentId);
        }
    }

    /**
     * 添加底部尾部view item
     */
    public final void addFooter(int index) {
        // The end footer goes into the sink list when that ordering has a sink, so it shows after
        // the sink rows. Index 4 targets replies, and any index other than 2 or 4 is treated as
        // the time list.
        CommentEntity.Data.Comment footer = new CommentEntity.Data.Comment();
        footer.viewType = -77;
        if (index == 2) {
            if (hasHotSink) {
                hotSinkList.add(footer);
            } else {
                hotList.add(footer);
            }
        } else if (index == 4) {
            repliesList.add(footer);
        } else {
            if (hasLatestSink) {
                latestSinkList.add(footer);
            } else {
                latestList.add(footer);
            }
        }

        if (listView != null) {
            listView.insertComment(footer, index);
        }

        CommentView mainView = view;
        if (mainView != null) {
            mainView.insertItem(footer, index);
        }
    }

    @Override
    public void onCommentLoaded(String key, int executeType, long commentId, CommentEntity.Data.Comment comment) {
        // addPlaceholders runs first, so a first comment posted into an empty screen still gets
        // its header and footer rows.
        if (comment == null) {
            return;
        }

        // 将placeholder添加到视图上
        addPlaceholders();
        // Any empty hint (-88) is removed before the new comment goes to the front. If the hint
        // was the only row, an end footer follows: [hint] becomes [] and then [comment], and since
        // size is 1 and the hint was removed, addFooter(3) gives [comment, footer].
        boolean isHintRemoved = false;
        if (latestList != null) {
            Iterator<CommentEntity.Data.Comment> hintIterator = latestList.iterator();
            while (hintIterator.hasNext()) {
                CommentEntity.Data.Comment item = hintIterator.next();
                if (item.viewType == -88) {
                    hintIterator.remove();
                    isHintRemoved = true;
                }
            }
            latestList.add(0, comment);
            if (latestList.size() == 1 && isHintRemoved) {
                addFooter(3);
            }
        }

        if (view != null) {
            // A commentId of 0 means the caller passed no id, so the new comment's own commentId
            // is used instead.
            view.setTime(commentId == 0 ? comment.commentId : commentId);
            view.setItemPraised(comment, 3, isHintRemoved);
        }

        if (listView != null) {
            listView.onTimeChanged(commentId == 0 ? comment.commentId : commentId);
            listView.setPraised(comment, 3, isHintRemoved);
        }

        if (commentListener != null) {
            commentListener.onSuccess(comment);
        }

        // The toast comes last, after both views and the listener have been updated.
        showToast(activity.getResources().getString(R.string.toast_commentsuccess_str));
    }

    /**
     * 评论本地删除或成功回调
     *
     * @param comment
     */

    @Override
    public void onDeleteSuccess(CommentEntity.Data.Comment comment) {
        //remove评论
        removeComment(comment, hotList);
        // Deletion matches by commentId across all four lists, including the hot list above, so no
        // copy is left in either ordering or in a sink.
        removeComment(comment, latestList);
        removeComment(comment, hotSinkList);
        removeComment(comment, latestSinkList);

        //判断评论列表是否为空
        if (isSinkEmpty(hotList, hotSinkList, hotLoadedAll) && isSinkEmpty(latestList, latestSinkList, loading)) {
            // The branches depend on which ordering is now empty: both empty puts hints on both,
            // one empty puts a hint on that one only, and neither empty lets
            // listView.replaceComment and view.setCount handle the change. view.setHasMore
            // receives pageSize == 0 in each of the empty cases.
            addEmptyHint(2);
            addEmptyHint(3);
            if (view != null) {
                view.setHasMore(pageSize == 0);
            }
        } else if (isSinkEmpty(hotList, hotSinkList, hotLoadedAll)) {
            addEmptyHint(2);
            if (view != null) {
                view.setHasMore(pageSize == 0);
            }
        } else if (isSinkEmpty(latestList, latestSinkList, loading)) {
            addEmptyHint(3);
            if (view != null) {
                view.setHasMore(pageSize == 0);
            }
        } else {
            if (listView != null) {
                listView.replaceComment(comment);
            }

            if (view != null) {
                view.setCount(comment.commentId);
            }
        }

        // 列表仅剩一项时
        if (listView != null && listView.getAdapter() != null && listView.getAdapter().getItems() != null && listView.getAdapter().getItems().size() == 1) {
            listView.onItemRemoved(8);
        }

    }

    /**
     * 从recycle-view 找到一条评论
     *
     * @param findOne
     * @param list
     * @return
     */
    public final CommentEntity.Data.Comment findComment(CommentEntity.Data.Comment findOne, List<CommentEntity.Data.Comment> list) {
        // Returns the first non-null entry with the same commentId, or null for an empty list or
        // no match; findOne must not be null.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            CommentEntity.Data.Comment commentObj = list.get(i);
            if (commentObj == null || commentObj.commentId != findOne.commentId) {
                continue;
            }
            return commentObj;
        }

        return null;
    }

    @Override
    public void onCancelPraiseSuccess(CommentEntity.Data.Comment comment) {
        // This mirrors onPraiseSuccess with wannaAdd false, so only entries that are still praised
        // change.
        updatePraise(comment, hotList, false);
        updatePraise(comment, latestList, false);
        updatePraise(comment, hotSinkList, false);
        updatePraise(comment, latestSinkList, false);
        if (listView != null) {
            listView.setTimestamp(comment.commentId);
        }

        if (view != null) {
            view.setTimestamp(comment.commentId);
        }
    }


    /**
     * A null data object, a null list or an empty list all count as an empty page, which is
     * handled after the if block.
     */
    public final void handleHotData(CommentEntity.Data data, int pageNo) {
        boolean allEmpty = true;
        if (data != null && data.list != null && data.list.size() > 0) {
            allEmpty = false;
            // needUpdate is worked out before the loop. Once a sink exists and holds rows, new
            // rows go only to hotSinkList and hotList is not extended; on the page that first
            // creates the sink, hotList still receives the rows and the title.
            boolean needUpdate = !(hasHotSink && !CollectionUtils.isEmpty(hotSinkList));
            Iterator<CommentEntity.Data.Comment> iterator = data.list.iterator();
            while (iterator.hasNext()) {
                CommentEntity.Data.Comment comment = iterator.next();
                // Rows with type 100 keep viewType 100, the value removeSinkItem looks for; all
                // other rows get the hot row type -33.
                if (comment.type == 100) {
                    comment.viewType = 100;
                } else {
                    comment.viewType = -33;
                }
                // Before a sink exists, rows with noSink -1 move from the page into hotSinkList.
                // For example, [a(noSink 0), b(noSink -1)] leaves data.list as [a] and hotSinkList
                // as [b]. Once a sink exists, every row is added to hotSinkList and also stays in
                // data.list.
                if (!hasHotSink && comment.noSink == -1) {// 未有水下时，把沉底评论移入水下列表
                    hotSinkList.add(comment);
                    iterator.remove();
                } else if (hasHotSink) {
                    hotSinkList.add(comment);
                }
            }
            // prepareComments runs over the whole sink list, so sink rows from earlier pages are
            // passed to it again.
            prepareComments(hotSinkList);
            prepareComments(data.list);
            List<CommentEntity.Data.Comment> dataList = new ArrayList<>();

            // Page rows reach dataList only when there is no sink or the sink is expanded;
            // otherwise dataList may stay empty and still be sent below.
            if (!hasHotSink || hotSinkExpanded) {
                dataList.addAll(data.list);
            }


            // A first page with commentCount below pageSize holds the whole list, for example 7
            // comments against a pageSize of 20. The footer is added and hotLoadedAll is set; the
            // footer goes into the sink when the sink has rows, so it shows after them.
            if (!hotLoadedAll && data.page == 1 && data.commentCount < data.pageSize) {
                CommentEntity.Data.Comment footer = new CommentEntity.Data.Comment();
                footer.viewType = -77;
                if (!CollectionUtils.isEmpty(hotSinkList)) {
                    hotSinkList.add(footer);
                } else {
                    dataList.add(footer);
                }
                hotLoadedAll = true;
            }
            // The first time the sink gets rows, a sink-title row (-78) is added after the visible
            // rows and hasHotSink is set, so later pages skip this step.
            if (!hasHotSink && !CollectionUtils.isEmpty(hotSinkList)) {
                CommentEntity.Data.Comment sinkTitle = new CommentEntity.Data.Comment();
                sinkTitle.viewType = -78;
                dataList.add(sinkTitle);
                hasHotSink = true;
            }

            if (needUpdate) {
                hotList.addAll(dataList);
            }

            notifyListLoaded(dataList, 2);

            // commentPage rises only after a non-empty page, so an empty or failed page is
            // requested again with the same number.
            commentPage++;
        }

        // An empty page ends the hot list: on page 1 it shows an empty hint, on later pages an end
        // footer. hotLoadedAll stops this from happening twice.
        if (allEmpty && !hotLoadedAll) {
            hotLoadedAll = true;
            if (pageNo == 1) {
                addEmptyHint(2);
            } else {
                addFooter(2);
            }
        }
    }

    /**
     * Mirrors handleHotData for the time ordering, using viewType -66, latestSinkList,
     * hasLatestSink, loading as the end flag and hotPage as the counter, and also reports
     * data.commentCount through listView.setTotal.
     */
    public final void handleLatestData(CommentEntity.Data data, int pageNo) {
        boolean allEmpty = true;
        if (data != null && data.list != null && data.list.size() > 0) {
            allEmpty = false;
            boolean needUpdate = !(hasLatestSink && !CollectionUtils.isEmpty(latestSinkList));
            Iterator<CommentEntity.Data.Comment> iterator = data.list.iterator();
            while (iterator.hasNext()) {
                CommentEntity.Data.Comment comment = iterator.next();
                if (comment.type == 100) {
                    comment.viewType = 100;
                } else {
                    comment.viewType = -66;
                }
                if (!hasLatestSink && comment.noSink == -1) {
                    latestSinkList.add(comment);
                    iterator.remove();
                } else if (hasLatestSink) {
                    latestSinkList.add(comment);
                }
            }
            prepareComments(latestSinkList);
            prepareComments(data.list);

            List<CommentEntity.Data.Comment> dataList = new ArrayList<>();
            if (!hasLatestSink || latestSinkExpanded) {
                dataList.addAll(data.list);
            }

            // Here loading acts as the time list's "all loaded" flag, just as hotLoadedAll does
            // above, and isSinkEmpty reads it the same way.
            if (!loading && data.page == 1 && data.commentCount < data.pageSize) {
                CommentEntity.Data.Comment footer = new CommentEntity.Data.Comment();
                footer.viewType = -77;
                if (!CollectionUtils.isEmpty(latestSinkList)) {
                    latestSinkList.add(footer);
                } else {
                    dataList.add(footer);
                }
                loading = true;
            }

            if (!hasLatestSink && !CollectionUtils.isEmpty(latestSinkList)) {
                CommentEntity.Data.Comment sinkTitle = new CommentEntity.Data.Comment();
                sinkTitle.viewType = -78;
                dataList.add(sinkTitle);
                hasLatestSink = true;
            }

            if (needUpdate) {
                latestList.addAll(dataList);
            }

            notifyListLoaded(dataList, 3);
            // hotPage counts time-order pages, the counter onItemStateChanged uses when bottom is
            // false.
            hotPage++;

            if (listView != null) {
                listView.setTotal(data.commentCount);
            }
        }
        // An empty page sets loading so the time list stops paging; page 1 shows an empty hint and
        // later pages an end footer.
        if (allEmpty && !loading) {
            loading = true;
            if (pageNo == 1) {
                addEmptyHint(3);
            } else {
                addFooter(3);
            }
        }
    }


    public final void handleReplyData(CommentEntity.Data data, final int pageNo) {
        boolean allEmpty = true;
        if (data != null && data.list != null && data.list.size() > 0) {
            allEmpty = false;
            // The loop runs backwards, so removing a type 100 row does not shift the indexes still
            // to be visited; every other row gets the reply type -100.
            for (int i = data.list.size() - 1; i >= 0; i--) {
                CommentEntity.Data.Comment comment = data.list.get(i);
                if (comment.type == 100) {
                    data.list.remove(i);
                } else {
                    comment.viewType = -100;
                }
            }

            prepareComments(data.list);
            // 如果是第一页数据，并且评论总数小于pageSize，说明评论列表已经全部加载完成
            if (data.page == 1 && data.commentCount < data.pageSize) {
                CommentEntity.Data.Comment footer = new CommentEntity.Data.Comment();
                footer.viewType = -77;
                // The footer goes into data.list itself, so it is stored in repliesList together
                // with the page.
                data.list.add(footer);

                replyLoadedAll = true;
            }

            repliesList.addAll(data.list);
            // The whole repliesList is passed to notifyListLoaded, not just the new page, so
            // earlier reply pages are sent again on every load.
            notifyListLoaded(repliesList, 4);

            // imagePage counts reply pages, and loadReplies reads it to decide whether to keep
            // going.
            imagePage++;
        }


        // An empty first page is not handled here; loadReplies' onComplete shows the hint instead.
        // An empty later page adds a single end footer and marks replies as done.
        if (allEmpty && pageNo != 1 && !replyLoadedAll) {
            replyLoadedAll = true;
            addFooter(4);
        }
    }

    @Override
    public void onLoadFinished() {
        // Posts message 5 with obj true to the handler instead of acting directly.
        Message message = Message.obtain();
        message.what = 5;
        message.obj = true;
        handler.sendMessage(message);
    }

    @Override
    public void onPrepare() {
        if (listView != null) {
            listView.onDataChanged();
        }
    }

    @Override
    public void loadPage(int page) {
        // The page ends up in arg1, and onMessage case 1 turns it into onItemStateChanged(true,
        // page), so the number arrives as the index of a hot load.
        Message message = new Message();
        message.what = 1;
        message.arg1 = page;
        message.obj = true;
        handler.sendMessage(message);
    }

    /**
     * 移除水下item
     *
     * @param commentList
     */
    public final void removeSinkItem(List<CommentEntity.Data.Comment> commentList) {
        if (CollectionUtils.isEmpty(commentList)) {
            return;
        }
        int sinkIndex = -1;
        for (CommentEntity.Data.Comment item : commentList) {
            // Only the first row with viewType 100 is removed; later ones stay.
            if (item != null && item.viewType == 100) {
                sinkIndex = commentList.indexOf(item);
                break;
            }
        }

        if (sinkIndex != -1) {
            commentList.remove(sinkIndex);
        }
    }

    /**
     * 从列表中删除与该评论id相同的评论
     *
     * @param comment
     * @param list
     */
    public final void removeComment(CommentEntity.Data.Comment comment, List<CommentEntity.Data.Comment> list) {
        if (comment == null || CollectionUtils.isEmpty(list)) {
            return;
        }
        // The loop walks backwards, so every entry with the same commentId is removed, duplicates
        // included, without skipping any.
        for (int i = list.size() - 1; i >= 0; i--) {
            CommentEntity.Data.Comment commentObj = list.get(i);
            if (commentObj != null && commentObj.commentId == comment.commentId) {
                list.remove(i);
            }
        }
    }


    @Override
    public void showEmptyState(boolean error, boolean show) {
        // The error flag is stored in refreshing, then message 0 is posted with show in obj;
        // onMessage case 0 updates the views, resets paging and reloads.
        this.refreshing = error;
        Message message = Message.obtain();
        message.what = 0;
        message.obj = show;
        message.arg1 = 1;
        handler.sendMessage(message);
    }

    /**
     * 展开水下评论
     *
     * @param isHot
     */
    @Override
    public void showLoading(boolean isHot) {
        // Expanding a sink makes getReplies include its rows and lets index 2 paging in
        // onItemStateChanged continue.
        if (isHot) {
            hotSinkExpanded = true;
        } else {
            latestSinkExpanded = true;
        }
        int sinkType = isHot ? 2 : 3;

        if (listView != null) {
            listView.showCount(sinkType);
        }

        if (view != null) {
            view.showTotal(sinkType);
        }
    }

    /**
     * 清空评论列表
     */
    @Override
    public void clearList() {
        // Posts message 4 to the handler instead of clearing the lists directly.
        Message message = Message.obtain();
        message.what = 4;
        message.obj = true;
        handler.sendMessage(message);
    }

    /**
     * 判断评论列表是为为空
     * 其中sinkList的需要判断为isEmpty 或者 含有最后一条异步加载 且loading为true 也满足条件
     *
     * @param dataList
     * @param sinkList
     * @param loadFlag
     * @return
     */
    public final boolean isSinkEmpty(List<CommentEntity.Data.Comment> dataList, List<CommentEntity.Data.Comment> sinkList, boolean loadFlag) {
        // A list counts as empty when it is empty, or when loadFlag is set and it holds a single
        // row such as the hint or footer. For example, dataList [hint] with an empty sink and
        // loadFlag true gives true, but with loadFlag false it gives false.
        return (CollectionUtils.isEmpty(dataList) || dataList.size() == 1 && loadFlag)
                && (CollectionUtils.isEmpty(sinkList) || sinkList.size() == 1 && loadFlag);
    }

    @Override
    @Deprecated
    public List<CommentEntity.Data.Comment> getComments(boolean isHot) {
        // Returns the live sink list itself, so changes the caller makes show up here.
        return isHot == true ? hotSinkList : latestSinkList;
    }


    @Override
    public List<CommentEntity.Data.Comment> getReplies(int listType, boolean isSink) {
        // Builds a new list each call, in this order: pinned comments, the pending comment
        // (non-sink only), the footer placeholder (sink only, when either ordering has rows), the
        // header placeholder (non-sink only), the chosen ordering's rows, its sink rows once
        // expanded, then replies for listType 4.
        List<CommentEntity.Data.Comment> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(topComments)) {
            list.addAll(topComments);
        }

        if (!isSink && pendingComment != null) {
            list.add(pendingComment);
        }

        if (isSink && footerPlaceholder != null && (!CollectionUtils.isEmpty(hotList) || !CollectionUtils.isEmpty(latestList))) {
            list.add(footerPlaceholder);
        }

        if (!isSink && headerPlaceholder != null) {
            list.add(headerPlaceholder);
        }

        if (listType == 2 && !CollectionUtils.isEmpty(hotList)) {
            list.addAll(hotList);
        }
        if (listType == 3 && !CollectionUtils.isEmpty(latestList)) {
            list.addAll(latestList);
        }

        if (listType == 2 && hasHotSink && hotSinkExpanded) {
            list.addAll(hotSinkList);
        }

        if (listType == 3 && hasLatestSink && latestSinkExpanded) {
            list.addAll(latestSinkList);
        }

        if (listType == 4 && !CollectionUtils.isEmpty(repliesList) && !isSink) {
            list.addAll(repliesList);
        }

        return list;
    }


    public void loadReplies(final int state, final int type) {

        // After the first reply page, no more requests are made once replyLoadedAll is set.
        if (imagePage != 1 && replyLoadedAll) {
            return;
        }

        String url = "";

        final HttpParams params = new HttpParams();

        httpClient.request(url, params, new ImgoHttpCallBack<CommentEntity.Data>() {


            @Override
            public void onSuccess(CommentEntity.Data data) {
                // imagePage is read when the response arrives, not captured when the request was
                // made.
                handleReplyData(data, imagePage);
            }

            @Override
            public void onFailure(@Nullable CommentEntity.Data data, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onFailure(data, httpStatus, code, msg, throwable);

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete(HttpResponseObject responseObject, Object o, Throwable throwable) {
                super.onComplete(responseObject, o, throwable);

                // An empty first reply page shows the hint here, because handleReplyData skips
                // that case.
                if (imagePage == 1 && CollectionUtils.isEmpty(repliesList)) {
                    addEmptyHint(4);
                }

                if (view != null && type == 3) {
                    view.setHasMore(pageSize == 0);
                }

                // state 1 makes the list view finish its refresh once replies are done.
                if (state == 1 && listView != null) {
                    listView.onListRefreshed();
                }
            }

        });
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 0:

                if (view != null) {
                    // obj must be a Boolean true; any other object is treated as false.
                    view.setRefreshing(message.obj instanceof Boolean && (boolean) message.obj);
                }

                if (listView != null) {
                    listView.setLoading(message.obj instanceof Boolean && (boolean) message.obj);
                }
                // Paging is reset before onLoadMore and refresh, so the reload starts from cleared
                // lists and counters.
                resetPaging();
                if (listView != null) {
                    listView.onLoadMore();
                }
                refresh();
                break;
            case 1:
                // Message 1 comes from loadPage; arg1 carries the page, used here as the index of
                // a hot load.
                onItemStateChanged(true, message.arg1);
                break;
        }
    }
}
