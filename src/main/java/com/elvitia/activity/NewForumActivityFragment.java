/*
 * Shows one channel page as a scrolling header list built from server modules, followed by a
 * tabbed pager of feed fragments under a collapsing app bar. onCreate gets the view model,
 * subscribes to its keys and calls trackPageView, which asks the view model to load the channel.
 * The result arrives on "key_activity" and flows through applyHomeData into updateFeedbackIcon,
 * setupHeader and then setupFeedPager, in that order, because the pager reads headerItems and the
 * module id and type stored on the way. While the app bar scrolls, colours are blended, passed to
 * an OffsetListener and cached in statusValues, which getItems returns. Page-view, stay and
 * exposure events are sent on resume, pause and each header rebuild.
 */
package com.elvitia.activity;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.model.FeedTabDataBean;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.HomeListData;
import com.elvitia.basecore.model.InfHomeBean;
import com.elvitia.basecore.model.ItemTopicBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleExtras;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.HomeFeedFragment;
import com.elvitia.mylibrary.HomeFragment;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.adapter.PlanHeaderRvAdapter;
import com.elvitia.mylibrary.databinding.FragmentForumActivityNewBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.view.NoScrollLinearLayoutManager;
import com.elvitia.mylibrary.viewholder.HeaderPlanHotRankViewHolder;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import analytics.EventTracker;
import analytics.HttpReporter;

import app.account.UserSession;

import app.common.DensityUtils;

import app.listener.PageView;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import appbar.OffsetListener;

import report2.FloatRangeCheck;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewForumActivityFragment extends BaseFragment<FragmentForumActivityNewBinding> implements FloatRangeCheck, PageView {

    public NewForumActivityFragmentViewmodel viewModel;
    public ArrayList<FeedTabDataBean> feedTabs = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public int moduleId;
    public int moduleType;
    /**
     * Last scroll ratio passed on, in 0..1; applyHomeData sets it to -1 so the first offset event
     * after new data always repaints.
     */
    public float lastOffsetRatio;
    public ChannelDataBean channelData;
    public HomeDataBean homeData;
    // Colours, mode flag and offset ratio handed out through getItems()
    public Object[] statusValues = new Object[4];
    public boolean resumed;
    public ArgbEvaluator argbEvaluator;
    public OffsetListener offsetListener;
    public ReportShowData reportData;
    /**
     * Null until setupHeader runs; setupFeedPager and the exposure report both run before that can
     * happen.
     */
    public ArrayList<HeaderRvData> headerItems;

    /**
     * The channel is stored straight in a field, and most methods below read
     * channelData.getChannelId() without a null check.
     */
    public static NewForumActivityFragment newInstance(ChannelDataBean channelData) {
        NewForumActivityFragment rankFragment = new NewForumActivityFragment();
        rankFragment.channelData = channelData;
        return rankFragment;
    }

    /**
     * Created lazily on first use and then shared by every colour blend in the offset listener.
     */
    public final ArgbEvaluator getArgbEvaluator() {
        if (argbEvaluator == null) {
            argbEvaluator = new ArgbEvaluator();
        }
        return argbEvaluator;
    }

    @Override
    public void initView() {
        // Pull-to-refresh calls trackPageView, which reloads the channel; the reply stops the
        // spinner in the "key_activity" observer.
        binding.appbarlayout.addOnOffsetChangedListener(new AppBarOffsetListener());
        binding.refreshLayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                trackPageView();
            }
        });
    }

    @Override
    public FragmentForumActivityNewBinding createBinding() {
        return FragmentForumActivityNewBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isLoading2() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Always reports that content is present.
        return false;
    }

    @Override
    public void refresh() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(NewForumActivityFragmentViewmodel.class);
        observeViewModel();
        // Starts the first load as soon as the fragment is created, before any view exists; the
        // reply is handled by the observers registered just above.
        trackPageView();
        // Default colours and flag are cached here so getItems has values before the app bar ever
        // moves.
        statusValues[0] = Color.parseColor("#ffffff");
        statusValues[1] = Color.parseColor("#9AFFFFFF");
        statusValues[2] = 1;
        statusValues[3] = 0.0f;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Sends a stay event whose "sptime" is the milliseconds since resumeTimeMillis, with an
        // empty channel id when no channel is set.
        EventTracker.reportStay(new ReportParams().add("page", "shubo_jingwei").add("channel_id", channelData == null ? "" : channelData.getChannelId()).add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (UserSession.getInstance().isLoggedIn()) {
            // The red-dot state is fetched only for a logged-in user; its result comes back
            // through the "key_get_profit_red_point" observer.
            viewModel.loadProfitRedPoint(getTaskStarter());
        }
        if (channelData != null) {
            EventTracker.reportPageView(new ReportParams().add("channel_id", channelData == null ? "" : channelData.getChannelId()).add("page", "shubo_jingwei"));
        }
        // Sends the header exposure again on each resume, unless the parent HomeFragment reports
        // that its page is hidden.
        reportHeaderExposure();
    }

    @Override
    public void onPause3() {
        EventTracker.reportPageView(new ReportParams().add("channel_id", channelData == null ? "" : channelData.getChannelId()).add("page", "shubo_jingwei"));
    }

    // Whether the touch point lies over a hot-rank list in the header
    @Override
    public boolean isWithin(float x, float y) {
        // Before the view is created, or after it is gone, no point can be inside the list.
        if (binding == null) {
            return false;
        }
        boolean isIn = false;
        int count = binding.rvHeader.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = binding.rvHeader.getChildAt(i);
            RecyclerView.ViewHolder holder = binding.rvHeader.getChildViewHolder(childAt);
            if (holder instanceof HeaderPlanHotRankViewHolder) {
                HeaderPlanHotRankViewHolder hotRankViewHolder = (HeaderPlanHotRankViewHolder) holder;
                int[] location = new int[2];
                hotRankViewHolder.getBinding().rvRank.getLocationOnScreen(location);
                int rvRankX = location[0];
                int rvRankY = location[1];
                // A list whose screen location is exactly (0,0) is skipped, so it never counts as
                // a hit.
                if (rvRankY == 0 && rvRankX == 0) {
                    continue;
                }
                // Bounds are inclusive on all four sides; for a list at (10,200) sized 300x150, x
                // in 10..310 and y in 200..350 match.
                isIn = x >= rvRankX && x <= rvRankX + hotRankViewHolder.getBinding().rvRank.getWidth() &&
                        y >= rvRankY && y <= rvRankY + hotRankViewHolder.getBinding().rvRank.getHeight();
                if (isIn) {
                    break;
                }
            }
        }
        return isIn;
    }

    @Override
    public void onDestroy2() {
        EventTracker.reportStay(new ReportParams().add("page", "shubo_jingwei").add("channel_id", channelData == null ? "" : channelData.getChannelId()).add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    public final void observeViewModel() {
        // Any failure is swallowed, including a parent that is not a HomeFragment or is missing,
        // so the red dot is simply left unchanged.
        viewModel.observeKey(this, "key_get_profit_red_point", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                try {
                    ((HomeFragment)NewForumActivityFragment.this.getParentFragment()).setRedDotVisible(value);
                } catch (Exception ignored) { }
            }
        });
        viewModel.observeKey(this, "key_activity", false, new LiveDataObserver<HomeDataBean>() {
            @Override
            public void onChanged(@Nullable HomeDataBean list) {
                Log.i("xxj", "KEY_ACTIVITY");
                // Refresh is finished before the null check so the spinner stops on failure too; a
                // null result only sends an HTTP error report.
                binding.refreshLayoutMain.finishRefresh();
                if (list == null) {
                    reportPageLoad();
                    return;
                }
                applyHomeData(list);
            }
        });
    }

    public final void applyHomeData(HomeDataBean homeData) {
        // Reset so that the next onOffsetChanged cannot be skipped by the equality check, since a
        // real ratio is never negative.
        lastOffsetRatio = -1;
        this.homeData = homeData;
        updateFeedbackIcon();
        setupHeader(homeData);
        // Without a module for key 1005 the method returns after the header is built, and the
        // pager keeps whatever tabs it already had.
        HomeListData liveList = homeData.getModuleByKey(1005);
        if (liveList == null) {
            return;
        }
        moduleId = liveList.getModuleId();
        moduleType = liveList.getModuleType();
        setupFeedPager((List) homeData.getValueByKey(ModuleDataBean.TYPE_PLAN_VIDEO));
    }

    public final void updateFeedbackIcon() {
        // Hidden first, so the icon stays hidden unless every check below passes.
        binding.ivHomeFeedBack.setVisibility(View.GONE);
        List feedList = homeData.getValueByKey(ModuleDataBean.TYPE_HOME_RESOURCE_ONE);
        if (feedList == null || feedList.isEmpty()) {
            return;
        }
        // Only a TilesDataBean as the first item can be bound to the icon; any other type leaves
        // it hidden.
        if (!(feedList.get(0) instanceof TilesDataBean)) {
            return;
        }
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        binding.ivHomeFeedBack.setVisibility(View.VISIBLE);
        TilesDataBean feedTile = (TilesDataBean) feedList.get(0);
        // The module for key 3101 supplies the ids passed to the icon and to the report.
        HomeListData source = homeData.getModuleByKey(3101);
        binding.ivHomeFeedBack.bindData(feedTile, source.getModuleId(), source.getModuleType(), source.getChannelId(), "shubo_jingwei");
        try {
            reportData = new ReportShowData();
            reportData.setMod_id(String.valueOf(source.getModuleId()));
            reportData.setMod_type(String.valueOf(source.getModuleType()));
            // The position is the module's index in the full data list, or -1 when the list does
            // not contain it.
            reportData.setMod_position(String.valueOf(homeData.getDatas().indexOf(source)));
            // Stored in reportData so that the later header exposure reports in setupHeader and
            // reportHeaderExposure can carry it.
            ReportUtils.reportTile(channelData == null ? "" : channelData.getChannelId(), reportData, feedTile, "shubo_jingwei");
        } catch (Exception ignored) {
        }
    }

    public final void setupHeader(HomeDataBean homeData) {
        binding.classics.setNeedClipShow(false);
        binding.classics.setMaskEnable(true);
        binding.classics.setNeedAutoAlpha(true);
        // A fresh list each time, so a reload replaces the header instead of adding to it.
        headerItems = new ArrayList<>();
        List<HomeListData> homeListData = homeData.getDatas();
        for (int i = 0; i < homeListData.size(); i++) {
            HomeListData item = homeListData.get(i);
            // The loop index is passed on as the module's position, so header entries keep server
            // order even when some modules are dropped.
            addHeaderModule(i, item.getModuleType(), item.getModuleId(), item.getDatas(), item.getModuleExtras());
        }
        binding.rvHeader.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));
        binding.rvHeader.setAdapter(new PlanHeaderRvAdapter(getTaskStarter(), this, "shubo_jingwei", headerItems));
        // Exposure is reported only while the fragment is resumed and the data did not come from
        // cache.
        if (resumed && !homeData.isCache()) {
            ReportUtils.reportHeaderList(headerItems, channelData.getChannelId(), "shubo_jingwei", reportData);
        }
    }

    public final void addHeaderModule(int index, int moduleType, int moduleId, List<? extends InfHomeBean> moduleList, ModuleExtras moduleExtras) {
        // Each branch skips a module with no items. Only some types also carry ModuleExtras, and
        // types without a branch add nothing.
        switch (moduleType) {
            case ModuleDataBean.TYPE_PLAN_ANNOUNCEMENT:
                if (moduleList.isEmpty()) {
                    break;
                }
                headerItems.add(new HeaderRvData(moduleList, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_PLAN_ANNOUNCEMENT));
                break;
            case ModuleDataBean.TYPE_DYNAMIC_PIC:
                if (moduleList.isEmpty()) {
                    break;
                }
                HeaderRvData tagRv = new HeaderRvData(moduleList, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_DYNAMIC_PIC);
                headerItems.add(tagRv);
                break;
            case ModuleDataBean.TYPE_PLAN_HOT_RANK:
                if (moduleList.isEmpty()) {
                    break;
                }
                headerItems.add(new HeaderRvData(moduleList, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_PLAN_HOT_RANK).setModuleExtras(moduleExtras));
                break;
            case ModuleDataBean.TYPE_PLAN_AUTHOR:
                if (moduleList.isEmpty()) {
                    break;
                }
                headerItems.add(new HeaderRvData(moduleList, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_PLAN_AUTHOR).setModuleExtras(moduleExtras));
                break;
            case ModuleDataBean.TYPE_PLAN_PLAYLIST:
                if (moduleList.isEmpty()) {
                    break;
                }
                headerItems.add(new HeaderRvData(moduleList, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_PLAN_PLAYLIST).setModuleExtras(moduleExtras));
                break;
            case ModuleDataBean.TYPE_PLAN_BTN:
                if (moduleList.isEmpty()) {
                    break;
                }
                headerItems.add(new HeaderRvData(moduleList, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_PLAN_BTN).setModuleExtras(moduleExtras));
                break;
            case ModuleDataBean.TYPE_PLAN_NEW_RANK:
                if (moduleList.isEmpty()) {
                    break;
                }
                headerItems.add(new HeaderRvData(moduleList, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_PLAN_NEW_RANK).setModuleExtras(moduleExtras));
                break;
            case ModuleDataBean.TYPE_BANNER:
                // The cast is not checked here; it only matters when the first element is read
                // below.
                List<TilesDataBean> tilesData = (List<TilesDataBean>) moduleList;
                if (moduleList.isEmpty()) {
                    break;
                }
                // Display values 2 and 3 pick the flat banner row; any other value of the first
                // tile picks the standard banner.
                if (tilesData.get(0).getDisplay() == 3 || tilesData.get(0).getDisplay() == 2) {
                    headerItems.add(new HeaderRvData(moduleList, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_BANNER_FLAT));
                } else {
                    headerItems.add(new HeaderRvData(moduleList, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_BANNER));
                }
                break;
            case ModuleDataBean.TYPE_TOPIC:
                if (moduleList.isEmpty()) {
                    break;
                }
                // Items are grouped into rows of two
                int i = 0;
                while (i < moduleList.size() - 1) {
                    List<ItemTopicBean> comicRowsData = new ArrayList<>();
                    comicRowsData.add((ItemTopicBean) moduleList.get(i));
                    comicRowsData.add((ItemTopicBean) moduleList.get(i + 1));
                    headerItems.add(new HeaderRvData(comicRowsData, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_TOPIC));
                    i = i + 2;
                }
                break;
            case ModuleDataBean.TYPE_PLACEHOLDER:
                if (moduleList.isEmpty()) {
                    break;
                }
                headerItems.add(new HeaderRvData(moduleList, moduleType, moduleId, index, channelData.getChannelId(), HeaderRvData.TYPE_PLAN_PLACEHOLDER).setModuleExtras(moduleExtras));
                break;
            default:
        }
    }

    public final void setupFeedPager(List<FeedTabDataBean> feedTabDataBeans) {
        // A null tab list hides the tab strip and the pager, leaving only the header.
        if (feedTabDataBeans == null) {
            binding.tl9.setVisibility(View.GONE);
            binding.collectionViewpager.setVisibility(View.GONE);
            return;
        }
        // Both lists are cleared before rebuilding, so on a reload only the new fragments are
        // treated as current in FeedPagerAdapter.destroyItem.
        feedTabs.clear();
        for (FeedTabDataBean feedTabDataBean : feedTabDataBeans) {
            feedTabs.add(feedTabDataBean);
        }
        fragments.clear();
        for (int i = 0; i < feedTabs.size(); i++) {
            String subTitle = null;
            try {
                // A tab without an extra throws here and is treated as having no subtitle.
                subTitle = feedTabDataBeans.get(i).getExtra().getSubTitle();
            } catch (Exception ignored) {
            }
            // The shared subtitle view is set only by a non-empty value, so the last tab that has
            // a subtitle decides the text, and it is never hidden again.
            if (!TextUtils.isEmpty(subTitle)) {
                binding.tvSubtitle.setText(subTitle);
                binding.tvSubtitle.setVisibility(View.VISIBLE);
            }
            // The position string is the tab index. An empty channel id falls back to the channel
            // id stored under key 1001 in the home data.
            ReportShowData reportShowData = new ReportShowData(
                    String.valueOf(feedTabs.get(i).getModuleId()),
                    String.valueOf(moduleType),
                    String.valueOf(i),
                    TextUtils.isEmpty(channelData.getChannelId()) ? String.valueOf(homeData.getChannelIdByKey(1001)) : channelData.getChannelId(),
                    String.valueOf(moduleId));
            // The header row count is handed to every feed fragment, and is 0 if the header was
            // never built.
            int headerCount = headerItems == null ? 0 : headerItems.size();
            fragments.add(HomeFeedFragment.newInstanceWithSubTitle(subTitle, 7, headerCount, reportShowData, false, feedTabs.get(i).getApiUrl(), i));
        }
        // The adapter gets copies of both lists, so later clears of feedTabs and fragments do not
        // change its count or items.
        FeedPagerAdapter feedPagerAdapter = new FeedPagerAdapter(feedTabs, fragments, getChildFragmentManager());
        binding.collectionViewpager.setAdapter(feedPagerAdapter);
        binding.tl9.setViewPager(binding.collectionViewpager);
        binding.collectionViewpager.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until a channel has been set; the reply arrives on the "key_activity" observer.
     */
    public final void trackPageView() {
        if (channelData != null) {
            viewModel.loadActivity(getTaskStarter(), channelData.getPageCode(), channelData.getChannelId(), channelData.getChannelName());
        }
    }

    public final void reportHeaderExposure() {
        try {
            Fragment parent = getParentFragment();
            if (parent instanceof HomeFragment && ((HomeFragment) parent).isPageHidden()) {
                return;
            }
            // Marks the fragment as resumed even when called from outside onResume, which lets
            // setupHeader report too.
            resumed = true;
            // A missing channel or any reporting error is swallowed by the surrounding catch.
            ReportUtils.reportHeaderList(headerItems, channelData.getChannelId(), "shubo_jingwei", reportData);
        } catch (Exception ignored) { }
    }

    public final void reportPageLoad() {
        if (viewModel == null) {
            return;
        }
        // Sends the view model's last HTTP trace and response to help explain why the load
        // returned nothing.
        HttpReporter.reportHttpError("shubo_jingwei", channelData == null ? "" : channelData.getChannelId(), viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    public void setOffsetListener(OffsetListener offsetListener) {
        this.offsetListener = offsetListener;
    }

    @Override
    public String getTitle() {
        // The channel id serves as the page title, so channelData must be set before this is
        // called.
        return channelData.getChannelId();
    }

    @Override
    public Object[] getItems() {
        // Returns the live array, so callers see the latest colours written by the offset
        // listener.
        return statusValues;
    }

    public class FeedPagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<FeedTabDataBean> feedItems = new ArrayList<>();
        public ArrayList<Fragment> fragmentList = new ArrayList<>();

        public FeedPagerAdapter(List<FeedTabDataBean> feedTabs, ArrayList<Fragment> fragmentList, FragmentManager fm) {
            // Only the visible tab's fragment is moved to the resumed state; the others stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.feedItems.addAll(feedTabs);
            this.fragmentList.addAll(fragmentList);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Checks the outer fragments list, not fragmentList: fragments of the current tab set
            // are kept when scrolled away, and only those left over from an earlier load are
            // destroyed.
            if (!fragments.contains(object)) {
                super.destroyItem(container, position, object);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            try {
                // A missing extra throws and is caught, so the tab falls back to its plain title,
                // as it does when the extra title is empty.
                title = feedItems.get(position).getExtra().getTitle();
            } catch (Exception ignored) { }
            return TextUtils.isEmpty(title) ? feedItems.get(position).getTitle() : title;
        }

        @Override
        public int getCount() {
            // The count comes from the fragment list built in setupFeedPager, which has one entry
            // per tab.
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // With no pager shown, the header does not recolour while scrolling.
            if (binding.collectionViewpager.getVisibility() == View.GONE) {
                return;
            }
            // Caps the animated range at 200dp, so the blend reaches its end within 200dp of
            // scroll even on a taller app bar.
            int totalScrollRange = Math.min(appBarLayout.getTotalScrollRange(), DensityUtils.dpToPx(200.0f));
            // Example: a range of 400px and an offset of -100 give 0.25, which makes alpha 63; an
            // offset beyond the range is clamped to 1.0.
            float offsetAnimRatio = Math.abs(verticalOffset) * 1.0f / totalScrollRange;
            offsetAnimRatio = offsetAnimRatio > 1 ? 1.0f : offsetAnimRatio;
            // An unchanged ratio is skipped, so repeated events at the same offset do not repaint.
            if (offsetAnimRatio == lastOffsetRatio) {
                return;
            }
            lastOffsetRatio = offsetAnimRatio;
            int alpha = (int) (255 * offsetAnimRatio);
            alpha = alpha <= 0 ? 0 : alpha > 255 ? 255 : alpha;
            int color1 = getResources().getColor(R.color.color_ffffff);
            int color2 = getResources().getColor(R.color.color_FFFFFF_60);
            int color3 = getResources().getColor(R.color.color_000000);
            int color4 = getResources().getColor(R.color.color_000000_60);
            // The background blends from white at 0.0 to black at 1.0, and the tick colour between
            // the two 60% variants in the same way.
            int bgColor = (int) getArgbEvaluator().evaluate(offsetAnimRatio, color1, color3);
            int tikColor = (int) getArgbEvaluator().evaluate(offsetAnimRatio, color2, color4);
            // Values are cached and the white backdrop is faded only when a listener exists and
            // returns true; the third argument is true while at most half collapsed.
            if (offsetListener != null && offsetListener.applyOffset(bgColor, tikColor, offsetAnimRatio <= 0.5f, channelData.getChannelId(), offsetAnimRatio)) {
                statusValues[0] = bgColor;
                statusValues[1] = tikColor;
                // Stored as 1 or 0 to match the flag passed to applyOffset.
                statusValues[2] = offsetAnimRatio <= 0.5f ? 1 : 0;
                statusValues[3] = offsetAnimRatio;
                binding.viewWhiteBackground.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.color_ffffff), alpha));
            }
            // The feedback icon switches to its small image once the app bar has moved more than
            // 50 pixels, and back to the main image at 50 or less.
            if (Math.abs(verticalOffset) > 50) {
                binding.ivHomeFeedBack.showSmallImage();
            } else {
                binding.ivHomeFeedBack.showMainImage();
            }
        }
    }
}
