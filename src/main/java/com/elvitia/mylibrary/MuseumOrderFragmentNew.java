/*
 * A fragment that shows a page of museum orders. onCreate starts a home-data load and observes the
 * result under "key_home_data". Each non-null result is rendered in a fixed order: header colors,
 * the tiles background, a museum-order request from the key 2005 module, and then exposure
 * reports. The museum result comes back through "key_get_museum" and becomes one pager page per
 * address label. App bar offsets turn into interpolated colors that are passed to the
 * TabPageListener. Exposure reports wait in pending lists and are sent only while the fragment is
 * resumed, so onResume tries again to send anything still queued.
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
import com.elvitia.mylibrary.databinding.FragmentMuseumOrderNewBinding;
import com.elvitia.mylibrary.viewmodel.HomeCollectionFragmentViewmodel;
import com.elvitia.mylibrary.viewmodel.MuseumOrderFragmentViewModel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import analytics.EventTracker;
import analytics.HttpReporter;
import analytics.PageTimer;

import tab.TabPageListener;

import app.clicks.DoubleClickUtil;

import app.common.DensityUtils;
import app.common.ImageLoader2;

import app.listener.PageView;

import app.refresh.RefreshListenerWrapper;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import app.util.ScreenUtil;

import tablayout.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MuseumOrderFragmentNew extends BaseFragment<FragmentMuseumOrderNewBinding> implements PageView {
    /**
     * newInstance never puts this key. When arguments exist, Bundle.getBoolean returns false for
     * it, so needLoadDb keeps its default of true only when no arguments are set.
     */
    public static final String NEED_LOAD_DB_KEY = "need_load_db";
    public static final String PAGE_CODE_KEY = "page_code";
    public static final String CHANNEL_ID_KEY = "channel_id";
    /**
     * Set through setAppBarOffsetListener. It gets every color update, decides whether the white
     * backdrop is painted, and may take over pull-to-refresh when its onRefresh returns true.
     */
    public TabPageListener offsetListener;
    /**
     * Created in initView. renderHomeData calls it directly, so initView must run before any home
     * data is rendered.
     */
    public AppBarOffsetListener appBarListener;
    public HomeCollectionFragmentViewmodel homeViewModel;
    public MuseumOrderFragmentViewModel museumViewModel;
    public boolean needLoadDb = true;
    public String pageCode;
    public String channelId;
    /**
     * Last rendered data. While it is null, a null LiveData value shows the empty view; once set,
     * a null value leaves the old content in place.
     */
    public HomeDataBean homeData;
    /**
     * Rebuilt on each non-empty bindMuseumData call. refresh() does nothing while this list is
     * empty.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Built by reportExposure from the module of type 2005. It is handed to each feed fragment and
     * copied into filter-click reports, which are dropped while it is null.
     */
    public ReportShowData museumReportData;
    public ReportShowData tilesReportData;
    public ArgbEvaluator argbEvaluator;
    public int moduleId;
    public int moduleType;
    /**
     * The last fraction applied, from 0 to 1. renderHomeData sets it to -1 so the next offset
     * event cannot match it and always repaints.
     */
    public float scrollFraction;
    public SimpleMultiListener refreshMultiListener;
    /**
     * Original scroll flags of the app bar children, indexed by child position. They are saved
     * when museum data is empty and restored by index when data arrives.
     */
    public final ArrayList<Integer> scrollFlags = new ArrayList<>();

    /**
     * Started in onResume and onPause3. The stay time is reported with the channel id in onPause
     * and onDestroy2.
     */
    public PageTimer pageStatistics = new PageTimer();
    /**
     * Exposure items that were built while the fragment was not resumed. They are flushed and
     * cleared by the next reportExposure or reportTilesExposure call that runs while resumed.
     */
    public List<ReportShowData> pendingMuseumReports = new ArrayList<>();
    public List<ReportShowData> pendingTilesReports = new ArrayList<>();

    /**
     * Created lazily on the first color interpolation and reused after that.
     */
    public final ArgbEvaluator getArgbEvaluator() {
        if (null == argbEvaluator) {
            argbEvaluator = new ArgbEvaluator();
        }
        return argbEvaluator;
    }

    public static MuseumOrderFragmentNew newInstance(String pageCode, String channelId) {
        MuseumOrderFragmentNew pdf = new MuseumOrderFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_CODE_KEY, pageCode);
        bundle.putString(CHANNEL_ID_KEY, channelId);
        pdf.setArguments(bundle);
        return pdf;
    }
    /**
     * Maps the app bar's collapse offset to a fraction from 0 to 1, then to header colors and a
     * backdrop alpha.
     */
    public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // With the pager hidden (no museum data), the header keeps its current colors.
            if (binding.collectionViewpager.getVisibility()==View.GONE) {
                return;
            }
            // The scroll distance that counts as fully collapsed is the smaller of 418dp and the
            // bar's total scroll range. For example, with a range of 300px and a cap larger than
            // that, 300px is used.
            int appBarMax = DensityUtils.dpToPx(418);
            appBarMax = Math.min(appBarLayout.getTotalScrollRange(), appBarMax);

            // For example, an offset of -150 with appBarMax 300 gives 0.5. Any offset beyond the
            // cap is clamped to 1.
            float fraction = Math.abs(verticalOffset) * 1f / appBarMax;
            if (fraction > 1f) {
                fraction = 1f;
            }
            // Skips the resource lookups and the callback when the fraction has not changed.
            if (fraction == scrollFraction) {
                return;
            }
            scrollFraction = fraction;

            // For example, a fraction of 0.5 gives (int) 127.5, which is 127.
            int alpha = (int) (0xFF * fraction);//背景色
            if (alpha <= 0) {
                alpha = 0x00;
            } else if (alpha > 0xFF) {
                alpha = 0xFF;
            }

            int primary_ffffff = getResources().getColor(R.color.color_ffffff);
            int primary_ffffff_60 = getResources().getColor(R.color.color_FFFFFF_60);

            int primary_000000 = getResources().getColor(R.color.color_000000);
            int primary_000000_60 = getResources().getColor(R.color.color_000000_60);

            // The text color runs from white at 0 to black at 1. The indicator color runs between
            // the 60% variants of the same two colors.
            int textColor = (int) getArgbEvaluator().evaluate(fraction, primary_ffffff, primary_000000);
            int indicatoColor = (int) getArgbEvaluator().evaluate(fraction, primary_ffffff_60, primary_000000_60);

            if (null != offsetListener) {
                // The third argument is true while the bar is at most half collapsed. The backdrop
                // alpha is set only when the listener returns true.
                if (offsetListener.onScrollChanged(textColor, indicatoColor, fraction <= 0.5f, channelId, fraction)) {
                    binding.viewWhiteBackground.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.color_ffffff), alpha));
                }
            }
        }
    }


    /**
     * The order matters. Colors are reset first, then the background and the museum request, then
     * the reports, which rely on the same data.
     */
    public final void renderHomeData(HomeDataBean data) {
        homeData = data;
        scrollFraction = -1;
        // Replays the fully expanded state. The -1 sentinel above ensures this call repaints.
        this.appBarListener.onOffsetChanged(binding.appbarlayout, 0);

        //背景
        bindTilesBackground(data);
        //票务数据
        updateFeedModule(data);

        //上报
        reportExposure(data);
        reportTilesExposure(data);
    }

    public final void updateFeedModule(HomeDataBean data) {
        // When there is no module under key 2005, no request is made and the pager keeps whatever
        // it showed before.
        HomeListData homeListData = data.getModuleByKey(2005);
        if(null == homeListData){
            return;
        }

        moduleId = homeListData.getModuleId();
        moduleType = homeListData.getModuleType();

        // Only the first data item is used, and only if it is a FeedTabDataBean. Its API URL
        // drives the request whose result reaches bindMuseumData through the "key_get_museum"
        // observer.
        if (null != homeListData.getDatas() && !homeListData.getDatas().isEmpty() && homeListData.getDatas().get(0) instanceof FeedTabDataBean) {
            if (null != museumViewModel) {
                museumViewModel.requestMuseumOrder(getTaskStarter(), ((FeedTabDataBean) (homeListData.getDatas().get(0))).getApiUrl());
            }
        }
    }

    /**
     * Loads the first TilesDataBean's content image of the key 10 module into ivBg. The three
     * classics settings are applied even when there is no image.
     */
    public final void bindTilesBackground(HomeDataBean data) {
        //背景
        HomeListData homeListData1 = data.getModuleByKey(10);
        if (null != homeListData1 && null != homeListData1.getDatas() && !homeListData1.getDatas().isEmpty() && homeListData1.getDatas().get(0) instanceof TilesDataBean) {
            ImageLoader2.loadUrlDefault(getContext(), ((TilesDataBean) homeListData1.getDatas().get(0)).getContentImage(), binding.ivBg);
        }
        binding.classics.setNeedClipShow(false);
        binding.classics.setMaskEnable(true);
        binding.classics.setNeedAutoAlpha(true);
    }

    /**
     * A null bean or null label list hides the tabs and pager and freezes the app bar. Otherwise
     * it builds one page per label.
     */
    public final void bindMuseumData(ChannelMuseumOrderBean museumData) {
        if (null == museumData || null == museumData.addrLabel) {
            binding.flTabContainer.setVisibility(View.GONE);
            binding.collectionViewpager.setVisibility(View.GONE);
            // With no museum data, each app bar child's scroll flags are saved in child order (only
            // while nothing is saved yet) and then set to 0, so the header cannot collapse over an
            // empty area.
            boolean saveFlags = scrollFlags.isEmpty();
            for (int i = 0; i < binding.appbarlayout.getChildCount(); i++) {
                AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) binding.appbarlayout.getChildAt(i).getLayoutParams();
                if (saveFlags) {
                    scrollFlags.add(lp.getScrollFlags());
                }
                lp.setScrollFlags(0);
                binding.appbarlayout.getChildAt(i).setLayoutParams(lp);
            }
            return;
        }

        // Restoring by index assumes the app bar has the same number of children as when the flags
        // were saved.
        if (!scrollFlags.isEmpty()) {
            for (int i = 0; i < binding.appbarlayout.getChildCount(); i++) {
                View child = binding.appbarlayout.getChildAt(i);
                AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) child.getLayoutParams();
                p.setScrollFlags(scrollFlags.get(i));
                child.setLayoutParams(p);
            }
        }

        fragments.clear();
        ChannelMuseumOrderBean.AddrLabelBean labelBean;
        MuseumOrderFeedFragment mFragment;
        ChannelMuseumOrderBean museum;
        // Each label gets its own ChannelMuseumOrderBean holding only that label and the items
        // returned by getMuseumList for the label name. For example, labels A and B give two
        // pages.
        for (Iterator<ChannelMuseumOrderBean.AddrLabelBean> iterator = museumData.addrLabel.iterator(); iterator.hasNext(); ) {
            labelBean = iterator.next();
            museum = new ChannelMuseumOrderBean();
            museum.addrLabel = new ArrayList<>();
            museum.addrLabel.add(labelBean);
            museum.items = museumData.getMuseumList(labelBean.labelName);
            mFragment = MuseumOrderFeedFragment.newInstance(channelId, museumReportData, museum);
            fragments.add(mFragment);
        }
        MuseumOrderPagerAdapter adapter = new MuseumOrderPagerAdapter(museumData.addrLabel, fragments, getChildFragmentManager());
        binding.collectionViewpager.setAdapter(adapter);
        binding.tl9.setViewPager(binding.collectionViewpager);
        binding.collectionViewpager.setVisibility(View.VISIBLE);


        // With a single label, the tab strip is hidden and the pager gets a 15dp top margin in its
        // place.
        if (museumData.addrLabel.size() == 1) {
            ((CoordinatorLayout.LayoutParams) binding.collectionViewpager.getLayoutParams()).topMargin = ScreenUtil.dipToPx(getContext(), 15);
            binding.flTabContainer.setVisibility(View.GONE);
        } else {
            ((CoordinatorLayout.LayoutParams) binding.collectionViewpager.getLayoutParams()).topMargin = ScreenUtil.dipToPx(getContext(), 0);
            binding.flTabContainer.setVisibility(View.VISIBLE);
        }

        binding.tl9.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // A tab selection reports a filter click for that position.
                reportFilterClick(position);
            }
        });
        binding.tl9.setCurrentTab(0);
    }

    /**
     * Cached data is never reported. The isReport flag on the data means its items are built only
     * once. The items are then queued and sent only while the fragment is resumed.
     */
    public final void reportExposure(HomeDataBean data) {
        if (null == data || data.isCache()) {
            return;
        }

        if (!data.isReport()) {
            List<ReportShowData> reportItemShowDataList = new ArrayList<>();
            ReportShowData reportShowDataTmp;

            List<HomeListData> homeListDataList = data.getDatas();
            for (int j = 0; j < homeListDataList.size(); j++) {
                HomeListData homeListData = homeListDataList.get(j);
                // Only modules of type 10 and 2005 are reported, each with its index in the full
                // module list. For example, types [10, 3, 2005] give positions "0" and "2".
                if (10 == homeListData.getModuleType() || 2005 == homeListData.getModuleType()) {
                    // 添加位置位置
                    reportShowDataTmp = new ReportShowData(String.valueOf(homeListData.getModuleId()),
                            String.valueOf(homeListData.getModuleType()),
                            String.valueOf(j),
                            channelId,
                            "");

                    reportItemShowDataList.add(reportShowDataTmp);

                    if(2005 == homeListData.getModuleType()) {
                        museumReportData = reportShowDataTmp;
                    }else if(10 == homeListData.getModuleType()){
                        tilesReportData = reportShowDataTmp;
                    }
                }
            }


            // Marked as reported before sending, so if the fragment is not resumed the pending
            // list is the only place the items remain until onResume calls this again.
            data.setReport(true);

            pendingMuseumReports.addAll(reportItemShowDataList);
        }

        if (isResumed() && !pendingMuseumReports.isEmpty()) {
            EventTracker.reportShow(
                    new ReportParams()
                            .add("page", "shubo_apptCollection")
                            .add("channel_id", channelId)
                            .add("contents", EventTracker.toJsonFiltered(pendingMuseumReports, "channel_id"))
            );
            pendingMuseumReports.clear();
        }
    }

    /**
     * Reads the current museum bean from the view model and looks up the label at the tab
     * position. It reports a click that reuses the module id, type and position from
     * museumReportData.
     */
    public final void reportFilterClick(int position) {
        if(null == museumViewModel) {
            return;
        }
        ChannelMuseumOrderBean object = (ChannelMuseumOrderBean) museumViewModel.getValue("key_get_museum");

        // An out-of-range position or missing data sends nothing.
        if (null == object || null == object.addrLabel || position < 0 || position >= object.addrLabel.size()) {
            return;
        }

        if(null == museumReportData){
            return;
        }

        ChannelMuseumOrderBean.AddrLabelBean museum = object.addrLabel.get(position);
        List<ReportShowData> reportItemClickDataList = new ArrayList<>();

        ReportShowData reportShowDataTmp = new ReportShowData(museumReportData.getMod_id(),
                museumReportData.getMod_type(),
                museumReportData.getMod_position(),
                channelId,
                "");
        reportShowDataTmp.setElement_id("appt_filter");
        reportShowDataTmp.setElement_content(museum.labelName);
        reportItemClickDataList.add(reportShowDataTmp);


        EventTracker.reportNewClick(
                new ReportParams()
                        .add("page", "shubo_apptCollection")
                        .add("channel_id", channelId)
                        .add("contents", EventTracker.toJsonFiltered(reportItemClickDataList, "channel_id"))
        );
    }

    /**
     * Reports the first TilesDataBean of the key 10 module once per bean, guarded by its own
     * isReport flag. The item is sent at position "0" with the bean's content id.
     */
    public final void reportTilesExposure(HomeDataBean data) {
        if (null == data || data.isCache()) {
            return;
        }

        HomeListData homeListDataItem = data.getModuleByKey(10);
        if(null == homeListDataItem){
            return;
        }

        TilesDataBean tiles = null;
        if (null != homeListDataItem.getDatas() && !homeListDataItem.getDatas().isEmpty() && homeListDataItem.getDatas().get(0) instanceof TilesDataBean) {
            tiles = (TilesDataBean) homeListDataItem.getDatas().get(0);
        }

        if (null == tiles) {
            return;
        }

        if (!tiles.isReport()) {
            ReportShowData reportShowDataTmp = new ReportShowData(String.valueOf(homeListDataItem.getModuleId()),
                    String.valueOf(homeListDataItem.getModuleType()),
                    String.valueOf(0),
                    channelId,
                    "");

            reportShowDataTmp.setItem_pos("0");
            reportShowDataTmp.setContent_id(tiles.getContId() + "");
            tiles.setReport(true);

            pendingTilesReports.add(reportShowDataTmp);
        }

        if (isResumed() && !pendingTilesReports.isEmpty()) {
            EventTracker.reportShow(
                    new ReportParams()
                            .add("page", "shubo_apptCollection")
                            .add("channel_id", channelId)
                            .add("contents", EventTracker.toJsonFiltered(pendingTilesReports, "channel_id")));
            pendingTilesReports.clear();
        }
    }

    @Override
    public void refresh() {
        // Does nothing until museum pages exist. Otherwise it expands the bar without animation
        // and starts the pull-to-refresh flow handled in initView.
        if (fragments.isEmpty()) {
            return;
        }

        binding.appbarlayout.setExpanded(true, false);
        binding.refreshLayoutMain.autoRefresh();
    }

    public final void reportLoadFailure() {
        if(null == homeViewModel){
            return;
        }

        // Sends the view model's last HTTP trace and response under this page and channel.
        HttpReporter.reportHttpError("shubo_apptCollection", channelId, homeViewModel.getHttpTrace(), homeViewModel.getHttpResponse());
    }

    @Override
    public void initView() {
        ///////////////////////////////////////////////////////////////////////////
        //  下拉刷新
        ///////////////////////////////////////////////////////////////////////////
        appBarListener = new AppBarOffsetListener();

        binding.appbarlayout.addOnOffsetChangedListener(appBarListener);

        binding.refreshLayoutMain.setEnableOverScrollBounce(false);

        // The wrapper gets refreshMultiListener as it is at this moment, so
        // setRefreshMultiListener has to be called before initView for that listener to be
        // included.
        binding.refreshLayoutMain.setOnMultiListener(new RefreshListenerWrapper(refreshMultiListener) {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (null != offsetListener) {
                    // A true return means the outer listener handled the refresh. Otherwise home
                    // data is reloaded with the database flag false.
                    if (!offsetListener.onRefresh()) {
                        homeViewModel.loadHomeData(getTaskStarter(), false, pageCode, channelId);
                    }
                } else {
                    homeViewModel.loadHomeData(getTaskStarter(), false, pageCode, channelId);
                }
                // Closes the header after 2000 ms. The home-data observer also calls finishRefresh
                // when new data arrives.
                refreshLayout.finishRefresh(2000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models must exist before the observers below are registered and the first load
        // starts.
        homeViewModel = getViewModel(HomeCollectionFragmentViewmodel.class);
        museumViewModel = getViewModel(MuseumOrderFragmentViewModel.class);
        if (getArguments() != null) {
            needLoadDb = getArguments().getBoolean(NEED_LOAD_DB_KEY);
            pageCode = getArguments().getString(PAGE_CODE_KEY);
            channelId = getArguments().getString(CHANNEL_ID_KEY);
        }

        homeViewModel.observeKey(this, "key_home_data", false, new LiveDataObserver<HomeDataBean>() {
            @Override
            public void onChanged(@Nullable HomeDataBean moduleDataBeans) {
                // A null result shows the empty view with a retry button only if nothing has been
                // rendered yet. Otherwise the old content stays.
                if (null == moduleDataBeans) {
                    if (null == homeData) {
                        //失败错误日志上报
                        reportLoadFailure();
                        binding.vEmpty.setVisibility(View.VISIBLE);
                        binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ignores a second tap that comes too quickly, so one tap starts
                                // only one load.
                                if (DoubleClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                //请求 模块数据
                                homeViewModel.loadHomeData(getTaskStarter(), false, pageCode, channelId);
                            }
                        });
                    }
                    return;
                }

                binding.vEmpty.setVisibility(View.GONE);
                binding.refreshLayoutMain.finishRefresh();
                renderHomeData(moduleDataBeans);
            }
        });
        homeViewModel.loadHomeData(getTaskStarter(), needLoadDb, pageCode,channelId);

        museumViewModel.observeKey(this, "key_get_museum", false, new LiveDataObserver<ChannelMuseumOrderBean>() {
            @Override
            public void onChanged(@Nullable ChannelMuseumOrderBean museumData) {
                bindMuseumData(museumData);
            }
        });
        // Initial style values exposed through getItems: white, 60% white, then 1 and 0F.
        styleArgs[0] = getColorCompat(R.color.color_ffffff);
        styleArgs[1] =  getColorCompat(R.color.color_FFFFFF_60);
        styleArgs[2] =  1;
        styleArgs[3] = 0F;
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
    public void onPause() {
        super.onPause();

        Map<String,String> map = new HashMap<>();
        map.put("channel_id" ,channelId);
        // Reports the stay time measured since the last pageStatistics.start().
        pageStatistics.reportStayWithParams("shubo_apptCollection",map);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the stay timer and logs a page view. It then sends any exposures queued while
        // the fragment was not resumed; with no homeData yet, both report calls return early.
        pageStatistics.start();
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_apptCollection")
                .add("channel_id", channelId));

        reportExposure(homeData);
        reportTilesExposure(homeData);
    }

    @Override
    public void onPause3() {
        // Restarts the timer and logs a page view like onResume, but does not flush pending
        // exposures.
        pageStatistics.start();
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_apptCollection")
                .add("channel_id", channelId));
    }

    @Override
    public void onDestroy2() {
        Map<String,String> map = new HashMap<>();
        map.put("channel_id" ,channelId);

        // Reports the stay time the same way as onPause.
        pageStatistics.reportStayWithParams("shubo_apptCollection",map);
    }

    @Override
    public String getTitle() {
        return channelId;
    }

    @Override
    public Object[] getItems() {
        return styleArgs;
    }

    /**
     * Assigned at field initialization, before onCreate writes into its four slots.
     */
    public Object[] styleArgs = new Object[4];
    @Override
    public FragmentMuseumOrderNewBinding createBinding() {
        return FragmentMuseumOrderNewBinding.inflate(getLayoutInflater());
    }

    /**
     * Should be set before the first offset or refresh events, which skip the callback while this
     * is null.
     */
    public void setAppBarOffsetListener(TabPageListener offsetListener) {
        this.offsetListener = offsetListener;
    }

    public void setRefreshMultiListener(SimpleMultiListener refreshMultiListener) {
        this.refreshMultiListener = refreshMultiListener;
    }

}
