/*
 * Shows a vertically paged feed of collection items, each page offering a 3D model viewer, a video
 * layout or an image banner, together with share, report, story, knowledge-graph and comment
 * overlays. A FeedFragmentViewModel observer fills AntiqueDetailFeedAdapter on the first response
 * and appends later pages, while the ViewPager2 page callback preloads more data, resets the
 * banner and animations, and sends exposure events. The viewer, video layout and banner are
 * created lazily on first request and shared across pages. The position fields currentPosition and
 * bannerPosition, the static clean-mode flag in AntiqueDetailItemViewHolder and the parent
 * AntiqueHomeFragment connect item views, gestures and the host UI. onCreate must set viewModel
 * and handler before initView and the banner code use them.
 */
package com.elvitia.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.account.UserSession;
import app.api.VoidCallback;
import app.ui.callback.DetailViewCallback;
import app.clicks.DoubleClickUtil;
import app.util.PrefsStore;
import app.common.ReportHelper;
import app.util2.StringUtils;
import app.common.ToastUtils;
import app.common.ViewUtils;
import app.nft.NftData;
import app.nft.NftModelConfig;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.share4.ShareDelegate;
import app.util.Logger;
import app.util.ScreenUtil;
import app.viewpager.ViewPagerUtils;

import analytics.EventTracker;
import analytics.PageTimer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.json.JsonVoid;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.comment.ui.DMCommentListFragment;
import com.elvitia.detail.AntiStoryWebFragment;
import com.elvitia.detail.adapter.AntiqueDetailFeedAdapter;
import com.elvitia.detail.adapter.AntiqueDetailItemViewHolder;
import com.elvitia.detail.adapter.AntiqueFeedBannerAdapter;
import com.elvitia.detail.adapter.FeedBannerImageHolder;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.detail.view.AntiqueAnnouncerLayout;
import com.elvitia.detail.view.AntiqueNestRecyclerView;
import com.elvitia.detail.view.AntiqueVideoLayout;
import com.elvitia.detail.viewmodel.FeedFragmentViewModel;
import com.elvitia.rallerel.nft.EvlaVoViewer;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentLayoutNewAntiqueDetailBinding;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import evlavo.NftActionType;
import evlavo.NftEvent;
import evlavo.NftEventType;

import media.player.PlaybackController;

import videocontrol.ModelStateListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Acts as the DetailViewCallback the adapter and announcer call back into, and as the listener for
 * comment counts and sheet closing. Most fields are public, so other classes in the package can
 * read and change them directly.
 */
public class AntiqueDetailV2Fragment extends BaseFragment<FragmentLayoutNewAntiqueDetailBinding> implements
        DetailViewCallback, DMCommentListFragment.CommentListListener {

    /**
     * Value of Message.what for the delayed banner-page animation trigger handled in onMessage.
     */
    public static final int MSG_BANNER_SWITCH = 1;
    /**
     * Milliseconds a banner page must stay selected before its image starts to breathe; a newer
     * selection within this window replaces the pending message.
     */
    public static final int BANNER_SWITCH_DELAY = 350;
    /**
     * Number of items from the end at which a page selection asks for more data; with 10 items
     * loaded, selecting position 7 (10 - 3) triggers loadFeed.
     */
    public static final int PRELOAD_OFFSET = 3;
    /**
     * Preference key that records whether the one-time model touch guide has run, read by
     * isGuideShown and written by saveGuideShown.
     */
    public static final String GUIDE_KEY = "antique_detail_guide_key";

    public Transition sharedElementTransition;
    public TabShowCallback tabShowCallback;
    public AntiqueDetailFeedAdapter feedAdapter;
    public EvlaVoViewer nftViewer;
    public FeedFragmentViewModel viewModel;
    /**
     * Collection whose feed is loaded and compared against in isCollectionValid; set only through
     * newInstance.
     */
    public String collectionId;
    /**
     * When non-empty at initView, opens the comment sheet on start; showError clears it afterwards
     * so the sheet opens only once.
     */
    public String singleId;
    public String moduleId;
    /**
     * Passed to the announcer as its audio id and required to be non-empty by isCollectionValid.
     */
    public String postId;
    public NftModelConfig interactionConfig;
    /**
     * Index of the selected banner page, written by the banner's page callback and compared in
     * onMessage to drop stale animation messages.
     */
    public int bannerPosition;
    public Banner bannerView;
    /**
     * The running breathing animation, if any; cancelAnimation stops it whenever the page, banner
     * page or input mode changes.
     */
    public AnimatorSet animatorSet;
    public AntiqueVideoLayout videoLayout;
    public FragmentHandler handler;
    public AntiqueFeedBannerAdapter bannerAdapter;
    /**
     * Index of the selected feed page; every per-item action, clean-mode change and exposure
     * report uses it.
     */
    public int currentPosition = 0;
    /**
     * Timestamp taken in initView and used to hold the first feed render until at least 400 ms
     * after entry when pendingInitialLoad is set.
     */
    public long enterTime;
    /**
     * Holds whichever bottom sheet was opened last (comments or story), so dismissCommentSheet can
     * close either one.
     */
    public BaseFullBottomSheetFragment commentSheet;
    public PageTimer pageReporter;
    /**
     * When true and the adapter is still empty, the first response is applied after the remaining
     * part of a 400 ms window instead of at once.
     */
    public boolean pendingInitialLoad;
    /**
     * Set when a model touch triggers the guide and cleared when announcer input is re-enabled;
     * isPagerInputEnabled returns this flag.
     */
    public boolean pagerLocked;
    public boolean exposureReported;

    /**
     * Copies the four ids straight into fields rather than into an argument Bundle; callers must
     * pass them here because nothing else sets collectionId, moduleId or postId.
     */
    public static AntiqueDetailV2Fragment newInstance(String collectionId, String singleId, String moduleId, String postId) {
        AntiqueDetailV2Fragment fragment = new AntiqueDetailV2Fragment();
        fragment.collectionId = collectionId;
        fragment.singleId = singleId;
        fragment.moduleId = moduleId;
        fragment.postId = postId;
        return fragment;
    }

    /**
     * Inflates the view binding with the fragment's own layout inflater; the binding is then
     * reached through the inherited binding field.
     */
    @Override
    public FragmentLayoutNewAntiqueDetailBinding createBinding() {
        return FragmentLayoutNewAntiqueDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Wires the vertical pager, its load-more footer and the adapter click handlers, subscribes to
     * feed data, and then requests the first page. The observer is registered before the first
     * loadFeed call so the response has a subscriber.
     */
    @Override
    public void initView() {
        ViewPagerUtils.doubleTouchSlop(binding.viewPagerCornucopia);
        binding.viewPagerCornucopia.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPagerCornucopia.setUserInputEnabled(true);
        binding.viewPagerCornucopia.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // currentPosition must be updated before the calls below, because each of them
                // reads it to pick the current item.
                currentPosition = position;
                // Stops the banner that belonged to the previous page and turns its auto-loop off
                // before the new item takes over.
                refresh();
                cancelAnimation();
                // Requests the next page while the user is within PRELOAD_OFFSET items of the end;
                // the request can repeat for each of the last few positions.
                if (position >= feedAdapter.getData().size() - PRELOAD_OFFSET) {
                    viewModel.loadFeed(getTaskStarter(), collectionId, moduleId);
                }
                // Lets the adapter bind the selected item's content (model, video or images)
                // through this fragment's callback methods.
                feedAdapter.updateItemView(position, AntiqueDetailV2Fragment.this);
                updateCoCreateState();

                // The exposure reports index the adapter data at currentPosition directly, so they
                // rely on the selected position lying inside the loaded list.
                reportFeedExposure();
                reportAiCreateExposure();
                reportStoryExposure();
                reportKnowledgeGraphExposure();
            }
        });
        // The footer pull also calls loadFeed; both paths deliver their results to the same
        // FEED_DATA observer.
        binding.srlPagerCornucopia.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadFeed(getTaskStarter(), collectionId, moduleId);
            }
        });
        // Load-more stays off until the first non-null response turns it on in the observer.
        binding.srlPagerCornucopia.setEnableLoadMore(false);
        binding.srlPagerCornucopia.setEnableAutoLoadMore(false);
        // Starts with null data; the list is filled later by applyFeedResponse.
        feedAdapter = new AntiqueDetailFeedAdapter(R.layout.item_test_feed, null, viewModel, getTaskStarter());
        binding.viewPagerCornucopia.setAdapter(feedAdapter);
        // Forwards nested scroll intercept requests from item lists to the parent home fragment
        // when one exists.
        feedAdapter.setNestCallback(new AntiqueNestRecyclerView.InterceptListener() {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                if (getHomeFragment() != null) {
                    getHomeFragment().setInterceptDisallowed(disallow);
                }
            }
        });
        feedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores clicks on items that are not CollectionDetail entries, which also keeps
                // the casts below valid.
                Object o = adapter.getData().get(position);
                if (!(o instanceof FeedListResponse.CollectionDetail)) {
                    return;
                }
                FeedListResponse.CollectionDetail feed = (FeedListResponse.CollectionDetail) o;
                if (view.getId() == R.id.tv_feed_share) {
                    ShareInfo shareInfo = MGShare.createShareInfo(feed.getShareInfo());
                    // Fixes the set and order of share targets shown in the dialog.
                    shareInfo.setTypeList(new int[]{1, 0, 3, 4, 2, 5, 31});
                    MGShare.showShareDialog(getContext(), shareInfo, 0, new ShareDelegate() {
                        @Override
                        public void shareToPlatform(Context context, int shareType, ShareInfo shareInfo) {
                            super.shareToPlatform(context, shareType, shareInfo);
                            // Choosing share type 31 runs the report flow for this item instead of
                            // only sharing it.
                            if (shareType == 31) {
                                reportArtifact(feed);
                            }
                        }
                    });
                    // Every branch sends a click event for the artifact detail page holding the
                    // element name, element id, item position and collection id.
                    ReportShowData showData = new ReportShowData();
                    showData.setElement_content("分享点击");
                    showData.setElement_id("artifact_share");
                    showData.setItem_pos(String.valueOf(position));
                    showData.setArtifactid(feed.getCollectionId());
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_artifactDetail")
                            .add("contents", EventTracker.toJsonFiltered(showData)));
                } else if (view.getId() == R.id.tv_antique_atlas) {
                    // Builds the relation-graph page address from the collection id and opens it
                    // through the web router route.
                    String url = "https://www.relics.example/relic/" + feed.getCollectionId() + "/relationGraph?isHideNavBar=1";
                    ARouter.getInstance().build("/app/web").withString("web_url", url).navigation();
                    ReportShowData showData = new ReportShowData();
                    showData.setElement_content("知识图谱入口点击");
                    showData.setElement_id("knowledge_graph");
                    showData.setItem_pos(String.valueOf(position));
                    showData.setArtifactid(feed.getCollectionId());
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_artifactDetail")
                            .add("contents", EventTracker.toJsonFiltered(showData)));
                } else if (view.getId() == R.id.iv_anti_story) {
                    String url = "https://www.relics.example/relic/" + feed.getCollectionId() + "/detail";
                    // The story page opens in a full bottom sheet kept in commentSheet, so
                    // dismissCommentSheet can also close it.
                    AntiStoryWebFragment antiStoryWebFragment = AntiStoryWebFragment.newInstance(url, true);
                    commentSheet = BaseFullBottomSheetFragment.newInstance(antiStoryWebFragment);
                    commentSheet.show(getChildFragmentManager(), "antiStory");

                    ReportShowData showData = new ReportShowData();
                    showData.setElement_content("文物故事入口点击");
                    showData.setElement_id("artifact_story");
                    showData.setItem_pos(String.valueOf(position));
                    showData.setArtifactid(feed.getCollectionId());
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_artifactDetail")
                            .add("contents", EventTracker.toJsonFiltered(showData)));
                }
            }
        });
        // Subscribes to feed responses; this must happen before the loadFeed call below.
        loadFeedData();
        interactionConfig = new NftModelConfig(true, false, true);
        enterTime = System.currentTimeMillis();
        // Shows a mask cover until the first response arrives; applyFeedResponse clears it.
        binding.flTest.setBackgroundResource(R.drawable.bg_feed_detail_mask_cover);

        viewModel.loadFeed(getTaskStarter(), collectionId, moduleId);

        // Opens the comment sheet straight away for a deep link that carries a singleId.
        if (!TextUtils.isEmpty(singleId)) {
            showError(collectionId);
        }

        // The announcer receives postId as its audio id and this fragment as its callback.
        binding.llAnnouncer.setAudioId(postId);
        binding.llAnnouncer.setCallback(this);
    }

    /**
     * Observes the FEED_DATA key on the view model. A non-null response either fills an empty
     * adapter or appends to a filled one. A null response counts as a failure: the empty view with
     * a retry button appears and load-more ends with no more data.
     */
    public final void loadFeedData() {
        viewModel.observeKey(this, "FEED_DATA", true, new LiveDataObserver<FeedListResponse>() {
            @Override
            public void onChanged(@Nullable FeedListResponse feedListResponse) {
                if (feedListResponse != null) {
                    binding.vEmpty.setVisibility(View.GONE);
                    // An empty adapter means this is the first page, so the list is replaced;
                    // later pages are appended.
                    if (feedAdapter.getData().isEmpty()) {
                        if (pendingInitialLoad) {
                            // Delays the first render so it lands no sooner than 400 ms after
                            // entry; if 150 ms have passed, the delay is 400 - 150 = 250 ms, and
                            // after 500 ms it is max(0, -100) = 0.
                            long delay = Math.max(0L, 400L - (System.currentTimeMillis() - enterTime));
                            View root = binding.getRoot();
                            root.postDelayed(() -> applyResponse(feedListResponse), delay);
                        } else {
                            applyResponse(feedListResponse);
                        }
                    } else {
                        // Later pages only append items, so the mask and error toast in
                        // applyFeedResponse do not run again.
                        feedAdapter.addData(feedListResponse.getFeedDataList());
                    }
                    binding.srlPagerCornucopia.setEnableLoadMore(true);
                    // Ends the load-more state after 150 ms as a success and marks no more data
                    // when the response reports no next page.
                    binding.srlPagerCornucopia.finishLoadMore(150, true, !feedListResponse.getHasNext());
                } else {
                    // The empty view is shown only when nothing is loaded yet; a failure on a
                    // later page keeps the loaded items visible.
                    if (feedAdapter.getData().isEmpty()) {
                        binding.vEmpty.setVisibility(View.VISIBLE);
                    }
                    binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
                    binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops rapid repeated taps so a single retry sends a single request.
                            if (DoubleClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            viewModel.loadFeed(getTaskStarter(), collectionId, moduleId);
                        }
                    });
                    // After a failure the footer will not trigger again until a later response
                    // calls finishLoadMore.
                    binding.srlPagerCornucopia.finishLoadMoreWithNoMoreData();
                }
            }

            // Gives the delayed runnable a path back to the fragment's applyFeedResponse.
            private void applyResponse(FeedListResponse response) {
                AntiqueDetailV2Fragment.this.applyFeedResponse(response);
            }
        });
    }

    /**
     * Clears the mask background, replaces the adapter list with the response items and shows any
     * server error message as a toast.
     */
    public final void applyFeedResponse(@NonNull FeedListResponse feedListResponse) {
        binding.flTest.setBackground(null);
        feedAdapter.setList(feedListResponse.getFeedDataList());
        if (!TextUtils.isEmpty(feedListResponse.errorMsg)) {
            ToastUtils.show(feedListResponse.errorMsg);
        }
    }

    /**
     * Returns the parent only when it is an AntiqueHomeFragment, otherwise null; callers check the
     * result before each use.
     */
    @Nullable
    public final AntiqueHomeFragment getHomeFragment() {
        if (getParentFragment() instanceof AntiqueHomeFragment) {
            return (AntiqueHomeFragment) getParentFragment();
        }
        return null;
    }

    /**
     * Closes any open sheet, then opens the comment list for the given collection with singleId in
     * a full bottom sheet, and clears singleId so a later call does not reuse it.
     */
    @Override
    public void showError(String collectionId) {
        dismissCommentSheet();
        DMCommentListFragment commentFrag = DMCommentListFragment.newInstance(1, collectionId, singleId);
        commentFrag.setCommentListener(this);
        commentSheet = BaseFullBottomSheetFragment.newInstance(commentFrag);
        commentSheet.show(getChildFragmentManager(), "comment");
        singleId = "";
    }

    /**
     * Closes the current sheet only while it is visible, using the state-loss-tolerant dismiss so
     * it also works after state has been saved.
     */
    public final void dismissCommentSheet() {
        if (commentSheet != null && commentSheet.isVisible()) {
            commentSheet.dismissAllowingStateLoss();
        }
    }

    @Override
    public AntiqueAnnouncerLayout getAnnouncerLayout() {
        return binding.llAnnouncer;
    }

    /**
     * Passes the flag and ratio to the home fragment's pager protection; it does nothing without
     * that parent.
     */
    @Override
    public void setOverlayAlpha(boolean allow, float radio) {
        if (getHomeFragment() != null) {
            getHomeFragment().setPagerProtect(allow, radio);
        }
    }

    /**
     * Enabling input also clears pagerLocked; in both cases the pager's user input follows the
     * flag, and the home fragment's clean mode is the opposite of it.
     */
    @Override
    public void setAnnouncerVisible(boolean userInputEnable) {
        if (userInputEnable) {
            pagerLocked = false;
        }
        // With input off, the vertical pager cannot be swiped, so the user stays on the current
        // item.
        binding.viewPagerCornucopia.setUserInputEnabled(userInputEnable);
        cancelAnimation();
        if (getHomeFragment() != null) {
            getHomeFragment().applyCleanMode(!userInputEnable);
        }
    }

    /**
     * Enables the home fragment's tabs only when the current item's coCreateFlag equals 1; with no
     * item or no home parent nothing changes.
     */
    public final void updateCoCreateState() {
        FeedListResponse.CollectionDetail detail = getCurrentDetail();
        if (detail != null && getHomeFragment() != null) {
            getHomeFragment().setTabsEnabled(detail.coCreateFlag == 1);
        }
    }

    @Override
    public void setVideoVisible(boolean show) {

    }

    @Override
    public void onEmptyState() {

    }

    @Override
    public void onClose() {
        dismissCommentSheet();
    }

    /**
     * Forwards the flag as the first argument and its negation as the second to the video layout,
     * if one exists.
     */
    @Override
    public void setLoading(boolean show) {
        if (getVideoLayout() != null) {
            getVideoLayout().setPlaying(show, !show);
        }
    }

    /**
     * Writes the new comment count onto the item at the current page.
     */
    @Override
    public void onCountUpdated(int count) {
        feedAdapter.updateCommentCount(currentPosition, count);
    }

    /**
     * Stops the banner and disables auto-loop without creating a banner, because getBanner(false)
     * returns null until one exists.
     */
    @Override
    public void refresh() {
        if (getBanner(false) != null) {
            getBanner(false).stop();
            getBanner(false).setAutoLoop(false);
        }
    }

    /**
     * Takes the current item out of clean mode.
     */
    public void refreshCurrentItem() {
        if (feedAdapter != null) {
            feedAdapter.setCleanMode(currentPosition, false);
        }
    }

    /**
     * True only when the detail exists, postId is non-empty, and the detail's collection id is
     * non-empty and equal to this fragment's collectionId.
     */
    @Override
    public boolean isCollectionValid(FeedListResponse.CollectionDetail detail) {
        return detail != null && !TextUtils.isEmpty(this.postId) && !TextUtils.isEmpty(detail.getCollectionId()) && TextUtils.equals(detail.getCollectionId(), collectionId);
    }

    /**
     * Creates the single shared video layout on the first call with create set to true; with
     * create false it may return null.
     */
    @Override
    public View getCollectionView(boolean create) {
        if (videoLayout == null && create) {
            videoLayout = new AntiqueVideoLayout(getActivity());
            videoLayout.setCallback(this);
            // Seek gestures on the video toggle clean mode on the current item: clean mode turns
            // on while other views are hidden.
            videoLayout.setSeekTouchCallback(new AntiqueVideoLayout.SeekTouchCallback() {
                @Override
                public void onSeekStateChanged(boolean showOtherView) {
                    if (feedAdapter != null) {
                        feedAdapter.setCleanMode(currentPosition, !showOtherView);
                    }
                }
            });
        }
        return videoLayout;
    }

    @Override
    public AntiqueVideoLayout getVideoLayout() {
        return videoLayout;
    }

    /**
     * Binds the selected file to the existing video layout; with no layout it does nothing.
     */
    @Override
    public void onFileSelected(FeedListResponse.CollectionDetail.CollectionFile file) {
        if (videoLayout != null) {
            videoLayout.bindCollectionFile(getTaskStarter(), file);
        }
    }

    /**
     * Loads a model into the viewer, creating it if needed, with the idle action, the shared
     * interaction config, the color code and the current item's collection id.
     */
    @Override
    public void showCollectionInfo(String urlPath, String colorCode) {
        getNftViewer(true).load(new NftData(NftActionType.Idle.INSTANCE, urlPath, interactionConfig, colorCode, feedAdapter.getItem(currentPosition).getCollectionId()), AntiqueDetailV2Fragment.this);
    }

    /**
     * Moves the single shared banner indicator out of its old parent into the given container,
     * then turns on auto-loop and sets the new image list, creating the banner if needed.
     */
    @Override
    public void showImageList(List<FeedListResponse.CollectionDetail.CollectionFile.ImgFile> images, ViewGroup bannerContainer) {
        // Reads bannerView directly, so the banner must already have been created through
        // getBanner(true).
        View indicator = bannerView.getIndicator().getIndicatorView();
        if (indicator.getParent() instanceof ViewGroup) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
        }
        if (bannerContainer != null) {
            ViewUtils.addViewIfAbsent(bannerContainer, indicator);
        }
        getBanner(true).setAutoLoop(true);
        getBanner(true).setDatas(images);
    }

    /**
     * Resets the photo at the selected banner page to its minimum scale without animation, when
     * its holder is available.
     */
    @Override
    public void onPageLoaded() {
        if (bannerAdapter != null) {
            FeedBannerImageHolder holder = bannerAdapter.getViewHolderAt(bannerPosition);
            if (holder != null) {
                PhotoView photoView = holder.photoView;
                if (photoView != null) {
                    photoView.setScale(photoView.getMinimumScale(), false);
                }
            }
        }
    }

    /**
     * Returns pagerLocked, which is true after the guide touch has disabled paging and false again
     * once announcer input is re-enabled.
     */
    public boolean isPagerInputEnabled() {
        return pagerLocked;
    }

    /**
     * Passes visibility on to the current item and to page analytics: showing sends a page view
     * and starts the timer, hiding sends a stay event, both with channel_id 1.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            if (feedAdapter != null) {
                feedAdapter.dispatchPageSelected(currentPosition);
            }
            Map<String, String> params = new HashMap<>();
            params.put("channel_id", "1");
            pageReporter.reportPageViewWithParams("shubo_artifactDetail", params);
            pageReporter.start();
        } else {
            if (feedAdapter != null) {
                feedAdapter.dispatchPageUnselected(currentPosition);
            }
            Map<String, String> params = new HashMap<>();
            params.put("channel_id", "1");
            pageReporter.reportStayWithParams("shubo_artifactDetail", params);
        }
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getChildFragmentManager();
    }

    /**
     * Creates the single model viewer on the first call with create set to true and attaches tap
     * callbacks that drive clean mode and the one-time guide.
     */
    @Override
    public EvlaVoViewer getNftViewer(boolean create) {
        if (nftViewer == null && create) {
            nftViewer = new EvlaVoViewer(getActivity());
            nftViewer.setViewModelOwner(this);
            nftViewer.setTapCallback(new ModelStateListener() {
                @Override
                public void onEnterCleanMode() {
                    // Reads the static clean-mode flag so clean mode is entered only when it is
                    // not already on.
                    if (!AntiqueDetailItemViewHolder.cleanMode) {
                        feedAdapter.setCleanMode(currentPosition, true);
                    }
                }

                @Override
                public void onModelTouched() {
                    // The guide branch runs only once across launches, because saveGuideShown
                    // stores the flag in preferences.
                    if (!isGuideShown()) {
                        // The guide needs the current item to be playing; otherwise only the
                        // Cancel event below is sent.
                        if (feedAdapter.isItemPlaying(currentPosition)) {
                            pagerLocked = true;
                            // Overlay dismissal is posted through ThreadManager, so it runs after
                            // this callback returns.
                            ThreadManager.post(AntiqueDetailV2Fragment.this::dismissOverlays);
                            // Sends a Retry event with index 1 to the viewer as part of the guide.
                            NftEvent event = new NftEvent(NftEventType.Retry.INSTANCE);
                            event.setIndex(1);
                            nftViewer.sendEvent(event);
                            saveGuideShown();
                        }
                    }
                    // A Cancel event is sent on every model touch, whether or not the guide ran.
                    nftViewer.sendEvent(new NftEvent(NftEventType.Cancel.INSTANCE));
                }

                @Override
                public void onExitCleanMode() {
                    if (AntiqueDetailItemViewHolder.cleanMode) {
                        feedAdapter.setCleanMode(currentPosition, false);
                    }
                }
            });
        }
        return nftViewer;
    }

    /**
     * Resets the current item's view and turns announcer input off, which locks the pager and
     * turns on clean mode in the home fragment.
     */
    private void dismissOverlays() {
        feedAdapter.resetItemView(currentPosition);
        setAnnouncerVisible(false);
    }

    public final boolean isGuideShown() {
        return PrefsStore.getBoolean("", GUIDE_KEY, false);
    }

    public final void saveGuideShown() {
        PrefsStore.put("", GUIDE_KEY, Boolean.TRUE);
    }

    /**
     * Returns the item at currentPosition, or null when the adapter is missing, the list is null
     * or empty, or the position is past its end.
     */
    public FeedListResponse.CollectionDetail getCurrentDetail() {
        BaseQuickAdapter adapter = feedAdapter;
        if (adapter == null) {
            return null;
        }
        List list = adapter.getData();
        if (list == null || list.isEmpty() || currentPosition >= list.size()) {
            return null;
        }
        return ((FeedListResponse.CollectionDetail) list.get(currentPosition));
    }

    public TabShowCallback getTabShowCallback() {
        return tabShowCallback;
    }

    /**
     * Stores the tab callback; nothing else in this class uses it beyond the getter.
     */
    public void setTabShowCallback(TabShowCallback tabShowCallback) {
        this.tabShowCallback = tabShowCallback;
    }

    /**
     * Starts the banner breathing animation only if the banner is still on the page the message
     * was queued for.
     */
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what == MSG_BANNER_SWITCH && msg.obj instanceof Integer) {
            Logger.info("testlog", "bannerPosition:" + bannerPosition + ",msg.obj:" + msg.obj);
            // If the user moved from page 2 to page 3 within 350 ms, the message for 2 was already
            // removed and this check matches only 3.
            if (bannerPosition == (int) msg.obj) {
                if (bannerAdapter != null) {
                    FeedBannerImageHolder holder = bannerAdapter.getViewHolderAt(bannerPosition);
                    if (holder != null) {
                        animatePhotoView(holder.rootLayout);
                    }
                }
            }
        }
    }

    /**
     * Returns the shared PlaybackController singleton, which onDestroy releases.
     */
    @NonNull
    @Override
    public PlaybackController getPresenter() {
        return PlaybackController.getInstance();
    }

    /**
     * Sets up the view model, message handler, screen-on flag and page timer before the view
     * exists; initView, scheduleBannerSwitch and setVisible read them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(FeedFragmentViewModel.class);
        handler = new FragmentHandler(this);
        // Keeps the screen awake while the fragment exists; onDestroy clears the flag again with
        // allowScreenOff.
        ScreenUtil.keepScreenOn(getActivity());
        pageReporter = new PageTimer();
    }


    /**
     * Releases the viewer, the announcer, the video layout, the shared playback controller and the
     * screen-on flag, and clears the lazy fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nftViewer != null) {
            nftViewer.destroy();
            nftViewer = null;
        }
        // Reaches the announcer through the binding, so the binding must still be set at this
        // point.
        binding.llAnnouncer.reset();
        binding.llAnnouncer.stopAnimation();
        if (videoLayout != null) {
            videoLayout.onDestroy();
            videoLayout = null;
        }
        getPresenter().release();
        ScreenUtil.allowScreenOff(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Builds a linear float animator on the named property that waits interval ms and then runs
     * for duration ms through the given keyframes.
     */
    public static ObjectAnimator createScaleAnimator(View view, String property, long duration, long interval, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(interval);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Cancels any earlier animation, then scales the view on both axes 1 → 1.05 → 0.95 → 1 over
     * 5000 ms after a 350 ms delay. With four evenly spaced keyframes each step takes about 1667
     * ms.
     */
    public final void animatePhotoView(View photoView) {
        cancelAnimation();
        if (photoView != null) {
            Logger.info("testlog", "animatePhotoView");
            animatorSet = new AnimatorSet();
            animatorSet.play(createScaleAnimator(photoView, "scaleX", 5000L, 350L, 1f, 1.05f, 0.95f, 1f))
                    .with(createScaleAnimator(photoView, "scaleY", 5000L, 350L, 1f, 1.05f, 0.95f, 1f));
            animatorSet.start();
            // When cancelled, the view's scale returns to 1 so an interrupted animation never
            // leaves the image enlarged or shrunk.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    photoView.setScaleX(1.0f);
                    photoView.setScaleY(1.0f);
                }
            });
        }
    }


    /**
     * Does nothing when no animation has been created; calling cancel on an ended set has no
     * effect.
     */
    public final void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Creates the single shared banner on the first call with create set to true: a line
     * indicator, a 4000 ms loop and a tap callback. Each page change records bannerPosition and
     * schedules the delayed animation.
     */
    @Override
    public Banner getBanner(boolean create) {
        if (bannerView == null && create) {
            bannerView = new Banner(getContext());
            bannerAdapter = new AntiqueFeedBannerAdapter(null, createBannerCallback());
            bannerView.setIndicator(new LineIndicator(getActivity()), false).setLoopTime(4000L).setAdapter(bannerAdapter);
            ViewPagerUtils.doubleTouchSlop(bannerView.getViewPager2());
            bannerView.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    Logger.info("testlog", "bannerPosition:" + bannerPosition);
                    // bannerPosition must be written before scheduling, because onMessage compares
                    // it with the queued position.
                    bannerPosition = position;
                    scheduleBannerSwitch(position);
                }
            });
        }
        return bannerView;
    }

    /**
     * Maps banner zoom gestures onto clean mode for the current item; isZoomed reports the static
     * clean-mode flag, and reset only logs.
     */
    public final AntiqueFeedBannerAdapter.BannerTapCallback createBannerCallback() {
        return new AntiqueFeedBannerAdapter.BannerTapCallback() {
            @Override
            public void setZoomed(boolean enterClean) {
                if (feedAdapter != null) {
                    feedAdapter.setCleanMode(currentPosition, enterClean);
                }
            }

            @Override
            public void reset() {
                if (feedAdapter != null) {
                    Logger.info("testlog", "imageView onDoubleClick");
                }

            }

            @Override
            public boolean isZoomed() {
                return AntiqueDetailItemViewHolder.cleanMode;
            }
        };
    }


    /**
     * Cancels the running animation and any queued switch message, then queues a single new one
     * carrying the page index after BANNER_SWITCH_DELAY ms.
     */
    public final void scheduleBannerSwitch(int position) {
        cancelAnimation();
        // Removing earlier messages means at most one switch is pending, so quick swipes start no
        // animation for pages already passed.
        handler.removeMessages(MSG_BANNER_SWITCH);
        Message msg = Message.obtain();
        msg.what = MSG_BANNER_SWITCH;
        msg.obj = position;
        handler.sendMessageDelayed(msg, BANNER_SWITCH_DELAY);
    }

    /**
     * Sends the user to the login route when not logged in; otherwise files a report for the
     * item's museum and collection ids with fixed codes and shows the outcome in a toast.
     */
    public final void reportArtifact(@NonNull FeedListResponse.CollectionDetail detailBean) {
        if (!UserSession.getInstance().isLoggedIn()) {
            // 跳转登录
            ARouter.getInstance()
                    .build("/base_core/login")
                    .navigation(getContext());
        } else
            ReportHelper.report(getTaskStarter(), detailBean.getMuseumId(), detailBean.getCollectionId(), 24, 5, new VoidCallback() {
                @Override
                public void onSuccess(JsonVoid result) {
                    ToastUtils.show("举报成功，系统核实中");
                }

                @Override
                public void onFailure(@Nullable JsonVoid resultData, int httpStatus, int code, @Nullable String info,
                                      @Nullable Throwable e) {
                    super.onFailure(resultData, httpStatus, code, info, e);
                    // Shows the server message when there is one, otherwise a fixed failure text.
                    ToastUtils.show(StringUtils.isEmpty(info) ? "举报失败" : info);
                }
            });
    }

    public final void reportAiCreateExposure() {
        // 上报AI二创入口曝光
        FeedListResponse.CollectionDetail detailBean = (FeedListResponse.CollectionDetail) feedAdapter.getData().get(currentPosition);
        // The AI entry exposure is sent only when the item has a non-empty AI jump target.
        if (TextUtils.isEmpty(detailBean.getAiJump())) {
            return;
        }
        ReportShowData showData = new ReportShowData();
        showData.setElement_content("AI二创入口曝光");
        showData.setElement_id("ai_create");
        showData.setItem_pos(String.valueOf(currentPosition));
        showData.setArtifactid(detailBean.getCollectionId());
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    /**
     * Sends a show event for the selected feed item with its position and collection id, on every
     * page selection.
     */
    public final void reportFeedExposure() {
        FeedListResponse.CollectionDetail detailBean = (FeedListResponse.CollectionDetail) feedAdapter.getData().get(currentPosition);
        ReportShowData showData = new ReportShowData();
        showData.setElement_content("文物feed内容曝光");
        showData.setElement_id("feed_list");
        showData.setItem_pos(String.valueOf(currentPosition));
        showData.setArtifactid(detailBean.getCollectionId());
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    /**
     * Sends the knowledge graph entry exposure only when the item reports that its atlas is shown.
     */
    public final void reportKnowledgeGraphExposure() {
        FeedListResponse.CollectionDetail detailBean = (FeedListResponse.CollectionDetail) feedAdapter.getData().get(currentPosition);
        if (!detailBean.showAtlas()) {
            return;
        }
        ReportShowData showData = new ReportShowData();
        showData.setElement_content("知识图谱入口曝光");
        showData.setElement_id("knowledge_graph");
        showData.setItem_pos(String.valueOf(currentPosition));
        showData.setArtifactid(detailBean.getCollectionId());
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    /**
     * Sends the story entry exposure for every selected item, with no condition on the item.
     */
    public final void reportStoryExposure() {
        FeedListResponse.CollectionDetail detailBean = (FeedListResponse.CollectionDetail) feedAdapter.getData().get(currentPosition);
        ReportShowData showData = new ReportShowData();
        showData.setElement_content("文物故事入口曝光");
        showData.setElement_id("artifact_story");
        showData.setItem_pos(String.valueOf(currentPosition));
        showData.setArtifactid(detailBean.getCollectionId());
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    /**
     * Callback type held in tabShowCallback through its getter and setter.
     */
    public interface TabShowCallback {
        void onTabShown(boolean show);
    }


}
