/*
 * Shows a vertical, paged feed of collection items in a ViewPager2, loaded batch by batch through
 * FeedFragmentViewModel and delivered to an observer on the "FEED_DATA" key. Each page selection
 * updates currentPosition, stops the banner, prefetches when near the end, rebinds the item with
 * this fragment as its DetailViewCallback and sends exposure reports. Items call back here to get
 * one lazily created Banner, AntiqueVideoLayout and EvlaVoViewer, and every callback acts on
 * currentPosition. A banner page change posts a delayed handler message that starts a slow zoom on
 * the visible image, and page or announcer changes cancel that zoom. Bottom sheets host either a
 * comment list, whose count changes flow back into the feed item, or a story web page.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.api.VoidCallback;
import app.clicks.DoubleClickUtil;
import app.nft.NftData;
import app.nft.NftModelConfig;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.share4.ShareDelegate;
import app.ui.callback.DetailViewCallback;
import app.util.Logger;
import app.util.ScreenUtil;
import app.viewpager.ViewPagerUtils;

import analytics.EventTracker;
import analytics.HttpReporter;

import app.common.ReportHelper;
import app.common.ToastUtils;
import app.common.ViewUtils;
import app.util.PrefsStore;
import app.util2.StringUtils;

import media.player.PlaybackController;

import evlavo.NftActionType;
import evlavo.NftEvent;
import evlavo.NftEventType;

import videocontrol.ModelStateListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.elvitia.detail.view.AntiqueVideoLayout;
import com.elvitia.detail.viewmodel.FeedFragmentViewModel;
import com.elvitia.rallerel.nft.EvlaVoViewer;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentLayoutAntiqueDetailBinding;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.List;

public class AntiqueDetailFragment extends BaseFragment<FragmentLayoutAntiqueDetailBinding> implements DetailViewCallback, DMCommentListFragment.CommentListListener {
    /**
     * Message code sent by scheduleBannerSwitch and matched in onMessage; the message's obj
     * carries the banner position that was selected.
     */
    public static final int MSG_SWITCH_BANNER = 1;
    /**
     * 触发预取的剩余距离
     */
    public static final int PREFETCH_THRESHOLD = 3;
    /**
     * 切换图片的时间
     */
    public static final int SWITCH_DELAY_MS = 350;
    /**
     * 交互引导弹框显示的标识
     */
    public static final String GUIDE_SHOWN_KEY = "antique_detail_guide_key";

    /**
     * Created by getCollectionView(true) and reused across pages; destroyed and cleared in
     * onDestroy.
     */
    public AntiqueVideoLayout videoLayout;
    public FeedFragmentViewModel viewModel;
    public AntiqueDetailFeedAdapter feedAdapter;
    /**
     * Index of the selected feed page; report methods, clean-mode changes and model loading all
     * read it, so they act on the selected item.
     */
    public int currentPosition = 0;
    /**
     * collectionId and moduleId are passed to every loadFeed call; a non-empty singleId opens the
     * comment sheet once in initView.
     */
    public String collectionId;
    public String singleId;
    public String moduleId;

    public Transition transition;
    /**
     * Passed to the announcer as its audio id, and isCollectionValid rejects every item while it
     * is empty.
     */
    public String postId;
    /**
     * When true, the first batch is held back until 400 ms after startTimeMillis.
     */
    public boolean firstOpen;
    public long startTimeMillis;
    /**
     * Created by getNftViewer(true); released and cleared in onDestroy.
     */
    public EvlaVoViewer nftViewer;
    /**
     * Holds the sheet most recently shown, comment or story; dismissDetailSheet acts on this
     * reference.
     */
    public BaseFullBottomSheetFragment bottomSheet;
    /**
     * Delivers MSG_SWITCH_BANNER messages to onMessage.
     */
    public BaseFragment.FragmentHandler handler;
    public AnimatorSet animatorSet;
    /**
     * Last selected banner page; onMessage compares it with the message's position to drop stale
     * switches.
     */
    public int bannerPosition;
    public AntiqueFeedBannerAdapter bannerAdapter;
    public Banner banner;
    public TabShowCallback tabShowCallback;
    public boolean stateFlag;
    /**
     * Set when the guide starts from a model touch and cleared when the announcer is shown again.
     */
    public boolean tapPending;
    /**
     * Built in initView and passed to every loadModel call from showCollectionInfo.
     */
    public NftModelConfig requestOptions;

    public void setTabShowCallback(TabShowCallback callback) {
        this.tabShowCallback = callback;
    }

    public TabShowCallback getTabShowCallback() {
        return tabShowCallback;
    }

    public interface TabShowCallback {
        void onTabVisibilityChanged(boolean visibility);
    }

    /**
     * Values are assigned straight to fields: artifactId becomes singleId and parentId becomes
     * moduleId.
     */
    public static AntiqueDetailFragment newInstance(String collectionId, String artifactId, String parentId, String postId) {
        AntiqueDetailFragment fragment = new AntiqueDetailFragment();
        fragment.collectionId = collectionId;
        fragment.singleId = artifactId;
        fragment.moduleId = parentId;
        fragment.postId = postId;
        return fragment;
    }

    @Override
    public FragmentLayoutAntiqueDetailBinding createBinding() {
        return FragmentLayoutAntiqueDetailBinding.inflate(getLayoutInflater());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained here so initView, which registers the observer and loads data, can use it.
        viewModel = getViewModel(FeedFragmentViewModel.class);
        // Bound to this fragment, so queued messages arrive in onMessage.
        handler = new BaseFragment.FragmentHandler(this);
        // Paired with allowScreenOff in onDestroy.
        ScreenUtil.keepScreenOn(getActivity());
    }

    @Override
    public void initView() {
        // Applied to both the feed pager and the banner pager in getBanner.
        ViewPagerUtils.doubleTouchSlop(binding.viewPagerCornucopia);
        // Pushes the top navigation below the status bar by using its height as the top margin,
        // only when the layout params support margins.
        if (binding.llContainerTopNavigation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams paramsView = (ViewGroup.MarginLayoutParams) binding.llContainerTopNavigation.getLayoutParams();
            paramsView.topMargin = ScreenUtil.getStatusBarHeight(getActivity());
            binding.llContainerTopNavigation.setLayoutParams(paramsView);
        }
        binding.ivFeedClose.setOnClickListener(this::onCloseClicked);
        binding.viewPagerCornucopia.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPagerCornucopia.setUserInputEnabled(true);
        binding.viewPagerCornucopia.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Must be set first: refresh, updateItemView and the report methods all read
                // currentPosition.
                currentPosition = position;
                // Stops the previous page's banner auto-loop; showImageList turns it back on for
                // the new item.
                refresh();
                cancelAnimation();
                if (position >= feedAdapter.getData().size() - PREFETCH_THRESHOLD) {
                    viewModel.loadFeed(getTaskStarter(), collectionId, moduleId);
                }
                // Passing this fragment lets the newly selected item request the shared banner,
                // video layout and model viewer.
                feedAdapter.updateItemView(position, AntiqueDetailFragment.this);
                reportFeedExposure();
                reportAiCreateExposure();
                reportStoryExposure();
                reportKnowledgeGraphExposure();
                // Shown again because setVideoVisible and setAnnouncerVisible may have hidden it
                // on the previous page.
                binding.ivFeedClose.setVisibility(View.VISIBLE);
            }
        });
        binding.srlPagerCornucopia.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadFeed(getTaskStarter(), collectionId, moduleId);
            }
        });
        // Load-more stays off until the first successful response enables it in the observer.
        binding.srlPagerCornucopia.setEnableLoadMore(false);
        binding.srlPagerCornucopia.setEnableAutoLoadMore(false);
        // Starts with no data; showFeedData fills the list with the first batch.
        feedAdapter = new AntiqueDetailFeedAdapter(R.layout.item_test_feed, null, viewModel, getTaskStarter());
        binding.viewPagerCornucopia.setAdapter(feedAdapter);
        feedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only CollectionDetail entries are handled; the clicked child's id picks share,
                // knowledge graph or story.
                Object object = adapter.getData().get(position);
                if (!(object instanceof FeedListResponse.CollectionDetail)) {
                    return;
                }
                FeedListResponse.CollectionDetail detailBean = (FeedListResponse.CollectionDetail) object;
                if (view.getId() == R.id.tv_feed_share) {
                    ShareInfo shareInfo = MGShare.createShareInfo(detailBean.getShareInfo());
                    // Platform codes are passed as given; choosing type 31 in the dialog files a
                    // report on the item through reportArtifact.
                    shareInfo.setTypeList(new int[]{1, 0, 3, 4, 2, 5, 31});
                    MGShare.showShareDialog(getContext(), shareInfo, 0, new ShareDelegate() {
                        @Override
                        public void shareToPlatform(Context context, int type, ShareInfo shareInfo) {
                            super.shareToPlatform(context, type, shareInfo);
                            if (type == 31) {
                                reportArtifact(detailBean);
                            }
                            // Every platform choice is reported with the page name and the item's
                            // collection id.
                            MGShare.reportShareClick("shubo_artifactDetail", type, detailBean.getCollectionId());
                        }
                    });
                    // Tracked when the share dialog opens, whether or not a platform is then
                    // chosen.
                    ReportShowData reportShowData = new ReportShowData();
                    reportShowData.setElement_content("分享点击");
                    reportShowData.setElement_id("artifact_share");
                    reportShowData.setItem_pos(String.valueOf(position));
                    reportShowData.setArtifactid(detailBean.getCollectionId());
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_artifactDetail")
                            .add("contents", EventTracker.toJsonFiltered(reportShowData)));
                } else if (view.getId() == R.id.tv_antique_atlas) {
                    String formatEntryUrl = "https://www.relic-archive.example/relic/" + detailBean.getCollectionId() + "/relationGraph?isHideNavBar=1";
                    // Opens the item's relation graph page, with the collection id in the path,
                    // through the web route.
                    ARouter.getInstance().build("/app/web").withString("web_url", formatEntryUrl).navigation();

                    ReportShowData reportShowData = new ReportShowData();
                    reportShowData.setElement_content("知识图谱入口点击");
                    reportShowData.setElement_id("knowledge_graph");
                    reportShowData.setItem_pos(String.valueOf(position));
                    reportShowData.setArtifactid(detailBean.getCollectionId());
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_artifactDetail")
                            .add("contents", EventTracker.toJsonFiltered(reportShowData)));
                } else if (view.getId() == R.id.iv_anti_story) {
                    String formatEntryUrl = "https://www.relic-archive.example/relic/" + detailBean.getCollectionId() + "/detail";
                    // The story page opens in a bottom sheet owned by this fragment's child
                    // manager and becomes the current bottomSheet.
                    AntiStoryWebFragment antiStoryWebFragment = AntiStoryWebFragment.newInstance(formatEntryUrl, true);
                    bottomSheet = BaseFullBottomSheetFragment.newInstance(antiStoryWebFragment);
                    bottomSheet.show(getChildFragmentManager(), "antiStory");

                    ReportShowData reportShowData = new ReportShowData();
                    reportShowData.setElement_content("文物故事入口点击");
                    reportShowData.setElement_id("artifact_story");
                    reportShowData.setItem_pos(String.valueOf(position));
                    reportShowData.setArtifactid(detailBean.getCollectionId());
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_artifactDetail")
                            .add("contents", EventTracker.toJsonFiltered(reportShowData)));
                }
            }
        });

        // The observer is registered before the first loadFeed call below, so the first result
        // reaches it.
        loadFeedData();
        requestOptions = new NftModelConfig(true, false, true);
        // Base time for the first-open delay in the observer.
        startTimeMillis = System.currentTimeMillis();
        // Mask cover stays until showFeedData clears the background.
        binding.flTest.setBackgroundResource(R.drawable.bg_feed_detail_mask_cover);
        viewModel.loadFeed(getTaskStarter(), collectionId, moduleId);
        // A non-empty singleId opens the comment sheet at start; showError then clears singleId so
        // this happens only once.
        if (!TextUtils.isEmpty(singleId)) {
            showError(collectionId);
        }
        binding.llAnnouncer.setAudioId(postId);
        binding.llAnnouncer.setCallback(this);
    }

    public final void loadFeedData() {
        viewModel.observeKey(this, "FEED_DATA", true, new LiveDataObserver<FeedListResponse>() {
            private void showDelayed(FeedListResponse feedListResponse) {
                showFeedData(feedListResponse);
            }

            @Override
            public void onChanged(@Nullable FeedListResponse feedListResponse) {
                // A null value means the load failed; a non-null one is a batch of items.
                if (feedListResponse != null) {
                    binding.vEmpty.setVisibility(View.GONE);
                    // The first batch replaces the list through showFeedData; later batches are
                    // appended.
                    if (feedAdapter.getData().isEmpty()) {
                        if (firstOpen) {
                            // 首次打开时，从初始化起至少间隔 400ms 再展示数据
                            long delayTime = Math.max(0L, 400L - System.currentTimeMillis() + startTimeMillis);
                            binding.getRoot().postDelayed(() -> {
                                showDelayed(feedListResponse);
                            }, delayTime);
                        } else {
                            showFeedData(feedListResponse);
                        }
                    } else {
                        feedAdapter.addData(feedListResponse.getFeedDataList());
                    }
                    binding.srlPagerCornucopia.setEnableLoadMore(true);
                    // Ends the load-more spinner after 150 ms and marks no more data when hasNext
                    // is false.
                    binding.srlPagerCornucopia.finishLoadMore(150, true, !feedListResponse.getHasNext());
                } else {
                    // A failure with items already loaded keeps them on screen; only an empty feed
                    // reports the error and shows the empty view.
                    if (feedAdapter.getData().isEmpty()) {
                        reportPageView();
                        binding.vEmpty.setVisibility(View.VISIBLE);
                    }
                    binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
                    binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rapid repeat taps on retry are ignored, so they don't start
                            // duplicate loads.
                            if (DoubleClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            viewModel.loadFeed(getTaskStarter(), collectionId, moduleId);
                        }
                    });
                    // After a failure, load-more is closed as having no more data.
                    binding.srlPagerCornucopia.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Without a login the user is sent to the login route and nothing is reported, so the share
     * action has to be repeated after signing in.
     */
    public final void reportArtifact(@NonNull FeedListResponse.CollectionDetail detailBean) {
        if (!UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/base_core/login").navigation(getContext());
        } else {
            // Sends the museum and collection ids with the fixed codes 24 and 5, and shows a toast
            // for the outcome.
            ReportHelper.report(getTaskStarter(), detailBean.getMuseumId(), detailBean.getCollectionId(), 24, 5, new VoidCallback() {
                @Override
                public void onSuccess(JsonVoid resultData) {
                    ToastUtils.show("举报成功，系统核实中");
                }

                @Override
                public void onFailure(@Nullable JsonVoid resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                    super.onFailure(resultData, httpStatus, code, info, e);
                    // Prefers the server's info text and falls back to a fixed message when it is
                    // empty.
                    ToastUtils.show(StringUtils.isEmpty(info) ? "举报失败" : info);
                }
            });
        }
    }

    /**
     * Sends an HTTP error report with the view model's last trace and response; it is called when
     * the first load fails with an empty feed.
     */
    public final void reportPageView() {
        if (viewModel == null) {
            return;
        }
        HttpReporter.reportHttpError("shubo_artifactDetail", "",
                viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    public final void showFeedData(@NonNull FeedListResponse feedListResponse) {
        // Removes the mask cover set in initView.
        binding.flTest.setBackground(null);
        feedAdapter.setList(feedListResponse.getFeedDataList());
        // A non-empty errorMsg is shown even though the items are displayed.
        if (!TextUtils.isEmpty(feedListResponse.errorMsg)) {
            ToastUtils.show(feedListResponse.errorMsg);
        }

    }

    private void onCloseClicked(View view) {
        getActivity().finishAfterTransition();
    }

    /**
     * Returns null when there is no adapter, the list is empty or currentPosition is past its end.
     */
    public FeedListResponse.CollectionDetail getCurrentItem() {
        if (feedAdapter != null) {
            List<FeedListResponse.CollectionDetail> list = feedAdapter.getData();
            if (list != null && !list.isEmpty()) {
                if (currentPosition < list.size()) {
                    return list.get(currentPosition);
                }
            }
        }
        return null;
    }

    @Override
    public void refresh() {
        // Uses getBanner(false) so no banner is created here; a banner that doesn't exist yet
        // needs no stopping.
        if (getBanner(false) != null) {
            getBanner(false).stop();
            getBanner(false).setAutoLoop(false);
        }
    }

    @Override
    public void setVideoVisible(boolean visible) {
        binding.ivFeedClose.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOverlayAlpha(boolean show, float alpha) {

    }

    @Override
    public void setAnnouncerVisible(boolean visible) {
        if (visible) {
            tapPending = false;
        }
        binding.ivFeedClose.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.viewPagerCornucopia.setUserInputEnabled(visible);
        // Any zoom in progress is cancelled whether the announcer is shown or hidden.
        cancelAnimation();
    }

    @Override
    public AntiqueAnnouncerLayout getAnnouncerLayout() {
        return binding.llAnnouncer;
    }

    public final void scheduleBannerSwitch(int position) {
        // Clears the running zoom and any queued switch, so swiping 0, 1, 2 within 350 ms leaves
        // only the message for position 2.
        cancelAnimation();
        handler.removeMessages(MSG_SWITCH_BANNER);
        Message msg = Message.obtain();
        msg.what = MSG_SWITCH_BANNER;
        // The position is boxed as an Integer, which onMessage checks before comparing.
        msg.obj = position;
        handler.sendMessageDelayed(msg, SWITCH_DELAY_MS);
    }

    @Override
    public void onPageLoaded() {
        if (bannerAdapter != null) {
            // Resets the image in the selected banner page to its minimum scale, if that holder
            // and its photo view exist.
            FeedBannerImageHolder viewHolder = bannerAdapter.getViewHolderAt(bannerPosition);
            if (viewHolder != null && viewHolder.photoView != null) {
                viewHolder.photoView.setScale(viewHolder.photoView.getMinimumScale(), false);
            }
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (getVideoLayout() != null) {
            // The second flag is always the inverse of the first.
            getVideoLayout().setPlaying(isLoading,!isLoading);
        }
    }

    public final void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public final boolean isGuideShown() {
        return PrefsStore.getBoolean("", GUIDE_SHOWN_KEY, false);
    }

    public final void markGuideShown() {
        PrefsStore.put("", GUIDE_SHOWN_KEY, true);
    }

    /**
     * Turns clean mode off for the selected item.
     */
    public void refreshCurrentFeedItem() {
        if (feedAdapter != null) {
            feedAdapter.setCleanMode(currentPosition, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the model viewer, resets the announcer and destroys the video layout, clearing
        // each reference so nothing reuses them.
        if (nftViewer != null) {
            nftViewer.release();
            nftViewer = null;
        }
        binding.llAnnouncer.reset();
        binding.llAnnouncer.stopAnimation();
        if (videoLayout != null) {
            videoLayout.onDestroy();
            videoLayout = null;
        }
        // PlaybackController is a shared singleton, so this releases the same instance other
        // screens get.
        getPresenter().release();
        ScreenUtil.allowScreenOff(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (feedAdapter != null) {
            // Tells the selected item it is no longer shown, then reports stay time measured from
            // resumeTimeMillis.
            feedAdapter.dispatchPageUnselected(currentPosition);
        }
        EventTracker.reportStay(new ReportParams().add("page", "shubo_artifactDetail")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (feedAdapter != null) {
            // Tells the selected item it is shown again after a pause, then records a page view
            // with the collection id.
            feedAdapter.dispatchPageSelected(currentPosition);
        }
        EventTracker.reportPageView(new ReportParams().add("artifactid", String.valueOf(collectionId))
                .add("page", "shubo_artifactDetail"));
    }

    public final void reportFeedExposure() {
        // Reads the item at currentPosition without bounds checks; the page callback calls it
        // right after setting a position taken from the adapter.
        FeedListResponse.CollectionDetail collectionDetail = feedAdapter.getData().get(currentPosition);
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content("文物feed内容曝光");
        reportShowData.setElement_id("feed_list");
        reportShowData.setItem_pos(String.valueOf(currentPosition));
        reportShowData.setArtifactid(collectionDetail.getCollectionId());
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", EventTracker.toJsonFiltered(reportShowData)));
    }

    public final void reportAiCreateExposure() {
        FeedListResponse.CollectionDetail collectionDetail = feedAdapter.getData().get(currentPosition);
        // Only items with a non-empty AI jump value get this exposure.
        if (TextUtils.isEmpty(collectionDetail.getAiJump())) {
            return;
        }
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content("AI二创入口曝光");
        reportShowData.setElement_id("ai_create");
        reportShowData.setItem_pos(String.valueOf(currentPosition));
        reportShowData.setArtifactid(collectionDetail.getCollectionId());
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", EventTracker.toJsonFiltered(reportShowData)));
    }

    public final void reportStoryExposure() {
        // Every selected item gets a story-entry exposure.
        FeedListResponse.CollectionDetail collectionDetail = feedAdapter.getData().get(currentPosition);
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content("文物故事入口曝光");
        reportShowData.setElement_id("artifact_story");
        reportShowData.setItem_pos(String.valueOf(currentPosition));
        reportShowData.setArtifactid(collectionDetail.getCollectionId());
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", EventTracker.toJsonFiltered(reportShowData)));
    }

    public final void reportKnowledgeGraphExposure() {
        FeedListResponse.CollectionDetail collectionDetail = feedAdapter.getData().get(currentPosition);
        // Only items whose showAtlas is true get this exposure.
        if (!collectionDetail.showAtlas()) {
            return;
        }
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content("知识图谱入口曝光");
        reportShowData.setElement_id("knowledge_graph");
        reportShowData.setItem_pos(String.valueOf(currentPosition));
        reportShowData.setArtifactid(collectionDetail.getCollectionId());
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", EventTracker.toJsonFiltered(reportShowData)));
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what == MSG_SWITCH_BANNER) {
            if (msg.obj instanceof Integer) {
                Logger.debug("testdev", "bannerPosition:" + bannerPosition + ",msg.obj:" + msg.obj);
                // A message whose position no longer matches bannerPosition is stale and is
                // dropped.
                if (bannerPosition == ((Integer) msg.obj)) {

                    if (bannerAdapter != null) {
                        FeedBannerImageHolder viewHolder = bannerAdapter.getViewHolderAt(bannerPosition);
                        if (viewHolder != null) {
                            // The zoom is applied to the holder's root layout.
                            animatePhotoView(viewHolder.rootLayout);
                        }
                    }

                }
            }

        }
    }

    public final void animatePhotoView(View photoView) {
        // Only one zoom runs at a time; the previous set is cancelled first.
        cancelAnimation();
        if (photoView != null) {
            Logger.debug("testdev", "animatePhotoView");
            animatorSet = new AnimatorSet();
            // Scale goes 1 to 1.05 to 0.95 to 1 linearly over 5000 ms, about 1667 ms per segment,
            // after a 350 ms start delay.
            animatorSet.play(createPropertyAnimator(photoView, "scaleX", 5000, SWITCH_DELAY_MS, 1.f, 1.05f, 0.95f, 1.f))
                    .with(createPropertyAnimator(photoView, "scaleY", 5000, SWITCH_DELAY_MS, 1.f, 1.05f, 0.95f, 1.f));
            animatorSet.start();
            // A cancelled zoom puts the scale back to 1 so the image isn't left enlarged or
            // shrunk.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    photoView.setScaleX(1.f);
                    photoView.setScaleY(1.f);
                }
            });
        }
    }

    /**
     * timeStone is the duration and gap the start delay, both in milliseconds.
     */
    public static ObjectAnimator createPropertyAnimator(View view, String property, long timeStone, long gap, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(gap);
        animator.setDuration(timeStone);
        return animator;
    }

    /**
     * @param flBottomIndicator 底部指示器的父容器
     */
    @Override
    public void showImageList(List<FeedListResponse.CollectionDetail.CollectionFile.ImgFile> imgList, ViewGroup flBottomIndicator) {
        // The indicator view is detached from its current parent first, since a view can have only
        // one parent.
        View indicatorView = banner.getIndicator().getIndicatorView();
        if (indicatorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) indicatorView.getParent()).removeView(indicatorView);
        }

        // The indicator is added only when a container is given, and only if it is not already
        // there.
        if (null != flBottomIndicator) {
            ViewUtils.addViewIfAbsent(flBottomIndicator, indicatorView);
        }

        // Creates the banner if needed, then restarts auto-loop and sets the new item's images.
        getBanner(true).setAutoLoop(true);
        getBanner(true).setDatas(imgList);
    }

    public boolean isTapPending() {
        return tapPending;
    }

    @Override
    public void onCountUpdated(int count) {
        // Comment list count changes update the selected feed item.
        feedAdapter.updateCommentCount(currentPosition, count);
    }

    @Override
    public void onEmptyState() {

    }

    @Override
    public void onClose() {
        dismissDetailSheet();
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Sheets are shown in this child manager, so they belong to this fragment.
        return getChildFragmentManager();
    }

    @NonNull
    @Override
    public PlaybackController getPresenter() {
        return PlaybackController.getInstance();
    }

    @Override
    public EvlaVoViewer getNftViewer(boolean create) {
        // Created once; later calls return the same viewer even with create false.
        if (nftViewer == null && create) {
            nftViewer = new EvlaVoViewer(getActivity());
            nftViewer.setViewModelOwner(this);
            nftViewer.setTapCallback(new ModelStateListener() {
                @Override
                public void onEnterCleanMode() {
                    // cleanMode is a static flag on the view holder class, shared by all items; it
                    // is checked so clean mode is only switched when it would change.
                    if (!AntiqueDetailItemViewHolder.cleanMode) {
                        feedAdapter.setCleanMode(currentPosition, true);
                    }
                }


                private void startGuide() {
                    // Resets the selected item and hides the announcer, which also blocks swiping.
                    feedAdapter.resetItemView(currentPosition);
                    setAnnouncerVisible(false);
                }

                @Override
                public void onModelTouched() {
                    // The guide runs only while it has not been marked shown and the selected item
                    // is playing; it then sends a Retry event with index 1 and records the guide
                    // as shown.
                    if (!isGuideShown()) {
                        if (feedAdapter.isItemPlaying(currentPosition)) {
                            tapPending = true;
                            ThreadManager.post(() -> {
                                startGuide();
                            });
                            NftEvent retryEvent = new NftEvent(NftEventType.Retry.INSTANCE);
                            retryEvent.setIndex(1);
                            if (nftViewer != null) {
                                nftViewer.sendEvent(retryEvent);
                            }
                            markGuideShown();
                        }
                    }
                    // A Cancel event is sent on every touch, whether or not the guide ran.
                    if (nftViewer != null) {
                        nftViewer.sendEvent(new NftEvent(NftEventType.Cancel.INSTANCE));
                    }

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

    public final void dismissDetailSheet() {
        // Only a visible sheet is dismissed; state loss is allowed so this works after state has
        // been saved.
        if (bottomSheet != null && bottomSheet.isVisible()) {
            bottomSheet.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showError(String itemId) {
        // Opens the comment list for itemId in a bottom sheet, closing any sheet already shown.
        dismissDetailSheet();
        DMCommentListFragment fragment = DMCommentListFragment.newInstance(1, itemId, singleId);
        fragment.setCommentListener(this);
        bottomSheet = BaseFullBottomSheetFragment.newInstance(fragment);
        bottomSheet.show(getChildFragmentManager(), "comment");
        // Cleared after use so the initial comment target is not passed again.
        singleId = "";
    }

    @Override
    public View getCollectionView(boolean visible) {
        // Created once, with this fragment as its callback.
        if (videoLayout == null && visible) {
            videoLayout = new AntiqueVideoLayout(getActivity());
            videoLayout.setCallback(this);
            videoLayout.setSeekTouchCallback(new AntiqueVideoLayout.SeekTouchCallback() {
                @Override
                public void onSeekStateChanged(boolean seeking) {
                    if (feedAdapter != null) {
                        // While seeking, clean mode for the selected item is off; it is switched
                        // on when seeking ends.
                        feedAdapter.setCleanMode(currentPosition, !seeking);
                    }
                }
            });

        }
        return videoLayout;
    }

    @Override
    public void showCollectionInfo(String path, String colorCode) {
        // Creates the viewer if needed and loads the model in the Idle action with the current
        // item's collection id; assumes an item exists at currentPosition.
        getNftViewer(true).loadModel(new NftData(NftActionType.Idle.INSTANCE, path, requestOptions, colorCode, feedAdapter.getItem(currentPosition).getCollectionId()), this);
    }

    public final AntiqueFeedBannerAdapter.BannerTapCallback createBannerListener() {
        return new AntiqueFeedBannerAdapter.BannerTapCallback() {
            @Override
            public void setZoomed(boolean clean) {
                if (feedAdapter != null) {
                    feedAdapter.setCleanMode(currentPosition, clean);
                }
            }

            @Override
            public boolean isZoomed() {
                // Reads the shared static flag rather than state of this banner.
                return AntiqueDetailItemViewHolder.cleanMode;
            }

            @Override
            public void reset() {
                // Only logs; no state is changed.
                if (feedAdapter != null) {
                    Logger.debug("testdev", "imageView onDoubleClick");
                }
            }
        };
    }


    @Override
    public Banner getBanner(boolean create) {
        // Created once with a line indicator and a 4000 ms loop time.
        if (banner == null && create) {
            banner = new Banner(getContext());
            bannerAdapter = new AntiqueFeedBannerAdapter(null, createBannerListener());
            banner.setIndicator(new LineIndicator(getActivity()), false).setLoopTime(4000L).setAdapter(bannerAdapter);
            ViewPagerUtils.doubleTouchSlop(banner.getViewPager2());
            banner.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Logs the previous position before it is replaced, then schedules the delayed
                    // zoom for the new page.
                    Logger.debug("testdev", "bannerPosition:" + bannerPosition);
                    bannerPosition = position;
                    scheduleBannerSwitch(position);
                }
            });

        }
        return banner;
    }

    @Override
    public boolean isCollectionValid(FeedListResponse.CollectionDetail data) {
        // True only when data is non-null, postId is non-empty and the item's non-empty collection
        // id equals this fragment's; for example, id "a" against collectionId "b" gives false.
        return data != null && !TextUtils.isEmpty(postId) && !TextUtils.isEmpty(data.getCollectionId()) && TextUtils.equals(data.getCollectionId(), this.collectionId);
    }

    @Override
    public void onFileSelected(FeedListResponse.CollectionDetail.CollectionFile file) {
        // Ignored until getCollectionView(true) has created the video layout.
        if (videoLayout != null) {
            videoLayout.bindCollectionFile(getTaskStarter(), file);
        }
    }

    @Override
    public AntiqueVideoLayout getVideoLayout() {
        return videoLayout;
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
}
