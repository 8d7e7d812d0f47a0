/*
 * Runs the home screen: a view model loads top resource tiles and a channel list, and this
 * fragment turns them into header icons and a pager of channel pages. Resource results decide
 * whether the red topic and feedback icons show and how far the tab strip is indented. Channel
 * results rebuild two index-aligned lists, channels and fragments, which the inner adapter reads
 * live. The header colours, status bar lightness and icon alpha are shared state: immersive child
 * pages push them through onHeaderStyleChanged, tab selection restores or resets them, and pulling
 * a refresh header fades the tab bar. refreshData2 does nothing until onCreate has created the
 * view model.
 */
package com.cyvenor.mylibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.model.HomeDataBean;
import com.cyvenor.basecore.model.HomeListData;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.model.TilesDataBean;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.mylibrary.databinding.FragmentHomeBinding;
import com.cyvenor.mylibrary.model.ChannelDataBean;
import com.cyvenor.mylibrary.viewmodel.HomeFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

import core.lib.base.report.ReportUtils;
import core.lib.base.utils.ClickUtils;
import core.lib.base.utils.DensityUtils;
import core.lib.base.utils.JumpUrlParser;
import core.lib.base.widget.tab.listener.OnTabPageSelectedListener;
import core.lib.livedata.observer.LiveDataObserver;
import core.lib.page.child.HomeChildPage;
import core.lib.page.host.HomeHeaderHost;
import core.lib.statusbar.StatusBarFactory;
import core.lib.statusbar.impl.StatusBarHelper;
import core.refresh.layout.kernel.api.header.PullHeader;
import core.refresh.layout.kernel.api.simple.SimpleRefreshListener;

/**
 * 首页，收藏
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements HomeHeaderHost {
    public static final String TAG = "HomeFragment";

    /**
     * Read from the tab container on each resource result and kept here, so onViewCreated can
     * reapply the last start margin when the view is recreated; null until the first resource
     * result arrives.
     */
    private FrameLayout.LayoutParams tabLayoutParams;
    private HomeFragmentViewModel viewModel;
    /**
     * Last header style reported by an immersive child page, replayed when such a page is selected
     * again; a colour of 0 means none was recorded yet.
     */
    private float searchAlpha;
    private int primaryColor;
    private int secondaryColor;
    /**
     * Starts true; applyTabStyle sets it to false, and refreshStatusBar reapplies whatever value
     * was stored last.
     */
    private boolean lightStatus = true;

    private StatusBarHelper statusBarHelper;
    /**
     * Kept index-aligned with channels: entry i is the page shown at pager position i, and both
     * lists end with the antique library entry, so their sizes match.
     */
    private ArrayList<HomeChildPage> fragments = new ArrayList<>();
    private List<ChannelDataBean> channels = new ArrayList<>();
    /**
     * Mirrors the last value passed to onHiddenChanged, for callers of isHiddenFlag.
     */
    private boolean hiddenFlag;

    public HomeFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化ViewModel
        viewModel = getFragmentViewModel(HomeFragmentViewModel.class);
        statusBarHelper = (StatusBarHelper) StatusBarFactory.create(getContext(), 2);
        viewModel.loadResource(getRequestHelper());
        //订阅顶部资源框
        viewModel.observe(this, "key_get_resource", false, new LiveDataObserver<HomeDataBean>() {
            @Override
            public void onChanged(@Nullable HomeDataBean homeDataBean) {
                // With a red topic tile the strip is pushed 45dp from the start to leave room for
                // the icon; without one the margin drops to 0. The icon and its click handler are
                // bound inside bindRedTopic before the visibility is chosen.
                tabLayoutParams = (FrameLayout.LayoutParams) binding.llTabContainer.getLayoutParams();
                if (!bindRedTopic(homeDataBean)) {
                    binding.ivRedTopic.setVisibility(View.GONE);
                    tabLayoutParams.setMarginStart(0);
                } else {
                    binding.ivRedTopic.setVisibility(View.VISIBLE);
                    tabLayoutParams.setMarginStart(DensityUtils.dp2px(45.0F));
                }
                binding.llTabContainer.setLayoutParams(tabLayoutParams);

                if (bindFeedBack(homeDataBean)) {
                    binding.ivHomeFeedBack.setVisibility(View.VISIBLE);
                } else {
                    binding.ivHomeFeedBack.setVisibility(View.GONE);
                }
            }
        });

        //订阅频道列表
        viewModel.observe(this, "key_get_channel", false, new LiveDataObserver<List<ChannelDataBean>>() {
            @Override
            public void onChanged(@Nullable List<ChannelDataBean> channelBeans) {
                // Null and empty results both go to showEmptyView, which only shows the empty view
                // when no channels were ever loaded, so a failed refresh keeps the existing tabs.
                if (channelBeans == null) {
                    showEmptyView();
                    return;
                }
                if (channelBeans.isEmpty()) {
                    showEmptyView();
                    return;
                }
                binding.vEmpty.setVisibility(View.GONE);
                channels.clear();
                channels.addAll(channelBeans);
                // The antique library title goes after the server channels to match the
                // AllAntiqueFragment added last below; e.g. 3 channels give 4 tabs with the
                // library at index 3.
                channels.add(new ChannelDataBean(getString(R.string.antique_library)));

                fragments.clear();
                // One listener is shared by every collection page, so a pull on any page fades the
                // same header views.
                HeaderMovingListener headerMovingListener = new HeaderMovingListener();
                for (ChannelDataBean dataBean : channelBeans) {
                    HomeCollectionFragment fragment = new HomeCollectionFragment(dataBean.getChannelId(), HomeFragment.this);
                    fragment.setHeaderMovingListener(headerMovingListener);
                    fragments.add(fragment);
                }
                fragments.add(new AllAntiqueFragment());
                // A new adapter is set on each result so the pager rereads count, pages and titles
                // from the rebuilt lists.
                ChannelPagerAdapter adapter = new ChannelPagerAdapter(getChildFragmentManager());
                binding.viewPager.setAdapter(adapter);
                binding.viewPager.setOffscreenPageLimit(2);
                binding.tl9.setViewPager(binding.viewPager);
                binding.tl9.setOnPageSelectedListener(new OnTabPageSelectedListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // An immersive page gets back the last reported style, with white and 60%
                        // white as fallback colours when none was stored; any other page gets the
                        // fixed dark style.
                        if (fragments.get(position).isImmersiveHeader()) {
                            //更改头部的色值
                            if (primaryColor == 0) {
                                primaryColor = getResources().getColor(R.color.color_ffffff);
                            }
                            if (secondaryColor == 0) {
                                secondaryColor = getResources().getColor(R.color.color_FFFFFF_60);
                            }
                            binding.tl9.setTabTextColors(primaryColor, secondaryColor);
                            binding.ivSearch.setIconAlpha(searchAlpha);
                            binding.ivAntiqueLibrary.setIconAlpha(searchAlpha);
                            statusBarHelper.updateStatusBar(getActivity(), lightStatus);
                        } else {
                            applyTabStyle();
                        }

                    }
                });
            }
        });
        //加载顶部频道
        viewModel.loadChannels(getRequestHelper(), false);
    }

    /**
     * Shows the feedback tile only when the value list for key 3101 is non-empty and its first
     * entry is a TilesDataBean; returns true after loading its image and wiring its click.
     */
    private boolean bindFeedBack(HomeDataBean homeDataBean) {
        List valueByKey = homeDataBean.getValueByKey(3101);
        if ((valueByKey == null) || valueByKey.isEmpty()) {
            return false;
        }
        if (!(valueByKey.get(0) instanceof TilesDataBean)) {
            return false;
        }
        TilesDataBean tilesDataBean = (TilesDataBean) valueByKey.get(0);
        Glide.with(getContext())
                .load(tilesDataBean.getContentImage())
                .into(binding.ivHomeFeedBack);
        binding.ivHomeFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too soon after the previous one are dropped.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Navigation runs before reporting, and the report is wrapped in a try, so an
                // error while building the event does not stop the jump.
                ARouter.getInstance().build(JumpUrlParser.toRoutePath(tilesDataBean.getJumpUrl())).navigation();
                try {
                    HomeListData moduleByKey = homeDataBean.getModuleByKey(3101);
                    ReportShowData reportShowData = new ReportShowData(
                            String.valueOf(moduleByKey.getModuleId()),
                            String.valueOf(moduleByKey.getModuleType()),
                            "", "", "");
                    reportShowData.setElement_content("首页右下角tab");
                    reportShowData.setElement_id("right_source_tab");
                    reportShowData.setMod_type(String.valueOf(moduleByKey.getModuleType()));
                    reportShowData.setItem_type(String.valueOf(tilesDataBean.getItemType()));
                    reportShowData.setItem_id(tilesDataBean.getItemId());
                    reportShowData.setUrl(tilesDataBean.getJumpUrl());
                    ReportParams reportParams = new ReportParams()
                            .add("page", "shubo_home")
                            .add("channel_id", String.valueOf(homeDataBean.getChannelId()))
                            .add("contents", ReportUtils.buildContents(reportShowData, "channel_id"));
                    ReportUtils.report(reportParams);
                } catch (Exception e) {

                }
            }
        });
        return true;
    }

    /**
     * Same steps as bindFeedBack, but for key 3001 and the red topic icon. Here the module lookup
     * sits outside the try, while the rest of the report is built inside it.
     */
    private boolean bindRedTopic(HomeDataBean homeDataBean) {
        List valueByKey = homeDataBean.getValueByKey(3001);
        if ((valueByKey == null) || valueByKey.isEmpty()) {
            return false;
        }
        if (!(valueByKey.get(0) instanceof TilesDataBean)) {
            return false;
        }
        TilesDataBean tilesDataBean = (TilesDataBean) valueByKey.get(0);
        Glide.with(getContext())
                .load(tilesDataBean.getContentImage())
                .into(binding.ivRedTopic);
        binding.ivRedTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ARouter.getInstance().build(JumpUrlParser.toRoutePath(tilesDataBean.getJumpUrl())).navigation();
                HomeListData moduleByKey = homeDataBean.getModuleByKey(3001);
                try {
                    ReportShowData reportShowData = new ReportShowData(
                            String.valueOf(moduleByKey.getModuleId()),
                            String.valueOf(moduleByKey.getModuleType()),
                            "", "", "");
                    reportShowData.setElement_content("红色文博tab");
                    reportShowData.setElement_id("red_wb_tab");
                    reportShowData.setMod_type(String.valueOf(moduleByKey.getModuleType()));
                    reportShowData.setItem_type(String.valueOf(tilesDataBean.getItemType()));
                    reportShowData.setItem_id(tilesDataBean.getItemId());
                    reportShowData.setUrl(tilesDataBean.getJumpUrl());
                    ReportParams reportParams = new ReportParams()
                            .add("page", "shubo_home")
                            .add("channel_id", String.valueOf(homeDataBean.getChannelId()))
                            .add("contents", ReportUtils.buildContents(reportShowData, "channel_id"));
                    ReportUtils.report(reportParams);
                } catch (Exception e) {

                }
            }
        });
        return true;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ARouter.getInstance().build("/collection/antique_search").navigation();
            }
        });

        binding.ivAntiqueLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ARouter.getInstance().build("/collection/all_antique").navigation();
            }
        });

        // Reapplies the margin chosen from resource data that arrived before this view existed.
        if (tabLayoutParams != null) {
            binding.llTabContainer.setLayoutParams(tabLayoutParams);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before channels load there is no page to forward the hidden state to.
        if (fragments.size() <= 0) {
            return;
        }
        try {
            // Only the page under the current pager position is told; exceptions are swallowed,
            // and hiddenFlag is updated either way.
            HomeChildPage currentPage = fragments.get(binding.viewPager.getCurrentItem());
            if (hidden) {
                currentPage.onParentHidden();
            } else {
                currentPage.onParentShown();
            }
        } catch (Exception e) {
        }
        hiddenFlag = hidden;
    }

    @Override
    public boolean onRefresh() {
        // A refresh request from the host reuses the same reload path as the empty view's retry
        // button.
        return refreshData2();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragments.size() <= 0) {
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fragments.size() > 0) {
        }
    }

    /**
     * Reloads resources and channels, passing true to loadChannels here where onCreate passes
     * false, and returns the loadChannels result; returns false when onCreate has not yet created
     * the view model.
     */
    public boolean refreshData2() {
        if (viewModel != null) {
            viewModel.loadResource(getRequestHelper());
            return viewModel.loadChannels(getRequestHelper(), true);
        }
        return false;
    }

    public void selectChannel(String channelId) {
        // "relics" selects the last position, which holds the antique library page because it is
        // appended after all channel pages.
        if (TextUtils.equals("relics", channelId)) {
            binding.viewPager.setCurrentItem(fragments.size() - 1);
        }
    }

    @Override
    public boolean onHeaderStyleChanged(int primaryColor, int secondaryColor, boolean lightStatus, String channelId, float searchAlpha) {
        // The update is ignored unless the current page is immersive and its channel id matches
        // the caller's, so a page that is not on screen cannot recolour the header.
        if (!fragments.get(binding.viewPager.getCurrentItem()).isImmersiveHeader()) {
            return false;
        }
        if (!TextUtils.equals(fragments.get(binding.viewPager.getCurrentItem()).getChannelId(), channelId)) {
            return false;
        }
        // Storing the values lets onPageSelected replay them when the user comes back to an
        // immersive page.
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.lightStatus = lightStatus;
        this.searchAlpha = searchAlpha;
        binding.tl9.setTabTextColors(this.primaryColor, this.secondaryColor);
        binding.ivSearch.setIconAlpha(searchAlpha);
        statusBarHelper.updateStatusBar(getActivity(), lightStatus);
        binding.ivAntiqueLibrary.setIconAlpha(searchAlpha);
        return true;
    }

    @Override
    public void resetHeaderStyle() {
        try {
            HomeChildPage currentPage = fragments.get(binding.viewPager.getCurrentItem());
            // Immersive pages keep their own style; only other pages fall back to the dark tab
            // style, and any exception is swallowed.
            if (!currentPage.isImmersiveHeader()) {
                applyTabStyle();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Applies the fixed non-immersive style: black and 60% black tab text, opaque icons and
     * lightStatus false. It also sets the tab container and red topic alpha back to 1, undoing any
     * fade from HeaderMovingListener.
     */
    private void applyTabStyle() {
        lightStatus = false;
        int colorFF = getResources().getColor(R.color.color_000000);
        int color60 = getResources().getColor(R.color.color_000000_60);
        binding.tl9.setTabTextColors(colorFF, color60);
        binding.ivSearch.setIconAlpha(1.0f);
        binding.ivAntiqueLibrary.setIconAlpha(1.0f);
        statusBarHelper.updateStatusBar(getActivity(), lightStatus);

        binding.llTabContainer.setAlpha(1);
        binding.ivRedTopic.setAlpha(1);
    }

    private void showEmptyView() {
        // The empty view appears only while no channels have ever been loaded; its retry button
        // reruns refreshData2.
        if (channels.isEmpty()) {
            binding.vEmpty.setVisibility(View.VISIBLE);
            binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    refreshData2();
                }
            });
        }
    }

    public void notifyCurrentPageVisible() {
        // Returns early if the view binding is gone, no pages exist, or the current position is
        // past the end of the list.
        if (binding == null) {
            return;
        }
        if (fragments.size() <= 0) {
            return;
        }
        int currentItem = binding.viewPager.getCurrentItem();
        if (currentItem >= fragments.size()) {
            return;
        }
        if (fragments.get(currentItem) != null) {
            fragments.get(currentItem).onPageVisible();
        }
    }

    @Override
    public FragmentHomeBinding createBinding() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    public void refreshStatusBar() {
        try {
            // Reapplies the stored lightStatus, e.g. after another screen changed the status bar;
            // exceptions are swallowed.
            statusBarHelper.updateStatusBar(getActivity(), lightStatus);
        } catch (Exception e) {
        }
    }

    public boolean isHiddenFlag() {
        return hiddenFlag;
    }

    /**
     * Count and items come from the outer fragments list, so the adapter must be replaced after
     * that list is rebuilt. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected page is
     * moved to the resumed state.
     */
    public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The cast works because the two page types this fragment adds, HomeCollectionFragment
            // and AllAntiqueFragment, are both Fragments.
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String channelName = null;
            // A position outside channels leaves the title null instead of throwing.
            try {
                channelName = channels.get(position).getChannelName();
            } catch (Exception e) {
            }
            return channelName;
        }
    }

    /**
     * Fades the tab bar and red topic icon out while the refresh header is pulled down.
     */
    public class HeaderMovingListener extends SimpleRefreshListener {
        @Override
        public void onHeaderMoving(PullHeader refreshHeader, boolean isDragging,
                                   float percent, int offset, int headerHeight, int maxDragHeight) {
            super.onHeaderMoving(refreshHeader, isDragging, percent, offset, headerHeight, maxDragHeight);
            // Alpha falls twice as fast as the pull: percent 0.25 gives 0.5, and percent 0.5 or
            // more gives 0, fully hidden.
            binding.llTabContainer.setAlpha(Math.max(0, 1 - percent * 2));
            binding.ivRedTopic.setAlpha(Math.max(0, 1 - percent * 2));
        }
    }
}
