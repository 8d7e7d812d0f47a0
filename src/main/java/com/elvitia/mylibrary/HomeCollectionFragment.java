/*
 * Shows a home page made of a header RecyclerView of modules, with tabs and a ViewPager of
 * HomeFeedFragment pages below it, all inside an AppBarLayout with pull-to-refresh. onCreate reads
 * the arguments, observes the view model's home-data, login and read-record keys, and starts
 * loadHomeData. Each non-null HomeDataBean goes through bindHomeData. bindHomeData decides navbar
 * clearing, rebuilds headerDataList through setupHeaderList and addModuleData, then calls
 * setupTabs, which merges the server tab list with labels stored in CollectionDatabase. Scrolling
 * the app bar fades a white background and switches the feedback icon, and page-view and stay
 * events are reported on resume and pause according to pageCode and the parent fragment.
 */
package com.elvitia.mylibrary;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportUtils;
import app.listener.FeedTabCallback;
import app.listener.PageView;
import app.listener.ValidityChecker;
import app.refresh.RefreshListenerWrapper;
import app.util.CollectionUtils;
import app.util.ScreenUtil;
import app.common.DensityUtil;
import app.clicks.DoubleClickUtil;
import analytics.EventTracker;
import analytics.HttpReporter;
import report2.FloatRangeCheck;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import callback.PageCallback;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.message.HomeTwoLevelViewModel;
import com.elvitia.basecore.model.FeedTabDataBean;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.HomeListData;
import com.elvitia.basecore.model.InfHomeBean;
import com.elvitia.basecore.model.ItemReadRecord;
import com.elvitia.basecore.model.ItemTopicBean;
import com.elvitia.basecore.model.ModuleExtras;
import com.elvitia.basecore.model.MyTabLabelBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.refresh.HomeTwoLeverHeader;
import com.elvitia.channel.ChannelEditFragment;
import com.elvitia.mylibrary.adapter.HeaderRvAdapter;
import com.elvitia.mylibrary.adapter.HomeJgImageAdapter;
import com.elvitia.mylibrary.databinding.FragmentBlankBinding;
import com.elvitia.mylibrary.db.CollectionDatabase;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.view.NoScrollLinearLayoutManager;
import com.elvitia.mylibrary.viewholder.HeaderExhibitionViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderForumActivityViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderHotTopicViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderMuseumViewHolder;
import com.elvitia.mylibrary.viewmodel.HomeCollectionFragmentViewmodel;
import com.scwang.smart.refresh.header.TwoLevelHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * getTitle returns channelId, isWithin hit-tests nested lists inside the header, and getItems
 * exposes colorArgs; the remaining interface methods return fixed or state-derived values.
 */
public class HomeCollectionFragment extends BaseFragment<FragmentBlankBinding> implements PageView, FeedTabCallback, FloatRangeCheck {

    public static final String TAG = "HomeCollectionFragment";
    /**
     * 是否需要读缓存数据
     */
    public static final String KEY_NEED_LOAD_DB = "need_load_db";
    /**
     * 页面code，区分首页/藏品首页
     */
    public static final String KEY_PAGE_CODE = "page_code";
    /**
     * 首页专用，判断栏目id
     */
    public static final String KEY_CHANNEL_ID = "channel_id";

    /**
     * Cleared and refilled on every setupTabs call, one page per entry in tabFeeds; index 0 is
     * cast to HomeFeedFragment by isTopFragmentExpanded and refreshTopFragment.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tabs actually shown, in display order; rebuilt by buildTabs and handed to the channel editor
     * together with hiddenFeeds.
     */
    private ArrayList<FeedTabDataBean> tabFeeds;
    /**
     * Feeds the server supplied but that are not shown as tabs; the channel editor receives them
     * so they can be added back.
     */
    private ArrayList<FeedTabDataBean> hiddenFeeds;
    /**
     * Scroll flags of each app bar child, saved by child index while tabs are hidden; an empty
     * list means nothing is saved.
     */
    private final ArrayList<Integer> appBarScrollFlags = new ArrayList<>();
    private HeaderRvAdapter headerAdapter;

    /**
     * Passed to the first loadHomeData call; a value from the arguments overrides the saved-state
     * value because it is read later in onCreate.
     */
    private boolean loadFromDb = true;
    private HomeCollectionFragmentViewmodel viewModel;
    private LoginViewModel loginViewModel;
    /**
     * Every check compares against "mobileHome"; any other value, including null from missing
     * arguments, selects the artifact-home report names and colors.
     */
    private String pageCode = "mobileHome";
    private String channelId;
    /**
     * Holds the moduleId of the module under key 1001; it is the key for stored tab labels in the
     * DAO and is sent in each page's ReportShowData.
     */
    private int hasClearNavbar;
    private int moduleType;
    private HomeDataBean homeData;
    private List<FeedTabDataBean> feeds;

    //是否清除导航栏
    private boolean clearNavbar;

    /**
     * Filled in onCreate with two colors and two numbers; getItems returns this same array
     * instance.
     */
    private Object[] colorArgs = new Object[4];
    protected PageCallback appBarOffsetListener;
    private ArrayList<HeaderRvData> headerDataList;

    /**
     * initView hands the current value to RefreshListenerWrapper once, so it must be set through
     * setRefreshMultiListener before initView runs.
     */
    private SimpleMultiListener refreshMultiListener;
    /**
     * True between a reportResume and a reportPause that both passed their parent checks; gates
     * header reporting in setupHeaderList and is returned by isNeedReport.
     */
    private boolean isAllowAppBar;

    public HomeCollectionFragment() {
        super();
    }

    /**
     * Stores channelId, which getTitle returns and which the load calls and reports use; a later
     * KEY_CHANNEL_ID argument in onCreate replaces it.
     */
    public HomeCollectionFragment(String channelId) {
        super();
        appBarOffsetListener = appBarOffsetListener;
        this.channelId = channelId;
    }

    @Override
    public String getTitle() {
        return channelId;
    }

    @Override
    public void refresh() {
        // Does nothing until tabs exist; otherwise it expands the app bar without animation so the
        // refresh header can show, then autoRefresh fires the onRefresh set up in initView.
        if (fragments.isEmpty()) {
            return;
        }
        binding.appbarlayout.setExpanded(true, false);
        binding.refreshLayoutMain.autoRefresh();
    }

    /**
     * 展示二楼头部
     */
    public void showTwoLevelHeader(TilesDataBean data) {
        // A null tile leaves the current refresh header in place.
        if(data==null){
            return;
        }
        // Inflated without a parent and then installed as the refresh header, replacing the
        // previous header and clearing the refresh layout background.
        HomeTwoLeverHeader twoLeverHeader = (HomeTwoLeverHeader) LayoutInflater.from(getContext()).inflate(R.layout.srl_home_two_header, null);
        binding.refreshLayoutMain.setRefreshHeader(twoLeverHeader);
        binding.refreshLayoutMain.setBackground(null);
        HomeTwoLevelViewModel twoLevelViewModel = getGlobalViewModel(HomeTwoLevelViewModel.class);
        float headerHeight = 2.3f;
        // A max rate of 2.3 is passed to the header along with the data and the global
        // HomeTwoLevelViewModel.
        twoLeverHeader.setMaxRate(headerHeight);
        twoLeverHeader.bindData(data,twoLevelViewModel);
    }

    /**
     * Called from onResume; acts only when the current refresh header is a TwoLevelHeader, ending
     * its second-level state.
     */
    private void closeTwoLevelHeader(){
        if(binding.refreshLayoutMain.getRefreshHeader() instanceof TwoLevelHeader){
            ((TwoLevelHeader)binding.refreshLayoutMain.getRefreshHeader()).finishTwoLevel();
        }
    }

    private ArgbEvaluator argbEvaluator;
    /**
     * Created on first call and reused afterwards.
     */
    private ArgbEvaluator getArgbEvaluator() {
        if (argbEvaluator == null) {
            argbEvaluator = new ArgbEvaluator();
        }
        return argbEvaluator;
    }

    /**
     * Maps one module to zero or more HeaderRvData entries appended to headerDataList; unknown
     * types and empty data add nothing. position is the module's index in homeData.getDatas(), not
     * its index in headerDataList, so positions skip modules that were dropped.
     */
    private void addModuleData(int position,int moduleType,int moduleId, List<? extends InfHomeBean> data,ModuleExtras extras){
        switch (moduleType){
            case 3:
                if (data.isEmpty()) {
                    break;
                }

                // Only the first item decides the layout: display 2 or 3 gives the flat banner,
                // any other value the normal banner. The first item must be a TilesDataBean or the
                // cast throws.
                if (((TilesDataBean) data.get(0)).getDisplay() == 3|| ((TilesDataBean) data.get(0)).getDisplay() == 2) {
                    headerDataList.add(new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_BANNER_FLAT));
                } else {
                    headerDataList.add(new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_BANNER));
                }
                break;
            case 2:
                // Fewer items than HomeJgImageAdapter.columns drops the module entirely.
                if (data.size() >= HomeJgImageAdapter.columns) {
                    headerDataList.add(new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_JG));
                }
                break;
            case 7:
                if (!data.isEmpty()) {
                    // Splits items into pairs, one header row per pair; with 5 items, i takes 0
                    // and 2, giving rows (0,1) and (2,3), and item 4 is left out.
                    for (int i = 0; i < data.size() - 1; i = i + 2) {
                        List<ItemTopicBean> latelyViewsList = new ArrayList<>();
                        latelyViewsList.add((ItemTopicBean) data.get(i));
                        latelyViewsList.add((ItemTopicBean) data.get(i + 1));
                        headerDataList.add(new HeaderRvData(latelyViewsList, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_TOPIC));
                    }
                }
                break;
            case 1:
                if (!data.isEmpty()) {
                    HeaderRvData rvData = new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_3D);
                    // homeData is assigned in bindHomeData before setupHeaderList runs, so the
                    // cache flag read here is that of the data being bound.
                    rvData.setTdCache(homeData.isCache());
                    headerDataList.add(rvData);
                }
                break;
            case 1002:
                if (data.isEmpty()) {
                    break;
                }
                headerDataList.add(new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_ANIM_BANNER));
                break;
            case 1003:
                if (data.isEmpty()) {
                    break;
                }
                headerDataList.add(new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_ANTIQUE_RECOMMEND).setModuleExtras(extras));
                break;
            case 1004:
                if (data.isEmpty()) {
                    break;
                }
                headerDataList.add(new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_MUSEUM_RECOMMEND).setModuleExtras(extras));
                break;
            case 2006:
                if (data.isEmpty()) {
                    break;
                }
                headerDataList.add(new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_VIDEO_RECOMMEND).setModuleExtras(extras));
                break;
            case 4001:
                if (data.isEmpty()) {
                    break;
                }
                headerDataList.add(new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_READ_RECORD).setModuleExtras(extras));
                break;
            case 2007:
                if (data.isEmpty()) {
                    break;
                }
                headerDataList.add(new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_HOT_TOPIC).setModuleExtras(extras));
                break;
            case 2008:
                if (data.isEmpty()) {
                    break;
                }
                headerDataList.add(new HeaderRvData(data, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_NEAR_EXHIBITION).setModuleExtras(extras));
                break;
            default:
                break;
        }
    }

    /**
     * Fills tabFeeds and hiddenFeeds from feeds. Returns true when labels stored for
     * hasClearNavbar drove the order, and false when the default order was used; setupTabs reads
     * the result to decide whether a single tab hides the tab bar.
     */
    private boolean buildTabs() {
        List<MyTabLabelBean> labels = CollectionDatabase.getInstance().tabLabelDao().queryByModuleId(hasClearNavbar);
        tabFeeds = new ArrayList<>();
        hiddenFeeds = new ArrayList<>();
        //使用上次修改的栏目
        if (labels != null && !labels.isEmpty()) {
            // labelIds ends up holding the stored labels still matched to a placed feed; the
            // second loop handles every feed whose id is not in it.
            Set<Integer> labelIds = new HashSet<>();
            for (MyTabLabelBean labelBean : labels) {
                labelIds.add(labelBean.getId());
            }

            // Lookup by moduleId; if two feeds share an id, the later one wins.
            Map<Integer, FeedTabDataBean> feedMap = new HashMap<>();
            for (FeedTabDataBean feed : feeds) {
                feedMap.put(feed.getModuleId(), feed);
            }
            // pos counts stored fixed tabs that are still fixed, so tabs inserted at pos land
            // after them and before the non-fixed ones already added.
            int pos = 0;
            for (MyTabLabelBean labelBean : labels) {
                FeedTabDataBean feed = feedMap.get(labelBean.getId());
                if (feed == null) { // 缓存中多余的tab
                    labelIds.remove(labelBean.getId());
                    continue;
                }
                // 缓存中的固定tab，现在已经被取消掉
                if ((labelBean.isFix() && feed.getExtra().getFixed() != 1)) {
                    labelIds.remove(labelBean.getId());
                    continue;
                }
                // 缓存中的非固定tab，现在变成了固定
                if (!labelBean.isFix() && feed.getExtra().getFixed() == 1) {
                    // Inserted at the current pos without advancing it; labelIds keeps its id, so
                    // the second loop does not add it again.
                    tabFeeds.add(pos, feed);
                    continue;
                }

                if (labelBean.isFix()) {
                    pos++;
                }
                tabFeeds.add(feed);
            }
            // Feeds that are new to the stored labels, or whose labels were dropped above: fixed
            // ones go after the kept fixed tabs and the rest are hidden.
            for (FeedTabDataBean feed : feeds) {
                if (!labelIds.contains(feed.getModuleId())) {
                    if (feed.getExtra().getFixed() == 1) {//固定的默认展示，防止插进中间
                        tabFeeds.add(pos, feed);
                    } else {
                        hiddenFeeds.add(feed);
                    }
                }
            }
            // 缓存中所有可展示的tab都不存在，发生在缓存中可展示的tab和固定tab都不存在时，将固定tab默认展示第一个
            if (labelIds.isEmpty() && !feeds.isEmpty() && !tabFeeds.contains(feeds.get(0))) {
                tabFeeds.add(pos, feeds.get(0));
                hiddenFeeds.remove(feeds.get(0));
            }
            return true;
        }


        // 没有使用上次修改的栏目
        List<FeedTabDataBean> newFeeds = new ArrayList<>();
        // Default order: all fixed feeds first, then the rest, each group keeping server order.
        for (FeedTabDataBean feed : feeds) {
            if (feed.getExtra().getFixed() == 1) {
                newFeeds.add(feed);
            }
        }
        for (FeedTabDataBean feed : feeds) {
            if (feed.getExtra().getFixed() != 1) {
                newFeeds.add(feed);
            }
        }
        // For example, 12 feeds with 2 fixed give 2 fixed plus 7 non-fixed tabs, and the remaining
        // 3 non-fixed feeds are hidden.
        if (feeds.size() > 9) {//默认展示前9个
            tabFeeds.addAll(newFeeds.subList(0, 9));
            hiddenFeeds.addAll(newFeeds.subList(9, feeds.size()));
        } else {
            tabFeeds.addAll(newFeeds);
        }
        return false;
    }

    /**
     * Runs for every non-null HomeDataBean. homeData is stored first because addModuleData and the
     * entry methods read it.
     */
    private void bindHomeData(HomeDataBean data) {
        homeData = data;
        if (checkClearNavbar(data)) {//清除导航栏
            // -1 never equals a computed fraction, so the listener cannot skip the call and
            // recomputes the background alpha for offset 0, which is fully transparent.
            // appBarListener is the instance created in initView.
            scrollFraction = -1;
            appBarListener.onOffsetChanged(binding.appbarlayout, 0);
        } else {
            if (appBarOffsetListener != null) {
                appBarOffsetListener.resetState();
            }
            // Without navbar clearing, the white background is made fully opaque and any external
            // offset listener is reset.
            binding.viewWhiteBackground.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        }
        setupHeaderList(data);
        HomeListData feedTabData = data.getModuleByKey(1001);
        // Without a tab module, the method returns before setupTabs, so hasClearNavbar, the tabs
        // and the feedback and second-level entries stay as they were.
        if (feedTabData == null) {
            return;
        }
        hasClearNavbar = feedTabData.getModuleId();
        moduleType = feedTabData.getModuleType();
        // The values under key 1001 are cast to a FeedTabDataBean list; null reaches setupTabs,
        // which then hides the tab area.
        setupTabs(false, data.isCache(), (List<FeedTabDataBean>) data.getValueByKey(1001));
        showFeedBackEntry();
        showTwoLevelEntry();
    }

    /**
     * True only when the server flag equals 1 and key 1 or key 1002 has at least one item. The
     * result is stored in clearNavbar, which setupHeaderList, onHeaderMoving, the offset listener
     * and isLoading2 all read.
     */
    private boolean checkClearNavbar(HomeDataBean homeData){
        List<? extends InfHomeBean> topGuides = homeData.getValueByKey(1);
        List<? extends InfHomeBean> topMsgs = homeData.getValueByKey(1002);
        boolean hasMessage = !CollectionUtils.isEmpty(topGuides) || !CollectionUtils.isEmpty(topMsgs);
        clearNavbar = homeData.getClearNavbar() == 1 && hasMessage;

        return clearNavbar;
    }

    private void setupHeaderList(HomeDataBean homeData) {
        if (!clearNavbar) {
            ((LinearLayoutCompat.LayoutParams) binding.rvHeader.getLayoutParams()).topMargin = DensityUtil.dpToPx(90.0f);
            binding.classics.setNeedClipShow(true);
            binding.classics.setMaskEnable(false);
            binding.classics.setNeedAutoAlpha(false);

        } else {
            ((LinearLayoutCompat.LayoutParams) binding.rvHeader.getLayoutParams()).topMargin = DensityUtil.dpToPx(0.0f);
            binding.classics.setNeedClipShow(false);
            binding.classics.setMaskEnable(true);
            binding.classics.setNeedAutoAlpha(true);
        }

        // Rebuilt from scratch on every bind, and a new layout manager and adapter replace the old
        // ones, so adapter positions match headerDataList indices.
        headerDataList = new ArrayList<>();
        List<HomeListData> datas = homeData.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            addModuleData(i,datas.get(i).getModuleType(),datas.get(i).getModuleId(),datas.get(i).getDatas(),datas.get(i).getModuleExtras());
        }

        NoScrollLinearLayoutManager layoutMgr = new NoScrollLinearLayoutManager(getContext());
        binding.rvHeader.setLayoutManager(layoutMgr);
        headerAdapter = new HeaderRvAdapter(getTaskStarter(), this, "mobileHome".equals(pageCode) ? "shubo_home" : "shubo_artifactHome", headerDataList);
        binding.rvHeader.setAdapter(headerAdapter);
        // Header items are reported only while reporting is allowed and the data is not from
        // cache; reportResume reports them in the other cases.
        if(isAllowAppBar&&!homeData.isCache()) {
            ReportUtils.reportHeaderLists(headerDataList, channelId, "mobileHome".equals(pageCode) ? "shubo_home" : "shubo_artifactHome");
        }
    }

    private void showFeedBackEntry() {
        // The feedback entry exists only on the home page.
        if (!"mobileHome".equals(pageCode)) {
            return;
        }
        // Hidden first so an entry from earlier data disappears when the new data lacks module
        // 3101 or the activity is gone.
        binding.ivHomeFeedBack.setVisibility(View.GONE);
        List<? extends InfHomeBean> result =  homeData.getValueByKey(3101);
        if (result == null ||result.isEmpty() || !(result.get(0) instanceof TilesDataBean) || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        binding.ivHomeFeedBack.setVisibility(View.VISIBLE);
        TilesDataBean tilesData = (TilesDataBean) result.get(0);
        HomeListData listData = homeData.getModuleByKey(3101);
        binding.ivHomeFeedBack.bindData(tilesData,listData.getModuleId(),listData.getModuleType(),listData.getChannelId(), "shubo_home");
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setMod_id(String.valueOf(listData.getModuleId()));
        reportShowData.setMod_type(String.valueOf(listData.getModuleType()));
        // The position reported is headerDataList.size(), the slot after the last header row.
        reportShowData.setMod_position(String.valueOf(headerDataList.size()));
        ReportUtils.reportTile(channelId, reportShowData, tilesData, "shubo_home");
    }

    @Override
    public void onFeedTabsLoaded(List<FeedTabDataBean> result) {
        CollectionDatabase.getInstance().tabLabelDao().deleteByModuleId(hasClearNavbar);
        if (!CollectionUtils.isEmpty(result)) {
            for (FeedTabDataBean bean : result) {
                MyTabLabelBean label = new MyTabLabelBean();
                label.setId(bean.getModuleId());
                label.setLabel(bean.getTitle());
                label.setTimestamp(System.currentTimeMillis());
                label.setModuleId(hasClearNavbar);
                label.setFix(bean.getExtra().getFixed() == 1);
                CollectionDatabase.getInstance().tabLabelDao().insert(label);
            }
        }
        setupTabs(true, false, result);
    }

    private void showTwoLevelEntry() {
        if (!"mobileHome".equals(pageCode)) {
            return;
        }

        // The first value under key 17 must be a TilesDataBean and the activity alive before the
        // second-level header is installed.
        List<? extends InfHomeBean>  result = homeData.getValueByKey(17);
        if (result == null || result.isEmpty() || !(result.get(0) instanceof TilesDataBean) || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        showTwoLevelHeader((TilesDataBean) result.get(0));
    }

    @Override
    public void initView() {
        // The listener is kept in a field because bindHomeData calls it directly.
        appBarListener = new AppBarScrollListener();
        binding.appbarlayout.addOnOffsetChangedListener(appBarListener);
        binding.refreshLayoutMain.setEnableLoadMore(false);
        binding.refreshLayoutMain.setOnMultiListener(new RefreshListenerWrapper(refreshMultiListener) {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (appBarOffsetListener != null) {
                    // With an external PageCallback, its onRefresh result decides: data reloads
                    // only when it returns false; without one, data always reloads.
                    boolean isExpand = !appBarOffsetListener.onRefresh();
                    if (isExpand) {
                        viewModel.loadHomeData(getTaskStarter(), false, pageCode, channelId);
                    }
                } else {
                    viewModel.loadHomeData(getTaskStarter(), false, pageCode, channelId);
                }
                // The spinner is closed after 2000 ms whatever the load outcome, and museum header
                // views are restarted after the same delay.
                refreshLayout.finishRefresh(2000);
                binding.rvHeader.postDelayed(this::resetHeaders, 2000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishRefresh(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent,
                                       int offset, int headerHeight, int maxDragHeight) {
                // Header movement reaches the wrapped listener only in navbar-clearing mode.
                if(clearNavbar){
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                }
            }

            private void resetHeaders() {
                resetHeaderViews(binding.rvHeader);
            }
        });

        binding.ivTabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick())
                    return;
                // The editor needs the server feed list, so clicks before the first tab data are
                // ignored, as are fast double clicks.
                if (feeds == null || feeds.isEmpty()) {
                    return;
                }
                ChannelEditFragment.show(getChildFragmentManager(), tabFeeds, hiddenFeeds, HomeCollectionFragment.this);
            }
        });
        // The home page uses color_f0f3f5 for these three containers and any other page uses
        // white.
        binding.homeRoot.setBackgroundColor(getColorCompat(TextUtils.equals(pageCode, "mobileHome") ? R.color.color_f0f3f5 : R.color.color_ffffff));
        binding.appbarlayout.setBackgroundColor(getColorCompat(TextUtils.equals(pageCode, "mobileHome") ? R.color.color_f0f3f5 : R.color.color_ffffff));
        binding.coordinator.setBackgroundColor(getColorCompat(TextUtils.equals(pageCode, "mobileHome") ? R.color.color_f0f3f5 : R.color.color_ffffff));
    }

    public boolean isTopFragmentExpanded(){
        // False before any tab page exists; otherwise it asks the first page, which must be a
        // HomeFeedFragment.
        if(fragments.isEmpty()) {
            return false;
        }
        return ((HomeFeedFragment)fragments.get(0)).isAtTop();
    }

    public void finishRefreshIfAttached() {
        // Starts an automatic refresh when the binding exists and is a no-op otherwise.
        if (binding == null || binding.refreshLayoutMain == null)
            return;
        binding.refreshLayoutMain.autoRefresh();
    }

    public void refreshTopFragment() {
        // When fragments is empty, get(0) throws and the catch also skips autoRefresh.
        try {
            ((HomeFeedFragment)fragments.get(0)).loadFeeds();
            binding.refreshLayoutMain.autoRefresh();
        } catch (Exception e){

        }
    }

    public void reportArtifactStay() {
        // sptime is the milliseconds elapsed since resumeTimeMillis.
        EventTracker.reportStay(new ReportParams().add("page", "shubo_artifactHome").add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    public void reportArtifactPageView() {
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_artifactHome"));
    }

    private void setupTabs(boolean fromAdd, boolean fromCache, List<FeedTabDataBean> feedTabs) {
        // Without tab data the tabs and pager are hidden. Each app bar child's scroll flags are
        // saved by index, unless already saved, and then zeroed so the header cannot collapse.
        // They are restored by index on the next non-null call, which relies on the child count
        // being unchanged.
        if (feedTabs == null) {
            binding.flTabContainer.setVisibility(View.GONE);
            binding.collectionViewpager.setVisibility(View.GONE);
            boolean saveFlags = appBarScrollFlags.isEmpty();
            for (int i = 0; i < binding.appbarlayout.getChildCount(); i++) {
                View view = binding.appbarlayout.getChildAt(i);
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) view.getLayoutParams();
                if (saveFlags) {
                    appBarScrollFlags.add(params.getScrollFlags());
                }
                params.setScrollFlags(0);
                view.setLayoutParams(params);
            }
            return;
        }
        if (!appBarScrollFlags.isEmpty()) {
            for (int i = 0; i < binding.appbarlayout.getChildCount(); i++) {
                View view = binding.appbarlayout.getChildAt(i);
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) view.getLayoutParams();
                params.setScrollFlags(appBarScrollFlags.get(i));
                view.setLayoutParams(params);
            }
            appBarScrollFlags.clear();
        }
        // When called from the editor, feeds keeps the last server list so buildTabs can still
        // match stored labels against it.
        if (!fromAdd) {
            this.feeds = feedTabs;
        }
        boolean savedTabs = buildTabs();
        fragments.clear();
        for (int i = 0; i < tabFeeds.size(); i++) {
            // Page type is 1 on the home page and 2 otherwise; each page receives the header row
            // count, its tab index, and a channel id that falls back to the one under key 1001
            // when channelId is empty.
            fragments.add(HomeFeedFragment.newInstanceWithHeader(TextUtils.equals("mobileHome", pageCode) ? 1 : 2, headerDataList == null ? 0 : headerDataList.size(),
                    new ReportShowData(String.valueOf(tabFeeds.get(i).getModuleId()), String.valueOf(moduleType), String.valueOf(i),
                            TextUtils.isEmpty(channelId) ? String.valueOf(homeData.getChannelIdByKey(1001)) : channelId,String.valueOf(hasClearNavbar)), fromCache, tabFeeds.get(i).getApiUrl(),i));
        }

        // The adapter copies both lists, so clearing fragments in a later call does not change an
        // adapter already set.
        HomeTabPagerAdapter adapter = new HomeTabPagerAdapter(tabFeeds, fragments, getChildFragmentManager());
        binding.collectionViewpager.setAdapter(adapter);

        // Returns to the first tab after an edit, before the tab layout is bound to the pager.
        if (fromAdd) {
            binding.tl9.setCurrentTab(0);
        }
        binding.tl9.setViewPager(binding.collectionViewpager);
        binding.collectionViewpager.setVisibility(View.VISIBLE);
        // One tab built without stored labels hides the tab bar and moves the pager down 15 dp;
        // any other case shows the bar with no margin.
        if (tabFeeds.size() == 1 && !savedTabs) {
            ((CoordinatorLayout.LayoutParams) binding.collectionViewpager.getLayoutParams()).topMargin = ScreenUtil.dipToPx(getContext(), 15);
            binding.flTabContainer.setVisibility(View.GONE);
        } else {
            ((CoordinatorLayout.LayoutParams) binding.collectionViewpager.getLayoutParams()).topMargin = ScreenUtil.dipToPx(getContext(), 0);
            binding.flTabContainer.setVisibility(View.VISIBLE);
        }
        // The add button and its background appear only with more than 6 server feeds. At 6 or
        // fewer, stored labels are deleted so the next buildTabs uses the default order.
        binding.ivTabAdd.setVisibility(feeds.size() > 6 ? View.VISIBLE : View.GONE);
        binding.viewAddBg.setVisibility(feeds.size() > 6 ? View.VISIBLE : View.GONE);
        if (feeds.size() <= 6) {
            CollectionDatabase.getInstance().tabLabelDao().deleteByModuleId(hasClearNavbar);
        }
    }

    @Override
    public boolean isLoading2() {
        // Reports whether navbar clearing is active.
        return clearNavbar;
    }

    @Override
    public boolean isEmpty() {
        // Always true.
        return true;
    }

    @Override
    public FragmentBlankBinding createBinding() {
        return FragmentBlankBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved value is read first, but arguments, when present, overwrite loadFromDb below.
        if (savedInstanceState != null) {
            loadFromDb = savedInstanceState.getBoolean("needLoadDb");
        }
        viewModel = getViewModel(HomeCollectionFragmentViewmodel.class);
        loginViewModel = getGlobalViewModel(LoginViewModel.class);
        if (getArguments() != null) {
            loadFromDb = getArguments().getBoolean(KEY_NEED_LOAD_DB);
            pageCode = getArguments().getString(KEY_PAGE_CODE);
            channelId = getArguments().getString(KEY_CHANNEL_ID);
        }
        viewModel.observeKey(this, "key_home_data", false, new LiveDataObserver<HomeDataBean>() {
            @Override
            public void onChanged(@Nullable HomeDataBean datas) {
                // A null result shows the empty view with a retry only when nothing has been bound
                // yet, after reporting the HTTP error; if data is already displayed, it stays and
                // the null is ignored.
                if (datas == null) {
                    if (homeData == null) {//缓存
                        saveRecordCache();
                        binding.vEmpty.setVisibility(View.VISIBLE);
                        binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DoubleClickUtil.isFastDoubleClick())
                                    return;
                                viewModel.loadHomeData(getTaskStarter(), false, pageCode, channelId);
                            }
                        });
                    }
                    return;
                }
                // Ends any running refresh spinner as soon as real data arrives, before binding.
                binding.vEmpty.setVisibility(View.GONE);
                binding.refreshLayoutMain.finishRefresh();
                bindHomeData(datas);
            }
        });
        // Only this first load may use the database cache; reloads from refresh, retry and the
        // onRefresh wrapper pass false.
        viewModel.loadHomeData(getTaskStarter(), loadFromDb, pageCode, channelId);
        loginViewModel.observeKey(this, "key_login", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object entity) {
                // A login change only marks a refresh; onResume performs it so a hidden fragment
                // does not reload.
                pendingRefresh = true;
            }
        });
        viewModel.observeKey(this, "key_read_record", false, new LiveDataObserver<android.util.Pair<Integer, ItemReadRecord>>() {

            @Override
            public void onChanged(@Nullable Pair<Integer, ItemReadRecord> recordPair) {
                // The pair's first value is an index into headerDataList, and the second supplies
                // the values copied into that row's first read record. A missing row or empty
                // record list throws, and the update is dropped.
                if (headerAdapter == null) {
                    return;
                }
                try {
                    if (recordPair != null) {
                        ItemReadRecord readRecord = headerDataList.get(recordPair.first).getDataReadRecord().get(0);
                        readRecord.setViewNum(recordPair.second.getViewNum());
                        readRecord.setViewTimeHour(recordPair.second.getViewTimeHour());
                        readRecord.setViewTimeMinute(recordPair.second.getViewTimeMinute());
                        readRecord.setShow(recordPair.second.getShow());
                        readRecord.setShowAfter(recordPair.second.getShowAfter());
                        readRecord.setShowBefore(recordPair.second.getShowBefore());
                        readRecord.setShowMid(recordPair.second.getShowMid());
                        headerAdapter.notifyItemChanged(recordPair.first);
                    }
                } catch (Exception e) {

                }
            }
        });
        // Two colors and two numbers handed out unchanged through getItems.
        colorArgs[0] = getColorCompat(R.color.color_000000);
        colorArgs[1] = getColorCompat(R.color.color_000000_60);
        colorArgs[2] = 0x00;
        colorArgs[3] = 255f;
    }

    /**
     * Set by the login observer and cleared in onResume after starting autoRefresh.
     */
    private boolean pendingRefresh;
    @Override
    public void onPause() {
        super.onPause();
        pauseHeaderViews(binding.rvHeader);
        reportPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //登录态切换时
        if (pendingRefresh) {
            binding.refreshLayoutMain.autoRefresh();
            pendingRefresh = false;
        }
        // Restarts museum header views 1500 ms after resume, on the main thread's handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetHeaderViews(binding.rvHeader);
            }
        }, 1500);


        // headerDataList is passed as it stands; it is null until the first data has been bound.
        viewModel.loadReadRecord(getTaskStarter(), headerDataList);
        reportResume();

        closeTwoLevelHeader();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated fragment reads false here, unless arguments supply KEY_NEED_LOAD_DB.
        outState.putBoolean("needLoadDb", false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initExtras runs after the base class has handled the created view.
        initExtras();
    }

    /**
     * Empty here; subclasses override it to add setup after the view exists.
     */
    protected void initExtras() {
    }

    @Override
    public void onPause3() {
        viewModel.loadReadRecord(getTaskStarter(), headerDataList);
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_home").add("channel_id",channelId));
    }

    /**
     * Turns the app bar offset into a 0 to 1 fraction of the scroll distance, capped at the header
     * height. That fraction drives the white background alpha, and a fixed 50 px threshold
     * switches the feedback icon image.
     */
    public class AppBarScrollListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int vOffset) {
            // Does nothing while the pager is hidden, which happens when there is no tab data.
            if (binding.collectionViewpager.getVisibility() == View.GONE) {
                return;
            }
            //totalScroll：头部滑动的总距离
            int totalScroll = Math.min(appBarLayout.getTotalScrollRange(), DensityUtil.dpToPx(getHeaderHeight()));
            float scroll = Math.abs(vOffset);
            float scrollRate = (scroll * 1.0f) / totalScroll;
            //滑动超出范围，取最大滚动值scrollRate=1
            float fraction = scrollRate > 1 ? 1 : scrollRate;
            //滑动时背景透明度发生变化
            if (fraction == scrollFraction) {
                //滚动距离不变,则不进行处理
                return;
            }
            scrollFraction = fraction;
            int transferAlpha = (int) (fraction * 255);
            transferAlpha = transferAlpha > 0 ? (transferAlpha <= 255 ? transferAlpha : 255) : 0;
            // The background fades only in navbar-clearing mode with an external PageCallback;
            // otherwise bindHomeData keeps it opaque.
            if (appBarOffsetListener != null && clearNavbar) {
                binding.viewWhiteBackground.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.color_ffffff), transferAlpha));
            }
            //AppBarLayout滑动距离大于50
            if (Math.abs(vOffset) > 50) {
                binding.ivHomeFeedBack.showSmallImage();
            } else {
                binding.ivHomeFeedBack.showMainImage();
            }
        }
    }

    /**
     * Created in initView and also called directly by bindHomeData.
     */
    private AppBarScrollListener appBarListener;

    /**
     * Last fraction applied; -1 forces the next offset change to be processed.
     */
    private float scrollFraction;

    /**
     * Returns 418 dp when the first header row comes from module type 1 and 270 dp otherwise,
     * including when headerDataList is null or empty and the lookup throws.
     */
    private float getHeaderHeight() {
        try {
            if(headerDataList.get(0).getModuleType() == 1){
                return 418f;
            }
        }catch (Exception e){

        }
        return 270f;
    }

    @Override
    public Object[] getItems() {
        // Returns the stored array itself, so callers see and share its contents.
        return colorArgs;
    }

    public void setAppBarOffsetListener(PageCallback offsetListener) {
        appBarOffsetListener = offsetListener;
    }

    public void setRefreshMultiListener(SimpleMultiListener refreshMultiListener) {
        this.refreshMultiListener = refreshMultiListener;
    }

    public void refreshHeaderData(){
        viewModel.loadReadRecord(getTaskStarter(), headerDataList);
    }

    @Override
    public boolean isWithin(float x, float y) {
        if (binding == null) {
            return false;
        }
        int childCount = binding.rvHeader.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = binding.rvHeader.getChildAt(i);
            RecyclerView.ViewHolder holder = binding.rvHeader.getChildViewHolder(childView);
            if (holder instanceof HeaderForumActivityViewHolder) {
                HeaderForumActivityViewHolder viewHolder = (HeaderForumActivityViewHolder) holder;
                int[] ll = new int[2];
                viewHolder.getBinding().rv.getLocationOnScreen(ll);
                int left = ll[0];
                int top = ll[1];
                if (top != 0 || left != 0) {
                    boolean within = left <= x && x <= (left + viewHolder.getBinding().rv.getWidth()) && (top <= y && y <= top + viewHolder.getBinding().rv.getHeight());
                    if (within) {
                        return within;
                    }
                }
            } else if (holder instanceof HeaderHotTopicViewHolder) {
                HeaderHotTopicViewHolder viewHolder = (HeaderHotTopicViewHolder) holder;
                int[] ll = new int[2];
                viewHolder.getBinding().rv.getLocationOnScreen(ll);
                int left = ll[0];
                int top = ll[1];
                if (top != 0 || left != 0) {
                    boolean within = left <= x && x <= (left + viewHolder.getBinding().rv.getWidth()) && (top <= y && y <= top + viewHolder.getBinding().rv.getHeight());
                    if (within) {
                        return within;
                    }
                }
            } else if (holder instanceof HeaderExhibitionViewHolder) {
                HeaderExhibitionViewHolder viewHolder = (HeaderExhibitionViewHolder) holder;
                int[] ll = new int[2];
                viewHolder.getBinding().rv.getLocationOnScreen(ll);
                int left = ll[0];
                int top = ll[1];
                if (top != 0 || left != 0) {
                    boolean within = left <= x && x <= (left + viewHolder.getBinding().rv.getWidth()) && (top <= y && y <= top + viewHolder.getBinding().rv.getHeight());
                    if (within) {
                        return within;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Calls onStart only on the first attached HeaderMuseumViewHolder; rows not attached as
     * children are not reached.
     */
    private void resetHeaderViews(@NonNull RecyclerView rvHeader) {
        int childCount = rvHeader.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rvHeader.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = rvHeader.getChildViewHolder(child);
            if (viewHolder instanceof HeaderMuseumViewHolder) {
                HeaderMuseumViewHolder mv = (HeaderMuseumViewHolder) viewHolder;
                mv.onStart();
                break;
            }
        }
    }

    /**
     * Mirrors resetHeaderViews with onStop, again only for the first attached museum row.
     */
    private void pauseHeaderViews(@NonNull RecyclerView rvHeader) {
        int childCount = rvHeader.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rvHeader.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = rvHeader.getChildViewHolder(child);
            if (viewHolder instanceof HeaderMuseumViewHolder) {
                HeaderMuseumViewHolder mv = (HeaderMuseumViewHolder) viewHolder;
                mv.onStop();
                break;
            }
        }
    }

    @Override
    public void onDestroy2() {
        // Reports stay time under "shubo_home" with the channel, whatever pageCode is.
        EventTracker.reportStay(new ReportParams().add("page", "shubo_home").add("channel_id", channelId).add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    /**
     * 上报页面停留
     */
    private void reportPause() {
        if ("mobileHome".equals(pageCode)) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) fragment;
                if (homeFragment.isPageHidden()) {
                    return;
                }
            }
            isAllowAppBar = false;
            EventTracker.reportStay(new ReportParams().add("page", "shubo_home").add("channel_id", channelId).add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
        } else {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ValidityChecker) {
                ValidityChecker checker = (ValidityChecker) fragment;
                if (checker.isValid()) {
                    return;
                }
            }
            isAllowAppBar = false;
            EventTracker.reportStay(new ReportParams().add("page", "shubo_artifactHome").add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
        }
    }

    /**
     * Lets callers know whether the last resume passed its parent checks.
     */
    public boolean isNeedReport() {
        return isAllowAppBar;
    }

    /**
     * 上报页面开始
     */
    private void reportResume() {
        if ("mobileHome".equals(pageCode)) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) fragment;
                if (homeFragment.isPageHidden()) {
                    return;
                }
            }
            isAllowAppBar = true;
            EventTracker.reportPageView(new ReportParams().add("page", "shubo_home").add("channel_id", channelId));
            ReportUtils.reportHeaderLists(headerDataList,channelId,"shubo_home");
        } else {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ValidityChecker) {
                ValidityChecker checker = (ValidityChecker) fragment;
                if (checker.isValid()) {
                    return;
                }
            }
            isAllowAppBar = true;
            EventTracker.reportPageView(new ReportParams().add("page", "shubo_artifactHome"));
            ReportUtils.reportHeaderLists(headerDataList,channelId,"shubo_artifactHome");
        }
    }

    /**
     * Sends the view model's last HTTP trace and response under the page name for pageCode; it is
     * called when no data could be shown.
     */
    private void saveRecordCache() {
        if (viewModel == null) {
            return;
        }
        String pcode;
        if ("mobileHome".equals(pageCode)) {
            pcode = "shubo_home";
        } else {
            pcode = "shubo_artifactHome";
        }
        HttpReporter.reportHttpError(pcode, channelId, viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    /**
     * Holds copies of the tab and fragment lists taken at construction. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     */
    private class HomeTabPagerAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<FeedTabDataBean> feeds = new ArrayList<>();
        private final ArrayList<Fragment> fragments = new ArrayList<>();

        public HomeTabPagerAdapter(List<FeedTabDataBean> feeds, ArrayList<Fragment> fragments, FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.feeds.addAll(feeds);
            this.fragments.addAll(fragments);
        }

        /**
         * The empty body keeps the base class from removing pages that leave the offscreen range,
         * so their fragments stay attached.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Page titles come from the tab feeds in the same order as the pages, which the tab
            // layout shows once bound to the pager.
            return feeds.get(i).getTitle();
        }
    }
}
