/*
 * Shows a user's collections as a pager with one feed per tab: artifacts, then creations when a
 * switch allows it, then playlists. initTabs fills fragments and tabTypes side by side, so each
 * position maps to one page and one tab type, and the type picks the title and the click report. A
 * reset refreshes the current page at once when the guard allows it; otherwise pendingRefresh
 * stays set and the next page change does the reset. A broadcast receiver lives from initView to
 * onDestroyView and sets needRefresh, which onResume uses to reload the current feed once.
 */
package com.velrelor.shanhai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.account.UserSession;
import app.api.ApiUrls;
import app.callback.Resettable;
import app.config5.SwitchConfigManager;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.mainme.databinding.FragmentMineCollectBinding;
import com.elvitia.mylibrary.HomeFeedFragment;
import com.elvitia.mylibrary.viewmodel.MineFragmentViewmodel;

import tablayout.OnTabSelectListener;

import java.util.ArrayList;

public class MineCollectFragment extends BaseFragment<FragmentMineCollectBinding> implements Resettable {
    /**
     * Pages in tab order, kept parallel to tabTypes; null until initTabs runs, so reset,
     * refreshCurrentFeed and onResume's reload need initView to have run first.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Tab type per position, each 0, 1 or 2, used as the index into tabTitles.
     */
    public ArrayList<Integer> tabTypes = new ArrayList<>(3);
    /**
     * Titles are fixed at three entries and are read by tab type.
     */
    public String[] tabTitles = new String[]{"文物", "二创", "播单"};

    public String userId;
    /**
     * Chooses the playlist endpoint and lets refreshes run with no logged-in user.
     */
    public boolean isSelf;

    /**
     * Sets the fields directly on the new instance rather than through an argument bundle.
     */
    public static MineCollectFragment newInstance(boolean isSelf, String userId) {
        MineCollectFragment fragment = new MineCollectFragment();
        fragment.userId = userId;
        fragment.isSelf = isSelf;
        return fragment;
    }

    public final void initTabs() {
        fragments = new ArrayList<>();
        // With the creations switch off, fragments ends as [artifacts, playlists] and tabTypes as
        // [0, 2].
        fragments.add(com.elvitia.mylibrary.HomeFeedFragment.newInstanceForTarget(5, false, ApiUrls.COLLECT_ARTIFACTS, 0, false, userId, false, getResources().getString(R.string.no_collect_content)));
        tabTypes.add(0);
        if (SwitchConfigManager.getInstance().isUmStoreAiWorkEnabled()) {
            fragments.add(com.elvitia.mylibrary.HomeFeedFragment.newInstanceForTarget(5, false, ApiUrls.COLLECT_CREATIONS, 1, false, userId, false, getResources().getString(R.string.no_collect_content)));
            tabTypes.add(1);
        }
        // isSelf picks COLLECT_PLAYLISTS_OF_USER instead of COLLECT_PLAYLISTS.
        fragments.add(com.elvitia.mylibrary.HomeFeedFragment.newInstanceForTarget(5, false, isSelf ? ApiUrls.COLLECT_PLAYLISTS_OF_USER : ApiUrls.COLLECT_PLAYLISTS, 2, false, userId, false, getResources().getString(R.string.no_collect_content)));
        tabTypes.add(2);
        // The adapter reads fragments and tabTypes as they are now, so both lists must be complete
        // before it is set.
        TabsAdapter adapter = new TabsAdapter(getChildFragmentManager());
        binding.collectionViewpager.setAdapter(adapter);

        binding.tl9.setViewPager(binding.collectionViewpager);
        binding.tl9.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Click reporting is keyed by tab type: 0 artifacts, 1 creations, anything else
                // playlists.
                int type = tabTypes.get(position);
                if (type == 0) {
                    MineFragmentViewmodel.reportModuleClick("my_follow_artifact", "我的收藏-文物点击");
                } else if (type == 1) {
                    MineFragmentViewmodel.reportModuleClick("my_follow_create", "我的收藏-二创点击");
                } else {
                    MineFragmentViewmodel.reportModuleClick("my_follow_bodan", "我的收藏-播单点击");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        binding.collectionViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Acts only when an earlier reset was held back; it resets the page now shown and
                // clears the flag.
                if (!pendingRefresh) {
                    return;
                }
                if (!isSelf && !UserSession.getInstance().isLoggedIn()) {
                    return;
                }

                HomeFeedFragment homeFeedFragment = (HomeFeedFragment) fragments.get(binding.collectionViewpager.getCurrentItem());
                homeFeedFragment.reset();
                pendingRefresh = false;
            }
        });
    }

    /**
     * Reloads the current feed without resetting it, under the same guard as reset.
     */
    public void refreshCurrentFeed() {
        if (!isSelf && !UserSession.getInstance().isLoggedIn()) {
            return;
        }

        HomeFeedFragment homeFeedFragment = (HomeFeedFragment) fragments.get(binding.collectionViewpager.getCurrentItem());
        homeFeedFragment.loadFeeds();
    }

    @Override
    public void initView() {
        initTabs();
        // The receiver is registered on the activity only when one is attached; otherwise
        // typeReceiver stays null and onDestroyView skips unregistering.
        if (getActivity() != null) {
            typeReceiver = new TypeReceiver();
            getActivity().registerReceiver(typeReceiver, new IntentFilter("com.zallarix.like"));
        }
    }

    private TypeReceiver typeReceiver;

    @Override
    public void onDestroyView() {
        if (typeReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(typeReceiver);
        }
        // Cleared so a later onDestroyView does not unregister the same receiver a second time.
        typeReceiver = null;
        super.onDestroyView();
    }

    // Set when a reset arrives; cleared once the current page has been reset
    public boolean pendingRefresh;

    @Override
    public void reset() {
        // Set before the guard, so if the guard returns early the flag survives and onPageSelected
        // performs the reset later.
        pendingRefresh = true;

        if (!isSelf && !UserSession.getInstance().isLoggedIn()) {
            return;
        }

        HomeFeedFragment homeFeedFragment = (HomeFeedFragment) fragments.get(binding.collectionViewpager.getCurrentItem());
        homeFeedFragment.reset();
        pendingRefresh = false;
    }

    public class TabsAdapter extends FragmentStatePagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            // Only the page being shown is moved to the resumed state; the other pages stop at
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes by type, not position: with types [0, 2], position 1 shows
            // tabTitles[2].
            return tabTitles[tabTypes.get(position)];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }

    /**
     * Set by TypeReceiver and used by onResume.
     */
    public boolean needRefresh;

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before loading, so several broadcasts between two resumes lead to a single
            // reload.
            needRefresh = false;
            try {
                ((HomeFeedFragment) fragments.get(binding.collectionViewpager.getCurrentItem())).loadFeeds();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public class TypeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing extra gives -1, which sets nothing; only types 1 and 6 mark the feed
                // for reload.
                int type = intent.getIntExtra("type", -1);
                if (type == 1 || type == 6) {
                    needRefresh = true;
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Callers pass a tab type, which indexOfType turns into a position, so hidden tabs do not
     * shift what they ask for.
     */
    public void selectTab(int type) {
        try {
            binding.tl9.setCurrentTab(indexOfType(type));
        } catch (Exception e) {
        }
    }

    // Position of the tab with the given type, or the first tab if none matches
    public final int indexOfType(int type) {
        // With tabTypes [0, 2], type 2 gives 1, and type 1 (creations switched off) finds no match
        // and gives 0.
        for (int i = 0; i < tabTypes.size(); i++) {
            if (type == tabTypes.get(i)) {
                return i;
            }
        }
        return 0;
    }


    @Override
    public FragmentMineCollectBinding createBinding() {
        return FragmentMineCollectBinding.inflate(getLayoutInflater());
    }
}
