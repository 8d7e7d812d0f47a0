/*
 * Shows two pages of FollowFansFragment in a view pager with a linked tab strip: page 0 is created
 * with false and page 1 with true as the first argument, and they are titled from pageTitles in
 * the same order. The intent extras say whether the list belongs to another user and for which
 * uid, and KEY_TAB set to true opens the second tab.
 */
package com.cyvenor.mylibrary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.mainme.databinding.ActivityFollowFansBinding;

import java.util.ArrayList;

import lib.core.base.util.ClickUtils;

@Route(path = "/me/follow_fans")
public class FollowFansActivity extends BaseActivity<ActivityFollowFansBinding> {

    public static final String TAG = "FollowFansActivity";
    public static final String KEY_TAB = "key_tab";
    public static final String KEY_IS_OTHER = "key_is_other";
    public static final String KEY_TARGET_UID = "key_target_uid";

    private boolean isOtherUser;
    /**
     * Built once in onInitData; the adapter returns these same instances by position, so
     * pageTitles must keep the same order and length.
     */
    private ArrayList<Fragment> fragments;
    private String[] pageTitles = {"关注", "粉丝"};
    private String targetUid;

    @Override
    public ActivityFollowFansBinding createBinding() {
        return ActivityFollowFansBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        statusBarHelper.setStatusBarDarkFont(this, true);

    }

    @Override
    public void onInitData() {
        // Both extras are passed unchanged to both pages; a missing KEY_IS_OTHER counts as false
        // and a missing uid is null.
        isOtherUser = getIntent().getBooleanExtra(KEY_IS_OTHER, false);
        targetUid = getIntent().getStringExtra(KEY_TARGET_UID);

        fragments = new ArrayList<>();
        fragments.add(FollowFansFragment.newInstance(false, isOtherUser, targetUid));
        fragments.add(FollowFansFragment.newInstance(true, isOtherUser, targetUid));

        FollowFansPagerAdapter followFansPagerAdapter = new FollowFansPagerAdapter(getSupportFragmentManager());
        binding.vp.setAdapter(followFansPagerAdapter);
        binding.tabLayout.setViewPager(binding.vp);
        // KEY_TAB true selects tab 1, the second page; an absent or false value leaves the first
        // page shown.
        if (getIntent().getBooleanExtra(KEY_TAB, false)) {
            binding.tabLayout.setCurrentTab(1);
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Serves the prebuilt fragments rather than creating new ones in getItem; with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is brought to the resumed state.
     */
    public class FollowFansPagerAdapter extends FragmentStatePagerAdapter {
        public FollowFansPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {/*禁用销毁，保留各页 Fragment 状态*/}
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from pageTitles by the same index as fragments, so index 0 gets the
            // first title and index 1 the second.
            return pageTitles[position];
        }
    }
}
