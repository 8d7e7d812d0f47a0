/*
 * Shows a vertically paged feed of artifact details for one antiqueId and hosts the media that
 * feed items share: an image banner, a video layout and a 3D model viewer. initViews wires the
 * pager, the refresh layout and the click handlers, then asks feedViewModel for the first page.
 * The FEED_DATA observer either fills the adapter for the first time (held back while the
 * shared-element enter transition runs) or hands later pages to it. Each page selection updates
 * currentPosition, may prefetch more data and sends exposure reports. Most adapter calls are keyed
 * by currentPosition, and banner page changes reach a delayed scale animation through handler
 * messages.
 */
package com.cyvenor.detail.ui;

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
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.nft.EvlaVoViewer;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.banner.Banner;
import com.cyvenor.comment.ui.DMCommentListFragment;
import com.cyvenor.detail.AntiStoryWebFragment;
import com.cyvenor.detail.adapter.AntiqueDetailFeedAdapter;
import com.cyvenor.detail.adapter.AntiqueDetailItemViewHolder;
import com.cyvenor.detail.adapter.AntiqueFeedBannerAdapter;
import com.cyvenor.detail.adapter.FeedBannerImageHolder;
import com.cyvenor.detail.bean.FeedListResponse;
import com.cyvenor.detail.view.AntiqueVideoLayout;
import com.cyvenor.detail.viewmodel.FeedFragmentViewModel;
import com.cyvenor.feedbase.ui.BaseFullBottomSheetFragment;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.FragmentLayoutAntiqueDetailBinding;
import com.cyvenor.share.MGShare;
import com.cyvenor.share.bean.ShareInfo;

import java.util.List;

import l.c.a.b.a.r.d_2;
import l.m.a.b.d.a.f_2;
import l.m.a.b.d.d.e_2;
import shared.common.app.net.ApiCallback;
import shared.common.app.report.ReportUtils;
import shared.common.app.user.UserDataManager;
import shared.common.app.util.ClickUtils;
import shared.common.app.util.ComplaintUtils;
import shared.common.app.util.SpUtils;
import shared.common.app.util.StringUtils;
import shared.common.app.util.ToastUtils;
import shared.common.app.util.ViewUtils;
import shared.common.feed.item.ItemState;
import shared.common.feed.util.ViewPager2Utils;
import shared.common.livedata.observer.LiveDataObserver;
import shared.common.share.callback.ShareCallback;
import shared.core.base.util.DensityUtils;
import shared.core.base.util.LogUtils;
import shared.core.nft.IModelViewTapCallback;
import shared.core.nft.data.NftConfig;
import shared.core.nft.data.NftData;
import shared.core.nft.model.NftDataType;
import shared.core.nft.model.NftEvent;
import shared.core.nft.model.NftEventType;

/**
 * The fragment passes itself to the adapter through updateItemWith, so feed items can reach the
 * banner, video, model viewer and comment sheet through the ItemState methods. As
 * DMCommentListFragment.CommentListListener it also receives comment count changes and close
 * requests.
 */
public class AntiqueDetailFragment extends BaseFragment<FragmentLayoutAntiqueDetailBinding> implements ItemState, DMCommentListFragment.CommentListListener {

    /**
     * A load is requested once the selected page is within this many pages of the size of
     * feedAdapter.O().
     */
    private static final int PREFETCH_THRESHOLD = 3;
    /**
     * SharedPreferences key for the flag that records that the model-viewer guide has already been
     * shown once.
     */
    private static final String GUIDE_SHOWN_KEY = "antique_detail_guide_key";

    /**
     * Value of Message.what for the delayed banner-animation message posted by
     * scheduleBannerPosition.
     */
    private static final int MSG_BANNER_POSITION = 1;
    private static final int ANIMATION_DELAY_MS = 350;

    private String antiqueId;
    /**
     * Set by the first qualifying model tap and cleared again when scrolling is re-enabled through
     * setScrollEnabled(true).
     */
    private boolean tapHandled;
    private AntiqueDetailFeedAdapter feedAdapter;
    private FeedFragmentViewModel feedViewModel;

    /**
     * Index of the selected feed page. The exposure reports, clean-mode changes, comment counts
     * and resume or pause handling all use it.
     */
    private int currentPosition = 0;

    private EvlaVoViewer nftViewer;
    /**
     * Holds whichever bottom sheet was shown last, the story or the comments, so that
     * dismissBottomSheet can close it.
     */
    private BaseFullBottomSheetFragment bottomSheet;
    /**
     * True only while the shared-element enter transition is running. The feed observer reads it
     * to decide whether to delay the first fill.
     */
    private boolean transitionRunning;
    /**
     * Set in initViews. It is used to work out how long the first feed fill still has to wait for
     * the transition.
     */
    private long createTime;

    private Transition sharedElementTransition;


    private AntiqueVideoLayout videoLayout;

    /**
     * Index of the banner page selected last. handleMessage2 compares it with the position stored
     * in a delayed message.
     */
    private int bannerPosition;
    private AntiqueFeedBannerAdapter bannerAdapter;
    private Banner banner;

    /**
     * Built in initViews. loadModel passes it with every model load, so initViews has to run
     * before loadModel.
     */
    private NftConfig loadConfig;

    /**
     * The running scale animation, if there is one. It is kept so that page changes, scroll
     * toggles and new animations can cancel it.
     */
    private AnimatorSet photoAnimator;

    private FragmentHandler handler;
    private VisibilityListener visibilityListener;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public AntiqueDetailFragment(String antiqueId) {
        this.antiqueId = antiqueId;
    }

    @Override
    public FragmentLayoutAntiqueDetailBinding createBinding() {
        return FragmentLayoutAntiqueDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The transition is read only when the activity has a window. Otherwise it stays null and
        // no listener is added.
        sharedElementTransition = getActivity().getWindow() == null ? null :
                getActivity().getWindow().getSharedElementEnterTransition();
        if (sharedElementTransition != null) {
            // The listener keeps transitionRunning in step with the enter transition. A cancel
            // counts as an end, so a cancelled transition does not leave the first feed fill
            // waiting.
            sharedElementTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    transitionRunning = true;
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    transitionRunning = false;
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    transitionRunning = false;
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and handler are created here, before initViews and scheduleBannerPosition
        // use them.
        feedViewModel = getFragmentViewModel(FeedFragmentViewModel.class);
        handler = new FragmentHandler(this);
    }

    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        // Only MSG_BANNER_POSITION messages that carry an Integer position are acted on. All other
        // messages are left to the superclass.
        if (msg.what == MSG_BANNER_POSITION && msg.obj instanceof Integer) {
            LogUtils.log("test_log","bannerPosition:"+bannerPosition+",msg.obj:"+msg.obj);
            // The animation starts only if the banner still shows the page the message was posted
            // for. A message that is older than the latest page change does nothing.
            if (bannerPosition == ((Integer) msg.obj).intValue()) {
                if (bannerAdapter != null) {
                    FeedBannerImageHolder holder = bannerAdapter.getHolderAt(bannerPosition);
                    if (holder != null) {
                        animatePhotoView(holder.rootLayout);
                    }
                }
            }
        }
    }

    @Override
    public void initViews() {
        ViewPager2Utils.setup(binding.viewPagerCornucopia);
        // The top margin is set to the status bar height so the navigation row sits below the
        // status bar.
        if (binding.llContainerTopNavigation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.llContainerTopNavigation.getLayoutParams();
            layoutParams.topMargin = DensityUtils.getStatusBarHeight(getActivity());
            binding.llContainerTopNavigation.setLayoutParams(layoutParams);
        }
        binding.ivFeedClose.setOnClickListener(this::closeFeed);
        // Pages scroll vertically. User input is enabled here and is later switched on or off by
        // setScrollEnabled.
        binding.viewPagerCornucopia.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPagerCornucopia.setUserInputEnabled(true);
        binding.viewPagerCornucopia.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The new position is stored before anything else, because the exposure reports
                // below read currentPosition.
                currentPosition = position;
                // The banner and photo animation of the page being left are stopped before the new
                // page takes over.
                stopBanner();
                cancelPhotoAnimation();
                // Example with 10 items and a threshold of 3: selecting position 7, 8 or 9 calls
                // loadFeed again.
                if (position >= feedAdapter.O().size() - PREFETCH_THRESHOLD) {
                    feedViewModel.loadFeed(getRequestHelper(), antiqueId);
                }
                // The adapter is told which page is now current and is given this fragment as the
                // ItemState for that page.
                feedAdapter.updateItemWith(position, AntiqueDetailFragment.this);
                // Four exposure reports are sent for the new page. Two of them send nothing when
                // the item has no AI jump or no atlas entry.
                reportFeedExposure();
                reportAiEntryExposure();
                reportStoryExposure();
                reportAtlasExposure();
            }
        });
        // The refresh layout's callback requests the next load for the same antiqueId.
        binding.srlPagerCornucopia.r0(new e_2() {
            @Override
            public void m(@NonNull f_2 refreshLayout) {
                feedViewModel.loadFeed(getRequestHelper(), antiqueId);
            }
        });
        binding.srlPagerCornucopia.q0(false);
        binding.srlPagerCornucopia.f0(false);
        // The adapter starts with null data. All items arrive later through the FEED_DATA
        // observer.
        feedAdapter = new AntiqueDetailFeedAdapter(R.layout.item_test_feed, null, feedViewModel, getRequestHelper());
        binding.viewPagerCornucopia.setAdapter(feedAdapter);
        feedAdapter.y1(new d_2() {
            @Override
            public void m0(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object o = adapter.O().get(position);
                // Clicks on items that are not CollectionDetail are ignored.
                if (!(o instanceof FeedListResponse.CollectionDetail)) return;
                FeedListResponse.CollectionDetail detail = (FeedListResponse.CollectionDetail) o;
                if (view.getId() == R.id.tv_feed_share) {
                    ShareInfo info = MGShare.createShareInfo(detail.getShareInfo());
                    // Sets which share targets the dialog offers. Type 31 is the one the callback
                    // below treats specially.
                    info.setTypeList(new int[]{1, 0, 3, 4, 2, 5, 31});
                    MGShare.showShareDialog(getContext(), info, 0, new ShareCallback() {
                        @Override
                        public void onItemClick(Context context, int type, ShareInfo shareInfo) {
                            super.onItemClick(context, type, shareInfo);
                            // Choosing share type 31 files a report on this artifact, which first
                            // requires the user to be logged in.
                            if (type == 31) {
                                reportArtifact(detail);
                            }
                        }
                    });
                    // Every click branch reports the element, the pager position and the artifact
                    // id under the same page name.
                    ReportShowData data = new ReportShowData();
                    data.setElement_content("分享点击");
                    data.setElement_id("artifact_share");
                    data.setItem_pos(String.valueOf(position));
                    data.setArtifactid(detail.getCollectionId());
                    ReportUtils.reportClick(new ReportParams()
                            .add("page", "shubo_artifactDetail")
                            .add("contents", ReportUtils.toJson(data)));
                } else if (view.getId() == R.id.tv_antique_atlas) {
                    // The relation-graph page address is built from the collection id and opened
                    // through the /app/web route.
                    String url = "https://www.museum.example/relic/" + detail.getCollectionId()
                            + "/relationGraph?isHideNavBar=1";
                    ARouter.getInstance()
                            .build("/app/web")
                            .withString("web_url", url)
                            .navigation();
                    ReportShowData data = new ReportShowData();
                    data.setElement_content("知识图谱入口点击");
                    data.setElement_id("knowledge_graph");
                    data.setItem_pos(String.valueOf(position));
                    data.setArtifactid(detail.getCollectionId());
                    ReportUtils.reportClick(new ReportParams()
                            .add("page", "shubo_artifactDetail")
                            .add("contents", ReportUtils.toJson(data)));
                } else if (view.getId() == R.id.iv_anti_story) {
                    AntiStoryWebFragment fragment = AntiStoryWebFragment.newInstance2("https://www.museum.example/relic/"
                            + detail.getCollectionId() + "/detail", true);
                    // The story sheet is stored in bottomSheet so that a later showComments or
                    // onCommentClose can dismiss it.
                    bottomSheet = new BaseFullBottomSheetFragment(fragment);
                    bottomSheet.show(getChildFragmentManager(), "antiStory");

                    ReportShowData data = new ReportShowData();
                    data.setElement_content("文物故事入口点击");
                    data.setElement_id("artifact_story");
                    data.setItem_pos(String.valueOf(position));
                    data.setArtifactid(detail.getCollectionId());
                    ReportUtils.reportClick(new ReportParams()
                            .add("page", "shubo_artifactDetail")
                            .add("contents", ReportUtils.toJson(data)));
                }
            }
        });
        // The observer is registered before the first loadFeed call at the end of this method.
        observeFeedData();

        loadConfig = new NftConfig(true, false, true);
        createTime = System.currentTimeMillis();
        // The mask background stays until showFeed clears it when the first data arrives.
        binding.flTest.setBackgroundResource(R.drawable.bg_feed_detail_mask_cover);
        feedViewModel.loadFeed(getRequestHelper(), antiqueId);
    }

    public boolean isTapHandled() {
        return tapHandled;
    }

    private void observeFeedData() {
        feedViewModel.observe(this, "FEED_DATA", true,
                new LiveDataObserver<FeedListResponse>() {
                    @Override
                    public void onChanged(@Nullable FeedListResponse response) {
                        // A null response means the load failed. The empty view is then shown with
                        // a retry button, and the refresh layout is finished.
                        if (response != null) {
                            binding.vEmpty.setVisibility(View.GONE);
                            // The first response with data fills the adapter through showFeed. Any
                            // response after that goes through o.
                            if (feedAdapter.O().isEmpty()) {
                                if (transitionRunning) {
                                    // wait for the shared element transition before filling the list
                                    long delay = Math.max(0L, 400L - System.currentTimeMillis() + createTime);
                                    binding.getRoot().postDelayed(() -> applyFeedResponse(response), delay);
                                } else {
                                    showFeed(response);
                                }
                            } else {
                                feedAdapter.o(response.getFeedDataList());
                            }
                            // The !getHasNext() argument passed to R is true once the response
                            // reports that there is no next page.
                            binding.srlPagerCornucopia.q0(true);
                            binding.srlPagerCornucopia.R(150, true, !response.getHasNext());
                        } else {
                            binding.vEmpty.setVisibility(View.VISIBLE);
                            binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
                            binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps in quick succession are ignored so that one retry does
                                    // not start several loads.
                                    if (ClickUtils.isFastClick()) {
                                        return;
                                    }
                                    feedViewModel.loadFeed(getRequestHelper(), antiqueId);
                                }
                            });
                            binding.srlPagerCornucopia.y();
                        }
                    }

                    private void applyFeedResponse(FeedListResponse response) {
                        showFeed(response);
                    }
                });
    }

    private void reportAiEntryExposure() {
        // Reads the current item by currentPosition. The exposure is sent only when the item has a
        // non-empty AI jump.
        FeedListResponse.CollectionDetail data = feedAdapter.O().get(currentPosition);
        if (TextUtils.isEmpty(data.getAiJump())) { //无ai跳转
            return;
        }
        ReportShowData d = new ReportShowData();
        d.setElement_content("AI二创入口曝光");
        d.setElement_id("ai_create");
        d.setItem_pos(String.valueOf(currentPosition));
        d.setArtifactid(data.getCollectionId());
        ReportUtils.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", ReportUtils.toJson(d)));
    }

    private void reportFeedExposure() {
        FeedListResponse.CollectionDetail data = feedAdapter.O().get(currentPosition);
        ReportShowData d = new ReportShowData();
        d.setElement_content("文物feed内容曝光");
        d.setElement_id("feed_list");
        d.setItem_pos(String.valueOf(currentPosition));
        d.setArtifactid(data.getCollectionId());
        ReportUtils.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", ReportUtils.toJson(d)));
    }

    private void reportAtlasExposure() {
        FeedListResponse.CollectionDetail data = feedAdapter.O().get(currentPosition);
        // No exposure is sent when the item does not show the atlas entry.
        if (!data.showAtlas()) {
            return;
        }
        ReportShowData d = new ReportShowData();
        d.setElement_content("知识图谱入口曝光");
        d.setElement_id("knowledge_graph");
        d.setItem_pos(String.valueOf(currentPosition));
        d.setArtifactid(data.getCollectionId());
        ReportUtils.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", ReportUtils.toJson(d)));
    }

    private void reportStoryExposure() {
        FeedListResponse.CollectionDetail data = feedAdapter.O().get(currentPosition);
        ReportShowData d = new ReportShowData();
        d.setElement_content("文物故事入口曝光");
        d.setElement_id("artifact_story");
        d.setItem_pos(String.valueOf(currentPosition));
        d.setArtifactid(data.getCollectionId());
        ReportUtils.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("contents", ReportUtils.toJson(d)));
    }

    /**
     * Builds a linear keyframe animator for one float property. The values are the keyframes,
     * spread evenly across the duration, and the animation begins after the delay.
     */
    private static ObjectAnimator createScaleAnimator(View target, String propertyName, long duration, long delay, float... values) {
        ObjectAnimator ani = ObjectAnimator.ofFloat(target, propertyName, values);
        ani.setInterpolator(new LinearInterpolator());
        ani.setStartDelay(delay);
        ani.setDuration(duration);
        return ani;
    }

    private void saveGuideShown() {
        // Persists the flag under GUIDE_SHOWN_KEY. readGuideShown reads it back with a default of
        // false.
        SpUtils.put("", GUIDE_SHOWN_KEY, true);
    }

    /**
     * Debounces banner page changes. Each call cancels the current animation and any pending
     * message, then posts a new message 350 ms later. Example: moving to page 2 and then to page 3
     * within 350 ms means only the message for page 3 is delivered.
     */
    private void scheduleBannerPosition(int position) {
        cancelPhotoAnimation();
        // 先移除所有消息，避免堆积
        handler.removeMessages(MSG_BANNER_POSITION);
        Message viewPagerMessage = Message.obtain();
        viewPagerMessage.what = MSG_BANNER_POSITION;
        viewPagerMessage.obj = position;
        handler.sendMessageDelayed(viewPagerMessage, 350);
    }

    /**
     * Users who are not logged in are sent to the login route, and no report is filed.
     */
    private void reportArtifact(@NonNull FeedListResponse.CollectionDetail feedData) {
        if (!UserDataManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/base_core/login").navigation(getContext());
            return;
        }
        // Files a complaint with the museum id and the collection id of this artifact. The outcome
        // is shown to the user as a toast.
        ComplaintUtils.report(getRequestHelper(), feedData.getMuseumId(), feedData.getCollectionId(), 24, 5, new ApiCallback<JsonVoid>() {
            @Override
            public void success(JsonVoid jsonVoid) {
                ToastUtils.show("举报成功，系统核实中");
            }

            @Override
            public void failed(@Nullable JsonVoid jsonVoid, int seq, int errCode, @Nullable String errMsg, @Nullable Throwable e) {
                super.failed(jsonVoid, seq, errCode, errMsg, e);
                // The server's error message is shown when it is present. Otherwise a fixed
                // failure text is shown.
                ToastUtils.show(StringUtils.isEmpty(errMsg) ? "举报失败" : errMsg);
            }
        });
    }

    /**
     * Starts a slow pulse on the given view after cancelling any earlier pulse. Nothing starts
     * when the view is null.
     */
    private void animatePhotoView(final View photoView) {
        cancelPhotoAnimation();
        if (photoView != null) {
            LogUtils.log("test_log", "animatePhotoView");
            photoAnimator = new AnimatorSet();
            // Both axes scale together through 1, 1.05, 0.95 and back to 1 over 5000 ms, after a
            // 350 ms delay.
            photoAnimator.play(createScaleAnimator(photoView, "scaleX", 5000, 350, 1f, 1.05f, 0.95f, 1.0f))
                    .with(createScaleAnimator(photoView, "scaleY", 5000, 350, 1f, 1.05f, 0.95f, 1.0f));
            photoAnimator.start();
            // On cancel, both scales are set back to 1, so a pulse that is interrupted never
            // leaves the view enlarged or shrunk.
            photoAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    photoView.setScaleX(1.0f);
                    photoView.setScaleY(1.0f);
                }
            });
        }
    }

    private void cancelPhotoAnimation() {
        if (photoAnimator != null) {
            photoAnimator.cancel();
        }
    }

    private boolean readGuideShown() {
        return SpUtils.getBoolean("", GUIDE_SHOWN_KEY, false);
    }

    private void closeFeed(View v) {
        // finishAfterTransition lets the activity play its shared-element return transition before
        // it closes.
        getActivity().finishAfterTransition();
    }

    private void dismissBottomSheet() {
        Fragment fragment = bottomSheet;
        // A sheet is dismissed only while it is visible. Dismissing with state loss allowed avoids
        // an exception when this runs after state has been saved.
        if (fragment != null && fragment.isVisible()) {
            bottomSheet.dismissAllowingStateLoss();
        }
    }

    /**
     * Used for the first fill of the feed. It clears the mask background, passes the list to t1
     * and shows any errorMsg that came with the response.
     */
    private void showFeed(@NonNull FeedListResponse data) {
        binding.flTest.setBackground(null);
        feedAdapter.t1(data.getFeedDataList());
        if (!TextUtils.isEmpty(data.errorMsg)) {
            ToastUtils.show(data.errorMsg);
        }
    }

    /**
     * Callbacks for the banner adapter. Clean mode is read from the static flag in
     * AntiqueDetailItemViewHolder, and changes to it are written back to the item at
     * currentPosition.
     */
    private AntiqueFeedBannerAdapter.ZoomCallback createBannerListener() {
        return new AntiqueFeedBannerAdapter.ZoomCallback() {
            @Override
            public boolean isCleanMode() {
                return AntiqueDetailItemViewHolder.cleanMode;
            }

            @Override
            public void onDoubleClick() {
                if (feedAdapter != null) {
                    LogUtils.log("test_log","imageView onDoubleClick");
                }
            }

            @Override
            public void onCleanModeChanged(boolean cleanMode) {
                if (feedAdapter != null) {
                    feedAdapter.setCleanMode(currentPosition, cleanMode);
                }
            }
        };
    }

    @Override
    public void initData() {

    }

    /**
     * Passing false hides the close button, locks pager swiping and stops the photo pulse. Passing
     * true restores them and also clears tapHandled.
     */
    @Override
    public void setScrollEnabled(boolean scrollable) {
        if (scrollable) {
            tapHandled = false;
        }
        binding.ivFeedClose.setVisibility(scrollable ? View.VISIBLE : View.GONE);
        binding.viewPagerCornucopia.setUserInputEnabled(scrollable);
        cancelPhotoAnimation();
    }

    /**
     * Any open sheet is closed first, so only one comment or story sheet is shown at a time. The
     * comment list reports its events back to this fragment.
     */
    @Override
    public void showComments(String contentId) {
        dismissBottomSheet();
        DMCommentListFragment fragment = DMCommentListFragment.newInstance(1, contentId);
        fragment.setListener(this);
        bottomSheet = new BaseFullBottomSheetFragment(fragment);
        bottomSheet.show(getChildFragmentManager(), "comment");
    }

    @Override
    public void onCommentCountChanged(int total) {
        // The new total is applied to the item at currentPosition.
        feedAdapter.updateCommentCount(currentPosition, total);
    }

    @Override
    public void onCommentClose() {
        dismissBottomSheet();
    }

    /**
     * getBanner(false) never creates a banner, so this does nothing before a banner exists.
     */
    @Override
    public void stopBanner() {
        if (getBanner(false) != null) {
            getBanner(false).stop();
            getBanner(false).setAutoLoop(false);
        }

    }

    /**
     * Returns the photo on the current banner page to its minimum zoom, without animation.
     */
    @Override
    public void resetPhotoScale() {
        if (bannerAdapter != null) {
            FeedBannerImageHolder holder = bannerAdapter.getHolderAt(bannerPosition);
            if (holder != null) {
                PhotoView photoView = holder.photoView;
                if (photoView != null)
                    photoView.setScale(photoView.getMinimumScale(), false);
            }
        }
    }

    @Override
    public void loadModel(String key) {
        // getNftViewer(true) makes sure the viewer exists before the model for the key is loaded.
        getNftViewer(true).load(new NftData(NftDataType.Model.INSTANCE, key, loadConfig), this);
    }

    @Override
    public void startVideoPlay(String url) {
        if (videoLayout != null) {
            LogUtils.log("test_log","startVideoPlay");
            videoLayout.setPlayData(url, getRequestHelper());
        }
    }

    /**
     * Creates the video layout lazily, only when mustCreate is true, and returns null otherwise.
     * Turning preview on switches clean mode off for the current item.
     */
    @Override
    public View getVideoLayout(boolean mustCreate) {
        if (videoLayout == null && mustCreate) {
            videoLayout = new AntiqueVideoLayout(getActivity());
            videoLayout.setSeekTouchCallback(new AntiqueVideoLayout.SeekTouchCallback() {
                @Override
                public void onPreviewToggled(boolean preview) {
                    if (feedAdapter != null) {
                        feedAdapter.setCleanMode(currentPosition, !preview);
                    }
                }
            });
        }
        return videoLayout;
    }

    /**
     * Creates the model viewer lazily, only when mustCreate is true, and keeps it until onDestroy
     * releases it.
     */
    @Override
    public EvlaVoViewer getNftViewer(boolean mustCreate) {
        if (nftViewer == null && mustCreate) {
            nftViewer = new EvlaVoViewer(getActivity());
            nftViewer.setViewModelOwner(this);
            nftViewer.setTapCallback(new IModelViewTapCallback() {
                @Override
                public void onTap() {
                    // the first qualifying tap is handled once and marks the guide as shown
                    if (!readGuideShown() && feedAdapter.isCleanModeAt(currentPosition)) {
                        tapHandled = true;
                        // The item state is cleared and scrolling disabled on the thread
                        // ThreadManager posts to, not inside the tap callback itself.
                        ThreadManager.post(() -> clearCurrentItemState());
                        NftEvent event = new NftEvent(NftEventType.Guide.INSTANCE);
                        event.setCount(1);
                        nftViewer.sendEvent(event);
                        saveGuideShown();
                    }
                    // A Tap event is sent on every tap, whether or not the guide block ran.
                    nftViewer.sendEvent(new NftEvent(NftEventType.Tap.INSTANCE));
                }

                @Override
                public void onRestoreUi() {
                    // setCleanMode is called only when the static flag differs from the requested
                    // state.
                    if (AntiqueDetailItemViewHolder.cleanMode) {
                        feedAdapter.setCleanMode(currentPosition, false);
                    }
                }

                @Override
                public void onHideUi() {
                    if (!AntiqueDetailItemViewHolder.cleanMode) {
                        feedAdapter.setCleanMode(currentPosition, true);
                    }
                }

                private void clearCurrentItemState() {
                    feedAdapter.clearItemStateAt(currentPosition);
                    setScrollEnabled(false);
                }
            });
        }
        return nftViewer;
    }

    @Override
    public Banner getBanner(boolean mustCreate) {
        // Created only when mustCreate is true. It loops every 4000 ms, and every page change
        // records bannerPosition before scheduling the delayed animation.
        if (banner == null && mustCreate) {
            banner = new Banner(getContext());
            bannerAdapter = new AntiqueFeedBannerAdapter(null, createBannerListener());
            banner.setIndicator(new LineIndicator(getActivity()), false)
                    .setLoopTime(4000)
                    .setAdapter(bannerAdapter);
            ViewPager2Utils.setup(banner.getViewPager2());
            banner.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    LogUtils.log("test_log","bannerPosition:"+bannerPosition);
                    bannerPosition = position;
                    scheduleBannerPosition(position);
                }
            });
        }
        return banner;
    }

    /**
     * Moves the indicator view out of its current parent into the given container, then enables
     * auto loop and sets the image list.
     */
    @Override
    public void showBanner(List<FeedListResponse.CollectionDetail.CollectionFile.ImgFile> imgFileList, ViewGroup indicatorContainer) {
        View indicatorView = banner.getIndicator().getIndicatorView();
        if (indicatorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) indicatorView.getParent()).removeView(indicatorView);
        }
        if (indicatorView != null && indicatorContainer != null) {
            ViewUtils.addView(indicatorContainer, indicatorView);
        }
        getBanner(true).setAutoLoop(true);
        getBanner(true).setDatas(imgFileList);
    }

    @Override
    public void setVideoPlaying(boolean playing) {
        // An instanceof check is also false for null, so nothing is called before a video layout
        // exists.
        if (getVideoLayout(false) instanceof AntiqueVideoLayout) {
            ((AntiqueVideoLayout) getVideoLayout(false)).setPlaying(playing, !playing);
        }
    }

    @Override
    public void onResume() {
        // Resumes the video, resets the current item and reports a page show.
        super.onResume();
        if (videoLayout != null) {
            videoLayout.resume();
        }
        if (feedAdapter != null) {
            feedAdapter.resetStateAt(currentPosition);
        }
        ReportUtils.reportPageShow(new ReportParams()
                .add("page", "shubo_artifactDetail"));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoLayout != null) {
            videoLayout.pausePlayback();
        }
        if (feedAdapter != null) {
            feedAdapter.stopPlayAt(currentPosition);
        }
        // sptime is the number of milliseconds since lastResumeTime. For example, a resume at 1000
        // followed by a pause at 6500 reports 5500.
        ReportUtils.reportPageLeave(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("sptime", String.valueOf(System.currentTimeMillis() - lastResumeTime)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The viewer is released and set to null, so a later getNftViewer(true) builds a new one.
        if (nftViewer != null) {
            nftViewer.release();
            nftViewer = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Switches clean mode off for the current item. Nothing happens before the adapter exists.
     */
    public void resetCurrentItem() {
        if (feedAdapter != null) {
            feedAdapter.setCleanMode(currentPosition, false);
        }
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public VisibilityListener getVisibilityListener() {
        return visibilityListener;
    }
}
