/*
 * Fragment for a collection page keyed by pageCode and channelId. It loads home data through
 * homeViewModel and applies it in applyHomeData: a header tile image, a feedback button, and a
 * museum order request through museumViewModel. When that request's result arrives, bindMuseumData
 * builds one feed fragment per address label into a tabbed view pager. An app bar offset listener
 * blends header colours from white to dark as the bar collapses and hands them to an outside
 * TabPageListener. Exposure reports wait in pending lists and are sent only while the fragment is
 * resumed, so onResume flushes whatever built up. initView must run before home data is applied,
 * because applyHomeData calls the offset listener that initView creates.
 */
package com.elvitia.mylibrary;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ChannelMuseumOrderBean;
import com.elvitia.basecore.model.FeedTabDataBean;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.HomeListData;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.adapter.MuseumOrderPagerAdapter;
import com.elvitia.mylibrary.databinding.FragmentMuseumOrderBinding;
import com.elvitia.mylibrary.viewmodel.HomeCollectionFragmentViewmodel;
import com.elvitia.mylibrary.viewmodel.MuseumOrderFragmentViewModel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.listener.PageView;

import app.util.ScreenUtil;

import app.clicks.DoubleClickUtil;

import analytics.EventTracker;
import analytics.HttpReporter;
import analytics.PageTimer;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.common.ImageLoader2;

import app.refresh.RefreshListenerWrapper;

import tab.TabPageListener;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import tablayout.OnTabSelectListener;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuseumOrderFragment extends BaseFragment<FragmentMuseumOrderBinding> implements PageView{

    /**
     * Argument key read in onCreate. newInstance never puts it, so with those arguments getBoolean
     * yields false and replaces the true default of needLoadDb.
     */
    public static final String NEED_LOAD_DB = "need_load_db";
    public static final String PAGE_CODE = "page_code";
    public static final String CHANNEL_ID = "channel_id";

    /**
     * Passed only to the first loadHomeData in onCreate; refresh and the retry button always pass
     * false.
     */
    public boolean needLoadDb = true;

    public String channelId;
    public String pageCode;
    public HomeCollectionFragmentViewmodel homeViewModel;
    public MuseumOrderFragmentViewModel museumViewModel;

    /**
     * Last collapse fraction applied, from 0 (expanded) to 1 (collapsed). applyHomeData sets it to
     * -1, which no computed fraction can equal, so the next offset callback always repaints.
     */
    public float appBarOffset;
    public ArgbEvaluator argbEvaluator;
    /**
     * Filled by reportFeed from the modules of type 2005 and 10. feedReportData is also handed to
     * each feed fragment and reused by reportFilterClick.
     */
    public ReportShowData feedReportData,bannerReportData;
    public HomeDataBean homeData;
    /**
     * Taken from the module stored under key 2005 in loadFeedData, even when that module has no
     * usable feed data.
     */
    public int moduleId, moduleType;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Scroll flags of each app bar child, by child index, recorded the first time no labels arrive
     * and restored when labels do. The list is never cleared, so that first snapshot is the one
     * kept.
     */
    public final ArrayList<Integer> scrollFlags = new ArrayList<>();

    public PageTimer reporter = new PageTimer();
    /**
     * Exposure entries collected while the fragment was not resumed; reportFeed and reportTiles
     * send and clear them once it is.
     */
    public List<ReportShowData> pendingFeedReports = new ArrayList<>();
    public List<ReportShowData> pendingTilesReports = new ArrayList<>();
    /**
     * Array returned by getItems, filled in onCreate with white, white at 60, the integer 1 and
     * 0f.
     */
    public Object[] tagObjects = new Object[4];
    public AppBarOffsetListener appBarListener;
    public TabPageListener appBarOffsetChangeListener;
    public SimpleMultiListener refreshMultiListener;

    public static MuseumOrderFragment newInstance(String pageCode, String channelId) {
        MuseumOrderFragment fragment = new MuseumOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_CODE, pageCode);
        bundle.putString(CHANNEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the evaluator on first use and reuses it for every later colour blend.
     */
    public final ArgbEvaluator getArgbEvaluator() {
        if (argbEvaluator == null) {
            argbEvaluator = new ArgbEvaluator();
        }
        return argbEvaluator;
    }

    /**
     * homeData is stored first because updateFeedBack reads the field, not the parameter.
     * Resetting appBarOffset to -1 and then calling the listener with offset 0 repaints the header
     * in its expanded state. That repaint is skipped while the pager is still hidden.
     */
    public final void applyHomeData(HomeDataBean homeDataBean) {
        homeData = homeDataBean;
        appBarOffset = -1;
        appBarListener.onOffsetChanged(binding.appbarlayout, 0);
        bindTiles(homeDataBean);
        loadFeedData(homeDataBean);
        updateFeedBack();
        reportFeed(homeDataBean);
        reportTiles(homeDataBean);
    }

    /**
     * Feed config comes from the module under key 2005. The request runs only if that module's
     * first data item is a FeedTabDataBean, and it uses that item's API URL; the result comes back
     * through the key_get_museum observer.
     */
    public final void loadFeedData(HomeDataBean homeDataBean) {
        HomeListData moduleData = homeDataBean.getModuleByKey(2005);
        if (moduleData == null) {
            return;
        }
        moduleId = moduleData.getModuleId();
        moduleType = moduleData.getModuleType();

        if (moduleData.getDatas() == null || moduleData.getDatas()
                      .isEmpty() || !(moduleData.getDatas()
                                                .get(0) instanceof FeedTabDataBean) || museumViewModel == null) {
            return;
        }
        museumViewModel.requestMuseumOrder(getTaskStarter(), ((FeedTabDataBean) moduleData.getDatas()
                                                                                          .get(0)).getApiUrl());
    }

    /**
     * Tiles come from the module under key 10. Only the first element's type is checked before the
     * whole list is cast, and only the first tile is shown and made clickable.
     */
    public final void bindTiles(HomeDataBean homeDataBean) {
        HomeListData moduleData = homeDataBean.getModuleByKey(10);
        final List<TilesDataBean> tilesDatas;
        if (moduleData == null || moduleData.getDatas() == null || moduleData.getDatas()
                                                                             .isEmpty()) {
            tilesDatas = null;
        } else {
            if (moduleData.getDatas()
                          .get(0) instanceof TilesDataBean) {
                tilesDatas = (List<TilesDataBean>) (List) moduleData.getDatas();
            } else {
                tilesDatas = null;
            }
        }

        if (tilesDatas != null) {
            TilesDataBean tilesBean = tilesDatas.get(0);
            ImageLoader2.loadUrl(getContext(), tilesBean.getContentImage(), binding.ivBg);
            // Fast double taps are ignored. Navigation happens before the click report, and any
            // exception while building or sending the report is swallowed, so reporting cannot
            // block the jump.
            binding.ivBg.setOnClickListener(v->{
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance()
                       .build(DeepLinkRouter.resolve(tilesBean.getJumpUrl()))
                       .navigation(v.getContext());
                try {
                    //设置数据,上报点击事件
                    ReportShowData reportShowData = new ReportShowData();
                    reportShowData.setMod_id(String.valueOf(moduleData.getModuleId()));
                    reportShowData.setMod_type(String.valueOf(moduleData.getModuleType()));
                    reportShowData.setMod_position(String.valueOf(0));
                    reportShowData.setUrl(tilesBean.getJumpUrl());
                    //上报点击事件
                    EventTracker.reportNewClick(new ReportParams().add("page", "shubo_apptCollection")
                                                                  .add("channel_id",
                                                                       moduleData.getChannelId())
                                                                  .add("contents",
                                                                       EventTracker.toJsonFiltered(reportShowData,
                                                                                                   "channel_id"))
                    );
                } catch (Exception ignore) {
                }
            });
        }
        // These header settings are applied whether or not a tile was found.
        binding.classics.setNeedClipShow(false);
        binding.classics.setMaskEnable(true);
        binding.classics.setNeedAutoAlpha(true);
    }
    

    /**
     * The button is hidden first so every early return leaves it hidden. It is shown only when key
     * 3101's first value is a TilesDataBean and the host activity is alive. Its module ids are
     * then looked up again by the same key.
     */
    public final void updateFeedBack() {
        binding.ivHomeFeedBack.setVisibility(View.GONE);
        List data = homeData.getValueByKey(3101);
        if (data == null || data.isEmpty() || !(data.get(0) instanceof TilesDataBean)) {
            return;
        }
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        binding.ivHomeFeedBack.setVisibility(View.VISIBLE);
        TilesDataBean tilesDataBean = (TilesDataBean) data.get(0);
        HomeListData moduleData = homeData.getModuleByKey(3101);
        binding.ivHomeFeedBack.bindData(tilesDataBean,
                                        moduleData.getModuleId(),
                                        moduleData.getModuleType(),
                                        moduleData.getChannelId(),
                                        "shubo_apptCollection");

    }


    /**
     * Listens to app bar scrolling while the museum pager is visible. It turns the offset into a
     * 0..1 collapse fraction, blends bar and hint colours from it, and swaps the feedback button
     * image.
     */
    public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (binding.collectionViewpager.getVisibility() == View.GONE) {
                return;
            }
            // The fade distance is the scroll range capped at 418dp. Example: range 600px and
            // offset -300 give fraction 0.5, and any offset beyond the cap gives a fraction above
            // 1.
            final int heightPx = Math.min(appBarLayout.getTotalScrollRange(), DensityUtils.dpToPx(418f));
            final float facor = Math.abs(verticalOffset) * 1.0f / heightPx;
            // Fractions above 1 are clamped to 1, so a fully faded header stays at the dark end.
            boolean hide = facor > 1 ? true : false;
            float toFloat = hide ? 1 : facor;
            // Identical fractions are skipped so colours are not recomputed or re-sent on repeated
            // callbacks.
            if (toFloat == appBarOffset) {
                return;
            }
            appBarOffset = toFloat;
            // Converts the fraction to an 8-bit alpha. Example: 0.5 gives 127; the checks keep the
            // value within 0..255.
            int alphaInt = (int) (toFloat * 255);
            if (alphaInt <= 0) {
                alphaInt = 0;
            } else if (alphaInt > 255) {
                alphaInt = 255;
            }
            int whiteColor = getResources().getColor(R.color.color_ffffff);
            int alphaWhiteInt = getResources().getColor(R.color.color_FFFFFF_60);
            int darkColor = getResources().getColor(R.color.color_000000);
            int editTextDrakColor = getResources().getColor(R.color.color_000000_60);
            //渐变过程中x座标颜色变化
            int toBar = (int) getArgbEvaluator().evaluate(toFloat, whiteColor, darkColor);
            int toEdit = (int) getArgbEvaluator().evaluate(toFloat, alphaWhiteInt, editTextDrakColor);

            //更新 竖向换色的 x|提示语的颜色
            if (appBarOffsetChangeListener != null) {
                // The listener gets both colours, whether the header is still in its lighter half
                // (fraction at most 0.5), the channel and the fraction. Only when it returns true
                // does the white backdrop take the computed alpha, e.g. 127 at 0.5.
                boolean toX = appBarOffsetChangeListener.onScrollChanged(toBar, toEdit, toFloat <= 0.5f, channelId, toFloat);
                if (toX) {
                    binding.viewWhiteBackground.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.color_ffffff), alphaInt));
                }
            }


            // Swaps the feedback button image once the bar has moved more than 50px, independent
            // of the colour fade.
            if (Math.abs(verticalOffset) > 50) {
                binding.ivHomeFeedBack.showSmallImage();
            } else {
                binding.ivHomeFeedBack.showMainImage();
            }
        }
    }

    /**
     * A null bean or null label list takes the else branch and hides the pager. Otherwise one
     * pager page is built per label.
     */
    public final void bindMuseumData(ChannelMuseumOrderBean articleCategoryBean) {
        if (articleCategoryBean != null && articleCategoryBean.addrLabel != null) {

            // Restores the flags saved by the empty branch by child index. This assumes the app
            // bar still has the same children in the same order.
            if (!scrollFlags.isEmpty()) {
                for (int i = 0; i < binding.appbarlayout.getChildCount(); i++) {
                    View child = binding.appbarlayout.getChildAt(i);
                    AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) child.getLayoutParams();
                    lp.setScrollFlags(scrollFlags.get(i));
                    child.setLayoutParams(lp);
                }
            }

            // Cleared so the list holds only this response's pages; a new adapter replaces the old
            // one below.
            fragments.clear();

            // Each page gets its own bean holding just its label and the items that getMuseumList
            // returns for that label's name.
            for (ChannelMuseumOrderBean.AddrLabelBean addrLabelBean : articleCategoryBean.addrLabel) {
                ChannelMuseumOrderBean museumData = new ChannelMuseumOrderBean();
                museumData.addrLabel = new ArrayList<>();
                museumData.addrLabel.add(addrLabelBean);
                museumData.items = articleCategoryBean.getMuseumList(addrLabelBean.labelName);
                MuseumOrderFeedFragment fragment = MuseumOrderFeedFragment.newInstance(channelId, feedReportData, museumData);
                fragments.add(fragment);
            }
            MuseumOrderPagerAdapter museumOrderPagerAdapter = new MuseumOrderPagerAdapter(articleCategoryBean.addrLabel, fragments, getChildFragmentManager());
            binding.collectionViewpager.setAdapter(museumOrderPagerAdapter);
            binding.tl9.setViewPager(binding.collectionViewpager);
            binding.collectionViewpager.setVisibility(View.VISIBLE);

            // With a single label the tab strip is hidden and the pager gets a 15dp top margin in
            // its place. With two or more labels the strip shows and the margin is 0.
            if(articleCategoryBean.addrLabel.size()==1){
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) binding.collectionViewpager.getLayoutParams();
                lp.topMargin= ScreenUtil.dipToPx(getContext(),15);
                binding.flTabContainer.setVisibility(View.GONE);
            }else{
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) binding.collectionViewpager.getLayoutParams();
                lp.topMargin= ScreenUtil.dipToPx(getContext(),0);
                binding.flTabContainer.setVisibility(View.VISIBLE);
            }

            // Selecting a tab sends a filter click report; reselecting does nothing.
            binding.tl9.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    reportFilterClick(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            binding.tl9.setCurrentTab(0);

        } else {
            // With no labels, the pager and tabs are hidden, and every app bar child's flags are
            // recorded (only while nothing is recorded yet) and then zeroed, so the header stops
            // collapsing until labels arrive.
            binding.flTabContainer.setVisibility(View.GONE);
            binding.collectionViewpager.setVisibility(View.GONE);
            boolean saveFlags = scrollFlags.isEmpty();
            for (int i = 0; i < binding.appbarlayout.getChildCount(); i++) {
                View child = binding.appbarlayout.getChildAt(i);
                AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) child.getLayoutParams();
                if (saveFlags) {
                    scrollFlags.add(lp.getScrollFlags());
                }
                lp.setScrollFlags(0x0000);
                child.setLayoutParams(lp);
            }
        }
    }

    /**
     * Does nothing until museum pages exist. Otherwise it expands the bar without animation and
     * starts a pull refresh, which runs onRefresh in initView.
     */
    @Override
    public void refresh() {
        if (fragments.isEmpty()) {
            return;
        }
        binding.appbarlayout.setExpanded(true, false);
        binding.refreshLayoutMain.autoRefresh();
    }

    @Override
    public void initView() {
        // Wires the colour fade to app bar scrolling and sets up pull refresh.
        appBarListener = new AppBarOffsetListener();
        binding.appbarlayout.addOnOffsetChangedListener(appBarListener);
        binding.refreshLayoutMain.setEnableLoadMore(false);
        // The wrapper gets refreshMultiListener's value at this moment, so setRefreshMultiListener
        // only takes effect if it is called before initView. The super calls forward each event to
        // that listener.
        binding.refreshLayoutMain.setOnMultiListener(new RefreshListenerWrapper(refreshMultiListener){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // An outside listener can take over the refresh by returning true; otherwise home
                // data reloads without the local database.
                if (appBarOffsetChangeListener != null) {
                    boolean intercept = appBarOffsetChangeListener.onRefresh();
                    if (!intercept) {
                        homeViewModel.loadHomeData(getTaskStarter(), false, pageCode, channelId);
                    }
                } else {
                    homeViewModel.loadHomeData(getTaskStarter(), false, pageCode, channelId);
                }
                // Ends the spinner after 2000 ms at the latest; the home data observer calls
                // finishRefresh as soon as data arrives.
                refreshLayout.finishRefresh(2000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more is turned off in initView, so this only closes any load-more state.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header,
                                       boolean isDragging,
                                       float percent,
                                       int offset,
                                       int headerHeight,
                                       int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeViewModel = getViewModel(HomeCollectionFragmentViewmodel.class);
        museumViewModel = getViewModel(MuseumOrderFragmentViewModel.class);
        if (getArguments() != null) {
            needLoadDb = getArguments().getBoolean(NEED_LOAD_DB);
            pageCode = getArguments().getString(PAGE_CODE);
            channelId = getArguments().getString(CHANNEL_ID);
        }
        homeViewModel.observeKey(this, "key_home_data", false, new LiveDataObserver<HomeDataBean>() {
            @Override
            public void onChanged(@Nullable HomeDataBean moduleDataBeans) {
                // A null result with nothing shown yet reports the HTTP failure and shows the
                // empty view with a retry button. A null after data was already shown is ignored,
                // so the old content stays.
                if (moduleDataBeans == null) {
                    if (homeData == null) {
                        reportPageLoad();
                        binding.vEmpty.setVisibility(View.VISIBLE);
                        binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DoubleClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                homeViewModel.loadHomeData(getTaskStarter(), false, pageCode, channelId);
                            }
                        });
                    }
                    return;
                }
                binding.vEmpty.setVisibility(View.GONE);
                binding.refreshLayoutMain.finishRefresh();
                applyHomeData(moduleDataBeans);
            }
        });
        // Starts the first home data load, using needLoadDb for the only time.
        homeViewModel.loadHomeData(getTaskStarter(), needLoadDb, pageCode, channelId);
        museumViewModel.observeKey(this,
                                   "key_get_museum",
                                   false,
                                   new LiveDataObserver<ChannelMuseumOrderBean>() {
                                       @Override
                                       public void onChanged(@Nullable ChannelMuseumOrderBean articleCategoryBeans) {
                                           // Passes the result on even when it is null;
                                           // bindMuseumData then hides the pager and freezes the
                                           // header.
                                           bindMuseumData(articleCategoryBeans);
                                       }
                                   });
        tagObjects[0] = getColorCompat(R.color.color_ffffff);
        tagObjects[1] = getColorCompat(R.color.color_FFFFFF_60);
        tagObjects[2] = 1;
        tagObjects[3] = 0f;
    }

    /**
     * Sends the stay duration measured by the timer started in onResume, tagged with the channel.
     */
    @Override
    public void onPause() {
        super.onPause();
        Map<String, String> params = new HashMap<>();
        params.put("channel_id", channelId);
        reporter.reportStayWithParams("shubo_apptCollection", params);
    }

    @Override
    public void onResume() {
        super.onResume();
        reporter.start();
        EventTracker.reportPageView(new ReportParams().add("page","shubo_apptCollection")
                .add("channel_id",channelId)
        );

        reportFeed(homeData);
        reportTiles(homeData);
    }

    @Override
    public void onPause3() {
        reporter.start();
        EventTracker.reportPageView(new ReportParams().add("page","shubo_apptCollection")
                .add("channel_id",channelId));
    }

    @Override
    public void onDestroy2() {
        Map<String, String> params = new HashMap<>();
        params.put("channel_id", channelId);
        reporter.reportStayWithParams("shubo_apptCollection", params);
    }

    @Override
    public boolean isLoading2() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public FragmentMuseumOrderBinding createBinding() {
        return FragmentMuseumOrderBinding.inflate(getLayoutInflater());
    }

    /**
     * Sends the home view model's last HTTP trace and response under this page's name; called when
     * home data comes back null with nothing shown.
     */
    public final void reportPageLoad() {
        if (homeViewModel == null) {
            return;
        }
        HttpReporter.reportHttpError("shubo_apptCollection",
                                     channelId,
                                     homeViewModel.getHttpTrace(),
                                     homeViewModel.getHttpResponse());

    }

    /**
     * Cached data is never reported. The bean's report flag ensures its modules are collected only
     * once, even though onResume calls this again. Each module of type 10 or 2005 is recorded with
     * its index in the module list; e.g. modules of types [3101, 10, 2005] give positions "1" and
     * "2". The collected entries are sent at once if the fragment is resumed; otherwise they wait
     * for onResume.
     */
    public final void reportFeed(HomeDataBean homeDataBean) {
        if (homeDataBean == null || homeDataBean.isCache()) {
            return;
        }
        if (!homeDataBean.isReport()) {
            List<ReportShowData> currentFeedReports = new ArrayList<>();
            List<HomeListData> old = homeDataBean.getDatas();
            for (int i = 0; i < old.size(); i++) {
                HomeListData moduleData = old.get(i);
                if (10 == moduleData.getModuleType() || 2005 == moduleData.getModuleType()) {
                    //推数据
                    ReportShowData reportShowData = new ReportShowData(String.valueOf(moduleData.getModuleId()),
                            String.valueOf(moduleData.getModuleType()), String.valueOf(i), channelId,
                            "");
                    currentFeedReports.add(reportShowData);

                    if (2005 == moduleData.getModuleType()){
                        feedReportData = reportShowData;
                    }else if (10 == moduleData.getModuleType()){
                        bannerReportData = reportShowData;
                    }
                }
            }
            homeDataBean.setReport(true);
            pendingFeedReports.addAll(currentFeedReports);
        }
        if (isResumed() && !pendingFeedReports.isEmpty()) {
            EventTracker.reportShow(new ReportParams().add("page", "shubo_apptCollection")
                                                      .add("channel_id", channelId)
                                                      .add("contents",
                                                           EventTracker.toJsonFiltered(pendingFeedReports, "channel_id"))
            );
            pendingFeedReports.clear();
        }
    }

    /**
     * Takes the current museum result from the view model rather than a local copy. Out-of-range
     * positions, a missing result, or a missing feed module all return without reporting.
     */
    public final void reportFilterClick(int position){
        if (museumViewModel == null){
            return;
        }
        ChannelMuseumOrderBean museumData = (ChannelMuseumOrderBean) museumViewModel.getValue("key_get_museum");
        if (museumData == null){
            return;
        }

        if (museumData.addrLabel == null || position < 0 || position >= museumData.addrLabel.size()){
            return;
        }

        if (feedReportData == null){
            return;
        }

        ChannelMuseumOrderBean.AddrLabelBean bean = museumData.addrLabel.get(position);

        List<ReportShowData> currentFeedReports = new ArrayList<>();

        // Reuses the feed module's id, type and position, and marks the element as the filter with
        // the selected label's name as content.
        ReportShowData reportShowData = new ReportShowData(feedReportData.getMod_id(),
                feedReportData.getMod_type(),
                feedReportData.getMod_position(), channelId,
                "");
        reportShowData.setElement_id("appt_filter");
        reportShowData.setElement_content(bean.labelName);
        currentFeedReports.add(reportShowData);

        //上报点击事件
        EventTracker.reportNewClick(new ReportParams().add("page", "shubo_apptCollection")
                .add("channel_id", channelId)
                .add("contents",
                        EventTracker.toJsonFiltered(currentFeedReports, "channel_id"))
        );
    }


    /**
     * Like reportFeed, this skips cached data and uses only the first tile of the module under key
     * 10. The tile's own report flag keeps it from being queued twice; the entry waits in
     * pendingTilesReports until the fragment is resumed.
     */
    public final void reportTiles(HomeDataBean homeDataBean) {
        if (homeDataBean == null || homeDataBean.isCache()) {
            return;
        }
        HomeListData moduleData = homeDataBean.getModuleByKey(10);
        if (moduleData == null) {
            return;
        }
        final List<TilesDataBean> tilesDatas;
        if (moduleData.getDatas() == null || moduleData.getDatas()
                                                       .isEmpty()) {
            tilesDatas = null;
        } else {
            if (moduleData.getDatas()
                          .get(0) instanceof TilesDataBean) {
                tilesDatas = (List<TilesDataBean>) (List) moduleData.getDatas();
            } else {
                tilesDatas = null;
            }
        }

        if (tilesDatas == null) {
            return;
        }

        TilesDataBean tilesDataBean = tilesDatas.get(0);

        if (!tilesDataBean.isReport()) {
            //设置数据
            ReportShowData reportShowData = new ReportShowData(String.valueOf(moduleData.getModuleId()),
                    String.valueOf(moduleData.getModuleType()), String.valueOf(0), channelId,
                    "");
            // A single tile is reported, so its item position is always "0".
            reportShowData.setItem_pos("0");
            reportShowData.setContent_id(tilesDataBean.getContId()+"");

            tilesDataBean.setReport(true);
            pendingTilesReports.add(reportShowData);
        }
        //上报曝光事件
        if (isResumed() && !pendingTilesReports.isEmpty()) {
            EventTracker.reportShow(new ReportParams().add("page", "shubo_apptCollection")
                                                      .add("channel_id", channelId)
                                                      .add("contents",
                                                           EventTracker.toJsonFiltered(pendingTilesReports, "channel_id"))
            );
            pendingTilesReports.clear();
        }
    }

    @Override
    public String getTitle() {
        return channelId;
    }

    @Override
    public Object[] getItems() {
        return tagObjects;
    }

    /**
     * Read on every offset change and every refresh, so it can be set at any time.
     */
    public void setAppBarOffsetChangeListener(TabPageListener appBarOffsetChangeListener) {
        this.appBarOffsetChangeListener = appBarOffsetChangeListener;
    }

    /**
     * Read only when initView builds the refresh wrapper, so it must be set before initView runs.
     */
    public void setRefreshMultiListener(SimpleMultiListener refreshMultiListener) {
        this.refreshMultiListener = refreshMultiListener;
    }
}
