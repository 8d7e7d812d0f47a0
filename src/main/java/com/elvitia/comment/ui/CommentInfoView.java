/*
 * Shows a comment detail screen: a parent comment, a header row carrying the reply count, and the
 * replies under it, all in one NestRecyclerView backed by the shared comments list. setData reads
 * the Bundle, builds the adapter and calls getTopComment. When that request completes it chains
 * into loadCommentList, unless the server returned 3002. loadCommentList replaces the list and
 * posts a delayed scroll message to ViewHandler. Reaching the bottom posts message 2, which pages
 * in more replies through loadComments. The loading flag lets only one of these list requests run
 * at a time, and replies the user submits are placed by addReply according to the floor of the
 * comment they answer.
 */
package com.elvitia.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentEntity.Data;
import com.elvitia.comment.bean.CommentEntity.Data.Comment;
import com.elvitia.comment.bean.CommentEntity.Data.Comment.Image;
import com.elvitia.comment.bean.CommentEntity.Data.Comment.User;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.comment.render.CommentBasePresenter;
import com.elvitia.comment.render.CommentBasePresenter.CommentActions;
import com.elvitia.comment.render.CommentBasePresenter.ResultCallback;
import com.elvitia.comment.render.CommentInfoAdapter;
import com.elvitia.comment.widget.CommentImageRecyclerView;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.comment.widget.MGRecyclerView;
import com.elvitia.comment.widget.NestRecyclerView;

import app.clicks.DoubleClickUtil;
import appcontext.AppContext;
import app.common.ImageLoader2;
import app.http2.VoidHttpCallback;
import json.JsonUtil;
import app.common.ToastUtils;
import app.util.CollectionUtils;
import app.util.ScreenUtil;
import app.util.StringParseUtils;

import richtext.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Hosts the inflated detail layout and keeps all list, paging and reply state. It reports outward
 * only through CommentInfoCallback and the presenter.
 */
public class CommentInfoView extends FrameLayout {

    /**
     * Values stored in Comment.mViewType. PARENT is set on the parent comment and HEADER on the
     * count row built here, and getTopReplyList skips both kinds when it picks replies.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_PARENT = 1;
    public static final int VIEW_TYPE_HEADER = 2;
    public static final int VIEW_TYPE_REPLY = 3;
    public static final int VIEW_TYPE_FOOTER = 4;

    /**
     * The mode-taking constructors pass this as defStyleAttr to the three-argument constructor,
     * and their own mode argument is not read.
     */
    public static final int MODE_DEFAULT = 0;
    public NestRecyclerView recyclerView;
    public LinearLayoutManagerWrapper layoutManager;
    public FragmentManager fragmentManager;
    /**
     * Passed by reference to CommentInfoAdapter in setData, so every change here must be followed
     * by an adapter notify call. The usual layout is the parent at index 0, the header at index 1
     * and replies after, which is why addReply inserts at index 2.
     */
    public final List<Comment> comments = new ArrayList<>();
    /**
     * subjectId and subjectType go to the adapter through setSourceInfo. sourceType "1" switches
     * setData to the web page path.
     */
    public String subjectId;
    public String subjectType;
    public String sourceType;
    public String thirdSourceId;
    /**
     * Set by notifyItem together with outerAdapter. addReply scrolls to the row after it only when
     * it is above 0, so -1 means "no target".
     */
    public int scrollPosition = -1;
    public ImageView deleteView;
    public LinearLayout replyBottomContainer;
    public ImageView avatarView;
    public FrameLayout webViewContainer;
    public TextView titleView;
    /**
     * One request builder serves every request in this view, and release cancels through it.
     */
    public TaskRequestBuilder commentApi;
    /**
     * Receives codes 1 to 4 (top comment, next page, prepend page, scroll to comment), some of
     * them posted with a delay.
     */
    public ViewHandler handler;
    public CommentInfoAdapter adapter;
    /**
     * Boxed Long, set from the Bundle (0 when the key is absent) or from the server's parent
     * comment. A value of 0 stops every list request.
     */
    public Long commentId;
    /**
     * Set by openUserProfile and cleared by prepareReply. When set, addReply uses it as the
     * reply's toUser.
     */
    public User replyUser;
    /**
     * Adapter of a nested reply list, captured by notifyItem. addReply inserts floor 3 and floor 4
     * replies through it rather than the main adapter.
     */
    public RecyclerView.Adapter outerAdapter;
    /**
     * A cursor that is non-empty and not "0" makes loadCommentList take the targeted path. Parsed
     * as a long, it is also the comment id scrolled to afterwards.
     */
    public String cursor;
    public CommentInfoCallback callback;
    public Comment parentComment;
    /**
     * Set before each list request and cleared in that request's onComplete. Any request method
     * called meanwhile returns at once.
     */
    public boolean loading;
    /**
     * 1 by default. loadCommentList with a cursor overwrites it with the returned page number, and
     * the parent is prepended on a first page only while it is 1.
     */
    public int sortType = 1;
    /**
     * 默认页码为1
     */
    public int pageIndex = 1;
    /**
     * Gates the bottom-edge listener. loadComments(true) clears it on an empty page, and any
     * failure of loadComments clears it.
     */
    public boolean hasMore = true;
    /**
     * 顶部评论请求的错误码，为 3002 时显示 ivDelComment 并隐藏回复栏
     */
    public int errorCode;

    /**
     * Given to the adapter, and told about the parent through onCommentClick once getTopComment
     * succeeds.
     */
    public CommentBasePresenter commentRenderer;

    /**
     * Action sink handed to CommentInfoAdapter. Most methods are empty. The ones that act route
     * into this view: deletion, praise toggling, reply-target capture, nested-adapter capture,
     * links and back.
     */
    public final CommentActions replyListener = new CommentActions() {
        @Override
        public void onSelect(int position, Comment comment) {
        }

        @Override
        public void requestAction(int action, long userAction, ResultCallback callback) {
        }

        @Override
        public void setPraisedState(Comment praiseEntity, boolean isPraised) {
        }

        @Override
        public void setFilter(int selectedFilter) {
        }

        @Override
        public List<Object> getItems() {
            return new ArrayList<>();
        }

        @Override
        public void onReport(String commentId, String nickName) {
        }

        @Override
        public void onCommentLiked(Comment comment) {
            // Ends in onDeleteComment, which removes the comment locally and reports the new top
            // replies.
            CommentInfoView.this.onDeleteComment(comment);
        }

        @Override
        public void onHide() {
        }

        @Override
        public void setCallback(ResultCallback commentList) {
        }

        @Override
        public void onScroll(int position, long hideHeight) {
        }

        @Override
        public void setLiked(String commentId, boolean liked) {
        }

        @Override
        public void showSheet(ViewHelper helper, String ownerId, String content,
                              String commentId, String nickName) {
        }

        @Override
        public void setEnabled(boolean enabled) {
        }

        @Override
        public void onPraiseToggle(Comment praiseEntity, boolean isCancel) {
        }

        @Override
        public void onMore(Comment comment) {
        }

        @Override
        public void onImageClick(String picUrl, int loadState, String toastMsg) {
        }

        @Override
        public void onShare(String commentId, String content) {
        }

        @Override
        public void layoutItem(int count, int position, RelativeLayout rl, int resId, int newMsg) {
        }

        @Override
        public void bindAdapter(Comment comment, long commendId, int position, RecyclerView.Adapter adapter) {
            CommentInfoView.this.onReplyHandled(comment, commendId, position, adapter);
        }

        @Override
        public void onLink(String action, String uuid) {
            // Forwarded in (action, uuid) order to onShowUser, whose parameters are named
            // (jumpUrl, action).
            if (callback != null) {
                callback.onShowUser(action, uuid);
            }
        }

        @Override
        public void onEmoji(String url) {
        }

        @Override
        public void showRefresh() {
            callback.onBack();
        }

        @Override
        public void showImages(CommentImageRecyclerView imageRecyclerView,
                               String picUrl, List<Image> images, Comment comment) {
        }

        @Override
        public void updateReply(Comment replyEntity, String sectionInfo, boolean isSection) {
        }

        @Override
        public void openUserProfile(User user) {
            // Remembered as the reply target, so the next reply placed by addReply is addressed to
            // this user.
            CommentInfoView.this.replyUser = user;
        }

        @Override
        public void openUrl(String realy) {
        }

        @Override
        public void deleteItem(Comment commentEntity) {
            // Marks the comment praised and raises its count by one through adjustPraiseCount.
            CommentInfoView.this.onPraise(commentEntity);
        }

        @Override
        public void onReply(Comment currentItem) {
            // Clears the praised flag and lowers the count by one, which can blank it.
            CommentInfoView.this.onCancelPraise(currentItem);
        }

        @Override
        public void onDetail(Comment data) {
        }

        @Override
        public void notifyItem(RecyclerView.Adapter adapter, int position) {
            // Records which nested adapter and row the user is acting in, so a later floor 2 or 3
            // reply lands in that nested list.
            CommentInfoView.this.outerAdapter = adapter;
            CommentInfoView.this.scrollPosition = position;
        }

        @Override
        public void onRelease() {
        }
    };

    /**
     * Chains to the attribute constructor with null attrs. initViews has therefore already run
     * when the renderer is stored.
     */
    public CommentInfoView(Context context, int mode, CommentBasePresenter renderer) {
        this(context, null, MODE_DEFAULT);
        this.commentRenderer = renderer;
    }

    public CommentInfoView(Context context, int mode, CommentBasePresenter renderer, FragmentManager fragmentManager) {
        this(context, null, MODE_DEFAULT);
        this.commentRenderer = renderer;
        this.fragmentManager = fragmentManager;
    }

    public CommentInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the views are looked up once per
     * instance.
     */
    public CommentInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void clearListener() {
    }

    public final void checkEmptyList(List<Comment> list) {
        CollectionUtils.isEmpty(list);
    }

    /**
     * Rewrites each non-null comment's content in place, turning every "%20" into a space, for
     * example "a%20b%20c" becomes "a b c". Other percent sequences are left as they are, and null
     * entries or empty content are skipped.
     */
    public final void decodeContents(List<Comment> data) {
        for (Comment bean : data) {
            if (bean != null && !TextUtils.isEmpty(bean.content)) {
                if (bean.content.contains("%20")) {
                    bean.content = bean.content.replace("%20", " ");
                }
            }
        }
    }

    /**
     * Places a freshly posted reply according to the floor of the comment it answers. Floor 0 or 1
     * means the parent, and the reply goes into the main list. Floor 2 puts it in that comment's
     * nested replyList as floor 3, and floor 3 appends it to the captured nested adapter as floor
     * 4. With a null item or any other floor, the reply only gets its toUser and author mark and
     * is not shown.
     */
    public final void addReply(Comment replyEntity, Comment item) {
        if (replyUser != null) {
            replyEntity.toUser = replyUser;
        }
        markAuthorReply(replyEntity);
        replyEntity.isNativeComment = true;
        if (item != null && (item.floor == 1 || item.floor == 0)) {
            // Only the parent is present, so the header row must be created first. Its count
            // starts at "1" because this reply is the first.
            if (comments.size() == 1) {
                Comment headerEntity = new Comment();
                headerEntity.commentNum = "1";
                headerEntity.mViewType = VIEW_TYPE_HEADER;
                comments.add(headerEntity);
                comments.add(replyEntity);
                adapter.notifyDataSetChanged();
            } else {
                // Index 2 is just after the parent at 0 and the header at 1, so the newest reply
                // shows first.
                comments.add(2, replyEntity);
                adapter.notifyItemInserted(2);
                Message msg = handler.obtainMessage(4);
                msg.obj = replyEntity.commentId;
                // The 100 ms delay lets the insertion lay out before message 4 runs
                // scrollToComment with the new reply's id.
                handler.sendMessageDelayed(msg, 100);
            }
            return;
        }
        if (item != null && item.floor == 2 && outerAdapter != null) {
            if (item.replyList == null) {
                item.replyList = new ArrayList<>();
            }
            replyEntity.floor = 3;
            item.replyList.add(replyEntity);
            // Bumped alongside the insert so the local reply count covers replies added on this
            // screen.
            item.nativeCommentCount++;
            if (outerAdapter != null) {
                // The new reply is the last element of replyList, so its index is size - 1.
                outerAdapter.notifyItemInserted(item.replyList.size() - 1);
            }
            if (scrollPosition > 0) {
                recyclerView.smoothScrollToPosition(scrollPosition + 1);
            }
        } else if (item != null && item.floor == 3 && outerAdapter != null) {
            replyEntity.floor = 4;
            // The nested adapter's parent also gets its native count raised, and the reply is
            // appended at getDataCount, the end of that list.
            if (outerAdapter instanceof CommentInfoAdapter) {
                Comment last = ((CommentInfoAdapter) outerAdapter).getParentComment();
                if (last != null) {
                    last.nativeCommentCount++;
                }
                ((CommentInfoAdapter) outerAdapter).insertComment(replyEntity,
                        ((CommentInfoAdapter) outerAdapter).getDataCount());
            }
            if (scrollPosition > 0) {
                recyclerView.smoothScrollToPosition(scrollPosition + 1);
            }
        }
    }

    public void onPraise(Comment item) {
        item.isPraise = true;
        item.praiseNum = adjustPraiseCount(item.praiseNum, true);
    }

    /**
     * Adds or subtracts one on a numeric string and returns "" for results of 0 or less. For
     * example "5" with increase gives "6", "1" without increase gives "", "" gives "1" or "". A
     * string that does not parse is returned unchanged after its stack trace is printed.
     */
    public final String adjustPraiseCount(String value, boolean increase) {
        if (TextUtils.isEmpty(value)) {
            return increase ? "1" : "";
        }
        try {
            int counter = Integer.parseInt(value);
            if (increase) {
                counter += 1;
            } else {
                counter -= 1;
            }
            return counter > 0 ? String.valueOf(counter) : "";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    public void onCancelPraise(Comment entity) {
        entity.isPraise = false;
        entity.praiseNum = adjustPraiseCount(entity.praiseNum, false);
    }

    /**
     * Sends the delete request and ignores the response through VoidHttpCallback, then updates
     * locally whatever the server answers. The callback hears onCommentRemoved before the list
     * changes, then gets the recomputed top replies after the refresh.
     */
    public void onDeleteComment(Comment comment) {
        HttpParams params = new HttpParams();
        commentApi.withWholeResponse(true).request("", params,
                new VoidHttpCallback());
        if (callback != null) {
            callback.onCommentRemoved(comment);
        }
        comments.remove(comment);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onTopRepliesChanged(parentComment, getTopReplyList());
        }
    }

    /**
     * The view must be an ImageView, and the image is loaded cropped to a circle.
     */
    public final void loadAvatar(View view, String url) {
        ImageLoader2.loadCircularUrl(getContext(), url, (ImageView) view);
    }

    /**
     * Fetches another page. With loadMore it appends after the current rows, and otherwise the
     * page goes in at index 0, with the parent first when sortType is 1. Example: with 12 rows and
     * a 10-item page appended, the list grows to 22 and rows 12 to 21 are announced as inserted.
     */
    public void loadComments(final boolean loadMore) {
        if (commentId == 0 || loading) {
            return;
        }
        loading = true;
        HttpParams params = new HttpParams();
        params.put("platform", "android");
        commentApi.request("", params, new ImgoHttpCallBack<Data>() {
            @Override
            public void onCachedResult(Data data) {
            }

            @Override
            public void onFailure(@Nullable Data data, int requestCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
                super.onFailure(data, requestCode, errorCode, errorMsg, tr);
                hasMore = false;
            }

            @Override
            public void onSuccess(Data data) {
                if (data != null) {
                    if (data.list != null && data.list.size() > 0) {
                        int startIndex = 0;
                        if (!loadMore && sortType == 1 && parentComment != null) {
                            data.list.add(0, parentComment);
                        }
                        decodeContents(data.list);
                        checkEmptyList(data.list);
                        if (loadMore) {
                            comments.addAll(data.list);
                            startIndex = comments.size() - data.list.size();
                        } else {
                            comments.addAll(0, data.list);
                        }
                        int itemCount = data.list.size();
                        if (adapter != null) {
                            adapter.notifyItemRangeInserted(startIndex, itemCount);
                        }
                    }
                }
                if (loadMore) {
                    // Only paging forward updates hasMore, and a null or empty page ends paging.
                    hasMore = data != null && !CollectionUtils.isEmpty(data.list);
                }
            }

            @Override
            public void onComplete(HttpResponseObject response, Object res, Throwable error) {
                super.onComplete(response, res, error);
                // Cleared in onComplete so that success and failure both unlock the next request.
                loading = false;
            }
        });
    }

    /**
     * Inflates the detail layout into this frame, finds its views, and creates the request builder
     * and the handler bound to this view. The close button reports the current top two replies,
     * and the reply button runs prepareReply. Both drop taps that DoubleClickUtil treats as fast
     * repeats.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_player_comment_detail, this, true);
        recyclerView = findViewById(R.id.rvReplyList);
        deleteView = findViewById(R.id.ivDelComment);
        replyBottomContainer = findViewById(R.id.reply_bottom_container);
        avatarView = findViewById(R.id.avatar);
        webViewContainer = findViewById(R.id.flWebView);
        titleView = findViewById(R.id.txTitle);
        commentApi = new TaskRequestBuilder(getContext());
        handler = new ViewHandler(this);
        avatarView.setVisibility(View.VISIBLE);
        loadAvatar(avatarView, "");
        findViewById(R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                if (callback != null) {
                    callback.onTopRepliesChanged(parentComment, getTopReplyList());
                }
            }
        });

        TextView txReply = findViewById(R.id.reply_button);
        txReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                prepareReply();
            }
        });
    }

    /**
     * Needs a non-null first row, the parent. It resets replyUser so the reply targets the parent,
     * and shows the comment_not_pass_reply toast when the parent's state is not 1.
     */
    public final void prepareReply() {
        if (comments.size() == 0 || comments.get(0) == null || getContext() == null) {
            return;
        }
        replyUser = null;
        if (comments.get(0).state != 1) {
            ToastUtils.show(getContext(), R.string.comment_not_pass_reply);
        }
    }

    public final void onReplyHandled(Comment comment, long commendId, int postion, RecyclerView.Adapter adapter) {

    }

    /**
     * Returns at most two lightweight copies of reply rows, skipping PARENT and HEADER rows and
     * copying only user, toUser, id, content and praise count. Example: [parent, header, r1, r2,
     * r3] gives copies of r1 and r2. A list of 0 or 1 entries gives an empty list.
     */
    private List<Comment> getTopReplyList() {
        List<Comment> filters = new ArrayList<>();
        if (comments.size() <= 1) {
            return filters;
        }
        int filterSize = 0;
        for (Comment comment : comments) {
            int viewType = comment.mViewType;
            if (viewType != VIEW_TYPE_PARENT && viewType != VIEW_TYPE_HEADER) {
                Comment replyComment = new Comment();
                replyComment.user = comment.user;
                replyComment.toUser = comment.toUser;
                replyComment.commentId = comment.commentId;
                replyComment.content = comment.content;
                replyComment.praiseNum = comment.praiseNum;
                filterSize++;
                filters.add(replyComment);
            }
            // Checked after each row, so the loop stops as soon as the second copy is added.
            if (filterSize == 2) {
                break;
            }
        }
        return filters;
    }

    /**
     * Resets the 3002 state (delete icon hidden, reply bar shown, errorCode -1) before each
     * request, then loads the parent comment. On success it becomes parentComment, marked PARENT,
     * and a non-zero server id replaces commentId.
     */
    public void getTopComment() {
        if (commentId == 0 || loading) {
            return;
        }
        loading = true;
        deleteView.setVisibility(View.GONE);
        replyBottomContainer.setVisibility(View.VISIBLE);
        errorCode = -1;
        HttpParams params = new HttpParams();
        commentApi.request("", params, new ImgoHttpCallBack<Comment>() {
            @Override
            public void onCachedResult(Comment data) {
            }

            @Override
            public void onFailure(@Nullable Comment comment, int httpState, int errorCode, @Nullable String msg, @Nullable Throwable tr) {
                super.onFailure(comment, httpState, errorCode, msg, tr);
                // The parameter shadows the field, hence the qualified name. The stored code is
                // what onComplete tests.
                CommentInfoView.this.errorCode = errorCode;
                if (errorCode == 3002) {
                    deleteView.setVisibility(View.VISIBLE);
                    replyBottomContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(Comment data) {
                if (data != null) {
                    parentComment = data;
                    parentComment.mViewType = VIEW_TYPE_PARENT;
                    if (data.commentId != 0) {
                        commentId = data.commentId;
                    }
                    if (commentRenderer != null) {
                        commentRenderer.onCommentClick(parentComment);
                    }
                }
            }

            @Override
            public void onComplete(HttpResponseObject response, Object o, Throwable throwable) {
                super.onComplete(response, o, throwable);
                // Loading must be cleared before loadCommentList, which returns at once while
                // loading is true.
                loading = false;
                if (errorCode != 3002) {
                    loadCommentList();
                }
            }
        });
    }


    /**
     * Reads the Bundle, then either shows the web page (sourceType "1") or sets up the list.
     * Paging state is reset before getTopComment starts the parent, list and scroll chain.
     */
    public void setData(Bundle data) {
        parseArguments(data);
        if ("1".equals(sourceType)) {
            showWebPage();
            return;
        }
        layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With change animations off, notify calls on changed rows redraw them without a
        // cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The context must be an Activity for this cast. The adapter receives the live comments
        // list and this view's action sink.
        adapter = new CommentInfoAdapter((Activity) getContext(), commentRenderer,
                comments, replyListener, 2, false);
        adapter.setSourceInfo(subjectId, subjectType);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingData(new MGRecyclerView.EdgeListener() {
            @Override
            public void onBottom() {
                // Each bottom hit with more pages raises pageIndex and defers the load to message
                // 2 on the handler.
                if (hasMore) {
                    pageIndex++;
                    handler.sendEmptyMessage(2);
                }
            }
        });
        pageIndex = 1;
        sortType = 1;
        hasMore = true;
        getTopComment();
    }

    /**
     * Hides the delete icon, shows the web container and prepares arguments holding the parent's
     * schema as url, or "" without a parent, plus a flag to hide the title bar.
     */
    public final void showWebPage() {
        if (deleteView != null) {
            deleteView.setVisibility(View.GONE);
        }
        if (webViewContainer != null) {
            webViewContainer.setVisibility(View.VISIBLE);
        }
        Bundle arguments = new Bundle();
        arguments.putString("url", parentComment == null ?
                "" : parentComment.schema);
        arguments.putBoolean("force_hide_titlebar", true);
    }

    /**
     * Only type 0 changes the title, setting the discuss string in bold through both the typeface
     * and fake-bold paint. Other values leave the title as it is.
     */
    public void setBusinessesType(int businessesType) {
        if (businessesType == 0) {
            titleView.setText(R.string.discuss);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            TextPaint paint = titleView.getPaint();
            paint.setFakeBoldText(true);
        }
    }

    /**
     * Needs the layout manager from setData and more than one row. It looks up the row whose
     * commentId equals requestId, falling back to row 0 when the id is 0 or not found. Example: a
     * match at index 5 scrolls row 5 to sit 60 dp below the top.
     */
    public final void scrollToComment(long requestId) {
        if (recyclerView == null || layoutManager == null || comments == null || comments.size() <= 1) {
            return;
        }
        int position = 0;
        if (requestId != 0 && !CollectionUtils.isEmpty(comments)) {
            for (int page = 0; page < comments.size(); page++) {
                Comment bean = comments.get(page);
                if (bean.commentId == requestId) {
                    position = page;
                    break;
                }
            }
        }
        int offsetY = ScreenUtil.dipToPx(AppContext.get(), 60.0F);
        layoutManager.scrollToPositionWithOffset(position, offsetY);
    }

    //解析传过来的值
    public final void parseArguments(Bundle arguments) {
        // A null Bundle changes nothing. subjectId and subjectType are replaced only when their
        // keys exist. sourceType and thirdSourceId come from the parent comment, so without one
        // sourceType keeps its previous value.
        if (arguments != null) {
            commentId = arguments.getLong("commentId");
            if (arguments.containsKey("subjectId")) {
                subjectId = arguments.getString("subjectId");
            }
            if (arguments.containsKey("subjectType")) {
                subjectType = arguments.getString("subjectType");
            }
            cursor = arguments.getString("cursor");
            parentComment = (Comment) arguments.getSerializable("bundle_parent_comment");
            if (parentComment != null) {
                parentComment.mViewType = VIEW_TYPE_PARENT;
                sourceType = parentComment.sourceType;
                thirdSourceId = parentComment.thirdSourceId;
            }
        }
    }

    public void setCallback(CommentInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * Outward events. onCommentRemoved fires before local removal. onReplyAdded fires after a
     * successful submission. onTopRepliesChanged carries up to two copied replies on close and
     * after a delete.
     */
    public interface CommentInfoCallback {

        void onShowUser(String jumpUrl, String action);

        void onBack();

        void onCommentRemoved(Comment comment);

        void onReplyAdded(Comment comment);

        void onTopRepliesChanged(Comment parentComment, List<Comment> topReplies);
    }

    /**
     * Cancels requests through the shared builder, then runs clearListener.
     */
    public void release() {
        if (commentApi != null) {
            commentApi.cancelRequest(null);
        }
        clearListener();
    }

    /**
     * Holds the view weakly so delayed messages do not keep a discarded view alive. Messages that
     * arrive after it is collected are dropped, and unknown codes are ignored.
     */
    public static class ViewHandler extends Handler {
        public final WeakReference<CommentInfoView> viewRef;

        public ViewHandler(CommentInfoView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (viewRef.get() == null) {
                return;
            }
            CommentInfoView view = viewRef.get();
            switch (msg.what) {
                // 加载下一页
                case 2:
                    view.loadComments(true);
                    break;
                // 向前插入数据
                case 3:
                    view.loadComments(false);
                    break;
                // 请求顶部评论
                case 1:
                    view.getTopComment();
                    break;
                // 滚动到指定评论
                case 4:
                    // obj carries the target comment id as a Long, posted by addReply or
                    // loadCommentList.
                    view.scrollToComment((Long) msg.obj);
                    break;
            }
        }
    }

    /**
     * Loads the first screen of replies and replaces the list. Without a usable cursor it is a
     * first page and resets pageIndex and sortType to 1. With a cursor the server's page number is
     * adopted. After success or failure the list is rebuilt, and the view scrolls to the cursor's
     * comment 200 ms later.
     */
    public final void loadCommentList() {
        boolean cursorAvailable = !TextUtils.isEmpty(cursor)
                && !TextUtils.equals("0", cursor);
        final boolean firstPage = !cursorAvailable;
        if (commentId == 0 || loading) return;
        if (firstPage) {
            pageIndex = 1;
            sortType = 1;
        }
        hasMore = true;
        loading = true;
        HttpParams params = new HttpParams();

        commentApi.request("", params, new ImgoHttpCallBack<Data>() {
            // Filled in onSuccess and consumed in onComplete, so the list is swapped in one step.
            // After a failure or an empty page it holds only the parent, if any.
            public final List<Comment> cachedData = new ArrayList<>();

            @Override
            public void onSuccess(Data data) {
                if (data != null && !CollectionUtils.isEmpty(data.list)) {
                    if (cursorAvailable) {
                        // sortType takes the same page number, so the first-page check below
                        // passes only when the server returns page 1.
                        pageIndex = data.page;
                        sortType = pageIndex;
                    }
                    Comment header = new Comment();
                    header.commentNum = data.commentCount + "";
                    header.mViewType = VIEW_TYPE_HEADER;
                    cachedData.add(header);
                    cachedData.addAll(data.list);
                }
            }

            @Override
            public void onComplete(HttpResponseObject response, Object res, Throwable error) {
                super.onComplete(response, res, error);
                if (firstPage) {
                    if (sortType == 1 && parentComment != null) {
                        cachedData.add(0, parentComment);
                    }
                }
                // A targeted load prepends the parent whatever page came back.
                if (cursorAvailable) {
                    if (parentComment != null) {
                        cachedData.add(0, parentComment);
                    }
                }

                decodeContents(cachedData);
                checkEmptyList(cachedData);
                comments.clear();
                comments.addAll(cachedData);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loading = false;
                Message message = handler.obtainMessage(4);
                message.obj = StringParseUtils.parseLong(cursor);
                handler.sendMessageDelayed(message, 200);
            }

            @Override
            public void onFailure(@Nullable Data data, int requestCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
                super.onFailure(data, requestCode, errorCode, errorMsg, tr);
            }
        });
    }

    /**
     * Posts a reply. On success with data, addReply places it by the floor of currentItem, then
     * the success toast is requested and onReplyAdded fires. On failure only the base callback
     * handling runs.
     */
    public void submitComment(String content, final Comment currentItem, String parentId, String commentId) {
        TextUtils.isEmpty(commentId);
        HttpParams params = new HttpParams();
        commentApi.request("", params, new ImgoHttpCallBack<Comment>() {
            @Override
            public void onCachedResult(Comment data) {
            }

            @Override
            public void onSuccess(Comment data) {
                if (data != null) {
                    addReply(data, currentItem);
                    showMessage(getContext().getString(R.string.toast_commentsuccess_str));
                    if (callback != null) {
                        callback.onReplyAdded(data);
                    }
                }
            }

            @Override
            public void onFailure(@Nullable Comment bean, int httpStatus, int errCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                super.onFailure(bean, httpStatus, errCode, errorMsg, throwable);
            }
        });
    }

    /**
     * Differs from submitComment: on failure it toasts the server's message when non-empty, and on
     * success it does not add the reply to the list. Its JSON sets top to 1 when currentItem's
     * parentId parses to 0, or sets 0 and adds the parent's nickname, and JSON errors are only
     * printed.
     */
    public void submitCommentWithStats(String content, final Comment currentItem, String parentId, String commentId) {
        TextUtils.isEmpty(commentId);
        HttpParams params = new HttpParams();
        commentApi.request("", params, new ImgoHttpCallBack<Comment>() {
            @Override
            public void onCachedResult(Comment data) {
            }

            @Override
            public void onFailure(@Nullable Comment bean, int httpStatus, int errCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                super.onFailure(bean, httpStatus, errCode, errorMsg, throwable);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showMessage(getContext(), errorMsg);
                }
            }

            @Override
            public void onSuccess(Comment data) {
                showMessage(getContext().getString(R.string.toast_commentsuccess_str));
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("data", JsonUtil.toJson(data));
                    int parentCommentId = StringParseUtils.parseInt(currentItem.parentId);
                    if (parentCommentId == 0) {
                        jsonObject.put("top", 1);
                    } else {
                        jsonObject.put("top", 0);
                        if (currentItem.user != null) {
                            jsonObject.put("parentName", currentItem.user.nickName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onReplyAdded(data);
                }
            }
        });
    }

    /**
     * Flags the reply as written by the parent comment's author when the two user uuids match. A
     * missing user on either side gives "", so no flag is set. Example: reply uuid "u1" with
     * parent uuid "u1" gets setIsAuthorReply(1).
     */
    public final void markAuthorReply(Comment comment) {
        if (comment == null) return;
        String replyUuid = comment.user != null ? comment.user.uuid : "";
        String authorUuid = parentComment != null && parentComment.user != null ? parentComment.user.uuid : "";
        if (TextUtils.isEmpty(replyUuid) || !TextUtils.equals(replyUuid, authorUuid)) return;
        comment.setIsAuthorReply(1);
    }

    public final void showMessage(String message) {
    }
}
