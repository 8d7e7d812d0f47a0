/*
 * Runs the home screen's channel tabs. It loads a channel list through HomeFragmentViewModel, asks
 * ChannelFragmentFactory for one page per channel, and shows them in a ViewPager with the tl9 tab
 * strip. channels and pageFragments stay parallel by index, and the adapter, tab styling,
 * selection and popup code all read them at the pager's current position. A popup is requested at
 * most once per channel id per process, and only after the activity view model reports the update
 * check done. It also shows a location tips dialog, stores the latest location in prefs, and
 * defers selectChannel calls that arrive before the list does.
 */
package com.elvitia.mylibrary;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.statusbar.StatusBarHelper;

import app.account.UserSession;
import app.common.DeepLinkRouter;
import app.common.LocationHelper;
import app.util.PrefsStore;
import app.device5.ServiceFactory;
import app.dialog.misc.HomeChangeDialog;
import app.dialog.misc.LocationTipsDialog;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import app.host.HomePageHost;
import app.listener.PageSelectListener;
import app.listener.PageView;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import tablayout.PageSelectedListener;
import tablayout.OnTabSelectListener;

import analytics.EventTracker;

import channel.ChannelFragmentFactory;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.activity.NewForumActivityFragment;
import com.elvitia.alllibrary.AllAntiqueV2Fragment;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.message.MainActivityViewModel;
import com.elvitia.basecore.model.PopInfoBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.FragmentHomeBinding;
import com.elvitia.mylibrary.model.ChannelDataBean;
import com.elvitia.mylibrary.viewmodel.HomeFragmentViewModel;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import imagelayer.ImageDialog;

import report2.ListenerHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.clicks.DoubleClickUtil;

/**
 * 首页Fragment，包含频道切换、定位、弹窗等功能
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements HomePageHost, LocationListener {

    public static final String TAG = "HomeFragment";
    /**
     * The value last handed to setLightStatusBar by applyDarkTabStyle or updateTabStyle;
     * updateStatusBar reapplies it.
     */
    public boolean isDarkStatusBar = true;
    /**
     * Zero counts as unset: onPageSelected fills either colour field from resources only while it
     * is 0, and updateTabStyle overwrites both.
     */
    public int tabSelectedColor;
    public int tabUnselectedColor;
    public float tabColorRatio;

    // PageView members as the channel pages implement them: getTitle2() is the channel id,
    // isLoading2() asks for the dark tab style, isEmpty2() allows tab restyling, onPause3()
    // reports the page being shown and onDestroy2() reports it being hidden.
    public ArrayList<PageView> pageFragments = new ArrayList<>();
    /**
     * Holds the same channels as pageFragments, in the same order; entries whose page could not be
     * created are removed so index i in one list matches index i in the other.
     */
    public List<ChannelDataBean> channels = new ArrayList<>();
    public HomeFragmentViewModel homeViewModel;
    public MainActivityViewModel mainViewModel;
    public StatusBarHelper statusBarHelper;
    public ListenerHolder incomePopup;
    /**
     * Set once the first non-empty channel list arrives; until then selectChannel only records its
     * argument in pendingChannelId.
     */
    public boolean channelsReady;
    /**
     * Zero means nothing is pending; a positive id is consumed and cleared after the next page
     * build.
     */
    public int pendingChannelId;
    public HomeChangeDialog channelPickerDialog;
    /**
     * Obtained from LocationHelper; onDestroy removes this fragment's updates from it, and the
     * permission callback registers them only when it is already set.
     */
    public LocationManager locationManager;
    public boolean hidden;
    public ImageDialog popupDialog;
    /**
     * Result of filterHomeChannels: second is a tab index and first says whether tapping that tab
     * opens the channel picker.
     */
    public Pair<Boolean, Integer> channelTabState;
    public boolean shouldShowDialogOnSelect;

    /**
     * Static, so it outlives this fragment instance: a channel id added here is never requested
     * again while the process lives, even after the fragment is recreated.
     */
    public static HashSet<String> reportedChannelIds = new HashSet<>();
    /**
     * Set from outside this class and applied to the tab container each time the view is created,
     * so it survives view recreation.
     */
    public FrameLayout.LayoutParams tabLayoutParams;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps return early, so the search route is opened once per tap
                // burst.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build("/collection/antique_search").navigation();
            }
        });
        binding.ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Opens scanning through the view model, then sends a click event tagged with the
                // home page name and the scan element.
                homeViewModel.openScan(v.getContext());
                ReportShowData reportShowData = new ReportShowData();
                reportShowData.setElement_id("scan_icon");
                reportShowData.setElement_content("点击扫一扫");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_home").add("contents", EventTracker.toJsonFiltered(reportShowData)));
            }
        });

        // Layout params assigned before the view existed are applied here once the binding is
        // ready.
        if (tabLayoutParams != null) {
            binding.llTabContainer.setLayoutParams(tabLayoutParams);
        }
    }

    @Override
    public FragmentHomeBinding createBinding() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // The income icon is visible only on the forum page (see onPageSelected); its click needs
        // a login before it opens the income web page.
        binding.ivProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // A true result from requireLogin ends the click here, so neither the tips update
                // nor the navigation happens.
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                homeViewModel.updateTips(getTaskStarter());
                // getNavBarHideUrl appends the isHideNavBar=1 query so the web page opens without
                // its navigation bar.
                ARouter.getInstance().build("/app/web").withString("web_url", getNavBarHideUrl("https://mall.app.example/income")).navigation();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity-scoped view model is shared with the host activity; it supplies the
        // update-check and dialog flags that gate popups.
        mainViewModel = getActivityViewModel(MainActivityViewModel.class);
        homeViewModel = getViewModel(HomeFragmentViewModel.class);
        // Every styling method below calls setLightStatusBar on this helper, so it must exist
        // before any page is selected.
        statusBarHelper = (StatusBarHelper) ServiceFactory.create(getContext(), ServiceFactory.STATUS_BAR_HELPER);

        // Runs for each channel list published under key_get_channel: from loadChannels, and also
        // from showChannelPicker, which republishes the factory's list so the pages are rebuilt.
        homeViewModel.observeKey(this, "key_get_channel", false, new LiveDataObserver<List<ChannelDataBean>>() {
            @Override
            public void onChanged(@Nullable List<ChannelDataBean> list) {
                // 处理频道列表加载结果
                if (list == null) {
                    // A null or empty result goes to showEmptyState, which does nothing while
                    // earlier channels are kept, so a failed refresh leaves the old pages on
                    // screen.
                    showEmptyState();
                    return;
                }
                if (list.isEmpty()) {
                    showEmptyState();
                    return;
                }

                // Marked ready before pages are built so the pending selectChannel call below
                // selects at once instead of deferring again.
                channelsReady = true;
                binding.vEmpty.setVisibility(View.GONE);

                // Copies the entries into the fragment's own list, so iterator.remove below does
                // not change the list the view model published.
                channels.clear();
                channels.addAll(list);

                channelTabState = ChannelFragmentFactory.getInstance().filterHomeChannels(channels);
                shouldShowDialogOnSelect = channelTabState.first;

                // One HeaderAlphaListener is shared by every page that accepts a refresh listener,
                // so any page's pull-down fades the same tab bar.
                pageFragments.clear();
                HeaderAlphaListener listener = new HeaderAlphaListener();

                // 根据频道类型创建对应的Fragment
                for (Iterator<ChannelDataBean> iterator = channels.iterator(); iterator.hasNext();) {
                    ChannelDataBean channel = iterator.next();
                    // The factory takes the basecore channel model, so each entry is rebuilt from
                    // its id, type, jump url and code.
                    com.elvitia.basecore.model.ChannelDataBean channelData =
                            new com.elvitia.basecore.model.ChannelDataBean(
                                    channel.getChannelId(),
                                    channel.getChannelType(),
                                    channel.getJumpUrl(),
                                    channel.getChannelCode());

                    PageView fragment = (PageView) ChannelFragmentFactory.getInstance().createFragment(channelData);

                    // Pages with pull-to-refresh get the shared fade listener;
                    // HomeCollectionFragment and NewForumActivityFragment are also registered as
                    // touch areas with the pager, and HomeCollectionFragment gets both.
                    if (fragment instanceof HomeCollectionFragment) {
                        ((HomeCollectionFragment) fragment).setRefreshMultiListener(listener);
                        binding.viewPager.addTouchAreaListener((HomeCollectionFragment) fragment);
                    } else if (fragment instanceof com.elvitia.mylibrary.MuseumOrderFragment) {
                        ((com.elvitia.mylibrary.MuseumOrderFragment) fragment).setRefreshMultiListener(listener);
                    } else if (fragment instanceof NewForumActivityFragment) {
                        binding.viewPager.addTouchAreaListener((NewForumActivityFragment) fragment);
                    } else if (fragment instanceof AllAntiqueV2Fragment) {
                        ((AllAntiqueV2Fragment) fragment).setRefreshMultiListener(listener);
                    } else if (fragment instanceof HomeAntiqueFragment) {
                        ((HomeAntiqueFragment) fragment).setRefreshMultiListener(listener);
                    }

                    // A null page drops its channel too, keeping the lists parallel: with four
                    // channels where the third yields null, both lists hold three entries and tab
                    // 2 shows the fourth channel's name.
                    if (fragment != null) {
                        pageFragments.add(fragment);
                    } else {
                        iterator.remove();
                    }
                }

                // 设置ViewPager和TabLayout
                ChannelPagerAdapter pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
                binding.viewPager.setAdapter(pagerAdapter);
                // Keeping as many offscreen pages as there are channels means no page is destroyed
                // while swiping between tabs.
                binding.viewPager.setOffscreenPageLimit(pageFragments.size());
                binding.tl9.setViewPager(binding.viewPager);
                // Tells the tab strip which tab acts as the picker switch and whether it is
                // active.
                binding.tl9.setSwitchTab(channelTabState.second, shouldShowDialogOnSelect);
                binding.tl9.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int i) {
                        // Only a tap on the switch tab opens the picker, and only when
                        // filterHomeChannels enabled it.
                        if (i == channelTabState.second && shouldShowDialogOnSelect) {
                            showChannelPicker();
                        }
                    }

                    @Override
                    public void onTabReselect(int i) {
                    }
                });

                // 页面切换时更新UI
                binding.tl9.setOnPageSelectedListener(new PageSelectedListener() {
                    @Override
                    public void onPageSelected(int i) {
                        // A page whose isLoading2 is true gets the fixed dark style; any other
                        // page supplies its own style through getItems: index 0 selected colour, 1
                        // unselected colour, 2 status-bar flag where 1 means light, 3 the ratio
                        // used for both the radius and the tab transition.
                        if (pageFragments.get(i).isLoading2()) {
                            applyDarkTabStyle();
                        } else {
                            // Resource defaults fill the two colour fields only while they are
                            // still 0.
                            if (tabSelectedColor == 0) {
                                tabSelectedColor = getResources().getColor(R.color.color_ffffff);
                            }
                            if (tabUnselectedColor == 0) {
                                tabUnselectedColor = getResources().getColor(R.color.color_FFFFFF_60);
                            }
                            binding.iv.setRadius((Float) pageFragments.get(i).getItems()[3]);
                            binding.tl9.setTransitionRatio((Float) pageFragments.get(i).getItems()[3], false);
                            binding.tl9.setTabColors((Integer) pageFragments.get(i).getItems()[0], (Integer) pageFragments.get(i).getItems()[1]);
                            statusBarHelper.setLightStatusBar(getActivity(), (Integer) pageFragments.get(i).getItems()[2] == 1);
                        }

                        // The forum page swaps search and scan for the income icon; every other
                        // page shows search and scan and hides income.
                        if (pageFragments.get(i) instanceof NewForumActivityFragment) {
                            binding.ivSearch.setVisibility(View.GONE);
                            binding.ivScan.setVisibility(View.GONE);
                            binding.ivProfit.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivProfit.setVisibility(View.GONE);
                            binding.ivSearch.setVisibility(View.VISIBLE);
                            binding.ivScan.setVisibility(View.VISIBLE);
                        }

                        if (mainViewModel != null) {
                            // Each page change resets the main tab state: home pages never use the
                            // dark (video) bottom bar.
                            mainViewModel.putValue(MainActivityViewModel.KEY_FORUM_IS_VIDEO, false);
                        }
                        // Each selection tries a popup request for the newly shown channel;
                        // reportChannelExposure decides whether it actually goes out.
                        reportChannelExposure(pageFragments.get(i).getTitle());
                    }
                });

                // If the factory returned null for every channel, the loop also emptied channels,
                // so showEmptyState does show the empty view here.
                if (pageFragments.isEmpty()) {
                    showEmptyState();
                    return;
                }
                // Page 0's dark-style check is made here directly, apart from the page-selected
                // listener.
                if (pageFragments.get(0).isLoading2()) {
                    applyDarkTabStyle();
                }

                // 如果有待选中的频道，直接选中
                if (pendingChannelId > 0) {
                    // The id is copied and cleared before selecting, so a later rebuild does not
                    // jump to it again.
                    int channelId = pendingChannelId;
                    pendingChannelId = 0;
                    try {
                        selectChannel(channelId);
                    } catch (Exception e) {
                        Log.e("xxj", e.getMessage());
                    }
                }

                // 请求当前频道的弹窗信息
                if (currentPage() != null) {
                    reportChannelExposure(currentPage().getTitle());
                }
            }
        });

        homeViewModel.observeKey(this, "key_get_popup_info", false, new LiveDataObserver<PopInfoBean>() {
            @Override
            public void onChanged(@Nullable PopInfoBean bean) {
                // Each popup result is handed to showHomePopup, which checks it for null and for a
                // dialog already showing.
                showHomePopup(bean);
            }
        });

        // 监听版本更新检查完成
        mainViewModel.observeKey(this, "key_is_checked_update", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isChecked) {
                // reportChannelExposure returns early until the update check is done, so the
                // current channel is retried once that flag turns true.
                if (Boolean.TRUE.equals(isChecked) && currentPage() != null) {
                    reportChannelExposure(currentPage().getTitle());
                }
            }
        });

        // 加载频道列表
        int pageIndex = PrefsStore.getInt("", "sp_show_home_ab", 0);
        ChannelFragmentFactory.getInstance().setCurrentPage(pageIndex);
        // The first load passes false; the empty-view retry and onRefresh pass true through
        // refreshChannels.
        homeViewModel.loadChannels(getTaskStarter(), false);
    }

    /**
     * Shows the empty view with a retry button only while no channels are held; the retry reloads
     * the list through refreshChannels.
     */
    public final void showEmptyState() {
        if (!channels.isEmpty()) {
            return;
        }
        
        binding.vEmpty.setVisibility(View.VISIBLE);
        binding.vEmpty.setRetryBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                refreshChannels();
            }
        });
    }

    /**
     * Returns the page at the pager position, or null when the view is gone or the position has no
     * page, because the index error is caught.
     */
    public final PageView currentPage() {
        try {
            if (binding != null) {
                return pageFragments.get(binding.viewPager.getCurrentItem());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the result of loadChannels, or false when the view model has not been created yet.
     */
    public boolean refreshChannels() {
        if (homeViewModel != null) {
            return homeViewModel.loadChannels(getTaskStarter(), true);
        }
        return false;
    }

    /**
     * Lets a child ask the pager not to intercept touches, for example during its own horizontal
     * scroll.
     */
    public void setDisallowIntercept(boolean disallow) {
        if (binding != null) {
            binding.viewPager.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * 目标为 relics 时切换到最后一个频道
     */
    public void selectTabByTarget(String targetId) {
        if (TextUtils.equals("relics", targetId)) {
            binding.viewPager.setCurrentItem(pageFragments.size() - 1);
        }
    }

    /**
     * Refreshes only the page at the pager position, and only when the view exists and that index
     * holds a non-null page.
     */
    public void refreshCurrentPage() {
        if (binding == null) {
            return;
        }
        if (pageFragments.size() <= 0) {
            return;
        }
        int currentItem = binding.viewPager.getCurrentItem();
        if (currentItem >= pageFragments.size()) {
            return;
        }
        if (pageFragments.get(currentItem) == null) {
            return;
        }
        pageFragments.get(currentItem).refresh();
    }

    /**
     * Showing the red dot also opens the income popup; hiding it just hides the dot.
     */
    public void setRedDotVisible(boolean isVisible) {
        binding.redDot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            showIncomePopup();
        }
    }

    /**
     * Forwards visibility to the current page only, and ignores any exception, such as a missing
     * binding, before recording the new state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (pageFragments.size() <= 0) {
            return;
        }
        try {
            PageView fragment = pageFragments.get(binding.viewPager.getCurrentItem());
            if (hidden) {
                fragment.onDestroy2();
            } else {
                fragment.onPause3();
            }
        } catch (Exception ignored) {
        }
        this.hidden = hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageFragments.size();
    }

    @Override
    public void onDestroy() {
        // Stops location callbacks to this listener before the fragment goes away.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * Requests popup info for a channel only when both view models and the view exist, the update
     * check is done, no dialog shows, and the id is new. Example: channel "12" at index 2 after
     * the check is added to the set and requested; selecting it again stops at the set check.
     */
    public final void reportChannelExposure(String channelId) {
        if (mainViewModel == null || homeViewModel == null || binding == null) {
            return;
        }
        if (!mainViewModel.isUpdateChecked() || mainViewModel.isDialogShowing()) {
            return;
        }
        // 首个频道且更新提示已显示过时，不请求弹窗
        if (binding.viewPager.getCurrentItem() == 0 && mainViewModel.isCheckUpdateShowed()) {
            return;
        }
        // 每个频道只请求一次
        if (reportedChannelIds.contains(channelId)) {
            return;
        }
        // The id is recorded before the request goes out, so a load that fails is not retried for
        // that id.
        reportedChannelIds.add(channelId);
        homeViewModel.loadPopupInfo(getTaskStarter(), channelId);
    }

    /**
     * Shows one popup at a time: it skips when there is no bean, no context or another dialog up,
     * and dismisses any popup already on screen.
     */
    public final void showHomePopup(PopInfoBean popInfoBean) {
        if (popInfoBean == null || getContext() == null) {
            return;
        }
        if (mainViewModel == null || mainViewModel.isDialogShowing()) {
            return;
        }
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        popupDialog = new ImageDialog(getContext(), popInfoBean.popupImg);
        popupDialog.setClickListener(new ImageDialog.ClickListener() {
            @Override
            public void onImageClick() {
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
                // An empty jumpUrl only closes the popup; otherwise DeepLinkRouter turns it into a
                // route that ARouter opens from the activity.
                if (!TextUtils.isEmpty(popInfoBean.jumpUrl)) {
                    Postcard postcard = ARouter.getInstance().build(DeepLinkRouter.resolve(popInfoBean.jumpUrl));
                    postcard.navigation(getActivity());
                }
                // Click and close events both carry the popup id so they can be matched to the
                // exposure event below.
                ReportShowData reportShowData = new ReportShowData();
                reportShowData.setElement_id("click_home_pop");
                reportShowData.setElement_content("点击首页弹窗");
                reportShowData.setPop_id(popInfoBean.id);
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_home").add("contents", EventTracker.toJsonFiltered(reportShowData)));
            }

            @Override
            public void onDismissClick() {
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
                ReportShowData reportShowData = new ReportShowData();
                reportShowData.setElement_id("close_home_pop");
                reportShowData.setElement_content("点击关闭首页弹窗");
                reportShowData.setPop_id(popInfoBean.id);
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_home").add("contents", EventTracker.toJsonFiltered(reportShowData)));
            }
        });
        popupDialog.show();
        ReportShowData reportData = new ReportShowData();
        reportData.setElement_id("home_pop");
        reportData.setElement_content("首页弹窗曝光");
        reportData.setPop_id(popInfoBean.id);
        // An empty channel id is reported when no current page can be found.
        String channelId = currentPage() != null ? currentPage().getTitle() : "";
        EventTracker.reportShow(new ReportParams().add("page", "shubo_home").add("channel_id", channelId).add("contents", EventTracker.toJsonFiltered(reportData)));
    }

    public final void showChannelPicker() {
        // The dialog starts at the factory's current page; a pick saves the position to prefs,
        // updates the factory, and republishes its channel list under key_get_channel, so the
        // channel observer rebuilds every page.
        channelPickerDialog = new HomeChangeDialog(getContext(), ChannelFragmentFactory.getInstance().getCurrentPage(), new PageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                PrefsStore.putValue("", "sp_show_home_ab", position);
                ChannelFragmentFactory.getInstance().setCurrentPage(position);
                homeViewModel.putValue("key_get_channel", ChannelFragmentFactory.getInstance().getChannelList());
            }
        });
        channelPickerDialog.show();
    }

    @Override
    public void checkDarkTabStyle() {
        try {
            if (pageFragments.get(binding.viewPager.getCurrentItem()).isLoading2()) {
                applyDarkTabStyle();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets black tab colours with a full transition ratio, passes false to setLightStatusBar, and
     * resets the tab bar alpha, since the pull-down fade may have lowered it.
     */
    public final void applyDarkTabStyle() {
        isDarkStatusBar = false;
        int selectedColor = getResources().getColor(R.color.color_000000);
        int unselectedColor = getResources().getColor(R.color.color_000000_60);
        binding.tl9.setTabColors(selectedColor, unselectedColor);
        binding.tl9.setTransitionRatio(1.0f, false);
        statusBarHelper.setLightStatusBar(getActivity(), isDarkStatusBar);
        binding.llTabContainer.setAlpha(1.0f);
    }

    @Override
    public boolean updateTabStyle(int selectedColor, int unselectedColor, boolean isDarkStatusBar, String channelType, float ratio) {
        if (!pageFragments.get(binding.viewPager.getCurrentItem()).isEmpty()) {
            return false;
        }
        if (!TextUtils.equals(pageFragments.get(binding.viewPager.getCurrentItem()).getTitle(), channelType)) {
            return false;
        }
        tabSelectedColor = selectedColor;
        tabUnselectedColor = unselectedColor;
        this.isDarkStatusBar = isDarkStatusBar;
        tabColorRatio = ratio;
        binding.tl9.setTabColors(selectedColor, unselectedColor);
        binding.tl9.setTransitionRatio(tabColorRatio, true);
        binding.iv.setRadius(tabColorRatio);
        statusBarHelper.setLightStatusBar(getActivity(), this.isDarkStatusBar);

        return true;
    }

    /**
     * Reuses one lazily built popup; its click hides the red dot, updates tips, opens the income
     * page and closes itself.
     */
    public final void showIncomePopup() {
        if (incomePopup == null) {
            incomePopup = new ListenerHolder(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    binding.redDot.setVisibility(View.GONE);
                    homeViewModel.updateTips(getTaskStarter());
                    ARouter.getInstance().build("/app/web").withString("web_url", getNavBarHideUrl("https://mall.app.example/income")).navigation();
                    incomePopup.dismiss();
                }
            });
        }
        incomePopup.show();
    }

    /**
     * Selects the tab whose channel id equals channelId as text, for example 25 matching "25"; an
     * unknown id leaves the tab unchanged, and a call before the list arrives is stored for later.
     */
    public void selectChannel(int channelId) {
        if (binding == null) {
            return;
        }
        if (!channelsReady) {
            pendingChannelId = channelId;
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            ChannelDataBean channel = channels.get(i);
            if (TextUtils.equals(channel.getChannelId(), String.valueOf(channelId))) {
                binding.viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Uses & when a query already exists: "a?x=1" becomes "a?x=1&isHideNavBar=1" and "a" becomes
     * "a?isHideNavBar=1".
     */
    public static String getNavBarHideUrl(String url) {
        return url + (url.contains("?") ? "&" : "?") + "isHideNavBar=1";
    }

    @Override
    public boolean onRefresh() {
        return refreshChannels();
    }

    // pager adapter
    public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        public ChannelPagerAdapter(FragmentManager fm) {
            // With this behaviour only the page on screen is resumed; the other kept pages stay
            // started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) pageFragments.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            try {
                // Tab titles come from channels at the same index, which relies on the two lists
                // staying parallel; an out-of-range index yields null.
                return channels.get(position).getChannelName();
            } catch (Exception e) {
                return null;
            }
        }
    }

    public void updateStatusBar() {
        try {
            // Reapplies the last stored status-bar choice; any exception, such as a missing
            // activity, is ignored.
            statusBarHelper.setLightStatusBar(getActivity(), isDarkStatusBar);
        } catch (Exception ignored) {
        }
    }

    public boolean isPageHidden() {
        return hidden;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        String storedLocation = PrefsStore.getString("", "sp_show_location", "");
        Log.i("xxj", "onLocationChanged" + storedLocation);
        if (TextUtils.isEmpty(storedLocation)) {
            PrefsStore.putValue("", "sp_show_location", location.getLatitude() + "," + location.getLongitude());
            for (PageView fragment : pageFragments) {
                if (fragment instanceof HomeCollectionFragment) {
                    ((HomeCollectionFragment) fragment).finishRefreshIfAttached();
                }
            }
        } else {
            PrefsStore.putValue("", "sp_show_location", location.getLatitude() + "," + location.getLongitude());
        }
    }

    public void startLocation() {
        Log.i("xxj", "startLocation");
        // The tips dialog is shown only once: the flag is set right after showing it, whether or
        // not the user taps, and later calls go straight to LocationHelper with false.
        Boolean tipsShown = PrefsStore.getBoolean("", "sp_show_location_tips", false);
        if (!tipsShown) {
            LocationTipsDialog tipsDialog = new LocationTipsDialog(getActivity(), new LocationTipsDialog.ClickLocationListener() {
                @Override
                public void onLocationClick() {
                    // A tap in the tips dialog starts the request with true.
                    locationManager = new LocationHelper().requestLocation(getActivity(), true, HomeFragment.this);
                }
            });
            tipsDialog.showIfActive();
            PrefsStore.putValue("", "sp_show_location_tips", Boolean.TRUE);
        } else {
            locationManager = new LocationHelper().requestLocation(getActivity(), false, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Registers network-provider updates, at most every 1000 ms or 1 m, only for request code
        // 101 with the first result granted, fine or coarse permission held, and a manager already
        // obtained.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (locationManager != null) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 1.0F, HomeFragment.this);
                }
            }
        }
    }

    // 下拉刷新时按下拉进度淡出顶部Tab栏
    public class HeaderAlphaListener extends SimpleMultiListener {

        @Override
        public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            // Alpha falls twice as fast as the pull: percent 0.25 gives 0.5, and 0.5 or more gives
            // 0, since the value is clamped at zero.
            binding.llTabContainer.setAlpha(Math.max(0, 1 - percent * 2));
        }
    }

    @Override
    public void onLocationChanged(@NonNull List<Location> locations) {
        LocationListener.super.onLocationChanged(locations);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationListener.super.onStatusChanged(provider, status, extras);
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
        LocationListener.super.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        LocationListener.super.onProviderDisabled(provider);
    }

    @Override
    public void onFlushComplete(int requestCode) {
        LocationListener.super.onFlushComplete(requestCode);
    }
}
