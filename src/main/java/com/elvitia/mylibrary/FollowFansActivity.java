/*
 * Shows a two-page swipe view of a follow list and a fans list, reached through the router path on
 * the class. onLoadData reads the intent extras and builds one FollowFansFragment per page. It
 * hands them to the inner pager adapter, which reads the activity's fragments and titles fields by
 * position. The tab strip is then tied to the pager, and a true KEY_TAB extra opens on the second
 * page, the fans list.
 */
package com.elvitia.mylibrary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mainme.databinding.ActivityFollowFansBinding;

import java.util.ArrayList;

import app.clicks.DoubleClickUtil;

@Route(path = "/me/follow_fans")
public class FollowFansActivity extends BaseActivity<ActivityFollowFansBinding> {
    public static final String TAG = "FollowFansActivity";
    public static final String KEY_IS_OTHER = "key_is_other";
    public static final String KEY_TARGET_UID = "key_target_uid";
    public static final String KEY_TAB = "key_tab";
    /**
     * Page order matters: index 0 is the follow list (isFans false) and index 1 the fans list,
     * matching titles by position and the tab index picked by KEY_TAB.
     */
    public ArrayList<Fragment> fragments;
    public String[] titles = {"关注", "粉丝"};
    public String targetUid;
    public boolean isOther;


    @Override
    public ActivityFollowFansBinding createViewBinding() {
        return ActivityFollowFansBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
        statusBarHelper.setLightStatusBar(this, true);
    }

    @Override
    public void onLoadData() {
        // Extras missing from the intent give false and null, which are passed unchanged to both
        // fragments.
        isOther = getIntent().getBooleanExtra(KEY_IS_OTHER, false);
        targetUid = getIntent().getStringExtra(KEY_TARGET_UID);
        fragments = new ArrayList<>();
        fragments.add(FollowFansFragment.newInstance(false, isOther, targetUid));
        fragments.add(FollowFansFragment.newInstance(true, isOther, targetUid));

        FollowFansActivity.FollowFansPagerAdapter mPagerAdapter = new FollowFansActivity.FollowFansPagerAdapter(getSupportFragmentManager());
        viewBinding.vp.setAdapter(mPagerAdapter);
        viewBinding.tabLayout.setViewPager(viewBinding.vp);
        if (getIntent().getBooleanExtra(KEY_TAB, false)) {
            viewBinding.tabLayout.setCurrentTab(1);
        }
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastDoubleClick())
                finish();
            }
        });
    }

    public class FollowFansPagerAdapter extends FragmentStatePagerAdapter {

        public FollowFansPagerAdapter(FragmentManager fm) {
            // With resume-only-current behaviour, only the visible page reaches onResume, so each
            // fragment sends its first-page request only when its tab is first shown.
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
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles and fragments must keep the same length and order, since both are read with
            // the same position.
            return titles[position];
        }
    }
}
