/*
 * Shows a paged vertical feed of image, video and audio story items for one collection id, with
 * pull-to-refresh, load-more, autoplay of fully visible media and routing of item taps. Refresh
 * and retry go through loadCollection to viewModel.reloadCollection, and load-more goes through
 * reloadData to viewModel.loadNextPage. The view model answers under "KEY_FEED_LIST", which
 * onCreate observes and onFeedListLoaded handles, using viewModel.getPage() to choose between
 * replacing and appending. After each load and each scroll stop, playVisibleMedia picks what plays
 * and elementTracker flushes. The adapter is given elementTracker, so onCreate has to run before
 * initView.
 */
package com.elvitia.story;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.comment.ui.DMCommentListFragment;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentAntiqueStoryBinding;
import com.elvitia.share.MGShare;
import com.elvitia.story.adapter.AntiqueStoryAdapter;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;
import com.elvitia.story.decorator.AntiqueStoryItemDecoration;
import com.elvitia.story.layer.AntiqueStoryAudioPlayerLayout;
import com.elvitia.story.layer.AntiqueStoryVideoPlayerLayout;
import com.elvitia.story.viewmodel.AntiqueStoryViewModel;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.util.CollectionUtils;
import app.util.ScreenUtil;

import app.player2.PlayerManager;

import analytics.HttpReporter;
import analytics.PageTimer;

import app.report5.ExposureReporter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.common.DeepLinkRouter;
import app.common.ViewUtils;

import app.widget2.ThemedLoadMoreView;

import app.clicks.DoubleClickUtil;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AntiqueStoryFragment extends BaseFragment<FragmentAntiqueStoryBinding> {

    public AntiqueStoryViewModel viewModel;
    public AntiqueStoryAdapter adapter;
    public LinearLayoutManagerWrapper layoutManager;
    public AntiqueStoryItemDecoration itemDecoration;
    /**
     * Holds the most recent comment sheet so dismissCommentSheet can close it before another opens
     * or when the list asks to close.
     */
    public BaseFullBottomSheetFragment commentSheet;

    /**
     * Current collection, first taken from the "id" argument and later replaced by setCollectionId
     * or loadCollection; every refresh and retry reloads this id.
     */
    public String collectionId;
    /**
     * comment, postId and moduleId are only read from the arguments in onCreate.
     */
    public String comment;
    public String postId;
    public int moduleId;

    public PageTimer pageTracker;
    public ExposureReporter elementTracker;
    /**
     * Passed to elementTracker as its detail provider, in onCreate or in setCollectionCallback,
     * whichever runs later.
     */
    public CollectionProvider collectionCallback;

    public interface CollectionProvider {
        FeedListResponse.CollectionDetail getCollectionDetail();
    }

    /**
     * Empty ids and the id already shown are ignored, so repeated calls do not refetch. It needs
     * the view binding, so call it only once the view exists. autoRefresh(400) starts the refresh
     * spinner after a 400 ms delay, and that fires the listener below, which loads the new id.
     */
    public void setCollectionId(String id) {
        if (!TextUtils.isEmpty(id) && !TextUtils.equals(id, collectionId)) {
            collectionId = id;
            binding.rvList.scrollToPosition(0);
            binding.refreshLayout.autoRefresh(400);
        }
    }

    @Override
    public void initView() {
        // A pull always reloads whatever collectionId holds at that moment.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCollection(collectionId);
            }
        });

        adapter = new AntiqueStoryAdapter(getTaskStarter(), this.elementTracker, null);
        adapter.getLoadMoreModule().setLoadMoreView( new ThemedLoadMoreView(true));
        // Load-more fires when the list is within three items of its end, before the footer itself
        // is reached.
        adapter.getLoadMoreModule().setPreLoadNumber(3);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::reloadData);
        adapter.setOnItemChildClickListener(itemChildClickListener);

        layoutManager = new LinearLayoutManagerWrapper(getContext(), RecyclerView.VERTICAL, false);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);

        // The top margin is the status bar height plus 44 dp. For example, with a 72 px status bar
        // at density 3.0 it comes to 72 + 132 = 204 px.
        if (binding.refreshLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.refreshLayout.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.getStatusBarHeight(getContext()) + ScreenUtil.dipToPx(getContext(), 44.0F);
            binding.refreshLayout.setLayoutParams(layoutParams);
        }

        // The decoration is built once and kept. Each decoration and scroll listener is removed
        // before it is added, so running initView again on a new view does not stack duplicates.
        if (itemDecoration == null) {
            itemDecoration = new AntiqueStoryItemDecoration(
                    ScreenUtil.dipToPx(getContext(), 0.0F),
                    ScreenUtil.dipToPx(getContext(), 10.0F),
                    ScreenUtil.dipToPx(getContext(), 0.0F));
        }
        binding.rvList.removeItemDecoration(itemDecoration);
        binding.rvList.addItemDecoration(itemDecoration);

        binding.rvList.removeOnScrollListener(scrollListener);
        binding.rvList.addOnScrollListener(scrollListener);
    }

    /**
     * Showing turns on the shared autoplay flag, starts the visible media, reports a page view
     * with channel_id "2" and starts the timer. Hiding resets the shared player and reports the
     * stay time with the same parameters.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        autoPlayEnabled = visible;
        if (visible) {
            playVisibleMedia();
            Map<String, String> params = new HashMap<>();
            params.put("channel_id", "2");
            pageTracker.reportPageViewWithParams("shubo_artifactDetail", params);
            pageTracker.start();
        } else {
            PlayerManager.getInstance().resetPlayer();
            Map<String, String> params = new HashMap<>();
            params.put("channel_id", "2");
            pageTracker.reportStayWithParams("shubo_artifactDetail", params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Autoplay stays off until setVisible(true), so a page created in the background does not
        // start playing.
        autoPlayEnabled = false;

        if (getArguments() != null) {
            collectionId = getArguments().getString("id");
            comment = getArguments().getString("comment");
            moduleId = getArguments().getInt("moduleId");
            postId = getArguments().getString("postId");
        }

        viewModel = getViewModel(AntiqueStoryViewModel.class);
        viewModel.observeKey(this, "KEY_FEED_LIST", false, new LiveDataObserver<List<AntiqueStoryFeedListBean.ContentBean>>() {
            @Override
            public void onChanged(@Nullable List<AntiqueStoryFeedListBean.ContentBean> contentBeanList) {
                onFeedListLoaded(contentBeanList);
            }
        });

        pageTracker = new PageTimer();
        elementTracker = new ExposureReporter();
        // collectionCallback may still be null here; setCollectionCallback passes it on later.
        elementTracker.setDetailProvider(collectionCallback);
    }

    /**
     * The player is a process-wide singleton, so it is released here, and the static flag is
     * cleared for every instance.
     */
    @Override
    public void onDestroy() {
        PlayerManager.getInstance().releasePlayer();
        autoPlayEnabled = false;
        super.onDestroy();
    }

    /**
     * Shows the loading footer first; the next page comes back through the KEY_FEED_LIST observer,
     * not as a return value.
     */
    private void reloadData() {
        adapter.getLoadMoreModule().loadMoreToLoading();
        viewModel.loadNextPage(getTaskStarter());
    }

    public final void loadCollection(String collectionId) {
        this.collectionId = collectionId;
        if (collectionCallback != null) {
            collectionCallback.getCollectionDetail();
        }
        // The new list arrives through the observer set up in onCreate.
        viewModel.reloadCollection(getTaskStarter(), this.collectionId);
    }

    public final void onFeedListLoaded(@Nullable List<AntiqueStoryFeedListBean.ContentBean> data) {
        // The observer can fire after the view or adapter is gone; results that arrive then are
        // dropped.
        if (adapter == null || binding == null) {
            return;
        }

        // The refresh spinner stops on every result, including a null one.
        binding.refreshLayout.finishRefresh();
        int page = viewModel.getPage();

        // Page 1 is a fresh load. It stops any playing item, replaces the list and returns to the
        // top. Later pages append to what is there; a later page that failed (null) adds nothing.
        if (page == 1) {
            PlayerManager.getInstance().resetPlayer();
            adapter.setList(data);
            binding.rvList.scrollToPosition(0);
        } else if (data != null) {
            adapter.getData().addAll(data);
            // Appending straight into the adapter's list needs a full notifyDataSetChanged so the
            // new rows are bound.
            adapter.notifyDataSetChanged();
        }

        // When rows exist, no next page turns the footer into its end state and stops load-more;
        // otherwise the footer resets for the next page. An empty result sends the view model's
        // HTTP trace and response to HttpReporter and shows the retry view.
        if (!isEmpty()) {
            showEmptyState(false);
            boolean hasNext = viewModel.isHasNext();
            if (!hasNext) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            reportPageExposure();
            showEmptyState(true);
        }

        // Waits one second so the new rows are laid out before visibility is measured for playback
        // and exposure.
        binding.rvList.postDelayed(new Runnable() {
            @Override
            public void run() {
                playVisibleMedia();
                if (elementTracker != null) {
                    elementTracker.flush();
                }
            }
        }, 1000L);
    }

    public void showEmptyState(boolean show) {
        binding.vEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        // The retry handler is attached only while the empty view is shown.
        binding.vEmpty.setRetryBtn(show ? retryClickListener : null);
    }

    public boolean isEmpty() {
        // A missing adapter counts as empty, which shows the empty state.
        return adapter == null || adapter.getData().isEmpty();
    }

    public final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fast repeat taps are dropped so one tap gives one reload.
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            loadCollection(collectionId);
        }
    };

    /**
     * Routes a tap by the id of the child view. The item is read from this fragment's adapter, and
     * a null item ends the tap.
     */
    public final OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (AntiqueStoryFragment.this.adapter == null) {
                return;
            }

            AntiqueStoryFeedListBean.ContentBean contentBean = AntiqueStoryFragment.this.adapter.getItem(position);
            if (contentBean == null) {
                return;
            }

            if (view.getId() == R.id.ll_nickname) {
                AntiqueStoryFeedListBean.CcContsBean detailBean = contentBean.getFirstBean();
                if (detailBean != null && detailBean.ccUser != null) {
                    // Opens the profile page only when the first content entry has a user with a
                    // non-empty uid.
                    if (!TextUtils.isEmpty(detailBean.ccUser.uid)) {
                        ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", detailBean.ccUser.uid).navigation();
                    }
                }
            } else if (view.getId() == R.id.btn_fullscreen) {
                openVideoDetail(position, contentBean);
            } else if (view.getId() == R.id.tv_title || view.getId() == R.id.tv_desc || view.getId() == R.id.iv_image) {
                // All three media types navigate to the first entry's jumpUrl. Only image and
                // audio taps are reported here; video clicks are reported only from the fullscreen
                // button through openVideoDetail.
                if (contentBean.isImage() || contentBean.isVideo() || contentBean.isAudio()) {
                    AntiqueStoryFeedListBean.CcContsBean detailBean = contentBean.getFirstBean();
                    if (detailBean != null) {
                        ARouter.getInstance().build(DeepLinkRouter.resolve(detailBean.jumpUrl)).navigation();
                        if (contentBean.isImage()) {
                            reportElementClick(position, contentBean, detailBean, "image_detail", "点击图文详情");
                        } else if (contentBean.isAudio()) {
                            reportElementClick(position, contentBean, detailBean, "audio_detail", "点击音频讲解详情");
                        }
                    }
                }
            } else if (view.getId() == R.id.ll_comment) {
                AntiqueStoryFeedListBean.CcContsBean detailBean = contentBean.getFirstBean();
                if (detailBean != null) {
                    showCommentList(detailBean);
                }
            } else if (view.getId() == R.id.ll_share) {
                AntiqueStoryFeedListBean.CcContsBean detailBean = contentBean.getFirstBean();
                if (detailBean != null) {
                    MGShare.showShareDialog(getContext(), MGShare.createShareInfo(detailBean.shareInfo), 0, null);
                }
            } else if (view.getId() == R.id.tv_publish) {
                // Publish and more both use the item's own jumpUrl, not the first entry's; only
                // publish sends a click report, and only when a first entry exists.
                ARouter.getInstance().build(DeepLinkRouter.resolve(contentBean.jumpUrl)).navigation();
                AntiqueStoryFeedListBean.CcContsBean detailBean = contentBean.getFirstBean();
                if (detailBean != null) {
                    reportElementClick(position, contentBean, detailBean, "go_create", "点击去创作按钮按钮");
                }
            } else if (view.getId() == R.id.ll_more) {
                ARouter.getInstance().build(DeepLinkRouter.resolve(contentBean.jumpUrl)).navigation();
            }
        }
    };

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Playback and exposure run only when scrolling stops, posted so they see the settled
            // layout.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                binding.rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        playVisibleMedia();
                        if (elementTracker != null) {
                            elementTracker.flush();
                        }
                    }
                });
            }
        }
    };

    // Shared by every instance: on while a story page is shown (setVisible), off after onCreate
    // and onDestroy.
    public static boolean autoPlayEnabled;

    /**
     * Does nothing when the fragment is not resumed, autoplay is off, views or data are missing,
     * or a refresh is running, since a page 1 result resets the player and replaces the list.
     */
    public final void playVisibleMedia() {
        if (!isResumed() || !autoPlayEnabled || binding == null || layoutManager == null || adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }

        if (binding.refreshLayout.isRefreshing()) {
            return;
        }

        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();

        AntiqueStoryVideoPlayerLayout videoLayout = null;
        AntiqueStoryAudioPlayerLayout audioLayout = null;

        // Scans from the first to the last visible row, capped at the data size so the load-more
        // footer row is never read. With nothing laid out, both positions are -1, the cap is 0,
        // and the single pass at -1 is skipped.
        for (int i = firstPos, size = Math.min(lastPos + 1, adapter.getData().size()); i < size; i++) {
            if (i == -1) continue;

            View view = layoutManager.findViewByPosition(i);
            if (view == null) continue;

            // Within a row, video is checked before audio, and the first row with a fully visible
            // player ends the scan. For example, if rows 2 to 4 are visible, row 2's video is
            // clipped and row 3's audio is fully shown, row 3's audio is chosen.
            AntiqueStoryVideoPlayerLayout tempVideo = view.findViewById(R.id.co_feed_video_player_layout);
            if (tempVideo != null && ViewUtils.isViewFullyVisible(tempVideo)) {
                videoLayout = tempVideo;
                break;
            }

            AntiqueStoryAudioPlayerLayout tempAudio = view.findViewById(R.id.co_feed_audio_player_layout);
            if (tempAudio != null && ViewUtils.isViewFullyVisible(tempAudio)) {
                audioLayout = tempAudio;
                break;
            }
        }

        // A chosen video gets refreshVideo, a chosen audio gets release, and when neither is
        // chosen the shared player is reset.
        if (videoLayout != null) {
            videoLayout.refreshVideo();
        } else if (audioLayout != null) {
            audioLayout.release();
        } else {
            PlayerManager.getInstance().resetPlayer();
        }
    }

    /**
     * Navigates to the first entry's jumpUrl and sends a "video_detail" click; it does nothing
     * when there is no first entry.
     */
    public final void openVideoDetail(int pos, AntiqueStoryFeedListBean.ContentBean contentBean) {
        AntiqueStoryFeedListBean.CcContsBean detailBean = contentBean.getFirstBean();
        if (detailBean != null) {
            ARouter.getInstance().build(DeepLinkRouter.resolve(detailBean.jumpUrl)).navigation();
            reportElementClick(pos, contentBean, detailBean, "video_detail", "点击视频详情");
        }
    }

    public final void reportPageExposure() {
        if (viewModel == null) {
            return;
        }
        // Used only when a load leaves the list empty.
        HttpReporter.reportHttpError("shubo_artifactDetail", "2", viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    public final void reportElementClick(int pos, AntiqueStoryFeedListBean.ContentBean contentBean, AntiqueStoryFeedListBean.CcContsBean detailBean, String elementId, String elementContent) {
        if (elementTracker != null) {
            elementTracker.reportElementClick(pos, contentBean, detailBean, elementId, elementContent);
        }
    }

    /**
     * This can run before onCreate, when elementTracker is still null; onCreate then passes the
     * stored callback on.
     */
    public void setCollectionCallback(CollectionProvider callback) {
        this.collectionCallback = callback;
        if (elementTracker != null) {
            elementTracker.setDetailProvider(callback);
        }
    }

    public final void showCommentList(AntiqueStoryFeedListBean.CcContsBean detailBean) {
        if (detailBean == null) {
            return;
        }

        // Any open sheet is closed first so that only one comment sheet exists at a time.
        dismissCommentSheet();
        DMCommentListFragment listFragment = DMCommentListFragment.newInstance(3, detailBean.id, "");
        listFragment.setCommentListener(commentListener);
        commentSheet = BaseFullBottomSheetFragment.newInstance(listFragment);
        commentSheet.show(getChildFragmentManager(), "comment");
    }

    /**
     * Only the close event acts; count updates and the empty state are ignored.
     */
    public final DMCommentListFragment.CommentListListener commentListener = new DMCommentListFragment.CommentListListener() {
        @Override
        public void onClose() {
            dismissCommentSheet();
        }

        @Override
        public void onCountUpdated(int count) {
        }

        @Override
        public void onEmptyState() {
        }
    };

    public final void dismissCommentSheet() {
        if (commentSheet != null && commentSheet.isVisible()) {
            // Closing with state loss allowed avoids an exception when the close happens after the
            // fragment's state has been saved.
            commentSheet.dismissAllowingStateLoss();
        }
    }

    /**
     * The binding is inflated from this fragment's own layout inflater.
     */
    @Override
    public FragmentAntiqueStoryBinding createBinding() {
        return FragmentAntiqueStoryBinding.inflate(getLayoutInflater());
    }
}
