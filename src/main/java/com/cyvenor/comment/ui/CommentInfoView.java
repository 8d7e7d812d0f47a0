/*
 * Shows one top comment and its replies in a RecyclerView inside an inflated layout, and handles
 * posting, praising and deleting. Every request goes through one PlayParams instance. All loaded
 * entries live in the shared comments list, which the adapter renders. setData reads a Bundle and
 * then calls getTopComment, which chains into loadComments. loadComments rebuilds the list as
 * parent, count row, then replies. Scrolling to the end posts handler messages that append more
 * replies. A single loading flag stops two fetches from overlapping, and a commentId of 0 blocks
 * fetching.
 */
package com.cyvenor.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.CommentEntity;
import com.cyvenor.comment.http.ImgoHttpCallBack;
import com.cyvenor.comment.render.CommentInfoAdapter;
import com.cyvenor.comment.widget.CommentImageRecyclerView;
import com.cyvenor.comment.widget.LinearLayoutManagerWrapper;
import com.cyvenor.comment.widget.MGRecyclerView;
import com.cyvenor.comment.widget.NestRecyclerView;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lib.base.app.AppContext;
import lib.base.app.util.DensityUtils;
import lib.base.app.util.ListUtils;
import lib.base.app.util.MathUtils;
import lib.common.comment.controller.CommentController;
import lib.common.comment.http.SimpleHttpCallback;
import lib.common.comment.toast.ToastUtils;
import lib.common.comment.video.VideoInfo;
import lib.common.json.JsonUtils;
import lib.common.task.PlayParams;
import lib.common.ui.util.ClickUtils;
import lib.common.ui.util.ImageLoader;

import org.json.JSONObject;

/**
 * The view is usable only after setData, because the adapter, layout manager and paging state are
 * built there; until then adapter is null and list changes are not rendered.
 */
public class CommentInfoView extends FrameLayout {

    public static final int TYPE_DEFAULT = 0;
    /**
     * These values are written to mViewType of list entries and are also compared against the
     * floor of the comment being replied to; TYPE_TITLE and TYPE_DEFAULT both equal 0.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_REPLY = 1;
    private static final int TYPE_MORE = 2;
    private static final int TYPE_ITEM = 3;
    private static final int TYPE_FOOTER = 4;
    /**
     * The adapter is given this same list instance, so every load, insert and delete changes it in
     * place rather than replacing it. After loadComments, index 0 is the parent comment (when one
     * exists) and index 1 is the count row.
     */
    private final List<CommentEntity.Data.Comment> comments = new ArrayList<>();
    private NestRecyclerView replyRecyclerView;
    private ImageView deleteButton;
    private LinearLayout replyBottomContainer;
    private ImageView avatarView;
    private FrameLayout webViewContainer;
    private TextView titleView;
    private LinearLayoutManagerWrapper layoutManager;
    private CommentInfoAdapter adapter;
    private CommentEntity.Data.Comment parentComment;
    private String subjectId;
    private ViewHandler handler;
    private String subjectType;
    private String sourceType;
    private String thirdSourceId;
    private RecyclerView.Adapter replyAdapter;
    /**
     * Stays -1 until onReplyAdapterSelected runs; insertComment scrolls only when the value is
     * greater than 0.
     */
    private int replyPosition = -1;
    /**
     * onReplyUser sets this and onReplyClicked clears it; insertComment copies it onto a newly
     * posted comment.
     */
    private CommentEntity.Data.Comment.User toUser;
    /**
     * getTopComment, loadComments and loadReplies all share this flag, so only one of them can
     * have a request in flight at a time.
     */
    private boolean loading;
    /**
     * An empty cursor or "0" means loadComments runs unpaged from page 1; any other value keeps
     * the server's page and is also parsed as the id to scroll to.
     */
    private String cursor;
    private FragmentManager fragmentManager;
    /**
     * readArguments fills this from the bundle, and getTopComment replaces it with the fetched
     * comment's id when that id is non-zero; a value of 0 makes every load return early.
     */
    private Long commentId;
    private int page = 1;
    private int pageIndex = 1;
    private boolean hasMore = true;
    /**
     * getTopComment resets this to -1 before each request and failed stores the HTTP code; the
     * value 3002 stops the follow-up loadComments.
     */
    private int errorCode;
    private CommentInfoListener listener;
    private CommentController commentCallback;
    private PlayParams commentService;

    public CommentInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * R() runs inside every constructor path, so child views, the service and the handler exist
     * before any public method is called.
     */
    public CommentInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        R();
    }

    /**
     * Delegates to the three-argument constructor to inflate, then keeps the controller and
     * fragment manager for later use.
     */
    public CommentInfoView(Context context, int type, CommentController callback, FragmentManager fm) {
        this(context, null, 0);
        this.commentCallback = callback;
        this.fragmentManager = fm;
    }

    public CommentInfoView(Context context, int businessId, CommentController callback) {
        this(context, null, 0);
        this.commentCallback = callback;
    }

    /**
     * Example: praiseNum "5" becomes "4"; "1" becomes "" because adjustPraiseNum renders a count
     * of zero or less as empty.
     */
    public void cancelPraise(CommentEntity.Data.Comment comment) {
        comment.isPraise = false;
        comment.praiseNum = adjustPraiseNum(comment.praiseNum, false);
    }

    public void deleteComment(CommentEntity.Data.Comment comment) {
        // The delete request is sent before the local list changes; the list update below does not
        // wait for the response.
        HttpParams params = new HttpParams();
        this.commentService.setForce(true).request("", params, new SimpleHttpCallback());
        // The listener hears about the deletion before the comment leaves the list. Top replies
        // are recomputed only after removal, so the deleted comment cannot be among them.
        if (listener != null) {
            listener.onDeleteComment(comment);
        }
        comments.remove(comment);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onTopRepliesChanged(parentComment, getTopReplyList());
        }
    }

    public void praise(CommentEntity.Data.Comment comment) {
        comment.isPraise = true;
        comment.praiseNum = adjustPraiseNum(comment.praiseNum, true);
    }

    /**
     * containComment true appends the next page (handler message 2). false prepends (message 3),
     * and on page 1 it also puts parentComment first. Example for appending: with 10 entries and 5
     * new ones, the list grows to 15 and the range inserted starts at 15 - 5 = 10.
     */
    public void loadReplies(boolean containComment) {
        if (this.commentId == 0 || loading) {
            return;
        }
        loading = true;
        HttpParams params = new HttpParams();
        params.put("platform", "android");
        CommentInfoView.this.commentService.request("", params, new ImgoHttpCallBack<CommentEntity.Data>() {

            @Override
            public void success(CommentEntity.Data data) {
                // For an empty response, the hasMore expression below is always false, so append
                // mode stops asking for more pages; prepend mode leaves hasMore unchanged.
                if (data == null || data.list == null || data.list.size() <= 0) {
                    if (containComment) {
                        hasMore = data != null && !ListUtils.isEmpty(data.list);
                    }
                    return;
                }
                int startPosition = 0;
                // In prepend mode the parent is inserted at the head of the batch, so after
                // addAll(0, …) it ends up at index 0 of comments.
                if (!containComment && page == 1 && parentComment != null) {
                    data.list.add(0, parentComment);
                }
                decodeSpaces(data.list);
                checkCommentList(data.list);
                if (containComment) {
                    comments.addAll(data.list);
                    // This must be computed after addAll, because the start of the new range
                    // depends on the list's new size.
                    startPosition = comments.size() - data.list.size();
                } else {
                    comments.addAll(0, data.list);
                }
                int insertCount = data.list.size();
                if (adapter != null) {
                    adapter.notifyItemRangeInserted(startPosition, insertCount);
                }

                if (containComment) {
                    // data.list is non-empty at this point, so hasMore stays true; only the empty
                    // branch or failed sets it false.
                    hasMore = !ListUtils.isEmpty(data.list);
                }
            }

            @Override
            public void failed(@Nullable CommentEntity.Data data, int resultCode, int httpCode, @Nullable String apiName, @Nullable Throwable cause) {
                super.failed(data, resultCode, httpCode, apiName, cause);
                // A failed page sets hasMore false, so onLoadMore stops asking for more pages.
                hasMore = false;
            }

            @Override
            public void onPostExecute(HttpResponseObject object, Object attachment, Throwable result) {
                super.onPostExecute(object, attachment, result);
                // loading is cleared only here; until this runs, every load method returns early.
                loading = false;
            }

            @Override
            public void previewCache(CommentEntity.Data data) {
            }
        });
    }

    /**
     * Detaches the service listener, then clears local state; call this when the view is
     * discarded.
     */
    public void release() {
        if (commentService != null) {
            commentService.setListener(null);
        }
        clearState();
    }

    /**
     * When the response carries a comment, insertComment places it in the right list, then a toast
     * and the listener follow. A null comment produces no change.
     */
    public void postReply(String content, CommentEntity.Data.Comment commentToPost, String picUrls, String vid) {
        TextUtils.isEmpty(vid);
        HttpParams params = new HttpParams();
        CommentInfoView.this.commentService.request("", params, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {
            @Override
            public void failed(@Nullable CommentEntity.Data.Comment data, int resultCode, int httpCode, @Nullable String apiName, @Nullable Throwable cause) {
                super.failed(data, resultCode, httpCode, apiName, cause);

            }

            @Override
            public void success(CommentEntity.Data.Comment comment) {
                if (comment != null) {
                    insertComment(comment, commentToPost);
                    showToast(getContext().getString(R.string.toast_commentsuccess_str));
                    if (listener != null) {
                        listener.onCommentPosted(comment);
                    }
                }
            }

            @Override
            public void previewCache(CommentEntity.Data.Comment comment) {
            }
        });
    }

    /**
     * A posting failure whose apiName is non-empty shows that text as a toast.
     */
    public void postComment(String content, CommentEntity.Data.Comment commentToPost, String picUrls, String vid) {
        TextUtils.isEmpty(vid);
        HttpParams params = new HttpParams();
        CommentInfoView.this.commentService.request("", params, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {
            @Override
            public void failed(@Nullable CommentEntity.Data.Comment data, int resultCode, int httpCode, @Nullable String apiName, @Nullable Throwable cause) {
                super.failed(data, resultCode, httpCode, apiName, cause);
                if (!TextUtils.isEmpty(apiName)) {
                    ToastUtils.showToastText(CommentInfoView.this.getContext(), apiName);
                }
            }

            @Override
            public void success(CommentEntity.Data.Comment comment) {
                showToast(getContext().getString(R.string.toast_commentsuccess_str));
                try {
                    JSONObject info = new JSONObject();
                    info.put("data", JsonUtils.toJson(comment));
                    // Example: parentId "0" marks the comment as top-level (top = 1); "123" gives
                    // top = 0 plus the parent's nickname. If commentToPost is null, the
                    // dereference throws inside this try and is caught, so the listener below is
                    // still notified.
                    if (MathUtils.parseInt(commentToPost.parentId) == 0) {
                        info.put("top", 1);
                    } else {
                        info.put("top", 0);
                        if (commentToPost.user != null) {
                            info.put("parentName", commentToPost.user.nickName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onCommentPosted(comment);
                }
            }

            @Override
            public void previewCache(CommentEntity.Data.Comment comment) {
            }
        });
    }

    /**
     * Only TYPE_DEFAULT changes the title. It sets the text, a bold typeface and fake bold on the
     * paint.
     */
    public void setBusinessesType(int type) {
        if (type == CommentInfoView.TYPE_DEFAULT) {
            titleView.setText(R.string.discuss);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleView.getPaint().setFakeBoldText(true);
        }
    }

    public void getTopComment() {
        if (commentId == 0 || loading) {
            return;
        }
        loading = true;
        // The UI is reset to its normal state before each request: delete icon hidden, reply bar
        // shown. This undoes an earlier 3002 state.
        deleteButton.setVisibility(GONE);
        replyBottomContainer.setVisibility(VISIBLE);
        errorCode = -1;
        HttpParams params = new HttpParams();
        CommentInfoView.this.commentService.request("", params, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {
            @Override
            public void failed(@Nullable CommentEntity.Data.Comment data, int resultCode, int httpCode, @Nullable String apiName, @Nullable Throwable cause) {
                super.failed(data, resultCode, httpCode, apiName, cause);
                errorCode = httpCode;
                // 评论已被删除
                if (httpCode == 3002) {
                    // Shows the delete marker and hides the reply bar, so no reply can be started
                    // on this comment.
                    deleteButton.setVisibility(VISIBLE);
                    replyBottomContainer.setVisibility(GONE);
                }
            }

            @Override
            public void success(CommentEntity.Data.Comment comment) {
                if (comment != null) {
                    parentComment = comment;
                    // Tagging the parent as TYPE_REPLY makes getTopReplyList skip it.
                    parentComment.mViewType = CommentInfoView.TYPE_REPLY;
                    // A response without an id keeps the id that came from the bundle.
                    if (0 != comment.commentId) {
                        commentId = comment.commentId;
                    }
                    if (commentCallback != null) {
                        commentCallback.setTopComment(parentComment);
                    }
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject object, Object attachment, Throwable result) {
                super.onPostExecute(object, attachment, result);
                loading = false;

                // loading is cleared first because loadComments checks it. Fetching the top
                // comment first means parentComment is fresh before loadComments puts it at the
                // head of the list.
                if (errorCode != 3002) {
                    loadComments();
                }
            }

            @Override
            public void previewCache(CommentEntity.Data.Comment comment) {
            }
        });
    }

    public void setCallback(CommentInfoListener listener) {
        this.listener = listener;
    }

    public void setData(Bundle bundle) {
        readArguments(bundle);
        // readArguments must run first, because sourceType comes from the parent comment. With
        // "1", no adapter or layout manager is created, so later list updates only reach the
        // adapter-null guards.
        if ("1".equals(sourceType)) {
            showDetailWebView();
            return;
        }
        layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        replyRecyclerView.setLayoutManager(layoutManager);
        // Turning off change animations means item change notifications redraw rows in place
        // without a cross-fade.
        if (replyRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) replyRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The cast requires the view's context to be an Activity. The adapter receives the shared
        // comments list and itemListener.
        this.adapter = new CommentInfoAdapter((Activity) getContext(), commentCallback, comments, itemListener, 2, false);
        this.adapter.setOwnerInfo(subjectId, subjectType);

        replyRecyclerView.setAdapter(adapter);
        replyRecyclerView.setLoadingData(new MGRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                // Loading more goes through handler message 2 rather than a direct call, so
                // loadReplies(true) runs later on the handler's thread.
                if (hasMore) {
                    pageIndex++;
                    // 加载更多回复
                    handler.sendEmptyMessage(2);
                }
            }
        });
        // Paging state is reset before the first fetch, so a second setData starts again from page
        // 1.
        pageIndex = 1;
        page = 1;
        hasMore = true;

        // 获取页面头部的评论数据
        getTopComment();
    }

    private void R() {
        // With attachToRoot set to true, the layout becomes this FrameLayout's child, and the
        // lookups below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_player_comment_detail, this, true);
        replyRecyclerView = findViewById(R.id.rvReplyList);
        deleteButton = findViewById(R.id.ivDelComment);
        replyBottomContainer = findViewById(R.id.reply_bottom_container);
        avatarView = findViewById(R.id.avatar);
        webViewContainer = findViewById(R.id.flWebView);
        titleView = findViewById(R.id.txTitle);

        commentService = new PlayParams(getContext());
        handler = new ViewHandler(this);

        avatarView.setVisibility(VISIBLE);
        loadAvatar(avatarView, "");

        findViewById(R.id.rlClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quick second tap is ignored, so the listener is not notified twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // 更新一下当前的热评数据
                if (listener != null) {
                    // Closing pushes the current top comment and up to two replies to the
                    // listener.
                    listener.onTopRepliesChanged(parentComment, getTopReplyList());
                }
            }
        });

        ((TextView) findViewById(R.id.reply_button)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                onReplyClicked();
            }
        });
    }

    private void checkCommentList(List<CommentEntity.Data.Comment> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
    }

    private void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        // Bundle.getLong returns 0 for a missing key, and 0 disables every load. subjectId and
        // subjectType are overwritten only when their keys are present.
        this.commentId = arguments.getLong("commentId");
        if (arguments.containsKey("subjectId")) {
            this.subjectId = arguments.getString("subjectId");
        }
        if (arguments.containsKey("subjectType")) {
            this.subjectType = arguments.getString("subjectType");
        }
        this.cursor = arguments.getString("cursor");
        this.parentComment = (CommentEntity.Data.Comment)arguments.getSerializable("bundle_parent_comment");
        if (parentComment != null) {
            parentComment.mViewType = CommentInfoView.TYPE_REPLY;
            // The parent comment's source fields decide which branch setData takes.
            sourceType = parentComment.sourceType;
            thirdSourceId = parentComment.thirdSourceId;
        }
    }

    /**
     * Examples: "" gives "1" when adding and "" when removing; "0" plus one gives "1"; "1" minus
     * one gives ""; non-numeric "abc" is returned unchanged. "2147483647" plus one overflows to a
     * negative value and so gives "".
     */
    private String adjustPraiseNum(String oriStr, boolean add) {
        if (TextUtils.isEmpty(oriStr)) {
            return add ? "1" : "";
        }
        int num;
        try {
            num = Integer.parseInt(oriStr);
            if (add) {
                num = num + 1;
            } else {
                num = num - 1;
            }
            return num > 0 ? String.valueOf(num) : "";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return oriStr;
    }

    private void clearState() {

    }

    private void loadAvatar(View view, String imgUrl) {
        ImageLoader.loadImage(getContext(), imgUrl, (ImageView) view);
    }

    private void showDetailWebView() {
        if (deleteButton != null) {
            deleteButton.setVisibility(GONE);
        }
        if (webViewContainer != null) {
            webViewContainer.setVisibility(VISIBLE);
        }
        Bundle bundle = new Bundle();
        // The bundle holds the parent's schema URL (empty when there is no parent) and a flag that
        // hides the title bar.
        bundle.putString("url", parentComment == null ? "" : parentComment.schema);
        bundle.putBoolean("force_hide_titlebar", true);
    }

    private void insertComment(CommentEntity.Data.Comment comment, CommentEntity.Data.Comment commentToPost) {
        // Set when the user chose someone to reply to through onReplyUser.
        if (toUser != null) {
            comment.toUser = toUser;
        }
        // 标记是否是发布人回复
        markAuthorReply(comment);
        // The comment's floor is matched against the floor of the comment being replied to. Floor
        // 0 or 1 targets the top comment, 2 a reply row, and 3 a nested reply; any other floor, or
        // a null target, inserts nothing.
        comment.isNativeComment = true;
        if (commentToPost != null && (commentToPost.floor == CommentInfoView.TYPE_REPLY || commentToPost.floor == CommentInfoView.TYPE_TITLE)) {
            // Holding only the parent, the list gains a count row reading "1" and then the new
            // comment, giving [parent, count, new], and is fully refreshed.
            if (comments.size() == 1) {
                CommentEntity.Data.Comment moreEntity = new CommentEntity.Data.Comment();
                moreEntity.commentNum = "1";
                moreEntity.mViewType = CommentInfoView.TYPE_MORE;
                comments.add(moreEntity);
                comments.add(comment);
                adapter.notifyDataSetChanged();
            } else {
                // Index 2 is the first slot after the parent (0) and the count row (1), so the
                // newest reply shows on top. The scroll message is delayed 100 ms so it runs after
                // the insertion is applied.
                comments.add(2, comment);
                adapter.notifyItemInserted(2);
                // 滚动定位到新评论
                final Message message = handler.obtainMessage(4);
                message.obj = comment.commentId;
                handler.sendMessageDelayed(message, 100);
            }
            return;
        }
        // The reply goes into the target's own replyList. Example: with 3 existing replies, it
        // lands at index 3, and that is the position notified.
        if (commentToPost != null && commentToPost.floor == CommentInfoView.TYPE_MORE && replyAdapter != null) {
            if (commentToPost.replyList == null) {
                commentToPost.replyList = new ArrayList<>();
            }
            comment.floor = CommentInfoView.TYPE_ITEM;
            commentToPost.replyList.add(comment);
            commentToPost.nativeCommentCount++;
            if (replyAdapter != null) {
                replyAdapter.notifyItemInserted(commentToPost.replyList.size() - 1);
            }
            // Scrolls to the row just below the one that was selected; a position of 0 or -1 skips
            // the scroll.
            if (replyPosition > 0) {
                replyRecyclerView.smoothScrollToPosition(replyPosition + 1);
            }
            return;
        }
        // A reply to a nested reply becomes a footer-floor entry. The top comment held by the
        // selected adapter has its native count raised, and the adapter picks the insert position.
        if (commentToPost != null && commentToPost.floor == CommentInfoView.TYPE_ITEM && replyAdapter != null) {
            comment.floor = CommentInfoView.TYPE_FOOTER;
            if (replyAdapter instanceof CommentInfoAdapter) {
                CommentEntity.Data.Comment top = ((CommentInfoAdapter) replyAdapter).getParentComment();
                if (top != null) {
                    top.nativeCommentCount++;
                }
                ((CommentInfoAdapter) replyAdapter).insertReply(comment, ((CommentInfoAdapter) replyAdapter).getInsertPosition());
            }
            if (replyPosition > 0) {
                replyRecyclerView.smoothScrollToPosition(replyPosition + 1);
            }
        }
    }

    /**
     * 解码空格
     */
    private void decodeSpaces(List<CommentEntity.Data.Comment> comments) {
        // The list is changed in place, and only the literal "%20" is replaced. Example: "a%20b"
        // becomes "a b", while other percent escapes stay as they are.
        for (CommentEntity.Data.Comment comment : comments) {
            if (comment != null && !TextUtils.isEmpty(comment.content) && comment.content.contains("%20")) {
                comment.content = comment.content.replace("%20", " ");
            }
        }
    }

    private void showToast(String tip) {

    }

    /**
     * 滚动定位到指定 commentId
     *
     * @param commentId, 0表滚动到顶部
     */
    private void scrollToCommentId(long commentId) {
        if (replyRecyclerView == null || layoutManager == null) {
            return;
        }
        // A list with only the parent, or nothing, has nothing to scroll to.
        if (comments == null || comments.size() <= 1) {
            return;
        }
        // The position stays 0, the top of the list, when the id is 0 or no entry matches.
        // Example: for [parent, count, A(id 7)], id 7 gives position 2. The row is placed 60 dp
        // below the top edge.
        int position = 0;
        if (commentId != 0 && !ListUtils.isEmpty(comments)) {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).commentId == commentId) {
                    position = i;
                    break;
                }
            }
        }

        layoutManager.scrollToPositionWithOffset(position, DensityUtils.dp2px(AppContext.getContext(), 60.0F));
    }

    private void onReplyClicked() {
        // Fails silently when there is no first entry, or no context.
        if (comments.size() == 0 || comments.get(0) == null || getContext() == null) {
            return;
        }
        // Clearing toUser makes the next post target the top comment, not a previously chosen
        // user.
        toUser = null;
        // A state other than 1 on the first entry shows a notice that replying is not allowed.
        if (comments.get(0).state != 1) {
            ToastUtils.showToast(getContext(), R.string.comment_not_pass_reply);
        }
    }

    private void markAuthorReply(CommentEntity.Data.Comment comment) {
        if (comment == null) {
            return;
        }
        String commentUuid = comment.user != null ? comment.user.uuid : "";
        String topCommentUuid = parentComment != null && parentComment.user != null ? parentComment.user.uuid : "";

        // An empty uuid never counts as a match, so comments without a user are never marked as
        // the author's reply.
        if (!TextUtils.isEmpty(commentUuid) && TextUtils.equals(commentUuid, topCommentUuid)) {
            comment.setIsAuthorReply(1);
        }
    }

    /**
     * Returns up to two new Comment objects copied from the first entries that are neither the
     * parent (REPLY) nor the count row (MORE). They copy five fields, and the user objects are
     * shared. Example: [parent, count, A, B, C] gives copies of A and B, and a list of size 1 or
     * less gives an empty one.
     */
    private List<CommentEntity.Data.Comment> getTopReplyList() {
        List<CommentEntity.Data.Comment> replies = new ArrayList<>();
        if (comments.size() <= 1) {
            return replies;
        }
        int count = 0;
        for (CommentEntity.Data.Comment comment : comments) {
            if (comment.mViewType == CommentInfoView.TYPE_REPLY || comment.mViewType == CommentInfoView.TYPE_MORE) {
                continue;
            }
            CommentEntity.Data.Comment top = new CommentEntity.Data.Comment();
            top.user = comment.user;
            top.toUser = comment.toUser;
            top.commentId = comment.commentId;
            top.content = comment.content;
            top.praiseNum = comment.praiseNum;
            count++;
            replies.add(top);
            if (count == 2) {
                break;
            }
        }
        return replies;
    }

    private void onCommentInserted(CommentEntity.Data.Comment comment, long id, int position, RecyclerView.Adapter replyAdapter) {

    }

    private void loadComments() {
        // Example: cursor "" or "0" means unpaged, and page is reset to 1; "42" means paged, and
        // the server's page is kept.
        boolean isPage = !(TextUtils.isEmpty(cursor) || TextUtils.equals("0", cursor));
        if (commentId == 0 || loading) {
            return;
        }
        if (!isPage) {
            pageIndex = 1;
            page = 1;
        }
        // hasMore is set back to true for every full reload, even before the response arrives.
        hasMore = true;
        loading = true;
        HttpParams params = new HttpParams();
        CommentInfoView.this.commentService.request("", params, new ImgoHttpCallBack<CommentEntity.Data>() {
            // This per-request buffer is filled in success and applied in onPostExecute. If the
            // request fails, it stays empty, and the list becomes just the parent, or nothing if
            // there is no parent.
            private final List<CommentEntity.Data.Comment> resultList = new ArrayList<>();

            @Override
            public void failed(@Nullable CommentEntity.Data data, int resultCode, int httpCode, @Nullable String apiName, @Nullable Throwable cause) {
                super.failed(data, resultCode, httpCode, apiName, cause);
            }

            @Override
            public void success(CommentEntity.Data data) {
                if (data == null || ListUtils.isEmpty(data.list)) {
                    return;
                }
                if (isPage) {
                    // In paged mode, page and pageIndex both take the page number the server
                    // returned.
                    page = pageIndex = data.page;
                }
                // The count row always comes before the replies. Once the parent is added, the
                // order is [parent, count, replies…], the layout that insertComment's index 2
                // depends on.
                CommentEntity.Data.Comment commentNumEntity = new CommentEntity.Data.Comment();
                commentNumEntity.commentNum = "" + data.commentCount;
                commentNumEntity.mViewType = CommentInfoView.TYPE_MORE;
                resultList.add(commentNumEntity);
                resultList.addAll(data.list);
            }

            @Override
            public void onPostExecute(HttpResponseObject object, Object attachment, Throwable result) {
                super.onPostExecute(object, attachment, result);
                // The two conditions cannot both hold, because isPage is either true or false, so
                // the parent is added at most once.
                if (!isPage && page == 1 && parentComment != null) {
                    resultList.add(0, parentComment);
                }
                if (isPage && parentComment != null) {
                    resultList.add(0, parentComment);
                }
                decodeSpaces(resultList);
                checkCommentList(resultList);
                // Clearing and refilling keeps the same list instance the adapter holds, and then
                // the adapter is fully refreshed.
                comments.clear();
                comments.addAll(resultList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loading = false;
                // 滚动定位到 cursor 对应的评论
                final Message message = handler.obtainMessage(4);
                // The 200 ms delay queues the scroll after the full refresh was requested.
                message.obj = MathUtils.parseLong(cursor);
                handler.sendMessageDelayed(message, 200);

            }
        });
    }

    public interface CommentInfoListener {
        void onRefresh();

        void onCommentPosted(CommentEntity.Data.Comment comment);

        void onTopRepliesChanged(CommentEntity.Data.Comment parentComment, List<CommentEntity.Data.Comment> replyList);

        void onCommentAction(String type, String subjectId);

        void onDeleteComment(CommentEntity.Data.Comment comment);
    }

    /**
     * Holding the view only through a WeakReference means delayed messages do not keep it alive,
     * and any message that arrives after the view is collected is dropped. Message codes: 1
     * refetches the top comment, 2 appends replies, 3 prepends replies, 4 scrolls to the comment
     * id in obj.
     */
    public static class ViewHandler extends Handler {
        private final WeakReference<CommentInfoView> viewRef;

        public ViewHandler(CommentInfoView view) {
            super();
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CommentInfoView view;
            if (viewRef.get() == null) {
                return;
            } else {
                view = viewRef.get();
            }

            switch (msg.what) {
                // 加载更多回复
                case 2: {
                    view.loadReplies(true);
                    break;
                }
                case 3: {
                    view.loadReplies(false);
                    break;
                }
                // 重新获取头部评论
                case 1: {
                    view.getTopComment();
                    break;
                }
                // 滚动定位
                case 4: {
                    // obj must be a non-null Long, because it is unboxed to a long here.
                    view.scrollToCommentId((Long) msg.obj);
                    break;
                }
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * setData passes it to the adapter.
     */
    private final CommentController.ItemListener itemListener = new CommentController.ItemListener() {
        @Override
        public void onContentAction(String content, int type, String id) {

        }

        @Override
        public void onReplyAdapterSelected(RecyclerView.Adapter adapter, int position) {
            // Records the nested adapter and the row position that insertComment's nested branches
            // insert into and scroll to.
            replyAdapter = adapter;
            replyPosition = position;
        }

        @Override
        public void onRefreshState(boolean isRefresh) {

        }

        @Override
        public void onRefresh() {
            // listener is used without a null check here, so setCallback must have been called
            // before the adapter asks for a refresh.
            listener.onRefresh();
        }

        @Override
        public void onCommentLongClick(CommentEntity.Data.Comment topComment, boolean mine) {

        }

        @Override
        public void onImageClick(CommentImageRecyclerView view, String url, List<CommentEntity.Data.Comment.Image> imageList,
                      CommentEntity.Data.Comment data) {

        }

        @Override
        public void onReplyBottomClick(int pos, long id, CommentController.ReplyInfo info) {
            if (info != null && commentService == null) {
            }
        }

        @Override
        public void onBottomClick(CommentController.ReplyInfo bottomInfo) {
            if (bottomInfo != null && commentService == null) {
            }
        }

        @Override
        public List<Object> getExtraItems() {
            return new ArrayList<>();
        }

        @Override
        public void onReplyClick(CommentEntity.Data.Comment comment, long commentId, int floor, RecyclerView.Adapter replyAdapter) {
            // The reply target, its id, its floor and its adapter are passed on to
            // onCommentInserted.
            onCommentInserted(comment, commentId, floor, replyAdapter);
        }

        @Override
        public void onLoginRequired() {

        }

        @Override
        public void onCommentClick(CommentEntity.Data.Comment comment) {

        }

        @Override
        public void onReplyListChanged(CommentEntity.Data.Comment comment, boolean isRefresh) {

        }

        @Override
        public void onShowMessage(String message) {

        }

        @Override
        public void onShowTypedMessage(String message, String showType) {
        }

        @Override
        public void onReplyUser(CommentEntity.Data.Comment.User toUser) {
            // insertComment later copies the stored user onto the comment that gets posted.
            CommentInfoView.this.toUser = toUser;
        }

        @Override
        public void onUrlClick(String url) {

        }

        @Override
        public void onDeleteComment(CommentEntity.Data.Comment comment) {
            // Routes to deleteComment, which sends the request, updates the list and notifies the
            // listener.
            deleteComment(comment);
        }

        @Override
        public void onInputChanged(String content, boolean empty) {

        }

        @Override
        public void onVideoClick(VideoInfo video, String cid, String vid, String from, String article) {

        }

        @Override
        public void onFromType(int fromType) {

        }

        @Override
        public void onCancelPraise(CommentEntity.Data.Comment comment) {
            // Updates the comment's own praise flag and count; the adapter is not notified here.
            cancelPraise(comment);
        }

        @Override
        public void onHighlightReply(CommentEntity.Data.Comment replyItem, String message, boolean highlight) {

        }

        @Override
        public void onReportEvent(String event, String commentId) {

        }

        @Override
        public void onPraise(CommentEntity.Data.Comment comment) {
            // Raises the count through adjustPraiseNum; an empty count becomes "1".
            praise(comment);
        }

        @Override
        public void onMoreClick(int moreType, long commentId) {

        }

        @Override
        public void onInputHidden() {

        }

        @Override
        public void onMenuItemSelected(int cancelIndex, int reasonIndex, RelativeLayout parentLayout, int menuPosition, int viewType) {

        }

        @Override
        public void onReportComment(CommentEntity.Data.Comment comment) {

        }

        @Override
        public void onTextColorChanged(int textColor, CommentEntity.Data.Comment comment) {

        }

        @Override
        public void onCommentAction(String action, String id) {
            // Passes the action and id on unchanged, and only when a listener is set.
            if (listener != null) {
                listener.onCommentAction(action, id);
            }
        }
    };
}
