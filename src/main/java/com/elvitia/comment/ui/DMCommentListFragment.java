/*
 * Shows a paged comment list for one thread in a RecyclerView driven by CommentSectionAdapter, and
 * handles posting, replying, liking, copying and deleting comments. initView builds the adapter
 * and starts the first top-list page (assessmentTags "0,1,2") and the PK detail request; when the
 * top list has no next page, fetchExtraPage loads a second list (assessmentTags "3") behind a
 * locally added badBtn row and keeps those nodes in comments. onDataLoaded switches whether that
 * second list is shown, and loadNextPage uses the same mode flag to choose which list to page.
 * delayedTask is told onTaskDone by the first top page and by the PK detail, and its action adds
 * the PK header. commentCount follows each page response and local edits, and is reported through
 * commentListener, which has to be set before the first response arrives because
 * updateCommentCount calls it without a null check.
 */
package com.elvitia.comment.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.common.CommonEmptyLayout;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.OwnerInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentListResponse;
import com.elvitia.comment.bean.PkDetailBean;
import com.elvitia.comment.databinding.FragmentDmCommentListBinding;
import com.elvitia.comment.section.CommentSectionAdapter;
import com.elvitia.comment.widget.ExpandStateView;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;

import app.account.UserSession;

import app.api.ApiUrls;

import app.util.CollectionUtils;
import app.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.comment2.CommentActionListener;

import app.comment.provider.CommentInfoProvider;

import app.clicks.DoubleClickUtil;
import app.clicks.TaskCounter;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;

import app.common.ToastUtils;
import app.common.DensityUtils;

import com.chad.library.adapter.base.entity.node.BaseNode;

import app.widget2.ThemedLoadMoreView;

public class DMCommentListFragment extends BaseFragment<FragmentDmCommentListBinding> implements CommentActionListener {

    public static final int THREAD_TYPE_1 = 1;

    public static final int THREAD_TYPE_2 = 2;

    /**
     * For this type initView hides the top and bottom group, and createEmptyView makes the empty
     * view fill the parent's height.
     */
    public static final int THREAD_TYPE_3 = 3;

    /**
     * Never sent to the server as is: getApiThreadType maps it to THREAD_TYPE_3 for every request.
     */
    public static final int THREAD_TYPE_4 = 4;

    /**
     * 评论类型
     */
    public static final String THREAD_TYPE_KEY = "threadType";

    public static final String THREAD_ID_KEY = "threadId";

    public static final String SINGLE_ID_KEY = "singleId";

    public static final String ACTIVITY_ID_KEY = "activity_id";

    public static final String AUTHOR_ID_KEY = "authorId";

    public static final String CHECK_EMPTY_COMMENT_KEY = "checkEmptyComment";

    public static final String FEED_VIDEO_BEAN_KEY = "FEED_VIDEO_BEAN";

    public static final String REPLY_FORBIDDEN_KEY = "replyForbidden";

    public CommonEmptyLayout emptyLayout;
    public EmptyView emptyView;
    public CommentSectionAdapter commentAdapter;
    public CommentVideoDetailHeaderView videoHeaderView;
    /**
     * Created in initView with a count of 2; the first top-page success and the PK detail success
     * each call onTaskDone on it.
     */
    public TaskCounter delayedTask;
    public CommentListListener commentListener;


    /**
     * Taken from each page response, then changed locally: +1 for a posted comment, -1 for a
     * deleted reply, and -(replyCount + 1) for a deleted top-level comment.
     */
    public int commentCount = 0;
    /**
     * Adapter size when the first extra page was requested, which is where badBtn gets added;
     * findCommentIndex falls back to it.
     */
    public int insertStartPosition;
    /**
     * Last top-list response; null means the next top request asks for page 1.
     */
    public CommentListResponse pageResponse;
    /**
     * Last extra-list response; null means the next extra request asks for page 1.
     */
    public CommentListResponse extraPageResponse;
    /**
     * Stays null unless the first extra page had comments; loadNextPage and fetchExtraPage pass
     * badBtn != null to loadMoreEnd.
     */
    public CommentListResponse.CommentBadBtn badBtn;
    /**
     * Read from the arguments in onCreate; when set, the first top page adds it as a header
     * through addVideoHeader.
     */
    public CommentListResponse.Comment videoComment;
    public PkDetailBean pkDetail;
    /**
     * At most one dialog is kept; its onDismiss listener sets this back to null, so the next
     * showInputDialog builds a fresh one.
     */
    public CommentInputDialogFragment inputDialog;
    public int threadType;
    public boolean replyForbidden;
    public String threadId;
    public String activityId;
    public String authorId;
    public boolean needCheckEmpty;
    public String singleId;
    /**
     * Every extra-list node loaded so far, whether shown or not; onDataLoaded(true) adds all of
     * them to the adapter again.
     */
    public List<BaseNode> comments = new ArrayList<>();
    /**
     * True while the extra list after badBtn is shown; decides whether extra pages go into the
     * adapter and whether loadNextPage pages the extra list.
     */
    public boolean isLoadMoreMode = false;

    /**
     * Each shorter overload fills in defaults and forwards, ending in the eight-argument
     * newInstance that writes the arguments Bundle.
     */
    public static DMCommentListFragment newInstance(int threadType, String threadId, String singleId) {
        return newInstance(threadType, threadId, "", true, singleId);
    }

    public static DMCommentListFragment newInstance(int threadType, String threadId, String singleId, boolean needCheckEmpty) {
        return newInstance(threadType, threadId, "", needCheckEmpty, singleId);
    }

    public static DMCommentListFragment newInstance(int threadType, String threadId, String authorId, boolean needCheckEmpty, String singleId) {
        return newInstance(threadType, threadId, authorId, needCheckEmpty, false, singleId);
    }

    public static DMCommentListFragment newInstance(int threadType, String threadId, String authorId, boolean needCheckEmpty, boolean replyForbidden, String singleId) {
        return newInstance("", threadType, threadId, authorId, needCheckEmpty, replyForbidden, null, singleId);
    }

    /**
     * 视频详情使用
     *
     * @param threadType 视频评论threadType
     * @param threadId   视频评论threadId
     * @param bean       视频信息
     * @param singleId   评论id
     */
    public static DMCommentListFragment newInstance(String activityId, int threadType, String threadId, CommentListResponse.Comment bean, String singleId) {
        // The bean reaches videoComment in onCreate and becomes the list header after the first
        // top page loads.
        return newInstance(activityId, threadType, threadId, "", true, false, bean, singleId);
    }

    /**
     * Defaults from the shorter overloads are: empty authorId and activityId, needCheckEmpty true,
     * replies allowed, and no video bean. replyForbidden is also kept in the arguments, so onCreate
     * restores it when the fragment is recreated.
     */
    public static DMCommentListFragment newInstance(String activityId, int threadType, String threadId, String authorId, boolean needCheckEmpty, boolean replyForbidden, CommentListResponse.Comment feedVideoBean, String singleId) {
        DMCommentListFragment imgoCommentFragment = new DMCommentListFragment();
        // Also written to the arguments below; onCreate reads it back from there, so the Bundle
        // value is the one that counts.
        imgoCommentFragment.replyForbidden = replyForbidden;
        Bundle args = new Bundle();
        args.putInt(THREAD_TYPE_KEY, threadType);
        args.putString(THREAD_ID_KEY, threadId);
        args.putString(SINGLE_ID_KEY, singleId);
        args.putString(AUTHOR_ID_KEY, authorId);
        args.putString(ACTIVITY_ID_KEY, activityId);
        args.putBoolean(CHECK_EMPTY_COMMENT_KEY, needCheckEmpty);
        args.putBoolean(REPLY_FORBIDDEN_KEY, replyForbidden);
        // feedVideoBean may be null; onCreate's instanceof check then leaves videoComment null.
        args.putSerializable(FEED_VIDEO_BEAN_KEY, feedVideoBean);
        imgoCommentFragment.setArguments(args);
        return imgoCommentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: threadId stays null, so fetchTopPage
        // and fetchExtraPage return without a request.
        if (getArguments() != null) {
            threadType = getArguments().getInt(THREAD_TYPE_KEY);
            threadId = getArguments().getString(THREAD_ID_KEY);
            singleId = getArguments().getString(SINGLE_ID_KEY);
            authorId = getArguments().getString(AUTHOR_ID_KEY);
            activityId = getArguments().getString(ACTIVITY_ID_KEY);
            needCheckEmpty = getArguments().getBoolean(CHECK_EMPTY_COMMENT_KEY);
            replyForbidden = getArguments().getBoolean(REPLY_FORBIDDEN_KEY);

            Serializable bean = getArguments().getSerializable(FEED_VIDEO_BEAN_KEY);
            // instanceof is false for null or any other Serializable, so only a real Comment
            // becomes videoComment.
            if (bean instanceof CommentListResponse.Comment) {
                videoComment = (CommentListResponse.Comment) bean;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; a dialog that is still showing is not dismissed here.
        if (inputDialog != null) {
            inputDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commentAdapter != null) {
            Log.i("devlog", toString() + String.valueOf(commentAdapter.getFooterLayoutCount()));
        }
    }

    @Override
    public void onExpandStateChanged(CommentListResponse.Comment comment, ExpandStateView expandStateView) {
        // A collapsed comment has its children removed from the adapter at its position, and the
        // already loaded replies and page stay on the comment object.
        if (!comment.isExpanded()) {//折叠二级评论
            commentAdapter.collapse(commentAdapter.getItemPosition(comment));
            expandStateView.showExpandState(0, comment.hasMoreData, true);
        } else {
            //请求二级评论
            comment.isLoadingData = true;
            expandStateView.showLoading();

            ImgoHttpParams params = new ImgoHttpParams();

            params.put("threadId", threadId);
            params.put("threadType", getApiThreadType());
            params.put("authorId", authorId);
            params.put("commentId", comment.getCommentId());
            // Each expand asks for the page after the last loaded one: with comment.page 0 it
            // requests page 1, and after that response reports page 1 the next expand requests
            // page 2.
            params.put("page", comment.page + 1);

            TaskRequestBuilder taskBuilder = getTaskStarter().withWholeResponse(false);
            taskBuilder.request(ApiUrls.COMMENT_REPLY_LIST, params, new ImgoHttpCallBack<CommentListResponse>() {
                @Override
                public void onSuccess(CommentListResponse response) {
                    comment.isLoadingData = false;
                    // 请求下一页的数据只返回新加载的数据
                    comment.page = response.getPage();
                    comment.hasMoreData = response.isHasNext();
                    // Inserted at the current child count, so new replies go after the ones
                    // already loaded; getComments gets 1 and the parent here, against 0 and null
                    // for the top-level lists.
                    commentAdapter.nodeAddData(comment, comment.getChildNode().size(), response.getComments(1, comment));
                    expandStateView.showExpandState(0, response.isHasNext(), true);
                }

                @Override
                public void onResult(@Nullable CommentListResponse response, int topCode, int statusCode, @Nullable String state, @Nullable Throwable e) {
                    super.onResult(response, topCode, statusCode, state, e);
                    comment.isLoadingData = false;
                    expandStateView.showExpandState(0, comment.hasMoreData, true);
                }
            });
        }
    }

    /**
     * 切换是否展示 badBtn 之后的评论
     */
    @Override
    public void onDataLoaded(boolean loadMore) {
        // The flag is stored first, because loadNextPage and fetchExtraPage read it later to
        // decide where extra pages go.
        isLoadMoreMode = loadMore;
        if (!loadMore) {
            // 移除 badBtn 之后已加载的评论
            int startIndex = findCommentIndex() + 1;
            int endIndex = commentAdapter.getData().size();
            if (startIndex < endIndex) {
                commentAdapter.getData().subList(startIndex, endIndex).clear();
                commentAdapter.notifyItemRangeRemoved(startIndex + commentAdapter.getHeaderLayoutCount(), endIndex - startIndex);
            }
            // With gone set to true BRVAH hides the no-more footer, leaving badBtn as the last
            // row.
            commentAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            // Re-adds every stored extra node at the end, in load order, and puts the footer back
            // into its loading state so more extra pages can follow.
            commentAdapter.addData(comments);
            commentAdapter.getLoadMoreModule().loadMoreToLoading();
        }
    }

    @Override
    public void onCommentClick(CommentListResponse.Comment comment, BaseViewHolder helper) {
        // A guest is routed to the login page and the like state stays as it is.
        if (!UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/base_core/login").navigation();
            return;
        }

        toggleLike(comment, helper);
    }

    public final void addVideoHeader() {
        if (getContext() == null || commentAdapter == null || videoComment == null) {
            return;
        }
        // The header view is created once and reused; each call binds videoComment again and adds
        // it to the adapter.
        if (videoHeaderView == null) {
            videoHeaderView = new CommentVideoDetailHeaderView(getContext());
        }
        videoHeaderView.setVideoDetail(videoComment);
        commentAdapter.addHeaderView(videoHeaderView);
    }

    public final void showPkView() {
        // A new PK view is built each time and inserted at header index 0, above any video header;
        // its callback opens the input dialog with the hint flag set.
        CommentPkView commentPkView = new CommentPkView(getContext());
        commentPkView.bindPkData(getTaskStarter(),threadId, activityId, pkDetail, new CommentPkView.ShowCallback() {
            @Override
            public void show() {
                showInputDialog("",null,null,true);
            }
        });
        commentAdapter.addHeaderView(commentPkView,0);
    }

    /**
     * ArrayList.indexOf gives -1 for an absent badBtn; insertStartPosition is used only when the
     * lookup throws, such as when commentAdapter is still null.
     */
    public final int findCommentIndex() {
        try {
            return commentAdapter.getData().indexOf(badBtn);
        } catch (Exception e) {
            return insertStartPosition;
        }
    }

    public final View createEmptyView() {
        // The same EmptyView is reused, with image, text and layout params set again on each call.
        if (emptyView == null) {
            emptyView = new EmptyView(getContext());
        }
        emptyView.setEmptyImage(getResources().getDrawable(R.drawable.ic_detail_empty));
        emptyView.setEmptyText(getResources().getString(R.string.empty_no_comment));
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Type 3 uses full height; every type gets a 43dp top and a 100dp bottom margin.
        if (threadType == THREAD_TYPE_3) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.setMargins(0, DensityUtils.dp2px(43.0F),
                0, DensityUtils.dp2px(100.0F));
        emptyView.setLayoutParams(layoutParams);
        return emptyView;
    }

    public final void initAdapter() {
        commentAdapter = new CommentSectionAdapter(this);
        commentAdapter.getLoadMoreModule().setLoadMoreView(new ThemedLoadMoreView());
        // BRVAH calls loadNextPage once the list is scrolled to within 3 items of the end.
        commentAdapter.getLoadMoreModule().setPreLoadNumber(3);
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);//上拉加载更多监听
        // Lets the video and PK headers stay visible while the empty view is shown.
        commentAdapter.setHeaderWithEmptyEnable(true);
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object item = adapter.getItem(position);
                // Rows that are not comments, such as badBtn or comment footers, do not open a
                // reply.
                if (!(item instanceof CommentListResponse.Comment)) {
                    return;
                }

                CommentListResponse.Comment comment = (CommentListResponse.Comment) item;
                // Comments posted in this session are flagged isLocalComment in onCommentPosted
                // and take no reply on tap.
                if (item instanceof CommentListResponse.Comment && comment.isLocalComment) {
                    return;
                }
                Logger.log("testdev", "content:" + comment.getContent());
                CommentListResponse.Comment.User user = comment.getCurrentUser();
                String commentId = comment.getCommentId();
                //处理commentId;
                if (comment.getNodeLevel() == 1 && !TextUtils.isEmpty(comment.getParentId())) {
                    commentId = comment.getParentId();
                }
                onReplyTo(commentId, user, comment);
            }
        });
        commentAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof CommentListResponse.Comment) {
                    CommentListResponse.Comment comment = (CommentListResponse.Comment) item;
                    Logger.log("testdev", "content:" + comment.getContent());
                    OwnerInfo user = comment.getCurrentUser();
                    // The action sheet gets the comment id, the author's uid and the local flag,
                    // and calls back for copy and delete.
                    CommentActionFragment commentActionFragment = new CommentActionFragment(getTaskStarter(), comment.getCommentId(), user.getUid(), getApiThreadType(), threadId, comment.isLocalComment, new CommentActionFragment.CommentActionListener() {
                        @Override
                        public void onCopyClick() {
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cmb == null) {
                                ToastUtils.showToast(getString(R.string.dialog_comment_action_copy_fail));
                                return;
                            }
                            // Copies the content of the item that was long-pressed, captured when
                            // the listener ran.
                            cmb.setPrimaryClip(ClipData.newPlainText(null, ((CommentListResponse.Comment) item).getContent()));
                            ToastUtils.showToast(getString(R.string.dialog_comment_action_copy_success));
                        }

                        @Override
                        public void onDeleteSuccess() {
                            // A top-level comment's footer is a separate row, so it is removed by
                            // its own position before the comment; both lookups skip removal when
                            // the position is -1.
                            if (((CommentListResponse.Comment) item).getNodeLevel() == 0) {
                                CommentListResponse.CommentFooter commentFooter = ((CommentListResponse.Comment) item).commentFooter;
                                if (commentFooter != null) {
                                    int footerPosition = getNodeAdapter().getItemPosition(commentFooter);
                                    if (footerPosition != -1) {
                                        getNodeAdapter().removeAt(footerPosition);
                                    }
                                }
                                int index = getNodeAdapter().getItemPosition((CommentListResponse.Comment) item);
                                if (index != -1) {
                                    getNodeAdapter().removeAt(index);
                                }
                                // The count drops by the replies as well: a comment with 4 replies
                                // lowers commentCount by 5.
                                commentCount -= ((CommentListResponse.Comment) item).getReplyCount() + 1;
                            } else {
                                // A reply is removed from its parent's child list, and the count
                                // drops by one.
                                getNodeAdapter().nodeRemoveData(((CommentListResponse.Comment) item).parentComment, (CommentListResponse.Comment) item);
                                commentCount -= 1;
                            }

                            updateCommentCount();
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    commentActionFragment.show(getChildFragmentManager(), "commentActionFragment");
                }
                return false;
            }
        });
    }

    public final void loadExtraPageOrFinish() {
        // Pages the extra list only while its last response reports a next page; otherwise the
        // footer shows the end state.
        if (extraPageResponse != null && extraPageResponse.isHasNext()) {
            commentAdapter.getLoadMoreModule().loadMoreToLoading();
            fetchExtraPage(getTaskStarter());
        } else {
            commentAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Top pages come first; after them the extra list is paged only in load-more mode, and
     * otherwise the footer ends, hidden when a badBtn row exists.
     */
    private void loadNextPage() {
        if (pageResponse != null && pageResponse.isHasNext()) {
            commentAdapter.getLoadMoreModule().loadMoreToLoading();
            fetchTopPage(getTaskStarter());
        } else {
            if (isLoadMoreMode) {
                loadExtraPageOrFinish();
            } else {
                commentAdapter.getLoadMoreModule().loadMoreEnd(badBtn != null);

            }
        }
    }

    @Override
    public void initView() {
        initAdapter();
        binding.rvDmCommentList.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        binding.rvDmCommentList.setAdapter(commentAdapter);

        ((SimpleItemAnimator) binding.rvDmCommentList.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rvDmCommentList.setItemAnimator(null);
        binding.ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (commentListener != null) {
                    commentListener.onCloseClick();
                }
            }
        });

        binding.commentBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                replyToComment("",null,null);
            }
        });


        // Both requests start before delayedTask exists, which is why both success callbacks check
        // delayedTask for null.
        fetchTopPage(getTaskStarter());
        fetchPkDetail();
        if (threadType == THREAD_TYPE_3) {
            hideGroupTopAndBottom();
        }

        // Two completions are expected, the first top page and the PK detail; the action builds
        // the PK header.
        delayedTask = new TaskCounter(2, () -> onDelayedTaskRun());
    }

    public final void updateCommentCount() {
        // A count of zero or below shows the empty-count text instead of a number.
        if (commentCount > 0) {
            binding.tvCommentCount.setText(getString(R.string.dialog_comment_count, commentCount));
        } else {
            binding.tvCommentCount.setText(getString(R.string.dialog_comment_count_empty));
        }
        commentListener.onCountUpdated(commentCount);
    }

    /**
     * 加载 badBtn 之后的评论分页
     *
     * @param taskBuilder
     */
    public final void fetchExtraPage(TaskRequestBuilder taskBuilder) {
        // No threadId means no request, and the footer state is left as it was.
        if (TextUtils.isEmpty(threadId)) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("threadId", threadId);
        params.put("threadType", getApiThreadType());
        params.put("authorId", authorId);
        // The extra list uses tag "3", the top list uses "0,1,2"; both go to the same COMMENT_LIST
        // endpoint.
        params.put("assessmentTags", "3");
        final int page;
        // Example: after an extra response reporting page 2 this asks for page 3.
        if (extraPageResponse != null) {
            page = extraPageResponse.getPage() + 1;
        } else {
            page = 1;
        }
        params.put("page", page);
        // Recorded before badBtn is appended, so insertStartPosition equals badBtn's data index.
        if (page == 1) {
            insertStartPosition = commentAdapter.getData().size();
        }

        taskBuilder.withWholeResponse(false).request(ApiUrls.COMMENT_LIST, params, new ImgoHttpCallBack<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse response) {
                // Checked before this page's rows are added, so onEmptyState fires whenever the
                // adapter is still empty at that point.
                if (CollectionUtils.isEmpty(commentAdapter.getData())) {
                    commentListener.onEmptyState();
                }
                // badBtn is appended to the end of the current data only on page 1, and only when
                // that page has comments.
                if (page == 1) {//第一页请求来的时候，先本地添加一个badbtn,有评论时才添加
                    if (!CollectionUtils.isEmpty(response.getComments(0, null))) {
                        badBtn = new CommentListResponse.CommentBadBtn();
                        commentAdapter.addData(badBtn);
                    }
                }
                extraPageResponse = response;
                commentCount = response.getCommentCount();
                updateCommentCount();
                List<BaseNode> extraList = response.getComments(0, null);
                // Extra nodes are always kept in comments but shown only in load-more mode;
                // otherwise onDataLoaded(true) adds them later.
                comments.addAll(extraList);
                if (isLoadMoreMode) {
                    commentAdapter.addData(extraList);
                }
                if (response.isHasNext()) {
                    commentAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    // Both lists came back empty. The empty view is shown, and after 300 ms the
                    // input dialog opens if needCheckEmpty is set and the fragment is still
                    // added.
                    if (CollectionUtils.isEmpty(commentAdapter.getData())) {
                        commentAdapter.setEmptyView(createEmptyView());
                        commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                        // ThreadManager.post with a 300 ms delay; replyToComment runs only if the
                        // fragment is still added and needCheckEmpty is set.
                        ThreadManager.post(() -> {
                            if (isAdded() && needCheckEmpty) {
                                replyToComment("",null,null);
                            }
                        }, 300);
                    } else {
                        // The end footer is hidden while badBtn exists and the extra list is
                        // collapsed, and shown in load-more mode.
                        commentAdapter.getLoadMoreModule().loadMoreEnd(badBtn != null && !isLoadMoreMode);
                    }
                }
            }

            @Override
            public void onResult(@Nullable CommentListResponse response, int topCode, int statusCode, @Nullable String state, @Nullable Throwable e) {
                super.onResult(response, topCode, statusCode, state, e);
                // The footer shows the failure, and a tap on it asks for the same page again.
                commentAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    public void fetchTopPage(TaskRequestBuilder taskBuilder) {
        if (TextUtils.isEmpty(threadId)) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("threadId", threadId);
        params.put("threadType", getApiThreadType());
        params.put("authorId", authorId);
        params.put("assessmentTags", "0,1,2");
        // "_" is treated like an empty singleId: no singleId is sent and no comment is
        // highlighted.
        if (!TextUtils.isEmpty(singleId) && !"_".equals(singleId)) {
            params.put("singleId", singleId);
        }

        final int page;
        if (pageResponse == null) {
            page = 1;
        } else {
            // Example: after a top response reporting page 1 this asks for page 2.
            page = 1 + pageResponse.getPage();
        }
        params.put("page", page);

        taskBuilder.withWholeResponse(false).request(ApiUrls.COMMENT_LIST, params, new ImgoHttpCallBack<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse response) {
                if (CollectionUtils.isEmpty(commentAdapter.getData())) {
                    commentListener.onEmptyState();
                }
                pageResponse = response;
                commentCount = response.getCommentCount();
                updateCommentCount();
                // The video header is added with the first top page only, so later pages do not
                // add it again.
                if (page == 1 && videoComment != null) {//视频的话，加上评论头部view
                    addVideoHeader();
                }
                if (delayedTask != null && page == 1) {
                    delayedTask.onTaskDone();
                }

                List<BaseNode> responseList = response.getComments(0, null);

                // With a singleId, the first comment is highlighted if its id matches; otherwise
                // its first reply is. Any failure here, such as an empty list or a comment without
                // replies, is swallowed and the page is still added.
                try{
                    CommentListResponse.Comment oneComment = (CommentListResponse.Comment) responseList.get(0);
                    if (TextUtils.isEmpty(singleId) || TextUtils.equals("_",singleId)){
                        oneComment.setNeedHighLightAnim(false);
                    }else{
                        if (TextUtils.equals(oneComment.getCommentId(),singleId)){
                            oneComment.setNeedHighLightAnim(true);
                        }else{
                            CommentListResponse.Comment twoComment = (CommentListResponse.Comment) oneComment.getChildNode().get(0);
                            twoComment.setNeedHighLightAnim(true);
                        }
                    }

                }catch (Exception e){

                }


                commentAdapter.addData(responseList);
                if (response.isHasNext()) {
                    commentAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    // When the top list runs out, the first extra page is requested straight away;
                    // extraPageResponse is still null then, so it is page 1.
                    fetchExtraPage(getTaskStarter());
                }
            }

            @Override
            public void onResult(@Nullable CommentListResponse response, int topCode, int statusCode, @Nullable String state, @Nullable Throwable e) {
                super.onResult(response, topCode, statusCode, state, e);
                // The footer shows the failure, and a tap on it asks for the same page again.
                commentAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    public final void fetchPkDetail() {
        // PK detail uses threadId as bizID and activityId as sceneID, with scene and biz types
        // fixed at 1.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("bizID", threadId);
        params.put("sceneID", activityId);
        params.put("sceneType", 1);
        params.put("bizType", 1);
        getTaskStarter().request(ApiUrls.PK_DETAIL, params, new ImgoHttpCallBack<PkDetailBean>() {
            @Override
            public void onSuccess(PkDetailBean response) {
                pkDetail = response;
                // Only a successful response signals delayedTask; no failure callback is handled
                // here.
                if (delayedTask != null) {
                    delayedTask.onTaskDone();
                }
            }
        });
    }

    private void onDelayedTaskRun() {
        showPkView();
    }

    /**
     * 点赞/取消点赞评论
     */
    public final void toggleLike(CommentListResponse.Comment comment, BaseViewHolder helper) {
        if (comment == null) {
            return;
        }
        // Updated locally before the request: with 5 likes and liked, the count becomes 4, upFlag
        // 0 and upStatus 2; unliked becomes 6, upFlag 1 and upStatus 1.
        int upCount = comment.getUpCount();
        int upStatus;
        if (comment.isLiked()) {
            upCount--;
            comment.setUpFlag(0);
            upStatus = 2;
        } else {
            upCount++;
            comment.setUpFlag(1);
            upStatus = 1;
        }

        // Clamped so an unlike never shows a count below zero.
        comment.setUpCount(upCount >= 0 ? upCount : 0);
        CommentInfoProvider.bindLikeState(helper, comment);
        // 异步请求
        HttpParams params = new ImgoHttpParams();
        params.setMethod("POST");

        JsonObject jsonObject = new JsonObject();
        // The key constants double as JSON names, so the body carries "threadId" and "threadType"
        // with the mapped API type.
        jsonObject.addProperty(THREAD_ID_KEY, threadId);
        jsonObject.addProperty(THREAD_TYPE_KEY, getApiThreadType());
        jsonObject.addProperty("commentId", comment.getCommentId());
        jsonObject.addProperty("upStatus", upStatus);
        params.setBodyJson(jsonObject.toString());

        // The response body is not used; the local like state stays as set above.
        getTaskStarter().request(ApiUrls.COMMENT_LIKE, params, new ImgoHttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
            }
        });
    }

    /**
     * 滚动到指定位置
     */
    public void scrollToPosition(int position, int offset) {
        // Scrolls only when the layout manager is a LinearLayoutManager, which
        // LinearLayoutManagerWrapper is expected to be; otherwise nothing happens.
        if (binding.rvDmCommentList.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) binding.rvDmCommentList.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        }
    }

    public CommentSectionAdapter getNodeAdapter() {
        return commentAdapter;
    }

    public void replyToComment(String parentId, CommentListResponse.Comment.User user, CommentListResponse.Comment parentComment) {
        showInputDialog(parentId, user, parentComment, false);
    }

    public void showInputDialog(String parentId, CommentListResponse.Comment.User user, CommentListResponse.Comment parentComment, boolean isShowHint) {
        // Checks run in order: replies forbidden, not logged in, dialog already showing; each
        // stops before a dialog is created.
        if (replyForbidden) {
            ToastUtils.showToast(R.string.comment_forbid_reply);
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/base_core/login").navigation(getActivity());
            return;
        }
        if (inputDialog != null && inputDialog.isAdded()) {
            return;
        }

        if (inputDialog == null) {
            // A sub-comment is one whose parent is itself a reply, node level other than 0.
            boolean isSubComment = parentComment != null && parentComment.getNodeLevel() != 0;
            inputDialog = CommentInputDialogFragment.newInstanceWithErrorCorrection(getApiThreadType(), threadId, parentId, user, getTaskStarter(), isSubComment, isShowHint);
            // The listener keeps the parentComment of the call that built the dialog.
            inputDialog.setListener(new CommentInputDialogFragment.CommentInputListener() {
                @Override
                public void onCommentPosted(CommentListResponse.Comment newComment) {
                    newComment.isLocalComment = true;
                    CommentListResponse.Comment parent = parentComment;
                    if (parent != null) {
                        // A reply to a reply is attached to the top-level comment: answering B
                        // under A gives a level-1 node under A.
                        if (parent.parentComment != null) {
                            parent = parent.parentComment;
                        }
                        newComment.setNodeLevel(1);
                        newComment.parentComment = parent;
                        //收起改评论下的二级评论,手动走一边逻辑（折叠状态，点击展开才会拉二级评论）
                        commentAdapter.collapse(commentAdapter.getItemPosition(parent));
                        int commentSize = parent.getChildNode().size();
                        Logger.log("testdev", "commentSize:" + commentSize);
                        commentAdapter.nodeAddData(parent, commentSize, newComment);
                    } else {
                        // A new top-level comment goes to data index 0; the scroll to 1 is the
                        // adapter position after a single header.
                        commentAdapter.addData(0, newComment);
                        if (commentAdapter.hasHeaderLayout()) {
                            binding.rvDmCommentList.scrollToPosition(1);
                        } else {
                            binding.rvDmCommentList.scrollToPosition(0);
                        }
                    }

                    commentCount += 1;
                    updateCommentCount();
                }

                @Override
                public void onDismiss() {
                    inputDialog = null;
                }

                @Override
                public void onCommentError(String error) {
                }
            });
        }
        inputDialog.show(getChildFragmentManager(), inputDialog.getTag());
    }

    @Override
    public FragmentDmCommentListBinding createBinding() {
        return FragmentDmCommentListBinding.inflate(getLayoutInflater());
    }

    public RecyclerView getRecyclerView() {
        return binding.rvDmCommentList;
    }

    public final int getApiThreadType() {
        // Example: THREAD_TYPE_4 returns 3, and any other value is returned unchanged.
        return threadType == THREAD_TYPE_4 ? THREAD_TYPE_3 : threadType;
    }

    public void setCommentListener(CommentListListener commentListener) {
        this.commentListener = commentListener;
    }


    @Override
    public void onReplyTo(String parentId, CommentListResponse.Comment.User user, CommentListResponse.Comment parentComment) {
        replyToComment(parentId, user, parentComment);
    }

    /**
     * 隐藏评论顶部和底部视图
     */
    public final void hideGroupTopAndBottom() {
        binding.groupTopAndBottom.setVisibility(View.GONE);
    }

    /**
     * Implementers must supply onEmptyState and onCountUpdated; onCloseClick defaults to onClose,
     * which does nothing unless overridden.
     */
    public interface CommentListListener {
        void onEmptyState();

        default void onCloseClick() { onClose(); }

        default void onClose() { }

        default void onRefresh() { }

        default void onLoadFinished() { }

        void onCountUpdated(int commentCount);
    }
}
