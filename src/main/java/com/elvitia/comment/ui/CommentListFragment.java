/*
 * Shows a comment list with pull-to-refresh, paging and reply and detail overlays. initView builds
 * a VodCommentPresenter on a TaskRequestBuilder that runs on the network executor, plus a
 * CommentRenderer and CommentListAdapter bound to the RecyclerView. The presenter pushes results
 * back through an anonymous CommentListView that edits the adapter's items. Row actions come back
 * through commentActions, which call the presenter, open a ReplyCommentFragment in
 * flCommentContainer, or slide a CommentInfoView into floatContainer. The fields are null until
 * initView runs. Only one CommentInfoView is kept in the commentInfoView field at a time.
 */
package com.elvitia.comment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

import com.rallerel.imgo.util.ThreadManager;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentEntity;
import com.elvitia.comment.render.CommentBasePresenter;
import com.elvitia.comment.render.CommentImageAdapter;
import com.elvitia.comment.render.CommentListAdapter;
import com.elvitia.comment.render.CommentRenderer;
import com.elvitia.comment.render.VodCommentPresenter;
import com.elvitia.comment.widget.CommentImageRecyclerView;
import com.elvitia.comment.widget.CommentRecyclerAdapter;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.AnimationHelper;
import app.util.CollectionUtils;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import app.common.ViewUtils;

import app.clicks.DoubleClickUtil;

import richtext.ViewHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class CommentListFragment extends Fragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Built in initView with a TaskManager on the network executor; the presenter sends its
     * requests through it.
     */
    public TaskRequestBuilder requestBuilder;
    /**
     * Created in initView before the activity null check, so it can exist while renderer and
     * listAdapter stay null.
     */
    public CommentBasePresenter presenter;
    public CommentRenderer renderer;
    public CommentListAdapter listAdapter;
    /**
     * Holds the most recently shown reply fragment; each showReplyFragment call replaces it, and
     * onDismiss removes whatever this field holds at that moment.
     */
    public ReplyCommentFragment replyFragment;
    /**
     * Parent view for the sliding CommentInfoView overlay; looked up from flFloatContainer in
     * initView.
     */
    public FrameLayout floatContainer;
    /**
     * The open detail overlay, or null; showCommentInfoView releases any previous one before
     * creating another, and hideCommentInfoView clears it before its exit animation starts.
     */
    public CommentInfoView commentInfoView;
    /**
     * Callbacks from the comment item renderer; most actions are not handled in this list.
     */
    public final CommentBasePresenter.CommentActions commentActions = new CommentBasePresenter.CommentActions() {
        @Override
        public void setFilter(int position) {
            // Appends the presenter's replies for this position to the current items without
            // clearing them first, unlike setCommentAt below, then rebinds the whole list.
            if (presenter != null && listAdapter != null) {
                if (listAdapter.getItems() == null) {
                    return;
                }
                listAdapter.getItems().addAll(presenter.getReplies(position, false));
                listAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void setEnabled(boolean isHot) {
            if (presenter != null && listAdapter != null) {
                // Does nothing when the presenter holds no comments for the hot or non-hot tab;
                // otherwise the presenter is asked to show its loading state for that tab.
                if (CollectionUtils.isEmpty(presenter.getComments(isHot))) {
                    return;
                }
                presenter.showLoading(isHot);
            }
        }

        @Override
        public void setLiked(String cacheId, boolean liked) {

        }

        @Override
        public void setPraisedState(CommentEntity.Data.Comment comment, boolean liked) {

        }

        @Override
        public void onPraiseToggle(CommentEntity.Data.Comment comment, boolean liked) {

        }

        @Override
        public void onSelect(int position, CommentEntity.Data.Comment comment) {
            // The position is passed on as a string offset, and comment.type becomes the entry
            // code that decides which submit path the reply fragment uses.
            showReplyFragment(String.valueOf(position), comment, comment.type);
        }

        @Override
        public void onReply(CommentEntity.Data.Comment comment) {
            presenter.cancelPraise(comment);
        }

        @Override
        public void onCommentLiked(CommentEntity.Data.Comment comment) {
            presenter.deleteComment(comment);
        }

        @Override
        public void onEmoji(String content) {

        }

        @Override
        public void onMore(CommentEntity.Data.Comment comment) {

        }

        @Override
        public void onShare(String shareUrl, String title) {

        }

        @Override
        public void onReport(String commentId, String subjectId) {

        }

        @Override
        public List<Object> getItems() {
            // Returns no list, so callers get null from this side rather than the adapter's items.
            return null;
        }

        @Override
        public void onScroll(int distance, long duration) {
            // The distance value is used as an adapter position, so only that one row is rebound;
            // no range check happens here.
            listAdapter.notifyItemChanged(distance);
        }

        @Override
        public void onDetail(CommentEntity.Data.Comment comment) {

        }

        @Override
        public void onHide() {

        }

        @Override
        public void openUrl(String url) {

        }

        @Override
        public void onLink(String s, String uid) {

        }

        @Override
        public void showImages(CommentImageRecyclerView rvImages,
                               String subjectId, List<CommentEntity.Data.Comment.Image> list,
                               CommentEntity.Data.Comment comment) {
            // A new image adapter is built on every call, with the same mode value 2 that initView
            // gives the renderer and that the detail view receives.
            CommentImageAdapter adapter = new CommentImageAdapter(getActivity(), subjectId, list, comment, 2);
            rvImages.setDispatchTouchData(new CommentImageRecyclerView.TouchDispatchListener() {
                @Override
                public void onDispatchTouch() {

                }
            });
            rvImages.setAdapter(adapter);

        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onImageClick(String Position, int pageid, String trackId) {

        }

        @Override
        public void openUserProfile(CommentEntity.Data.Comment.User uid) {

        }

        @Override
        public void layoutItem(int type, int position, RelativeLayout parent, int x, int y) {

        }

        @Override
        public void updateReply(CommentEntity.Data.Comment comment, String id, boolean sync) {
            // Opens the detail overlay; the id is stored under "cursor" and the flag under
            // "location" in its arguments.
            showCommentInfoView(comment, id, sync);
        }

        @Override
        public void bindAdapter(CommentEntity.Data.Comment comment, long index, int avatarSize, RecyclerView.Adapter adapter) {

        }

        @Override
        public void deleteItem(CommentEntity.Data.Comment comment) {
            presenter.praise(comment);
        }

        @Override
        public void notifyItem(RecyclerView.Adapter adapter, int position) {

        }

        @Override
        public void setCallback(CommentBasePresenter.ResultCallback callback) {

        }

        @Override
        public void showSheet(ViewHelper helper, String uid, String nickname, String bizInfo, String localIndex) {

        }

        @Override
        public void requestAction(int cmd, long commentId, CommentBasePresenter.ResultCallback callback) {

        }

        @Override
        public void showRefresh() {

        }

    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_player_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All wiring waits until the view exists, because initView looks up child views by id.
        initView(view);
    }

    @Override
    public void onDestroyView() {
        // When the view is destroyed the overlay is removed and released at once, without the exit
        // animation, and the field is cleared so no later call reuses it.
        if (commentInfoView != null) {
            removeFromParent(floatContainer, commentInfoView);
            commentInfoView.release();
            commentInfoView = null;
        }
        super.onDestroyView();
    }

    public final void hideCommentInfoView() {
        // Returns early when no overlay is open or the fragment has no activity, because the
        // animation needs the activity to get the screen height.
        if (commentInfoView == null || getActivity() == null) {
            return;
        }
        // Copying the view and clearing the field before the 300 ms animation means a repeated
        // hide call returns early, and an overlay opened meanwhile is not the one removed.
        final CommentInfoView closingView = commentInfoView;
        commentInfoView = null;
        startExitAnimation(closingView, new AnimationHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                super.onAnimationEnd();
                // Removal and release wait for the 300 ms slide to end, and act on the view that
                // was closing, not on one opened in the meantime.
                removeFromParent(floatContainer, closingView);
                closingView.release();
            }
        });
    }

    public final void removeChildFragment(Fragment fragment) {
        // Skips null, detached or hidden fragments, so a reply fragment that is already gone is
        // not removed a second time.
        if (fragment == null || fragment.isDetached() || !fragment.isVisible()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The custom animations are set before remove so they apply to this removal.
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.remove(fragment);
        // commitAllowingStateLoss lets the removal go through even after the host's state has been
        // saved, at the cost of it not being restored.
        transaction.commitAllowingStateLoss();
    }

    public void startExitAnimation(View self, AnimationHelper.AnimationEndListener animationEndListener) {
        if (self == null) {
            return;
        }
        // Moves the view down from its position by the full screen height over 300 ms, sliding it
        // off the bottom; the listener runs when the slide ends.
        Animation animation = AnimationHelper.createTranslateAnimation(0f, 0f, 0f,
                ScreenUtil.getScreenHeight2(getActivity()), 300L, animationEndListener);
        self.startAnimation(animation);
    }

    public void removeFromParent(ViewGroup parent, View child) {
        ViewUtils.removeViewIfPresent(parent, child);
    }

    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.cprlCommentList);
        recyclerView = view.findViewById(R.id.rvCommentList);
        floatContainer = view.findViewById(R.id.flFloatContainer);
        View mCloseBtn = view.findViewById(R.id.rlClose);
        //返回按钮
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap that comes too soon after the first, so the remove
                // transaction is not committed twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (getFragmentManager() != null) {
                    // Closes the whole list screen by removing this fragment from the manager that
                    // holds it.
                    getFragmentManager().beginTransaction().remove(CommentListFragment.this).commitAllowingStateLoss();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManagerWrapper(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Change animations are turned off so notifyItemChanged rebinds a row in place instead of
        // cross-fading it; the instanceof check covers an animator of another type.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false); // 关闭change动画
        }

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (presenter != null) {
                    // A pull to refresh asks the presenter for showEmptyState(true, false); the
                    // spinner stops later when the presenter calls setEmpty, which calls
                    // finishRefresh.
                    presenter.showEmptyState(true, false);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Loading more depends on the adapter's sort type: 2 requests
                // onItemStateChanged(true, 2), 3 requests onItemStateChanged(false, 2), and any
                // other value sends no request.
                if (listAdapter.getSortType() == 2) {
                    presenter.onItemStateChanged(true, 2);
                } else if (listAdapter.getSortType() == 3) {
                    presenter.onItemStateChanged(false, 2);
                }

            }
        });

        // The second argument false is passed as is; the task manager runs its work on the shared
        // network executor.
        TaskManager taskManager = new TaskManager(ThreadManager.getNetWorkExecutorService(), false);
        requestBuilder = new TaskRequestBuilder(getActivity(), taskManager, null);
        presenter = new VodCommentPresenter(getActivity(), requestBuilder);
        // Without an activity no renderer or adapter is made and no list view is registered, so
        // the presenter has nowhere to deliver results.
        if (getActivity() != null) {
            // The renderer sends every row action to commentActions above and shares the
            // presenter's currentPageNo with the adapter.
            renderer = new CommentRenderer(getActivity(), commentActions, "", 2, presenter.currentPageNo);
            listAdapter = new CommentListAdapter(getActivity(), new ArrayList<>(), renderer, presenter.currentPageNo);
            recyclerView.setAdapter(listAdapter);
            presenter.setListView(new CommentBasePresenter.CommentListView() {
                @Override
                public void addComments(List<CommentEntity.Data.Comment> list, int duration) {
                    if (listAdapter != null) {
                        // When a batch with value 4 arrives and a hot header row exists, praise is
                        // enabled once and only that header row is rebound; the isPraiseEnabled
                        // check stops later batches from repeating it.
                        if (duration == 4 && !listAdapter.isPraiseEnabled() && listAdapter.indexOfHotHeader() != -1) {
                            listAdapter.setPraiseEnabled(true);
                            listAdapter.notifyItemChanged(listAdapter.indexOfHotHeader());
                        }
                        listAdapter.appendComments(list, duration);
                    }
                }

                @Override
                public void setCommentAt(CommentEntity.Data.Comment comment, int i) {

                    // Replaces the whole list with the presenter's replies for index i, then
                    // rebinds everything; unlike setPosition below it checks for nulls first.
                    if (presenter != null && listAdapter != null && listAdapter.getItems() != null) {
                        listAdapter.getItems().clear();
                        listAdapter.getItems().addAll(presenter.getReplies(i, false));
                        listAdapter.notifyDataSetChanged();
                        onListRefreshed();
                    }
                }

                @Override
                public void setTotal(int count) {

                }

                @Override
                public void setPosition(int duration) {
                    // Same reload as setCommentAt, keyed by this value, but with no null checks,
                    // so it needs initView to have built the adapter.
                    listAdapter.getItems().clear();
                    listAdapter.getItems().addAll(presenter.getReplies(duration, false));
                    listAdapter.notifyDataSetChanged();
                    onListRefreshed();
                }

                @Override
                public void setPageSize(int count) {

                }

                @Override
                public void setPraised(CommentEntity.Data.Comment comment, int duration, boolean index) {
                    // Acts only when the flag is true: under sort type 2 the adapter switches to
                    // the given sort type; otherwise the list is reloaded with the replies for 3.
                    if (index) {
                        if (listAdapter.getSortType() == 2) {
                            listAdapter.setSortType(duration);
                        } else {
                            listAdapter.getItems().clear();
                            listAdapter.getItems().addAll(presenter.getReplies(3, false));
                            listAdapter.notifyDataSetChanged();
                        }
                        onListRefreshed();
                    }
                }

                @Override
                public void onDataChanged() {

                }

                @Override
                public void setTimestamp(long duration) {
                    if (listAdapter != null) {
                        // The timestamp goes straight to the adapter, which works out which praise
                        // state to refresh.
                        listAdapter.notifyPraiseChanged(duration);
                    }
                }

                @Override
                public void setPage(int pageId) {
                    if (listAdapter != null) {
                        // The page id is passed to the adapter to remove its ad item.
                        listAdapter.removeAdItem(pageId);
                    }
                }

                @Override
                public CommentRecyclerAdapter<CommentEntity.Data.Comment> getAdapter() {
                    return listAdapter;
                }

                @Override
                public void removeComment(CommentEntity.Data.Comment comment) {
                    if (listAdapter != null) {
                        // Puts the given comment at the top of the list through prependComment.
                        listAdapter.prependComment(comment);
                    }
                }

                @Override
                public void onTimeChanged(long duration) {
                }

                @Override
                public void setLoading(boolean loading) {
                    if (loading) {
                        // When loading starts the list jumps back to its first row so the new
                        // results are seen from the top.
                        recyclerView.scrollToPosition(0);
                    }
                }

                @Override
                public void replaceComment(CommentEntity.Data.Comment comment) {
                    if (listAdapter != null) {
                        listAdapter.removeComment(comment);
                        onListRefreshed();
                    }
                }

                @Override
                public void setEmpty(boolean isFirstSelected) {
                    // Stops the refresh header that onRefresh above started.
                    refreshLayout.finishRefresh();
                }

                @Override
                public int getCurrentPage() {
                    if (listAdapter != null) {
                        // Reports the adapter's sort type as the current page, or -1 when no
                        // adapter exists.
                        return listAdapter.getSortType();
                    }
                    return -1;
                }

                @Override
                public void updateCommentAt(CommentEntity.Data.Comment comment, int i) {
                    if (listAdapter != null) {
                        listAdapter.addCommentAndRefresh(comment, i);
                    }
                }

                @Override
                public void insertComment(CommentEntity.Data.Comment comment, int i) {
                    if (listAdapter != null) {
                        listAdapter.insertComment(comment, i);
                    }
                }

                @Override
                public void onItemRemoved(int duration) {
                    // The value is used directly as a View visibility constant, so it must be one
                    // of View.VISIBLE, INVISIBLE or GONE.
                    refreshLayout.setVisibility(duration);
                }

                @Override
                public void onListRefreshed() {

                }

                @Override
                public void setOffset(int isPortrait) {

                }

                @Override
                public void onPageChanged(int page) {
                    // Hands the page to setOffset, which does nothing in this implementation.
                    setOffset(page);
                }

                @Override
                public void onLoadMore() {

                }

                @Override
                public void onRefresh() {
                    if (listAdapter != null) {
                        // A refresh empties the adapter first so the results that arrive next
                        // replace the list rather than adding to it.
                        listAdapter.clearComments();
                    }

                }

                @Override
                public void showCount(int count) {

                    if (listAdapter != null) {
                        if (!CollectionUtils.isEmpty(listAdapter.getItems())) {
                            // Rebinds the current last row before appending; count picks the
                            // source list, e.g. count 2 loads getComments(true) and appends it
                            // with type 2, while any other count uses getComments(false).
                            listAdapter.notifyItemChanged(listAdapter.getItems().size() - 1);
                        }
                        listAdapter.appendComments(presenter.getComments(count == 2), count);
                    }

                }

            });
        }

        // Starts the first page load once everything is wired, using the same request that load
        // more sends for sort type 2.
        presenter.onItemStateChanged(true, 2);
    }

    public final void showReplyFragment(String offset, CommentEntity.Data.Comment comment, int entry) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A new reply fragment is made on each call, with the parent comment serialized into its
        // arguments under "parent_comment".
        replyFragment = new ReplyCommentFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("parent_comment", comment);
        replyFragment.setArguments(arguments);
        replyFragment.setCallback(new ReplyCommentFragment.ReplyCallback() {
            @Override
            public void submitReply(CommentEntity.Data.Comment comment, String targetName, String commentType) {
                // The entry code comes from comment.type: 1 sends through the presenter, 2 and 3
                // go to the open detail view, and any other value drops the reply; 2 and 3 are
                // also dropped when no detail view is open.
                if (entry == 1) {
                    if (presenter != null) {
                        presenter.sendReply(offset, comment, targetName, commentType);
                    }
                } else if (entry == 2) {
                    if (commentInfoView != null) {
                        commentInfoView.submitComment(offset, comment, targetName, commentType);
                    }
                } else if (entry == 3) {
                    if (commentInfoView != null) {
                        commentInfoView.submitCommentWithStats(offset, comment, targetName, commentType);
                    }
                }
            }

            @Override
            public void onDismiss() {
                removeChildFragment(replyFragment);
            }

            @Override
            public void onContentChanged(String content) {
                // Draft text is kept on the presenter's sourceType, so a reply fragment opened
                // later reads it back through getContent.
                presenter.sourceType = content;
            }

            @Override
            public String getContent() {
                return presenter.sourceType;
            }
        });
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        // replace swaps out any reply fragment already in flCommentContainer, so only one is shown
        // at a time.
        transaction.replace(R.id.flCommentContainer, replyFragment);
        transaction.commitAllowingStateLoss();
    }

    public final void showCommentInfoView(CommentEntity.Data.Comment comment, String offset, boolean duration) {
        // An overlay that is already open is removed and released at once, with no exit animation,
        // before the new one is built.
        if (commentInfoView != null) {
            removeFromParent(floatContainer, commentInfoView);
            commentInfoView.release();
            commentInfoView = null;
        }
        // The new view is given the same presenter, so requests made from the detail view go
        // through the list's presenter and request builder.
        commentInfoView = new CommentInfoView(getActivity(), 2, presenter);
        Bundle arguments = new Bundle();
        arguments.putLong("commentId", comment.commentId);
        arguments.putString("subjectId", comment.subjectId);
        arguments.putString("subjectType", comment.subjectType);
        arguments.putString("cursor", offset);
        arguments.putBoolean("location", duration);
        arguments.putSerializable("bundle_parent_comment", comment);
        commentInfoView.setData(arguments);
        commentInfoView.setCallback(new CommentInfoView.CommentInfoCallback() {

            @Override
            public void onReplyAdded(CommentEntity.Data.Comment comment) {

            }

            @Override
            public void onBack() {

            }

            @Override
            public void onTopRepliesChanged(CommentEntity.Data.Comment comment, List<CommentEntity.Data.Comment> list) {
                // Any change to the top replies closes the overlay with its slide-down animation.
                hideCommentInfoView();
            }

            @Override
            public void onCommentRemoved(CommentEntity.Data.Comment comment) {
                // A deletion made in the detail view is passed to the presenter so the main list
                // can react to it.
                presenter.onDeleteSuccess(comment);
            }

            @Override
            public void onShowUser(String uri, String type) {

            }

        });
        // No end listener is passed; the overlay stays in floatContainer until it is hidden,
        // replaced or the view is destroyed.
        startEnterAnimation(commentInfoView, null);
    }

    public void startEnterAnimation(View self, AnimationHelper.AnimationEndListener animationEndListener) {
        if (self == null) {
            return;
        }
        // The view is added to floatContainer before the animation, then moves up from one screen
        // height below its place to its final position over 300 ms.
        ViewUtils.addViewIfAbsent(floatContainer, self);
        Animation animation = AnimationHelper.createTranslateAnimation(0f, 0f,
                ScreenUtil.getScreenHeight2(getActivity()), 0f, 300L, animationEndListener);
        self.startAnimation(animation);
    }
}
