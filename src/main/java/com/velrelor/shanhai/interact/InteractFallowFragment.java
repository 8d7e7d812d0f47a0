/*
 * Shows a paged set of games and keeps a background, gift strip, tip text and start and continue
 * buttons in step with the selected game, opening each game's web page through the router. Data
 * comes from a shared InteractViewmodel under one observed key: a true value builds the banner and
 * indicator once per view, and selectGame then sets currentGame and redraws everything tied to it.
 * Button and banner clicks go through resolveGameUrl and buildGameUrl, which both build the
 * address and navigate. Stay time, page views and per-game exposure are reported to EventTracker
 * under one page name.
 */
package com.velrelor.shanhai.interact;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.FragmentInteractFallowBinding;
import com.velrelor.shanhai.interact.adaper.FallowGameBannerAdapter;
import com.velrelor.shanhai.interact.adaper.GameGiftAdapter;
import com.velrelor.shanhai.interact.adaper.GameIndicatorAdapter;
import com.velrelor.shanhai.interact.bean.FallowGameBean;
import com.velrelor.shanhai.interact.bean.InteractShowData;
import com.velrelor.shanhai.interact.viewmodel.InteractViewmodel;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.Banner;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;

import app.api.ApiUrls;

import analytics.EventTracker;
import analytics.HttpReporter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.DensityUtils;
import app.util.ScreenUtil;
import app.common.ToastUtils;

import app.listener2.ItemClickListener;
import app.listener2.PageChangeListener;

public class InteractFallowFragment extends BaseFragment<FragmentInteractFallowBinding> {

    /**
     * Read from the view model on each true value and given to the banner and indicator adapters
     * when they are created.
     */
    public List<FallowGameBean> gameList;
    /**
     * Null until the first true value after initView; the observer uses that null to decide
     * whether to build the banner.
     */
    public GameIndicatorAdapter indicatorAdapter;
    public GameGiftAdapter giftAdapter;
    /**
     * Game now shown. selectGame sets it, the observer swaps in the view model's copy with the
     * same game code, and the click handlers and URL builders read it.
     */
    public FallowGameBean currentGame;
    public InteractViewmodel viewModel;


    public boolean visible2 = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment parentFragment = getParentFragment();
        // The parent fragment is the owner when there is one, so this fragment reads the same view
        // model instance as its parent.
        viewModel = getViewModelOf(parentFragment == null ? this : parentFragment, InteractViewmodel.class);

        viewModel.observeKey(this, "key_interact_fallow", false, new LiveDataObserver<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean visible) {
                // A false value only passes the view model's last HTTP trace and response to
                // HttpReporter.
                if (!visible) {
                    reportExposure();
                    return;
                }
                gameList = viewModel.getGameList();
                // The banner and indicator are built on the first true value for each view; later
                // values only refresh the buttons of the current game.
                if (indicatorAdapter == null) {
                    indicatorAdapter = new GameIndicatorAdapter(gameList);
                    setupBanner();
                }
                if (currentGame != null) {
                    // Looked up by game code in the newest list so round and cost on the buttons
                    // follow the latest fetch; with no match currentGame stays and
                    // updateGameButtons returns at once on null.
                    FallowGameBean freshGame = viewModel.findGameByCode(currentGame.getGameCode(), viewModel.getGameList());
                    if (freshGame != null) {
                        currentGame = freshGame;
                    }
                    updateGameButtons(freshGame);
                }

            }
        });
        // First fetch; its result reaches the UI through the observer above.
        viewModel.fetchFallowInfo(getTaskStarter(), false);
    }

    @Override
    public FragmentInteractFallowBinding createBinding() {
        return FragmentInteractFallowBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Starts with no items; refreshGifts fills it once a game is selected.
        giftAdapter = new GameGiftAdapter(null, binding.rvInteractFallowGifts);
        // Cleared so the next true value builds the banner and indicator again against this new
        // binding.
        indicatorAdapter = null;

        // Start only reports after resolveGameUrl has checked login and balance and navigated, so
        // an empty URL is reported when it stopped.
        binding.tvInteractFallowTodo.setOnClickListener(this::reportTodoClick);
        binding.tvInteractFallowContinue.setOnClickListener(this::reportContinueClick);
        View.OnClickListener openRulePage = v -> openRulePage(v);
        binding.ivInteractFallowIcRule.setOnClickListener(openRulePage);
        binding.tvInteractFallowRuleText.setOnClickListener(openRulePage);

        View.OnClickListener openGiftPage = v -> openGiftPage(v);
        binding.ivInteractFallowIcGift.setOnClickListener(openGiftPage);
        binding.ivInteractFallowGiftText.setOnClickListener(openGiftPage);
        // The gift list gets its adapter here; its items arrive later from selectGame.
        setupGiftList();
        adjustLayoutAfterLayout();
    }

    public static void openRulePage(View v) {
        // Rules open in the web route with the page's navigation bar hidden.
        ARouter.getInstance().build("/app/web").withString("web_url", appendHideNavBar(ApiUrls.FALLOW_RULE_URL)).navigation();
    }

    private void reportTodoClick(View v) {
        String result = resolveGameUrl(false);

        InteractShowData showData = new InteractShowData();
        showData.setElement_id("interact_start");
        showData.setElement_content("开始互动点击");
        showData.setUrl(result);
        FallowGameBean currentGame = this.currentGame;
        if (currentGame != null) {
            showData.setInteract_type(currentGame.getGameName());
        }
        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_interactHome");
        reportParams.add("contents", EventTracker.toJsonFiltered(showData));
        EventTracker.reportNewClick(reportParams);

    }

    private void reportContinueClick(View v) {
        // Continue goes straight to buildGameUrl with no login or balance check; updateGameButtons
        // shows the button only when the game has a nonzero round ID.
        String result = buildGameUrl(currentGame, true);

        InteractShowData showData = new InteractShowData();
        showData.setElement_id("continue");
        showData.setElement_content("继续上一局点击");
        showData.setUrl(result);
        FallowGameBean currentGame = this.currentGame;
        if (currentGame != null) {
            showData.setInteract_type(currentGame.getGameName());
        }
        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_interactHome");
        reportParams.add("contents", EventTracker.toJsonFiltered(showData));
        EventTracker.reportNewClick(reportParams);
    }

    private void openGiftPage(View v) {
        // The gift page needs a login; without one the login route opens instead.
        if (UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/app/web").withString("web_url", appendHideNavBar(ApiUrls.FALLOW_GIFT_URL)).navigation();
        } else {
            ARouter.getInstance().build("/base_core/login").navigation(getContext());
        }
    }

    private void refreshGifts(FallowGameBean data) {
        // Looping stops and the list rewinds before the swap so the new game's gifts start from
        // the first item.
        binding.rvInteractFallowGifts.stopLoop();
        binding.rvInteractFallowGifts.scrollToPosition(0);
        // Item size follows the measured height of the gift background, which is why selectGame
        // posts this call.
        giftAdapter.setItemSize(binding.viewInteractFallowGiftsBg.getMeasuredHeight());
        giftAdapter.replaceItems(data.getGiftList());
    }

    private void adjustSpaceHeights() {
        List<Space> spaces = new ArrayList<>();
        spaces.add(binding.space1);
        spaces.add(binding.space2);
        spaces.add(binding.space3);
        spaces.add(binding.space4);
        spaces.add(binding.space5);
        spaces.add(binding.space6);
        ScrollView scrollView = binding.fallowScrollView;
        View scrollContentView = scrollView.getChildAt(0);
        // Positive when the content is shorter than the scroll view, negative when taller; the six
        // spaces share the difference in proportion to their heights.
        int heightDiff = scrollView.getMeasuredHeight() - scrollContentView.getMeasuredHeight();
        if (heightDiff != 0) {
            // 计算需要调整的高度
            int totalSpaceHeight = 0;
            for (Space space : spaces) {
                totalSpaceHeight += space.getMeasuredHeight();
            }
            // Example: heightDiff 120 over spaces totalling 300 gives factor 0.4, so a 50px space
            // becomes 70. The floor of -1 keeps heights from going negative: -600 over 300 gives
            // -2, clamped to -1, so every space becomes 0.
            float factor = Math.max(-1f, heightDiff * 1.0f / totalSpaceHeight);
            for (Space space : spaces) {
                ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
                layoutParams.height = (int) (space.getMeasuredHeight() * (1 + factor));
                space.setLayoutParams(layoutParams);
            }
        }
        // The scroll view is shown only after the spaces have been resized.
        scrollView.setVisibility(View.VISIBLE);

        if (ScreenUtil.isLargeScreen(getContext())) {
            setContinueChainStyle();
        }

    }

    public final void setContinueChainStyle() {
        View continueView = binding.tvInteractFallowContinue;
        ViewGroup.LayoutParams layoutParams = continueView.getLayoutParams();
        // Only ConstraintLayout params carry a chain style; with any other parent nothing changes.
        if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
        params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        binding.tvInteractFallowContinue.setLayoutParams(layoutParams);
    }

    public final void adjustLayoutAfterLayout() {

        // Posted to the root so it runs after layout, when the scroll view and spaces have
        // measured heights; read earlier they would be 0.
        binding.getRoot().post(() -> adjustSpaceHeights());

    }

    public final void setupBanner() {
        int itemPaddingTmp = DensityUtils.dp2px(20f);
        // The indicator list refuses user scrolling and moves only through
        // scrollToPositionWithOffset in selectGame.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        Banner<FallowGameBean, FallowGameBannerAdapter> banner = binding.bannerInteractFallowGames;
        // With swiping and auto loop off, pages change only through setCurrentItem from banner or
        // indicator clicks or switchToGame.
        banner.addLifecycleObserver(this)
                .setUserInputEnabled(false)
                .setAdapter(new FallowGameBannerAdapter(gameList), false)
                .setOnBannerListener(new ItemClickListener<FallowGameBean>() {
                    @Override
                    public void onItemClick(FallowGameBean s, int position) {
                        // Tapping the centred game starts it, continuing an open round first;
                        // tapping a side game only brings it to the centre.
                        if (position == banner.getCurrentItem()) {
                            resolveGameUrl(true);
                        } else {
                            banner.setCurrentItem(position);
                        }
                    }
                })
                .addOnPageChangeListener(new PageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        selectGame(position, manager);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setAutoLoop(false);

         // 获取屏幕的 DisplayMetrics
        DisplayMetrics metrics = DensityUtils.getDisplayMetrics(getContext());
        int recyclerViewPadding = 0;
        if (metrics != null) {
            int width = metrics.widthPixels;
            // Each side gets about 24.6% of the screen width as padding and the page height keeps
            // a 190:253 width to height ratio. Example: width 1080 gives padding 265, page width
            // 550 and height 732.
            recyclerViewPadding = (int) (width * 0.24598931112960076f);

            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            int viewAvalidWidth = width - recyclerViewPadding - recyclerViewPadding;
            int height = (int) (viewAvalidWidth * 253 / 190.0f);
            layoutParams.height = height;
            banner.setLayoutParams(layoutParams);

        } else {
            // Without display metrics the padding is a fixed 92dp and the banner keeps its layout
            // height.
            recyclerViewPadding = DensityUtils.dp2px(92f);
        }
        banner.setRecyclerViewPadding(recyclerViewPadding);
        banner.setScrollTime(250);
        // Two pages on each side stay built so the side games show beside the centred one.
        banner.getViewPager2().setOffscreenPageLimit(2);
        banner.setPageTransformer(new RotateAlphaPageTransformer());

        // indicatorAdapter must exist before this; the first game is selected directly since no
        // page change event fires for it.
        indicatorAdapter.setSelectedIndex(0);
        selectGame(0, manager);

        binding.rvInteractFallowIndicator.setLayoutManager(manager);
        binding.rvInteractFallowIndicator.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each indicator gets a 20dp gap on its left.
                outRect.left = itemPaddingTmp;
            }

        });
        binding.rvInteractFallowIndicator.setAdapter(indicatorAdapter);
        indicatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Indicator taps only move the banner; onPageSelected then runs selectGame.
                if (position != banner.getCurrentItem()) {
                    banner.setCurrentItem(position);
                }
            }
        });
    }

    public final void setupGiftList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The gift list is set to loop and tied to this fragment's lifecycle.
        binding.rvInteractFallowGifts.setAdapterAndManager(giftAdapter, manager);
        binding.rvInteractFallowGifts.setLoopParams(true, 1000);
        binding.rvInteractFallowGifts.bindLifecycle(this);
    }

    // 选择游戏，自动切换背景
    public final void selectGame(int position, LinearLayoutManager manager) {
        // A position with no data leaves the screen unchanged.
        FallowGameBean data = (FallowGameBean) binding.bannerInteractFallowGames.getAdapter().getData(position);
        if (data == null) {
            return;
        }

        Drawable previousBackground = null;
        if (currentGame != null) {
            // The old background is read before currentGame is overwritten so it can fade into the
            // new one.
            previousBackground = getResources().getDrawable(currentGame.getBgRes4());
        }
        currentGame = data;
        Drawable newBackground = getResources().getDrawable(currentGame.getBgRes4());

        indicatorAdapter.setSelectedIndex(position);
        // The item before the selected one is put at the left edge, so the selected indicator
        // keeps one neighbour visible on its left.
        manager.scrollToPositionWithOffset(position - 1, 0);

        if (previousBackground == null) {
            binding.bg.setBackground(newBackground);
        } else {
            // Fades from the old to the new background over 200ms; the first selection has nothing
            // to fade from and is set directly.
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{previousBackground, newBackground});
            binding.bg.setBackground(drawable);
            drawable.startTransition(200);
        }

        binding.tvInteractFallowTips.setText(data.getGiftTip());
        // Game id 1 gets one gift background and every other id gets the other.
        int resId = 1 == data.getId() ? R.drawable.bg_fallow_gift_cww : R.drawable.bg_fallow_gift_ppl;
        binding.viewInteractFallowGiftsBg.setBackgroundResource(resId);

        // Posted so the gift background has its new measured height before refreshGifts reads it.
        binding.viewInteractFallowGiftsBg.post(() -> {
            refreshGifts(data);
        });
        updateGameButtons(data);

        // Exposure is reported once per bean, with the flag kept on the bean itself.
        if (!data.isReport()) {
            ReportShowData showData = new ReportShowData();
            showData.setElement_id(data.getGameCode());
            showData.setElement_content(data.getGameName());
            ReportParams reportParams = new ReportParams();
            reportParams.add("page", "shubo_interactHome");
            reportParams.add("contents", EventTracker.toJsonFiltered(showData));
            EventTracker.reportShow(reportParams);
            data.setReport(true);
        }
    }

    // 刷新按钮样式，状态
    public final void updateGameButtons(FallowGameBean game) {
        if (game == null) {
            return;
        }
        // A round ID of 0 means no round to continue, so the continue button is hidden.
        if (game.getRoundID() == 0) {
            binding.tvInteractFallowContinue.setVisibility(View.GONE);
        } else {
            binding.tvInteractFallowContinue.setVisibility(View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtils.dp2px(13f));
            drawable.setStroke(DensityUtils.dp2px(2f), 0xFFBA9657);
            binding.tvInteractFallowContinue.setBackground(drawable);
        }

        // The cost label shows only when starting costs points.
        if (game.getCostPoint() <= 0) {
            binding.tvInteractFallowTodoRight.setVisibility(View.GONE);
        } else {
            binding.tvInteractFallowTodoRight.setVisibility(View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            int cornerRadius = DensityUtils.dp2px(7f);
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // every corner is rounded except bottom-right.
            drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, cornerRadius, cornerRadius});
            drawable.setColor(0xFF390D0D);
            binding.tvInteractFallowTodoRight.setText(getString(R.string.fallow_modian_cost_format, game.getCostPoint()));
            binding.tvInteractFallowTodoRight.setBackground(drawable);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        reportStayTimeOnPause();
    }

    public final void reportStayTimeOnPause() {
        Fragment parentFragment = getParentFragment();
        // Skipped while the parent is an InteractMainFragment whose isValid() is true; otherwise
        // stay time is now minus the inherited resumeTimeMillis.
        if (parentFragment instanceof InteractMainFragment && ((InteractMainFragment) parentFragment).isValid()) {
            return;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_interactHome");
        reportParams.add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis));
        EventTracker.reportStay(reportParams);
    }

    /**
     * Same report as reportStayTimeOnPause without the parent check.
     */
    public void reportStayTime() {
        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_interactHome");
        reportParams.add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis));
        EventTracker.reportStay(reportParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is fetched again on each resume; the result arrives through the observer.
        viewModel.fetchFallowInfo(getTaskStarter(), true);

        reportPageShowOnResume();
    }

    public final void reportPageShowOnResume() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof InteractMainFragment && ((InteractMainFragment) parentFragment).isValid()) {
            return;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_interactHome");
        EventTracker.reportPageView(reportParams);
    }

    /**
     * Same report as reportPageShowOnResume without the parent check.
     */
    public void reportPageShow() {

        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_interactHome");
        EventTracker.reportPageView(reportParams);
    }

    public final void reportExposure() {
        // Returns when onCreate has not yet set viewModel.
        if (viewModel == null) {
            return;
        }
        HttpReporter.reportHttpError("shubo_interactHome", "", viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    /**
     * Builds the game address and also navigates to it. Example: a guess game with id 3, round 17
     * and feedRecordsFirst true gives guess?gameId=3&roundId=17&isHideNavBar=1; a null game gives
     * "" and no navigation.
     */
    public String buildGameUrl(FallowGameBean currentGameBean, boolean feedRecordsFirst) {
        if (currentGameBean == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The game code is compared ignoring case; any code other than guess uses the puzzle page.
        builder.append(currentGameBean.getGameCode().equalsIgnoreCase("guess") ? "https://act.example/guess?" : "https://act.example/puzzle?");
        builder.append("gameId=").append(currentGameBean.getId());
        if (feedRecordsFirst && currentGameBean.getRoundID() != 0) {
            builder.append("&roundId=").append(currentGameBean.getRoundID());
        }
        String result = appendHideNavBar(builder.toString());
        ARouter.getInstance().build("/app/web").withString("web_url", result).navigation();
        return result;
    }

    /**
     * Picks the joiner from whether the URL already has a query: "page?a=1" becomes
     * "page?a=1&isHideNavBar=1", "page" becomes "page?isHideNavBar=1".
     */
    public static String appendHideNavBar(String url) {
        return url + (url.contains("?") ? "&" : "?") + "isHideNavBar=1";
    }

    /**
     * Returns the address it navigated to, or "" when it sent the user to login or stopped on too
     * few points.
     */
    public final String resolveGameUrl(boolean feedRecordsFirst) {
        if (UserSession.getInstance().isLoggedIn()) {
            // With feedRecordsFirst and an open round the game resumes at once, skipping the
            // balance check.
            if (feedRecordsFirst && currentGame != null && currentGame.getRoundID() != 0) {
                return buildGameUrl(currentGame, true);
            }
            // A new game needs a loaded response whose balance covers the game's cost.
            if (viewModel.getFallowGameResponse() == null || viewModel.getFallowGameResponse().getUserBalance() < currentGame.getCostPoint()) {
                ToastUtils.show(R.string.fallow_game_modian_not_enough_tips);
                return "";
            }
            return buildGameUrl(currentGame, false);
        } else {
            ARouter.getInstance().build("/base_core/login").navigation(getContext());

        }
        return "";
    }

    // Moves the banner to the given game if it is in the current list.
    public boolean switchToGame(FallowGameBean game) {
        if (viewModel.getGameList() != null && !viewModel.getGameList().isEmpty() && game != null) {
            // Matching goes by id through findGameById, then by that entry's position in the list;
            // an index below zero leaves the banner unchanged and returns false.
            int index = viewModel.getGameList().indexOf(viewModel.findGameById(game.getId()));
            if (index >= 0) {
                binding.bannerInteractFallowGames.setCurrentItem(index);
                return true;
            }
        }
        return false;
    }

    public void setVisible2(boolean visible2) {
        this.visible2 = visible2;
    }

}
