/*
 * Hosts a comment list screen. The fragment inflates its layout, gives a vertical RecyclerView a
 * CommentListAdapter, and builds a CommentPresenterImpl whose ListCallback writes loaded, added,
 * removed or reset comments straight into the adapter's data list. Pull-to-refresh and load-more
 * gestures call back into the presenter, while presenterCallback turns row actions (praise, more,
 * report, reply, open detail, image binding) into presenter calls or overlays. Opening a comment's
 * detail slides a CommentInfoView over floatContainer, and replies open a ReplyCommentFragment in
 * a child container whose draft is kept on the presenter. initViews must run before any of these
 * paths fire, because it creates the presenter and the adapter they use.
 */
package com.cyvenor.comment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.CommentEntity;
import com.cyvenor.comment.render.CommentImageAdapter;
import com.cyvenor.comment.render.CommentListAdapter;
import com.cyvenor.comment.widget.CommentImageRecyclerView;
import com.cyvenor.comment.widget.CommentRecyclerAdapter;
import com.cyvenor.comment.widget.LinearLayoutManagerWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import com.base.common.util.AnimationUtils;
import com.base.common.util.DensityUtils;
import com.base.common.util.ListUtils;
import com.app.core.util.ClickUtils;
import com.app.core.util.ViewUtils;
import com.app.comment.presenter.CommentListHelper;
import com.app.comment.presenter.CommentPresenter;
import com.app.comment.presenter.CommentPresenterImpl;
import com.app.comment.model.CommentAction;
import com.app.network.PlayParams;
import com.app.network.RequestExecutor;

/**
 * 评论列表页面
 */
public class CommentListFragment extends Fragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created only when getActivity() is non-null in initViews. The list callbacks change its rows
     * directly through getData() and then notify.
     */
    private CommentListAdapter adapter;
    /**
     * Routes row events to presenterCallback; it shares presenter.commentParams with the adapter.
     */
    private CommentListHelper listHelper;
    /**
     * Overlay host: slideInView adds the detail view here and removeViewFromGroup takes it out.
     */
    private FrameLayout floatContainer;

    /**
     * Detail overlay on screen, or null. At most one is kept, because showCommentInfo releases any
     * previous one before building a new one.
     */
    private CommentInfoView infoView;
    /**
     * Most recently opened reply fragment; onReplyClose removes whichever fragment this field
     * holds when it fires.
     */
    private ReplyCommentFragment replyFragment;

    /**
     * Built in initViews; also holds the reply draft (presenter.draft) that reply fragments read
     * and write.
     */
    public CommentPresenter presenter;
    /**
     * Built with a RequestExecutor on the network executor and passed into CommentPresenterImpl.
     */
    private PlayParams commentPresenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as a Fragment must; views are looked up
        // later in onViewCreated.
        return inflater.inflate(R.layout.fragment_player_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public void initViews(View view) {
        refreshLayout = view.findViewById(R.id.cprlCommentList);
        recyclerView = view.findViewById(R.id.rvCommentList);
        floatContainer = view.findViewById(R.id.flFloatContainer);
        // Close button: returns early when ClickUtils.isFastClick reports a rapid repeat tap,
        // otherwise removes this fragment from its parent manager.
        view.findViewById(R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // getFragmentManager can be null once the fragment is detached;
                // commitAllowingStateLoss lets the removal run even after state has been saved.
                if (getFragmentManager() != null) {
                    getFragmentManager().beginTransaction().remove(CommentListFragment.this).commitAllowingStateLoss();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Turning off change animations stops notifyItemChanged (praise updates, header expand,
        // last-row rebinds below) from cross-fading the rebound row.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        refreshLayout.q0(true);
        refreshLayout.E(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.refresh(true, false);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sort mode 2 calls loadComments(true, 2) and mode 3 calls loadComments(false, 2);
                // any other mode sends no request.
                if (adapter.getSortMode() == 2) {
                    presenter.loadComments(true, 2);
                } else if (adapter.getSortMode() == 3) {
                    presenter.loadComments(false, 2);
                }
            }
        });
        RequestExecutor requestExecutor = new RequestExecutor(ThreadManager.getNetWorkExecutorService(), false);
        commentPresenter = new PlayParams(getActivity(), requestExecutor, null);
        // The presenter is created even when no activity is attached; only the adapter and list
        // callback setup below depend on getActivity().
        presenter = new CommentPresenterImpl(getActivity(), commentPresenter);

        if (getActivity() != null) {
            // The helper gets presenterCallback, so row clicks come back to this fragment. The
            // adapter gets the same helper and the presenter's commentParams and starts with an
            // empty list that the callbacks fill.
            listHelper = new CommentListHelper(getActivity(), presenterCallback, "", 2, presenter.commentParams);
            adapter = new CommentListAdapter(getActivity(), new ArrayList<>(), listHelper, presenter.commentParams);

            recyclerView.setAdapter(adapter);

            // The presenter drives the list through this callback, changing adapter data in place
            // and choosing the notify call for each case.
            presenter.setListCallback(new CommentPresenter.ListCallback() {
                @Override
                public void onCommentLocated(long commentId) {

                }

                @Override
                public void onCommentChanged(CommentEntity.Data.Comment pos, int refresh, boolean hot) {
                    // Only hot changes touch the UI. In sort mode 2 the adapter switches tab using
                    // the refresh value; in any other mode the whole list is replaced with
                    // presenter.getCommentList(3, false) and fully redrawn.
                    if (hot) {
                        if (adapter.getSortMode() == 2) {
                            adapter.switchTab(refresh);
                        } else {
                            adapter.getData().clear();
                            adapter.getData().addAll(presenter.getCommentList(3, false));
                            adapter.notifyDataSetChanged();
                        }
                        onCountChanged();
                    }
                }

                @Override
                public void onCommentRemoved(CommentEntity.Data.Comment dataBean) {
                    if (adapter != null) {
                        adapter.removeComment(dataBean);
                        onCountChanged();
                    }
                }

                @Override
                public void onCommentAdded(CommentEntity.Data.Comment dataBean, int handleOption) {
                    if (adapter != null) {
                        adapter.addCommentAndRefresh(dataBean, handleOption);
                    }
                }

                @Override
                public void onFirstCommentAdded(CommentEntity.Data.Comment dataBean) {
                    if (adapter != null) {
                        adapter.addFirstComment(dataBean);
                    }
                }

                @Override
                public void onPageChanged(int pos) {

                }

                @Override
                public void onPraiseChanged(long commentId) {
                    if (adapter != null) {
                        adapter.notifyPraiseChanged(commentId);
                    }
                }

                @Override
                public void onListReset(CommentEntity.Data.Comment comment, int refresh) {
                    // Replaces every row with the presenter's list for the given refresh value and
                    // redraws everything; the comment argument is not read.
                    if (presenter != null && adapter != null && adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.getData().addAll(presenter.getCommentList(refresh, false));
                        adapter.notifyDataSetChanged();
                        onCountChanged();

                    }
                }

                @Override
                public void onListReload(int pos) {
                    // Same replace-and-redraw as onListReset but without null checks, so it relies
                    // on initViews having created adapter and presenter.
                    adapter.getData().clear();
                    adapter.getData().addAll(presenter.getCommentList(pos, false));
                    adapter.notifyDataSetChanged();
                    onCountChanged();
                }

                @Override
                public void onCommentsLoaded(List<CommentEntity.Data.Comment> commentList, int refresh) {
                    if (adapter != null) {
                        // When refresh is 4 and a collapsed header row exists (findHeaderIndex is
                        // not -1), the header is marked expanded and rebound before the new
                        // comments are appended. For example, a header at index 0 rebinds row 0.
                        if (refresh == 4 && !adapter.isExpanded() && adapter.findHeaderIndex() != -1) {
                            adapter.setExpanded(true);
                            adapter.notifyItemChanged(adapter.findHeaderIndex());
                        }
                        adapter.appendComments(commentList, refresh);
                    }
                }

                @Override
                public void onCachedLoaded(int refresh) {
                    if (adapter != null) {
                        // The current last row is rebound before cached comments are appended
                        // (with 10 rows, row 9). The positive cache is chosen when refresh equals
                        // 2.
                        if (!ListUtils.isEmpty(adapter.getData())) {
                            adapter.notifyItemChanged(adapter.getData().size() - 1);
                        }
                        adapter.appendComments(presenter.getCachedComments(refresh == 2), refresh);
                    }
                }

                @Override
                public void onAdRemoved(int refresh) {
                    if (adapter != null) {
                        adapter.removeAdItem(refresh);
                    }
                }

                @Override
                public void onClear() {
                    if (adapter != null) {
                        adapter.clearComments();
                    }
                }

                @Override
                public void onCommentUpdated(CommentEntity.Data.Comment comment, int position) {
                    if (adapter != null) {
                        adapter.updateComment(comment, position);
                    }
                }

                @Override
                public void onLoadMoreFinished(boolean clear) {
                    refreshLayout.L();
                }

                @Override
                public void onScrollToTop(boolean clear) {
                    // Scrolls only when clear is true; scrollToPosition jumps without animating.
                    if (clear) {
                        recyclerView.scrollToPosition(0);
                    }
                }

                @Override
                public CommentRecyclerAdapter<CommentEntity.Data.Comment> getAdapter() {
                    // Gives the presenter the same adapter instance this fragment mutates.
                    return adapter;
                }

                @Override
                public void onVisibilityChanged(int visibility) {
                    // Lets the presenter hide or show the whole refresh container, header
                    // included.
                    refreshLayout.setVisibility(visibility);
                }

                @Override
                public int getCurrentTab() {
                    if (adapter != null) {
                        return adapter.getSortMode();
                    }
                    // -1 tells the presenter there is no adapter and therefore no current tab.
                    return -1;
                }

                @Override
                public void onOpenError(int openErrorType) {
                }

                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadError() {
                }

                @Override
                public void onCountChanged() {
                }

                @Override
                public void onEmpty(int refresh) {

                }
            });
        }
        //首次加载评论
        presenter.loadComments(true, 2);
    }

    /**
     * 显示评论详情覆盖层，通过 Bundle 传入数据
     */
    private void showCommentInfo(CommentEntity.Data.Comment bean,
                                 String commentId, boolean isTvCommentFilter) {
        // Any open overlay is detached and released first, so floatContainer holds at most one
        // detail view.
        if (infoView != null) {
            removeViewFromGroup(floatContainer, infoView);
            infoView.release();
            infoView = null;
        }

        // Shares this fragment's presenter, so actions in the overlay go through the same
        // presenter that updates the list.
        infoView = new CommentInfoView(getActivity(), 2, presenter);

        // 构建 bundle 数据
        Bundle data = new Bundle();
        // Keys come from the bean except "cursor" and "location". Through onOpenDetail these
        // receive its file string and form flag, and the whole bean is also serialized as the
        // parent comment.
        data.putLong("commentId", bean.commentId);
        data.putString("subjectId", bean.subjectId);
        data.putString("subjectType", bean.subjectType);
        data.putString("cursor", commentId);
        data.putBoolean("location", isTvCommentFilter);
        data.putSerializable("bundle_parent_comment", bean);

        infoView.setData(data);

        // 设置监听器
        infoView.setCallback(new CommentInfoView.CommentInfoListener() {
            @Override
            public void onTopRepliesChanged(CommentEntity.Data.Comment updatedComment,
                                            List<CommentEntity.Data.Comment> topComments) {
                // Any change to the top replies closes the overlay with a slide-out; the list is
                // not updated from the passed comments here.
                removeInfoViewAnimated();
            }

            @Override
            public void onCommentAction(String subjectBottomLocation,
                                        String subjectBottomButton) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onCommentPosted(CommentEntity.Data.Comment newComment) {

            }

            @Override
            public void onDeleteComment(CommentEntity.Data.Comment comment) {
                // Deletion goes to the list presenter, whose onCommentRemoved callback removes the
                // row from the adapter.
                CommentListFragment.this.presenter.deleteComment(comment);
            }
        });

        // slideInView adds the view to floatContainer and then animates it in.
        slideInView(infoView, null);
    }

    @Override
    public void onDestroyView() {
        // An overlay still on screen is removed and released at once, without animation, before
        // the view hierarchy goes away.
        if (infoView != null) {
            removeViewFromGroup(floatContainer, infoView);
            infoView.release();
            infoView = null;
        }
        super.onDestroyView();
    }

    /**
     * 关闭 infoView 的动画实现
     */
    private void removeInfoViewAnimated() {
        if (infoView == null || getActivity() == null) {
            return;
        }
        final CommentInfoView closingView = infoView;
        // infoView is cleared before the slide starts, so a repeat call or a new showCommentInfo
        // during the 300 ms animation won't touch the closing view. closingView keeps the
        // reference for cleanup.
        infoView = null;
        slideOutView(closingView, new AnimationUtils.SimpleAnimationListener() {
            @Override
            public void onAnimationEnd() {
                super.onAnimationEnd();
                // Removal and release wait for the animation to end, so the view stays visible
                // while it slides out.
                removeViewFromGroup(floatContainer, closingView);
                closingView.release();
            }
        });
    }

    /**
     * Initialized when the fragment is constructed, before initViews, and handed to
     * CommentListHelper. Methods with bodies read adapter and presenter when called, so they
     * assume initViews has run; the empty ones ignore their events.
     */
    private final CommentPresenter.Callback presenterCallback = new CommentPresenter.Callback() {
        @Override
        public void onTargetClick(int position, long id, CommentPresenter.Target target) {
        }

        @Override
        public void onReportEvent(String flag, String itemType) {
        }

        @Override
        public void onDeleteConfirm(String id, String deleteTip) {
        }

        @Override
        public void onShareClick(String text, String commentSubjectType) {
        }

        @Override
        public void onInputTextChanged(String content, boolean isDraft) {
        }

        @Override
        public void onTabSelected(String tabName) {
        }

        @Override
        public void onTopicClick(String topPic) {
        }

        @Override
        public void onEmptyClick() {
        }

        @Override
        public List<Object> getExtraItems() {
            return null;
        }

        @Override
        public void onItemChanged(int position, long commentId) {
            // Rebinds only that position; commentId is not used.
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onCommentExposed(CommentEntity.Data.Comment dataBean) {
        }

        @Override
        public void onAppendList(int cardType) {
            if (presenter != null && adapter != null && adapter.getData() != null) {
                // Appends rather than replaces: the presenter's list for cardType goes after the
                // existing rows, then everything is redrawn.
                adapter.getData().addAll(presenter.getCommentList(cardType, false));
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCommentClick(CommentEntity.Data.Comment entity) {
        }

        @Override
        public void onCommentExpand(CommentEntity.Data.Comment comment, boolean flag) {
        }

        @Override
        public void onCommentTop(CommentEntity.Data.Comment comment, boolean flag) {
        }

        @Override
        public void onPraiseClick(CommentEntity.Data.Comment comment) {
            presenter.praiseComment(comment);
        }

        @Override
        public void onMoreClick(CommentEntity.Data.Comment follower) {
            presenter.showCommentMenu(follower);
        }

        @Override
        public void onLoginRequired() {
        }

        @Override
        public void onLoadCached(boolean isPositive) {
            if (presenter != null && adapter != null) {
                List<CommentEntity.Data.Comment> data = presenter.getCachedComments(isPositive);
                // The presenter is asked to show cached comments only when ListUtils reports the
                // cache for that direction as non-empty; otherwise nothing happens.
                if (!ListUtils.isEmpty(data)) {
                    presenter.showCachedComments(isPositive);
                }
            }
        }

        @Override
        public void onAdapterUpdate(RecyclerView.Adapter adapt, int opType) {
        }

        @Override
        public void onFlowerSend(String position, int flowerCount, String source) {
        }

        @Override
        public void onOpenDetail(CommentEntity.Data.Comment entity, String file, boolean form) {
            // file becomes the overlay's "cursor" value and form its "location" flag.
            showCommentInfo(entity, file, form);
        }

        @Override
        public void onReportClick(CommentEntity.Data.Comment userId) {
            presenter.reportComment(userId);
        }

        @Override
        public void onReplyClick(int position, CommentEntity.Data.Comment bean) {
            // The row position becomes the page source string, and the comment's type picks which
            // submission path openReplyFragment uses.
            openReplyFragment(String.valueOf(position), bean, bean.type);
        }

        @Override
        public void onTargetExposed(CommentPresenter.Target fromPage) {
        }

        @Override
        public void onReplyListExpand(CommentEntity.Data.Comment position, long clicked, int isLast, RecyclerView.Adapter duration) {
        }

        @Override
        public void onActionClick(CommentAction topBean, String silent, String spmHit, String subjectId, String subjectType) {
        }

        @Override
        public void onImageLayout(int imageList, int netImageList, RelativeLayout mode, int pair_container, int rely_pair_container) {
        }

        @Override
        public void onUserClick(CommentEntity.Data.Comment.User tfv) {
        }

        @Override
        public void onBindImages(CommentImageRecyclerView netIndex, String layoutId, List<CommentEntity.Data.Comment.Image> commentId, CommentEntity.Data.Comment imageList) {
            // Each bind creates a new CommentImageAdapter for this comment's images, using the
            // given layoutId and mode 2, and sets an empty touch-dispatch listener before
            // attaching it.
            CommentImageAdapter imageAdapter = new CommentImageAdapter(getActivity(), layoutId,
                    commentId, imageList, 2);
            netIndex.setDispatchTouchData(new CommentImageRecyclerView.DispatchTouchListener() {
                @Override
                public void onDispatchTouch() {

                }
            });
            netIndex.setAdapter(imageAdapter);
        }

        @Override
        public void onInputClick() {
        }
    };

    private void openReplyFragment(final String pageSource, CommentEntity.Data.Comment bean, final int operateType) {
        // Replaces whatever sits in flCommentContainer with a new reply fragment and passes the
        // parent comment under "parent_comment".
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        replyFragment = new ReplyCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parent_comment", bean);
        replyFragment.setArguments(bundle);
        // 设置回复回调
        replyFragment.setReplyCallback(new ReplyCommentFragment.ReplyCallback() {
            @Override
            public void onReplySubmit(CommentEntity.Data.Comment parentComment,
                                      String content, String extra) {
                // operateType 1 submits through the list presenter, 2 posts a reply through the
                // detail overlay, and 3 posts a comment through it. Any other value, or types 2
                // and 3 with no open overlay, drops the submission.
                if (operateType == 1) {
                    if (presenter != null) {
                        presenter.submitReply(pageSource, parentComment, content, extra);
                    }
                } else if (operateType == 2) {
                    if (infoView != null) {
                        infoView.postReply(pageSource, parentComment, content, extra);
                    }
                } else if (operateType == 3) {
                    if (infoView != null) {
                        infoView.postComment(pageSource, parentComment, content, extra);
                    }
                }

            }

            // Stored on the presenter, so the next reply fragment's getContent returns the unsent
            // text.
            @Override
            public void onDraftChanged(String draft) {
                //保存草稿
                presenter.draft = draft;
            }

            @Override
            public void onReplyClose() {
                //回复关闭
                removeChildFragment(replyFragment);
            }

            @Override
            public String getContent() {
                return presenter.draft;
            }
        });
        // Animations must be set before replace so the transaction uses them.
        ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        ft.replace(R.id.flCommentContainer, replyFragment);
        ft.commitAllowingStateLoss();
    }


    private void removeChildFragment(Fragment fragment) {
        // Removes only a fragment that is still attached and visible; otherwise the call does
        // nothing.
        if (fragment != null && !fragment.isDetached() && fragment.isVisible()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void slideOutView(View currentView, AnimationUtils.SimpleAnimationListener simpleAnimationListener) {
        if (currentView == null) {
            return;
        }
        // Slides the view from a y offset of 0 down to the screen size over 300 ms. It does not
        // remove the view, so callers pass a listener that cleans up in onAnimationEnd.
        currentView.startAnimation(AnimationUtils.createTranslateAnimation(0.0f, 0.0f, 0.0f, DensityUtils.getScreenSize(getActivity()), 300L, simpleAnimationListener));
    }

    public void slideInView(View currentView, AnimationUtils.SimpleAnimationListener simpleAnimationListener) {
        if (currentView == null) {
            return;
        }
        // The view is added to floatContainer before animating. It starts one screen-size offset
        // down and slides to 0 over 300 ms.
        ViewUtils.addView(floatContainer, currentView);
        currentView.startAnimation(AnimationUtils.createTranslateAnimation(0.0f, 0.0f, DensityUtils.getScreenSize(getActivity()), 0.0f, 300L, simpleAnimationListener));
    }

    public void removeViewFromGroup(ViewGroup target, View view) {
        // Both overlay teardown paths go through this wrapper around ViewUtils.removeView.
        ViewUtils.removeView(target, view);
    }

}
