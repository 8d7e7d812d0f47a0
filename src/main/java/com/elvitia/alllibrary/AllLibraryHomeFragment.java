/*
 * Hosts the library home tab: a ViewPager holding one AllAntiqueV2Fragment page under the library
 * tab title, plus search and scan icons. channels and fragments are parallel lists. The pager
 * adapter takes the page count and pages from fragments and each title from channels at the same
 * index. The fragment registers itself as the page's app-bar offset listener, which is how scroll
 * changes reach onScrollChanged and toggle the search icon. Becoming visible or resuming sends a
 * non-sticky ACTION_CHANGE_TAB_RESOURCE event through the activity messenger. applyAntiqueFilter
 * forwards filter arguments to whichever page is current.
 */
package com.elvitia.alllibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.statusbar.StatusBarHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentAllLibraryHomeBinding;
import com.elvitia.mylibrary.model.ChannelDataBean;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.cyvenor.mgfp.beacon.BeaconFactory;

import permission.PermissionCallback;
import permission.PermissionChecker2;

import analytics.EventTracker;

import app.device5.ServiceFactory;
import app.event.TabActionEvents;
import app.listener.PageView;

import tablayout.PageSelectedListener;

import tab.TabPageListener;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.clicks.DoubleClickUtil;

public class AllLibraryHomeFragment extends BaseFragment<FragmentAllLibraryHomeBinding> implements TabPageListener {
    public static final String TAG = "AllLibraryHomeFragment";
    /**
     * Supplies page titles by index, so each entry must sit at the same position as its page in
     * fragments.
     */
    public List<ChannelDataBean> channels = new ArrayList<>();
    /**
     * Entries are held as PageView but cast to Fragment by the adapter, so each one must also be a
     * Fragment.
     */
    public ArrayList<PageView> fragments = new ArrayList<>();
    /**
     * Assigned in onViewCreated and null before that, which is why setVisible checks it.
     */
    public StatusBarHelper statusBarHelper;

    public class AllLibraryPagerAdapter extends FragmentStatePagerAdapter {
        public  AllLibraryPagerAdapter(FragmentManager fm) {
            super(fm, 1);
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
            return (Fragment) fragments.get(position);
        }

        /**
         * Returns null when channels has no entry at this position, because the lookup exception
         * is swallowed.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            try {
                ChannelDataBean dataBean = channels.get(position);
                title = dataBean.getChannelName();
            } catch (Exception e) {
            }
            return title;
        }
    }


    @Override
    public void initView() {

        // The channel and its page are both added at index 0 before the adapter is built, since
        // the adapter reads both lists on demand.
        ChannelDataBean channel = new ChannelDataBean();
        channel.setChannelName(getString(R.string.tab_name_library));
        channels.add(channel);

        fragments.clear();
        // 添加到 fragment

        AllAntiqueV2Fragment antiqueFragment = AllAntiqueV2Fragment.newInstanceByChannel("");
        // Without this registration, scroll changes on the page never reach onScrollChanged and
        // the search icon never changes.
        antiqueFragment.setAppBarOffsetListener(this);
        fragments.add(antiqueFragment);

        AllLibraryPagerAdapter allLibraryPagerAdapter = new AllLibraryPagerAdapter(getChildFragmentManager());

        binding.viewPager.setAdapter(allLibraryPagerAdapter);
        // The limit equals the page count, here 1, so the single page is kept rather than
        // destroyed when off screen.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        // The tab strip is bound after the adapter is set, so it can read the count and titles
        // from it.
        binding.tl9.setViewPager(binding.viewPager);
        binding.tl9.setOnPageSelectedListener(new PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    public FragmentAllLibraryHomeBinding createBinding() {
        return FragmentAllLibraryHomeBinding.inflate(getLayoutInflater());
    }
    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // Only the visible transition acts: the status bar is set non-light and the tab-resource
        // event is sent. onResume sends the same event again.
        if (isVisible) {
            if (statusBarHelper != null) {
                statusBarHelper.setLightStatusBar(getActivity(), false);
            }
            TabActionEvents finishEvent = BeaconFactory.create(TabActionEvents.class, "ACTION_CHANGE_TAB_RESOURCE");
            finishEvent.sticky = false;
            getActivityMessenger(TabActionEvents.class).send(finishEvent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TabActionEvents finishEvent = BeaconFactory.create(TabActionEvents.class, "ACTION_CHANGE_TAB_RESOURCE");
        finishEvent.sticky = false;
        getActivityMessenger(TabActionEvents.class).send(finishEvent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetched per view creation, so it tracks the current context.
        statusBarHelper = (StatusBarHelper) ServiceFactory.create(
                getContext(), ServiceFactory.STATUS_BAR_HELPER);

        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so only one search screen opens.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build("/collection/antique_search").navigation();
            }
        });

        binding.ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                 openScanner(view.getContext());

                // The click is reported after the scanner launch is started, whether or not the
                // camera permission is already held.
                ReportShowData data = new ReportShowData();
                data.setElement_id("scan_icon");
                data.setElement_content("点击扫一扫");
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_artifactLib")
                        .add("contents", EventTracker.toJsonFiltered(data)));
            }
        });
    }

    /**
     * Does nothing unless the context is an Activity. With camera permission it goes straight to
     * /app/scan. Otherwise it requests the permission with a title and content tip and navigates
     * on grant. On denial it shows the camera guide toast only when the denial is permanent.
     */
    public void openScanner(final Context context) {
        if (context instanceof Activity) {
            PermissionChecker2 permissionChecker2 = (PermissionChecker2) ServiceFactory.create(
                    context, ServiceFactory.ENVIRONMENT_CHECKS);
            if (permissionChecker2.hasPermission(context, Manifest.permission.CAMERA)) {
                ARouter.getInstance().build("/app/scan").navigation(context);
            } else {
                permissionChecker2.requestPermission((Activity) context, Manifest.permission.CAMERA, new PermissionCallback() {
                    @Override
                    public void onGranted(String permission, boolean isAll) {
                        ARouter.getInstance().build("/app/scan").navigation(context);
                    }

                    @Override
                    public void onDenied(String permission, boolean alwaysDenied, boolean isAll) {
                        if (alwaysDenied) {
                            ToastUtils.showShort(R.string.permission_camera_guide);
                        }
                    }
                }, new PermissionTipModel(
                        context.getString(R.string.permission_camera_title),
                        context.getString(R.string.permission_camera_content)));
            }
        }
    }

    @Override
    public boolean onRefresh() {
        return false;
    }

    @Override
    public void onPageReselected() {

    }

    @Override
    public boolean onScrollChanged(int y, int oldY, boolean isDragging, String tag, float factor) {
        // The search icon shows only when factor is exactly 1 and is hidden for any other value.
        // Returning false leaves the scroll unconsumed.
        binding.ivSearch.setVisibility(factor == 1 ? View.VISIBLE : View.GONE);
        return false;
    }


    /**
     * Only an AllAntiqueV2Fragment at the current pager index receives the arguments. Any other
     * page is ignored, and exceptions such as an out-of-range index are only printed.
     */
    public void applyAntiqueFilter (String materialMergeTag, String is3D, String periodMergeTag, String museumId, String museumTitle, String listId) {
        try {
            PageView pageView = fragments.get(binding.viewPager.getCurrentItem());
            if (pageView instanceof AllAntiqueV2Fragment) {
                ((AllAntiqueV2Fragment) pageView).applyArguments(materialMergeTag, is3D, periodMergeTag, museumId, museumTitle, listId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
