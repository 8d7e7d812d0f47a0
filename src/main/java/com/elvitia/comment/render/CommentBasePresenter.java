/*
 * Abstract base for a comment-screen presenter that sends reply, comment, praise, delete and data
 * requests through one shared TaskRequestBuilder and passes results to abstract or empty hook
 * methods that subclasses override to update their views. Request methods first check the client
 * and, through isInvalid, that the hosting Activity is still alive, returning silently otherwise.
 * Paging counters, busy flags, listeners and view references are public mutable fields shared with
 * subclasses. Messages posted by notifyPage travel through SafeHandler, which holds the presenter
 * weakly and forwards them to onMessage.
 */
package com.elvitia.comment.render;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import app.http2.VoidHttpCallback;

import richtext.ViewHelper;

import com.velrelor.task.http.HttpParams;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentEntity;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.comment.widget.CommentImageRecyclerView;
import com.elvitia.comment.widget.CommentRecyclerAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class CommentBasePresenter {

    /**
     * Consecutive codes 0 through 5; code that compares against them relies on each value staying
     * distinct.
     */
    public static final int TYPE_LOADING = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_FOOTER = 4;
    public static final int TYPE_END = 5;

    public static final String COMMENT_DATA = "CommentData";
    public static final int ORDER_DEFAULT = 0;
    public static final int ORDER_TIME = 1;
    public static final int ORDER_HOT = 2;
    public static final int ORDER_FLOOR = 3;
    public static final int ORDER_REVERSE = 4;

    /**
     * SOURCE retention means the compiler discards this annotation, so it never reaches the class
     * file or runtime reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommentMarker {
    }


    /**
     * Read by isInvalid and for string resources in sendReply; while it is null, every request
     * method that checks isInvalid returns without sending anything.
     */
    public Activity activity;
    /**
     * Single client shared by every request here, so cancelRequests and cancelIfFinished act on
     * whatever this builder has in flight.
     */
    public TaskRequestBuilder httpClient;
    /**
     * Notified by sendReply with the server's object, not with the trimmed copy handed to
     * onReplyLoaded.
     */
    public CommentCallback commentListener;

    public String sourceId;
    public String sourceType;

    public CommentView view;

    public CommentListView listView;

    public long timestamp;

    public CommentBasePresenter(Activity activity, TaskRequestBuilder httpClient) {
        this.activity = activity;
        this.httpClient = httpClient;

        // The no-argument Handler constructor binds to the calling thread's Looper and throws on a
        // thread without one, so presenters must be built on a Looper thread such as the main
        // thread.
        this.handler = new SafeHandler(this);
    }

    /**
     * Unlike cancelIfFinished, this cancels whether or not the Activity is finishing.
     */
    public void cancelRequests() {
        if (httpClient != null) {
            httpClient.cancelRequest(null);
        }
    }

    /**
     * originalComment must be non-null, since the success path reads its replyList; a null
     * response ends the callback without a toast or listener call.
     */
    public void sendReply(String replyId, CommentEntity.Data.Comment originalComment, String comment, String replyTo) {
        if (httpClient == null || isInvalid()) {
            return;
        }
        TextUtils.isEmpty(replyTo);
        HttpParams httpParams = new HttpParams();
        httpClient.request("", httpParams, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {
            // Cached results are ignored, so only a live response updates the list.
            @Override
            public void onCachedResult(CommentEntity.Data.Comment data) {
            }

            @Override
            public void onSuccess(CommentEntity.Data.Comment data) {
                if (data == null) {
                    return;
                }
                // The copy carries only user, toUser, commentId, content and praiseNum, so other
                // fields of the response do not reach onReplyLoaded.
                List<CommentEntity.Data.Comment> result = new ArrayList<>();
                CommentEntity.Data.Comment newComment = new CommentEntity.Data.Comment();
                newComment.user = data.user;
                newComment.toUser = data.toUser;
                newComment.commentId = data.commentId;
                newComment.content = data.content;
                newComment.praiseNum = data.praiseNum;
                result.add(newComment);
                // The list holds one or two items, new reply first: with three existing replies
                // the result is the new reply followed by replyList[0].
                if (originalComment.replyList != null && !originalComment.replyList.isEmpty()) {
                    result.add(originalComment.replyList.get(0));
                }
                onReplyLoaded(originalComment, result);
                // activity is read when the response arrives, and the base showToast does nothing
                // until a subclass overrides it.
                showToast(activity.getResources().getString(R.string.toast_commentsuccess_str));

                if (commentListener != null) {
                    commentListener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(@Nullable CommentEntity.Data.Comment data, int errno, int requestCode, @Nullable String msg, @Nullable Throwable error) {
                super.onFailure(data, errno, requestCode, msg, error);
            }
        });
    }


    /**
     * Clears canRefresh and hands page 0 to the subclass's loadPage; nothing happens once the
     * Activity is gone.
     */
    public void refresh() {
        if (isInvalid()) {
            return;
        }
        canRefresh = false;
        loadPage(0);
    }

    public void loadComment(final String replyId, final String type,
                            final String replyTo, final int token, final long page,
                            final String content, String selected, final CommentCallback listener) {
        if (httpClient == null || isInvalid()) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpClient.request("", httpParams, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {
            @Override
            public void onCachedResult(CommentEntity.Data.Comment data) {
            }

            @Override
            public void onSuccess(CommentEntity.Data.Comment data) {
                // The response is forwarded unchecked, so onCommentLoaded may receive null, unlike
                // the reply path which stops on null.
                onCommentLoaded(replyId, token, page, data);
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(@Nullable CommentEntity.Data.Comment data, int errno, int requestCode, @Nullable String msg, @Nullable Throwable error) {
                super.onFailure(data, errno, requestCode, msg, error);
            }
        });
    }

    /**
     * Only a finishing Activity triggers cancellation; a null Activity leaves requests running.
     */
    public void cancelIfFinished() {
        if (activity != null && activity.isFinishing()) {
            if (httpClient != null) {
                httpClient.cancelRequest(null);
            }
        }
    }


    /**
     * Sets all four counters back to 1, the same as PAGE_START, and clears loading, praising and
     * deleting; refreshing, canRefresh and hasMore keep their values.
     */
    public void resetPaging() {
        commentPage = 1;
        hotPage = 1;
        imagePage = 1;
        replyPage = 1;
        loading = false;
        praising = false;
        deleting = false;
    }

    /**
     * The comment is updated before any check, so its local state changes even when the request is
     * skipped; currentComment must therefore be non-null. For example "5" becomes "4" and "1"
     * becomes "".
     */
    public void cancelPraise(final CommentEntity.Data.Comment currentComment) {
        currentComment.isPraise = false;
        currentComment.praiseNum = adjustPraiseNum(currentComment.praiseNum, false);
        if (httpClient == null || isInvalid()) {
            return;
        }
        HttpParams requestParams = new HttpParams();
        if ("2".equals(currentComment.sourceType)) {
            httpClient.withWholeResponse(true).request("", requestParams, new VoidHttpCallback());
        } else {
            httpClient.withWholeResponse(true).request("", requestParams, new VoidHttpCallback());
        }
        // Called right after the request is queued, without waiting for the VoidHttpCallback
        // result.
        onCancelPraiseSuccess(currentComment);
    }

    /**
     * A null comment is ignored here, but onPrepare and onDeleteSuccess run as soon as the request
     * is queued, and onError only defers to the superclass, so subclasses are not told about a
     * failed delete.
     */
    public void deleteComment(final CommentEntity.Data.Comment currentComment) {
        if (httpClient == null || isInvalid() || currentComment == null) {
            return;
        }
        HttpParams requestParams = new HttpParams();
        httpClient.withWholeResponse(true).request("", requestParams,
                new VoidHttpCallback() {

                    @Override
                    public void onError(int errno, int requestCode, @Nullable String msg, @Nullable Throwable error) {
                        super.onError(errno, requestCode, msg, error);
                    }

                }
        );
        onPrepare();
        onDeleteSuccess(currentComment);
    }

    /**
     * Mirror of cancelPraise: local state flips first ("" becomes "1", "7" becomes "8"), then
     * onPraiseSuccess runs without waiting for the response.
     */
    public void praise(final CommentEntity.Data.Comment currentComment) {
        currentComment.isPraise = true;
        currentComment.praiseNum = adjustPraiseNum(currentComment.praiseNum, true);
        if (httpClient == null || isInvalid()) {
            return;
        }
        HttpParams requestParams = new HttpParams();
        if ("2".equals(currentComment.sourceType)) {
            httpClient.withWholeResponse(true).request("", requestParams, new VoidHttpCallback());
        } else {
            httpClient.withWholeResponse(true).request("", requestParams, new VoidHttpCallback());
        }
        onPraiseSuccess(currentComment);
    }

    /**
     * Rewrites each comment in place, turning every "%20" into a space, so "a%20b%20c" becomes "a
     * b c"; other percent sequences stay as they are. Null entries and empty content are skipped,
     * but a null list throws.
     */
    public void decodeContent(List<CommentEntity.Data.Comment> commentList) {
        for (CommentEntity.Data.Comment comment : commentList) {
            if (comment == null || TextUtils.isEmpty(comment.content)) {
                continue;
            }
            if (comment.content.contains("%20")) {
                comment.content = comment.content.replace("%20", " ");
            }
        }
    }

    /**
     * Subclasses can override this to add preparation steps; the base version only decodes
     * content.
     */
    public void prepareComments(List<CommentEntity.Data.Comment> commentList) {
        decodeContent(commentList);
    }

    public void loadData() {
        if (httpClient == null || isInvalid()) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("platform", "android");
        // isIntact is sent only while intact is true, otherwise the request carries just the
        // platform parameter.
        if (intact) {
            httpParams.put("isIntact", 8);
        }
        // The success handler ignores the payload, so this request has no visible effect on
        // presenter state.
        httpClient.request("", httpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(@Nullable Object data, int errno, int requestCode, @Nullable String msg, @Nullable Throwable error) {
                super.onFailure(data, errno, requestCode, msg, error);
            }
        });
    }

    public SafeHandler handler;
    /**
     * PAGE_START is a compile-time constant, so these initialisers see 1 even though it is
     * declared further down.
     */
    public int commentPage = PAGE_START;
    public int hotPage = PAGE_START;
    public int replyPage = PAGE_START;
    public int imagePage = PAGE_START;
    public boolean visible = true;
    /**
     * Posts message code 2 with the page number in arg1; it reaches onMessage later on the
     * handler's Looper thread, not synchronously.
     */
    public void notifyPage(int pageNo) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = pageNo;
        handler.sendMessage(msg);
    }

    /**
     * Returns the adjusted count as text, using "" for zero or less: "3" with increase gives "4",
     * "1" with decrease gives "". Text that fails to parse, including values beyond int range,
     * comes back unchanged; Integer.MAX_VALUE incremented wraps negative and yields "".
     */
    public String adjustPraiseNum(String currentNum, boolean increase) {
        if (TextUtils.isEmpty(currentNum)) {
            return increase ? "1" : "";
        } else {
            try {
                int count = Integer.parseInt(currentNum);
                if (increase) {
                    count++;
                } else {
                    count--;
                }
                return count > 0 ? String.valueOf(count) : "";
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return currentNum;
        }
    }

    /**
     * Holding the presenter weakly keeps queued messages from pinning it in memory; messages
     * arriving after it is collected are dropped.
     */
    public static class SafeHandler extends Handler {

        public WeakReference<CommentBasePresenter> activityRef;


        public SafeHandler(CommentBasePresenter activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityRef == null)
                return;
            CommentBasePresenter outer = activityRef.get();
            if (outer == null)
                return;
            outer.onMessage(msg);
        }
    }

    /**
     * True when there is no Activity or it is finishing or destroyed; request methods use it to
     * avoid work after the screen ends.
     */
    public boolean isInvalid() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Receives every message handled by SafeHandler, including code 2 from notifyPage with the
     * page in arg1.
     */
    public abstract void onMessage(Message msg);

    public void onCountUpdate(long totalCount, String current) {
    }

    /**
     * Empty by default, so sendReply's success toast appears only when a subclass overrides this.
     */
    public void showToast(String msg) {

    }

    public void onLoadState(boolean loading) {

    }

    public void onPageSelected(int position) {

    }

    public void onCountChanged(int totalCount) {

    }

    public void onItemStateChanged(boolean selected, int position) {

    }

    /**
     * Only stored here; subclasses decide when to call the listener.
     */
    public void setDataListener(CommentDataListener listener) {
        this.dataListener = listener;
    }

    public void setCommentListener(CommentCallback listener) {
        this.commentListener = listener;
    }

    public abstract void showLoading(boolean loading);

    public abstract void updateComment(CommentEntity.Data.Comment comment);

    /**
     * Receives the one- or two-item list built by sendReply, new reply first.
     */
    public abstract void onReplyLoaded(CommentEntity.Data.Comment original, List<CommentEntity.Data.Comment> replyList);

    /**
     * May be passed a null comment when the server returns no payload.
     */
    public abstract void onCommentLoaded(String replyId, int token, long page, CommentEntity.Data.Comment comment);

    public abstract void onLoadFinished();

    public abstract List<CommentEntity.Data.Comment> getComments(boolean hot);

    /**
     * refresh calls this with 0, while the page counters start at 1.
     */
    public abstract void loadPage(int page);

    public abstract void showEmptyState(boolean hot, boolean hasMore);

    public abstract void clearList();

    public abstract List<CommentEntity.Data.Comment> getReplies(int level, boolean top);


    public int currentPageNo;
    public int pageSize;
    public boolean enabled;
    public TextView titleView;
    public TextView countView;
    /**
     * Cleared by resetPaging along with deleting and loading.
     */
    public boolean praising;
    public boolean deleting;
    public boolean editable;
    public boolean canRefresh;
    public boolean refreshing;
    public boolean hasMore;

    public static final int PAGE_START = 1;

    public void onCommentClick(CommentEntity.Data.Comment data) {
    }

    public CommentDataListener dataListener;

    public void setPageIndex(int index) {
        currentPageNo = index;
    }


    public void setView(CommentView view) {
        this.view = view;
    }

    public void setListView(CommentListView listView) {
        this.listView = listView;
    }

    public int totalCount;


    public boolean loading;
    public boolean intact;

    public CommentView getView() {
        return view;
    }

    public CommentListView getListView() {
        return listView;
    }

    public void onStart() {

    }

    public void onNetworkChanged(boolean networkConnected) {

    }

    /**
     * Runs immediately after the delete request is queued, before the server answers.
     */
    public void onDeleteSuccess(CommentEntity.Data.Comment currentComment) {

    }

    /**
     * Called with the comment already marked praised and its count already raised.
     */
    public void onPraiseSuccess(CommentEntity.Data.Comment currentComment) {

    }

    public void onCancelPraiseSuccess(CommentEntity.Data.Comment currentComment) {

    }

    public void onReplyClick(CommentEntity.Data.Comment data) {
    }

    /**
     * Called by deleteComment just before onDeleteSuccess.
     */
    public void onPrepare() {
    }

    /**
     * Receiver for list-level data events; CommentListView extends it so one object can serve both
     * roles.
     */
    public interface CommentDataListener {

        void setTotal(int total);

        void onPageChanged(int page);

        void setOffset(int page);

        void setLoading(boolean touch);

        void onDataChanged();

        void setEmpty(boolean b);

        CommentRecyclerAdapter<CommentEntity.Data.Comment> getAdapter();

        void onLoadMore();

        void onItemRemoved(int position);

        void onTimeChanged(long timestamp);

        void setPraised(CommentEntity.Data.Comment currentComment, int originalPos, boolean isPraise);

        void onRefresh();
    }

    public interface CommentCallback {
        void onSuccess(CommentEntity.Data.Comment comment);
    }

    /**
     * View contract held in the view field and assigned through setView.
     */
    public interface CommentView {
        void clearAll();

        void showTotal(int totalCount);

        int currentPage();

        void appendComments(List<CommentEntity.Data.Comment> list, int page);

        void setTime(long timestamp);

        void setRefreshing(boolean b);

        void insertItem(CommentEntity.Data.Comment comment, int position);

        void setPageNo(int currentToken);

        void setItemPraised(CommentEntity.Data.Comment currentComment, int originalPos, boolean isPraise);

        void setTimestamp(long timestamp);

        void setHasMore(boolean hasMore);

        void setCount(long totalCount);

        void setTotalCount(long totalCount);

        void setDuration(long startLoadTime);

        void setComments(List<CommentEntity.Data.Comment> data, boolean touch);

        void reload();

        void setList(List<CommentEntity.Data.Comment> records);
    }

    /**
     * Adds per-item list operations on top of the data events it inherits.
     */
    public interface CommentListView extends CommentDataListener {
        void updateCommentAt(CommentEntity.Data.Comment currentComment, int originalPos);

        int getCurrentPage();

        void replaceComment(CommentEntity.Data.Comment comment);

        void showCount(int totalCount);

        void setTimestamp(long timestamp);

        void addComments(List<CommentEntity.Data.Comment> list, int page);

        void onListRefreshed();

        void setPage(int page);

        void removeComment(CommentEntity.Data.Comment currentComment);

        void setPosition(int originalPos);

        void insertComment(CommentEntity.Data.Comment comment, int index);

        void setCommentAt(CommentEntity.Data.Comment comment, int position);

        void setPageSize(int pageSize);
    }

    /**
     * Single-result callback used by requestAction and setCallback in CommentActions.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * Contract for item-level user actions such as praise, reply, delete, share and image viewing.
     */
    public interface CommentActions {
        void onRelease();

        void onCommentLiked(CommentEntity.Data.Comment comment);

        void onMore(CommentEntity.Data.Comment comment);

        void requestAction(int action, long id, ResultCallback callback);

        void layoutItem(int type, int position, RelativeLayout container, int heigth, int width);

        void openUrl(String url);

        void onEmoji(String emoji);

        void setEnabled(boolean enabled);

        void notifyItem(RecyclerView.Adapter adapter, int position);

        void setPraisedState(CommentEntity.Data.Comment comment, boolean praised);

        void bindAdapter(CommentEntity.Data.Comment comment, long token, int position, RecyclerView.Adapter animator);

        void onDetail(CommentEntity.Data.Comment comment);

        void onScroll(int position, long offsetY);

        void setFilter(int styleCode);

        void setLiked(String currentCommentId, boolean isPraised);

        void onLink(String title, String url);

        void onReport(String commentId, String dialogId);

        void onImageClick(String uid, int position, String imageUrl);

        void updateReply(CommentEntity.Data.Comment original, String currentId, boolean isPraised);

        void onSelect(int position, CommentEntity.Data.Comment comment);

        void showImages(CommentImageRecyclerView imageList, String imageUrl, List<CommentEntity.Data.Comment.Image> images, CommentEntity.Data.Comment comment);

        void onShare(String commentId, String target);

        void onHide();

        void setCallback(ResultCallback callback);

        void onPraiseToggle(CommentEntity.Data.Comment comment, boolean promptLogin);

        void onReply(CommentEntity.Data.Comment comment);

        void deleteItem(CommentEntity.Data.Comment comment);

        void showSheet(ViewHelper helper, String replyId, String replyTo, String token, String imageUrl);

        void showRefresh();

        void openUserProfile(CommentEntity.Data.Comment.User user);

        List<Object> getItems();
    }
}
