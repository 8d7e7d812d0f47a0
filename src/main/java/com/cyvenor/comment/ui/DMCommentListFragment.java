/*
 * Shows a paged, two-level comment thread in a RecyclerView and lets the user post, reply to,
 * like, copy and delete comments. The thread is chosen by type, id and author id from the
 * arguments. initViews builds the adapter and asks for page 1, and each successful page stores its
 * response so the next request asks for the page after it. A shared commentCount is seeded from
 * each page and moved up or down by local adds and deletes, then pushed to the header text and to
 * the CommentListListener. One cached input dialog serves both new top-level comments and replies,
 * and comments it reports are handed to the adapter locally without a reload.
 */
package com.cyvenor.comment.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.basecore.common.CommonEmptyLayout;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.CommentListResponse;
import com.cyvenor.comment.bean.CommentListResponse.Comment;
import com.cyvenor.comment.bean.CommentListResponse.CommentFooter;
import com.cyvenor.comment.databinding.FragmentDmCommentListBinding;
import com.cyvenor.comment.section.CommentSectionAdapter;
import com.cyvenor.comment.widget.ExpandStateView;
import com.cyvenor.comment.widget.LinearLayoutManagerWrapper;
import com.cyvenor.task.http.HttpParams;

import l.c.a.b.a.r.f_2;
import l.c.a.b.a.r.h_2;
import lib.common.base.util.ListUtils;
import lib.common.base.util.LogUtils;
import lib.core.app.api.LoginChecker;
import lib.core.app.user.UserDataManager;
import lib.core.app.util.ClickUtils;
import lib.core.app.util.DensityUtils;
import lib.core.app.util.ToastUtils;
import lib.core.app.widget.loadmore.CustomLoadMoreView;
import lib.core.comment.item.listener.OnCommentClickListener;
import lib.core.comment.item.provider.CommentItemHelper;
import lib.core.task.PlayParams;

/**
 * Implements OnCommentClickListener so reply, like and expand taps on comment items come back
 * here; the static accessors at the end give the anonymous callbacks access to its private fields.
 */
public class DMCommentListFragment extends BaseFragment<FragmentDmCommentListBinding> implements OnCommentClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * keys.
     */
    private static final String ARG_THREAD_TYPE = "threadType";
    private static final String ARG_THREAD_ID = "threadId";

    private static final String ARG_AUTHOR_ID = "authorId";
    private static final String ARG_CHECK_EMPTY_COMMENT = "checkEmptyComment";
    private static final String ARG_REPLY_FORBIDDEN = "replyForbidden";

    private String threadId, authorId;
    private int threadType;
    /**
     * Replaced by the server total on every successful page load and adjusted by local adds and
     * deletes in between, so local changes last only until the next page arrives.
     */
    private int commentCount;
    private CommentSectionAdapter adapter;
    /**
     * Last page response; null until the first load succeeds, which makes loadComments request
     * page 1, and later its page number and isHasNext drive paging.
     */
    private CommentListResponse response;
    private CommentListListener listener;

    private boolean checkEmptyComment;
    private boolean replyForbidden;

    /**
     * Cached across calls to showInputDialog and cleared on dismiss and in onDestroy, so a later
     * reply builds a new dialog with its own target.
     */
    private CommentInputDialogFragment inputDialog;
    private EmptyView emptyView;
    private CommonEmptyLayout emptyLayout;


    /**
     * Reuses one EmptyView instance but re-applies image, text and layout params on every call; it
     * is full width with a 43dp top and 100dp bottom margin.
     */
    private View createEmptyView() {
        if (null == emptyView) {
            emptyView = new EmptyView(getContext());
        }
        emptyView.setEmptyImage(getResources().getDrawable(R.drawable.ic_detail_empty));
        emptyView.setEmptyText(getResources().getString(R.string.empty_no_comment));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DensityUtils.dp2px(43.0f), 0, DensityUtils.dp2px(100.0f));
        emptyView.setLayoutParams(lp);
        return emptyView;
    }

    private void hideTopAndBottomGroup(){
        binding.groupTopAndBottom.setVisibility(View.GONE);
    }

    /**
     * initViews calls this before the adapter is given to the RecyclerView; loadNextPage is handed
     * to i0().a here.
     */
    private void initAdapter() {
        adapter = new CommentSectionAdapter(this);
        adapter.i0().J(new CustomLoadMoreView());
        adapter.i0().K(3);
        adapter.i0().a(this::loadNextPage);
        adapter.s1(true);

        adapter.C1(new f_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object item = adapter.getItem(position);
                // Positions holding anything other than a Comment are ignored.
                if(item instanceof Comment){
                    Comment comment = (Comment)item;
                    //评论操作中，不允许点击回复按钮
                    if(comment.isLocalComment){
                        return;
                    }
                    LogUtils.debug("testdev","content:"+comment.getContent());
                    Comment.User currentUser = comment.getCurrentUser();
                    String commentId = comment.getCommentId();
                    // A second-level comment with a parent id is answered under that parent, e.g.
                    // tapping reply on child C of root R sends R's id as commentId, while
                    // replyComment is still C.
                    if(comment.getNodeLevel()==1 && !TextUtils.isEmpty(comment.getParentId())){
                        commentId = comment.getParentId();
                    }
                    onReplyClick(commentId,currentUser,comment);
                }
            }
        });

        adapter.E1(new h_2() {
            @Override
            public boolean a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object item = adapter.getItem(position);
                if(item instanceof Comment){
                    Comment comment = (Comment)item;
                    LogUtils.debug("testdev","content:"+comment.getContent());
                    Comment.User currentUser = comment.getCurrentUser();

                    // Opens the action sheet for the pressed comment; isLocalComment is passed so
                    // the sheet knows the comment was added locally.
                    CommentActionFragment fragment = new CommentActionFragment(getRequestHelper(), comment.getCommentId(), currentUser.getUid(),
                            getThreadType(DMCommentListFragment.this),
                            getThreadId(DMCommentListFragment.this),
                            comment.isLocalComment,
                            new CommentActionFragment.ActionListener() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onCopy() {
                            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            if (null == clipboardManager) {
                                ToastUtils.showText(getString(R.string.dialog_comment_action_copy_fail));
                                return;
                            }
                            // The clip has a null label and carries only the comment text.
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, comment.getContent()));
                            ToastUtils.showText(getString(R.string.dialog_comment_action_copy_success));
                        }

                        @Override
                        public void onDelete() {
                            // Deleting a root also removes its footer item and counts its replies,
                            // e.g. a root with 3 replies lowers commentCount by 4. The footer is
                            // looked up and handled first, and each h0 result of -1 skips the M0
                            // call.
                            if(comment.getNodeLevel()==0){ //根评论
                                CommentFooter commentFooter = comment.commentFooter;
                                if(null!=commentFooter){
                                    int footerIndex = getCommentAdapter().h0(commentFooter);
                                    if (footerIndex!=-1){
                                        getCommentAdapter().M0(footerIndex);
                                    }
                                }

                                int rootIndex = getCommentAdapter().h0(comment);
                                if (rootIndex!=-1){
                                    getCommentAdapter().M0(rootIndex);
                                }

                                decreaseCommentCount(DMCommentListFragment.this,comment.getReplyCount() + 1);
                            }else { //二级评论
                                getCommentAdapter().U2(comment.parentComment,comment);
                                decreaseCommentCount(DMCommentListFragment.this,1);
                            }
                            // Runs for both branches so the header text and the listener see the
                            // new count.
                            refreshCommentCount(DMCommentListFragment.this);
                        }
                    });
                    fragment.show(getChildFragmentManager(), "commentActionFragment");
                }
                return false;
            }
        });
    }

    /**
     * Reads response, which a successful loadComments has set; when isHasNext is false the request
     * is skipped and z() is called instead.
     */
    private void loadNextPage() {
        if (!response.isHasNext()) {
            adapter.i0().z();
            return;
        }
        adapter.i0().D();
        loadComments(getRequestHelper());
    }


    public interface CommentListListener {
        void updateCommentCount(int count);

        void onCloseRequested();

        void onCommentsLoaded();
    }

    /**
     * THREAD_TYPE_3 makes initViews hide the top and bottom group.
     */
    public static final int THREAD_TYPE_1 = 1;
    public static final int THREAD_TYPE_2 = 2;
    public static final int THREAD_TYPE_3 = 3;
    public static final int THREAD_TYPE_4 = 4;

    /**
     * Uses an empty authorId, checkEmptyComment true and, through the next overload,
     * replyForbidden false.
     */
    public static DMCommentListFragment newInstance(int threadType, String threadId) {
        return newInstance(threadType, threadId, "", true);
    }

    public static DMCommentListFragment newInstance(int threadType, String threadId, String authorId, boolean checkEmptyComment) {
        return newInstance(threadType, threadId, authorId, checkEmptyComment, false);
    }

    /**
     * All five values go into the arguments bundle, which onCreate reads again.
     */
    public static DMCommentListFragment newInstance(int threadType, String threadId, String authorId, boolean checkEmptyComment, boolean replyForbidden) {
        DMCommentListFragment fragment = new DMCommentListFragment();
        // replyForbidden is written to the field and also to the arguments bundle, so onCreate
        // reads it back when the fragment is recreated.
        fragment.replyForbidden = replyForbidden; //关闭评论输入
        Bundle args = new Bundle();
        args.putInt(ARG_THREAD_TYPE, threadType);
        args.putString(ARG_THREAD_ID, threadId);

        args.putString(ARG_AUTHOR_ID, authorId);
        args.putBoolean(ARG_CHECK_EMPTY_COMMENT, checkEmptyComment);
        args.putBoolean(ARG_REPLY_FORBIDDEN, replyForbidden);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults, leaving threadId null so loadComments
        // returns without a request.
        if (getArguments() != null) {
            threadType = getArguments().getInt(ARG_THREAD_TYPE);
            threadId = getArguments().getString(ARG_THREAD_ID);

            authorId = getArguments().getString(ARG_AUTHOR_ID);
            checkEmptyComment = getArguments().getBoolean(ARG_CHECK_EMPTY_COMMENT);
            replyForbidden = getArguments().getBoolean(ARG_REPLY_FORBIDDEN);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference together with the fragment so a stale dialog is not reused.
        inputDialog = null;
    }

    /**
     * Counts of zero or below, which local decrements can produce, show the empty text. listener
     * is called without a null check, so setListener must run before any count refresh.
     */
    private void updateCommentCountView() {
        if (commentCount > 0) {
            binding.tvCommentCount.setText(getString(R.string.dialog_comment_count, commentCount));
        } else {
            binding.tvCommentCount.setText(getString(R.string.dialog_comment_count_empty));
        }

        listener.updateCommentCount(commentCount);
    }

    /**
     * Checks run in order: replies forbidden shows a toast, a logged-out user is sent to the login
     * route, and a dialog that is already added is left alone.
     */
    public void showInputDialog(String commentId, Comment.User replyUser,Comment replyComment) {
        if(this.replyForbidden){
            ToastUtils.showTextRes(R.string.comment_forbid_reply);
            return;
        }

        if (!UserDataManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/base_core/login").navigation(getActivity());
            return;
        }
        if (null != inputDialog && inputDialog.isAdded()) {
            return;
        }

        // A cached dialog that is not added is shown again with the target it was built with; only
        // a null field builds a new one from the current arguments.
        if (null == inputDialog) {
            // True only when replying to a non-root comment; top-level posts (null) and replies to
            // roots pass false.
            boolean replyChild = null!=replyComment && replyComment.getNodeLevel()!=0;
            inputDialog = CommentInputDialogFragment.newInstance(
                    threadType, threadId, commentId,replyUser, getRequestHelper(),replyChild);
            inputDialog.setListener(new CommentInputDialogFragment.CommentListener() {
                @Override
                public void onCommentAdded(Comment comment) {
                    // Marks the comment so the reply handler in initAdapter ignores it, and the
                    // action sheet receives this flag.
                    comment.isLocalComment = true;
                    if(null != replyComment){
                        //以一级评论为准
                        Comment parentComment = replyComment;
                        // Replies never nest deeper than one level: replying to child C under root
                        // R puts the new comment under R.
                        Comment rootComment = replyComment.parentComment;
                        if(null!=rootComment){
                            parentComment = rootComment;
                        }

                        comment.setNodeLevel(1);
                        comment.parentComment = parentComment;

                        int parentPosition = adapter.h0(parentComment);
                        adapter.n2(parentPosition);

                        // The child count is read before Q2 is called, so it reflects the children
                        // present before the new one.
                        int commentSize = parentComment.getChildNode().size();
                        LogUtils.debug("testdev","commentSize:"+commentSize);
                        adapter.Q2(parentComment, commentSize, comment);
                    }else{
                        // A top-level comment goes to index 0; the scroll target is position 1
                        // when u0() is true and 0 otherwise, and both branches reach the same
                        // binding.
                        adapter.l(0, comment);
                        boolean checkTopStatus = adapter.u0();
                        if (checkTopStatus) {
                            binding.rvDmCommentList.scrollToPosition(1);
                        }else{
                            ((FragmentDmCommentListBinding) getRecyclerBinding(DMCommentListFragment.this)).rvDmCommentList.scrollToPosition(0);
                        }
                    }

                    // Each posted comment, top-level or reply, adds exactly 1.
                    increaseCommentCount(DMCommentListFragment.this,1);
                    refreshCommentCount(DMCommentListFragment.this);
                }

                @Override
                public void onSubmit(String content) {
                }

                @Override
                public void onDismiss() {
                    // Clearing the field here is what lets the next call build a dialog for a
                    // different reply target.
                    inputDialog = null;
                }
            });
        }
        // Shown on the child fragment manager, so it is tied to this fragment's lifecycle.
        inputDialog.show(getChildFragmentManager(), inputDialog.getTag());
    }

    @Override
    public void onReplyClick(String commentId, Comment.User replyUser,Comment comment) {
        showInputDialog(commentId, replyUser,comment);
    }

    @Override
    public void onLikeClick(final Comment comment, final BaseViewHolder holder) {
        // Logged-out users are routed to login and no request is sent.
        if (!UserDataManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/base_core/login").navigation();
            return;
        }

        likeComment(comment, holder);
    }

    @Override
    public void initViews() {
        initAdapter();

        // The animator cast assumes the RecyclerView still has its default SimpleItemAnimator;
        // turning change animations off keeps in-place updates such as like counts from
        // cross-fading.
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        binding.rvDmCommentList.setLayoutManager(linearLayoutManager);
        binding.rvDmCommentList.setAdapter(adapter);

        SimpleItemAnimator animator = (SimpleItemAnimator) binding.rvDmCommentList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        //关闭按钮
        binding.ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isFastClick drops rapid repeat taps; a null listener makes the close
                // button do nothing.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (null != listener) {
                    listener.onCloseRequested();
                }
            }
        });

        binding.commentBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Empty commentId and null user and comment mean a new top-level comment.
                showInputDialog("",null,null);
            }
        });

        // Requests page 1, since response is still null at this point.
        loadComments(getRequestHelper());

        if(this.threadType == THREAD_TYPE_3){
            hideTopAndBottomGroup();
        }
    }

    /**
     * A null comment sends nothing. Only success is overridden, so a failed request leaves the
     * comment's like state unchanged.
     */
    private void likeComment(final Comment comment, BaseViewHolder holder) {
        if (null == comment) {
            return;
        }
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.setMethod("POST");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("threadId", threadId);
        jsonObject.addProperty("threadType", threadType);
        jsonObject.addProperty("commentId", comment.getCommentId());
        // Sends 2 when the comment is already liked and 1 when it is not, so the same call both
        // likes and unlikes.
        jsonObject.addProperty("upStatus", comment.isLiked() ? 2 : 1);
        httpParams.setBodyJson(jsonObject.toString());
        getRequestHelper().request(LoginChecker.COMMENT_LIKE_URL, httpParams, new ImgoHttpCallBack<String>() {
            @Override
            public void success(String result) {
                // The local state flips only after the server answers, and the count is floored at
                // zero, e.g. a liked comment with upCount 0 becomes unliked with 0, not -1.
                int upCount = comment.getUpCount();
                if (comment.isLiked()) {
                    upCount--;
                    comment.setUpFlag(0);
                } else {
                    upCount++;
                    comment.setUpFlag(1);
                }
                comment.setUpCount(upCount >= 0 ? upCount : 0);

                //点赞之后刷新RV中的holder
                CommentItemHelper.updateLikeView(holder, comment);
            }
        });
    }

    @Override
    public void onExpandClick(CommentListResponse.Comment comment, ExpandStateView expandView) {
        // When isExpanded is false no request is sent: n2 is called for the comment's position and
        // the expand view shows its state from the stored hasMoreData.
        if (!comment.isExpanded()) {
            //如果没有展开
            int position = adapter.h0(comment);
            adapter.n2(position);
            expandView.showExpandState(0, comment.hasMoreData, true);
            return;
        }

        // isLoadingData is set before the request and cleared when it succeeds or fails.
        comment.isLoadingData = true;
        expandView.showLoading();
        // Replies are fetched one page at a time per comment, using the page counter stored on the
        // comment itself.
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("threadId", threadId);
        httpParams.put("threadType", threadType);
        httpParams.put("authorId", authorId);

        httpParams.put("commentId", comment.getCommentId());
        // Asks for the page after the last one loaded, e.g. page 1 when comment.page is still 0.
        httpParams.put("page",comment.page + 1);

        getRequestHelper().setLoadingEnabled(false).request(LoginChecker.COMMENT_REPLY_LIST_URL, httpParams, new ImgoHttpCallBack<CommentListResponse>() {
            @Override
            public void failed(@Nullable CommentListResponse commentListResponse, int errorCode, int remoteErrorCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(commentListResponse, errorCode, remoteErrorCode, message, throwable);
                comment.isLoadingData = false;
                expandView.showExpandState(0, comment.hasMoreData, true);
            }

            @Override
            public void success(CommentListResponse response) {
                comment.isLoadingData = false;
                // Page and hasMoreData are saved before the adapter call so the next tap asks for
                // the following page.
                comment.page = response.getPage();
                comment.hasMoreData = response.isHasNext();
                // The current child count is passed to R2 together with the new replies, built by
                // getComments with level 1 and this comment.
                adapter.R2(comment,comment.getChildNode().size(),response.getComments(1, comment));
                expandView.showExpandState(0, response.isHasNext(), true);
            }
        });
    }

    public CommentSectionAdapter getCommentAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return binding.rvDmCommentList;
    }

    @Override
    public FragmentDmCommentListBinding createBinding() {
        return FragmentDmCommentListBinding.inflate(getLayoutInflater());
    }

    /**
     * Without a threadId no request is made; the passed params object sends the request with its
     * loading indicator turned off.
     */
    public void loadComments(PlayParams params) {
        if (TextUtils.isEmpty(threadId)) {
            return;
        }

        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("threadId", threadId);
        httpParams.put("threadType", threadType);
        httpParams.put("authorId", authorId);
        // The page number follows the last response, e.g. after page 2 has loaded the next call
        // asks for page 3.
        httpParams.put("page", (null != response ? response.getPage() + 1 : 1));

        params.setLoadingEnabled(false).request(LoginChecker.COMMENT_LIST_URL, httpParams, new ImgoHttpCallBack<CommentListResponse>() {
            @Override
            public void failed(@Nullable CommentListResponse commentListResponse, int errorCode, int remoteErrorCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(commentListResponse, errorCode, remoteErrorCode, message, throwable);
                // The footer shows the failure, and a tap on it asks for the same page again.
                getAdapter(DMCommentListFragment.this).i0().C();
            }

            @Override
            public void success(CommentListResponse response) {
                // listener.onCommentsLoaded runs only while the adapter's O() is empty, which is
                // checked before o() receives this page.
                if (ListUtils.isEmpty(getAdapter(DMCommentListFragment.this).O())) {
                    listener.onCommentsLoaded();
                }
                DMCommentListFragment.this.response = response;
                // The server total overwrites any local increments or decrements made since the
                // last page.
                commentCount = response.getCommentCount();
                refreshCommentCount(DMCommentListFragment.this);

                getAdapter(DMCommentListFragment.this).o(response.getComments(0, null));
                // Three outcomes: more pages call y(); no more pages with an empty O() set the
                // empty view, call A(true) and schedule the dialog; otherwise z() is called.
                if (response.isHasNext()) {
                    getAdapter(DMCommentListFragment.this).i0().y();
                } else if (ListUtils.isEmpty(getAdapter(DMCommentListFragment.this).O())) {
                    getAdapter(DMCommentListFragment.this).e1(getEmptyView(DMCommentListFragment.this));
                    getAdapter(DMCommentListFragment.this).i0().A(true);
                    // The delayed call is posted 300 ms later and runs the helper below on this
                    // callback.
                    ThreadManager.post(this::showInputDialogDelayed, 300);
                } else {
                    getAdapter(DMCommentListFragment.this).i0().z();
                }
            }

            private void showInputDialogDelayed() {
                // The fragment may have been removed during the delay. No dialog is shown then.
                if (!isAdded()) {
                    return;
                }
                // With checkEmptyComment true, an empty thread opens the top-level input dialog,
                // which still applies the forbidden, login and already-shown checks.
                if (isCheckEmptyComment(DMCommentListFragment.this)) {
                    showInputDialog("",null,null);
                }
            }
        });
    }

    /**
     * Must be called before the first page loads, since several paths call the listener without a
     * null check.
     */
    public void setListener(CommentListListener listener) {
        this.listener = listener;
    }

    /**
     * The static accessors below let the anonymous callbacks read and write private fields; they
     * change state only and do not refresh the view.
     */
    public static CommentInputDialogFragment setInputDialog(DMCommentListFragment fragment, CommentInputDialogFragment inputDialog) {
        fragment.inputDialog = inputDialog;
        return fragment.inputDialog;
    }

    public static boolean isCheckEmptyComment(DMCommentListFragment fragment) {
        return fragment.checkEmptyComment;
    }

    public static View getEmptyView(DMCommentListFragment fragment) {
        return fragment.createEmptyView();
    }

    public static CommentListResponse setResponse(DMCommentListFragment fragment, CommentListResponse response) {
        fragment.response = response;
        return fragment.response;
    }

    public static CommentSectionAdapter getAdapter(DMCommentListFragment fragment) {
        return fragment.adapter;
    }

    public static void refreshCommentCount(DMCommentListFragment fragment) {
        fragment.updateCommentCountView();
    }

    /**
     * No lower bound is applied, e.g. a count of 2 minus a root with 2 replies gives -1, which the
     * header shows as the empty text.
     */
    public static int decreaseCommentCount(DMCommentListFragment fragment, int count) {
        fragment.commentCount -= count;
        return fragment.commentCount;
    }

    public static int increaseCommentCount(DMCommentListFragment fragment, int count) {
        fragment.commentCount += count;
        return fragment.commentCount;
    }

    public static int setCommentCount(DMCommentListFragment fragment, int commentCount) {
        fragment.commentCount = commentCount;
        return fragment.commentCount;
    }

    public static String getThreadId(DMCommentListFragment fragment) {
        return fragment.threadId;
    }

    /**
     * Returns the same binding as getBinding; callers cast it to FragmentDmCommentListBinding.
     */
    public static ViewBinding getRecyclerBinding(DMCommentListFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding getBinding(DMCommentListFragment fragment) {
        return fragment.binding;
    }

    public static int getThreadType(DMCommentListFragment fragment) {
        return fragment.threadType;
    }

    public static CommentListListener getListener(DMCommentListFragment fragment) {
        return fragment.listener;
    }
}
