/*
 * Shows a user's published work as a pager: posts when enabled, stories, videos when enabled, AI
 * explanations, and DIY works when enabled. initTabs fills fragments, tabTitles and tabTypes side
 * by side; the types label tabs for click reports and selectTab and do not follow position order.
 * Pages are either MyPublishFragment or HomeFeedFragment, and reset, refreshFragments and
 * deactivateFragments dispatch on them by cast or runtime type. A reset is held in pendingRefresh
 * until the guard passes, and a view-model key reloads the video tab when content is published.
 */
package com.velrelor.shanhai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.account.UserSession;
import app.api.ApiUrls;
import app.callback.Resettable;
import app.config5.SwitchConfigManager;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.main_forum.ForumMainFragmentViewModel;
import com.elvitia.main_forum.image.MyPublishFragment;
import com.elvitia.mainme.databinding.FragmentMineCollectBinding;
import com.elvitia.mylibrary.HomeFeedFragment;
import com.elvitia.mylibrary.viewmodel.MineFragmentViewmodel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import tablayout.OnTabSelectListener;

import java.util.ArrayList;

public class MineCreateFragment extends BaseFragment<FragmentMineCollectBinding> implements Resettable {
    /**
     * Pages in tab order, parallel to tabTitles and tabTypes; null until initTabs runs.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Holds resolved strings, which onCreate searches to find the video tab.
     */
    public ArrayList<String> tabTitles = new ArrayList<>(5);
    public ArrayList<Integer> tabTypes = new ArrayList<>(5);

    public String userId;
    /**
     * Fetched in onCreate; getGlobalViewModel supplies it, and this fragment only observes one key
     * on it.
     */
    public ForumMainFragmentViewModel viewModel;

    public static MineCreateFragment newInstance(String userId) {
        MineCreateFragment fragment = new MineCreateFragment();
        fragment.userId = userId;
        return fragment;
    }

    public final void initTabs() {
        fragments = new ArrayList<>();
        if (SwitchConfigManager.getInstance().isUmPostsEnabled()) {
            // hasUserId() goes to each page and also picks between the USER_ and MY_ endpoints
            // below.
            fragments.add(MyPublishFragment.newInstance(0, hasUserId(), userId, false, false));
            tabTitles.add(getString(R.string.post_image));
            tabTypes.add(0);
        }
        fragments.add(MyPublishFragment.newInstance(5, hasUserId(), userId, false, false));
        tabTitles.add(getString(R.string.post_story));
        // The story tab has type 4, unlike its page argument of 5; with every switch on, tabTypes
        // is [0, 4, 1, 2, 3].
        tabTypes.add(4);
        if (SwitchConfigManager.getInstance().isCommunityVideoEnabled()) {
            // A non-empty userId selects USER_VIDEOS, otherwise MY_VIDEOS.
            Fragment videoFragment = com.elvitia.mylibrary.HomeFeedFragment.newInstanceForTarget(6, false, hasUserId() ? ApiUrls.USER_VIDEOS : ApiUrls.MY_VIDEOS, 1, false, userId, true, getResources().getString(R.string.empty_video));
            fragments.add(videoFragment);
            tabTitles.add(getString(R.string.post_video));
            tabTypes.add(1);
        }
        fragments.add(MyPublishFragment.newInstance(2, hasUserId(), userId, false, false));
        tabTitles.add(getString(R.string.post_ai_explain));
        tabTypes.add(2);
        if (SwitchConfigManager.getInstance().isUmAiWorkEnabled()) {
            // Same endpoint rule as the video tab: a non-empty userId selects USER_DIY_WORKS,
            // otherwise MY_DIY_WORKS.
            Fragment diyFragmemt = com.elvitia.mylibrary.HomeFeedFragment.newInstanceForTarget(4, false, hasUserId() ? ApiUrls.USER_DIY_WORKS : ApiUrls.MY_DIY_WORKS, 1, false, userId, true, getResources().getString(R.string.no_diy_work));
            fragments.add(diyFragmemt);
            tabTitles.add(getString(R.string.post_diy));
            tabTypes.add(3);
        }
        // Must come after all three lists are filled, since the adapter reads them for counts and
        // titles.
        TabsAdapter adapter = new TabsAdapter(getChildFragmentManager());
        binding.collectionViewpager.setAdapter(adapter);

        binding.tl9.setViewPager(binding.collectionViewpager);
        binding.tl9.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Reporting is by tab type and covers only types 0 to 3; the story tab (type 4)
                // reports nothing.
                int type = tabTypes.get(position);
                if (type == 0) {
                    MineFragmentViewmodel.reportModuleClick("my_works_dynamic", "我的作品-帖子点击");
                } else if (type == 1) {
                    MineFragmentViewmodel.reportModuleClick("my_works_video", "我的作品-视频点击");
                } else if (type == 2) {
                    MineFragmentViewmodel.reportModuleClick("my_works_guide", "我的作品-讲解点击");
                } else if (type == 3) {
                    MineFragmentViewmodel.reportModuleClick("my_works_create", "我的作品-二创点击");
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
                // Runs only when a reset was held back, then resets the page now shown and clears
                // the flag.
                if (!pendingRefresh) {
                    return;
                }
                if (!hasUserId() && !UserSession.getInstance().isLoggedIn()) {
                    return;
                }

                // Relies on every page type in fragments implementing Resettable, or this cast
                // throws ClassCastException.
                Resettable fragment = (Resettable) fragments.get(binding.collectionViewpager.getCurrentItem());
                fragment.reset();
                pendingRefresh = false;
            }
        });
    }

    /**
     * Reloads every page, not just the current one, using reloadData or loadFeeds by runtime type;
     * returns early before initTabs has run.
     */
    public void refreshFragments() {
        if (!hasUserId() && !UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof MyPublishFragment) {
                ((MyPublishFragment) fragment).reloadData();
            } else if (fragment instanceof com.elvitia.mylibrary.HomeFeedFragment) {
                ((com.elvitia.mylibrary.HomeFeedFragment) fragment).loadFeeds();
            }
        }
    }

    // Set when a reset arrives; cleared once the current page has been reset
    public boolean pendingRefresh;

    @Override
    public void reset() {
        // Set before the guard so an early return leaves the reset for onPageSelected.
        pendingRefresh = true;

        if (!hasUserId() && !UserSession.getInstance().isLoggedIn()) {
            return;
        }
        Resettable fragment = (Resettable) fragments.get(binding.collectionViewpager.getCurrentItem());
        fragment.reset();
        pendingRefresh = false;
    }

    public class TabsAdapter extends FragmentStatePagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            // Only the page being shown is moved to the resumed state.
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
            // Titles are looked up by position, unlike the collection pager, which looks them up
            // by type.
            return tabTitles.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }

    @Override
    public void initView() {
        initTabs();
    }

    /**
     * Marks every page as not refreshed through its setHasRefreshed(false); a null fragments list
     * means no tabs yet and nothing to do.
     */
    public void deactivateFragments() {
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof MyPublishFragment) {
                ((MyPublishFragment) fragment).setHasRefreshed(false);
            } else if (fragment instanceof com.elvitia.mylibrary.HomeFeedFragment) {
                ((com.elvitia.mylibrary.HomeFeedFragment) fragment).setHasRefreshed(false);
            }
        }
    }

    public boolean needRefresh;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a tab type, not a position: with posts and video off, types are [4, 2, 3], so type 2
     * selects position 1.
     */
    public void selectTab(int type) {
        try {
            binding.tl9.setCurrentTab(indexOfType(type));
        } catch (Exception e) {
        }
    }

    // Position of the tab with the given type, or the first tab if none matches
    public final int indexOfType(int type) {
        // A type whose tab is switched off finds no match and falls back to position 0.
        for (int i = 0; i < tabTypes.size(); i++) {
            if (type == tabTypes.get(i)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before initTabs; until then tabTitles is empty, indexOf returns
        // -1 and fragments is never touched.
        viewModel = getGlobalViewModel(ForumMainFragmentViewModel.class);
        viewModel.observeKey(this, "key_publish_content", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean data) {
                if (data) {
                    // The video tab is found by title because its position shifts with the
                    // switches: with posts off it sits at index 1.
                    int videoIndex = tabTitles.indexOf(getString(R.string.post_video));
                    if (videoIndex >= 0 && fragments.get(videoIndex) instanceof HomeFeedFragment) {
                        ((HomeFeedFragment) fragments.get(videoIndex)).loadFeeds();
                    }
                }
            }
        });
    }

    @Override
    public FragmentMineCollectBinding createBinding() {
        // Reuses the collection page's binding, so the same collectionViewpager and tl9 views
        // serve both fragments.
        return FragmentMineCollectBinding.inflate(getLayoutInflater());
    }

    /**
     * Null and empty both count as no id; the result chooses the USER_ or MY_ endpoints and lets
     * refreshes run without a logged-in user.
     */
    public final boolean hasUserId() {
        return !TextUtils.isEmpty(userId);
    }
}
