/*
 * Hosts up to two forum pages, an image feed and a short-video feed, in a ViewPager with a tab
 * strip. The pages are enabled by ConfigManager flags, and the order they are added sets their
 * indexes. Each page change restyles the tab text, switches the helper's dark style, stores
 * whether video is selected in the activity view model and dispatches a tab resource action.
 * Hidden-state changes go to the player and to the current page's report calls. initViews fills
 * the page list, and selectPage and refreshCurrentPage act only on pages that exist.
 */
package com.cyvenor.main_forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.message.MainActivityViewModel;
import com.cyvenor.basecore.ui.tablayout.TabTitlePageListener;
import com.cyvenor.main_forum.image.ForumImageFragment;
import com.cyvenor.main_forum.video.ui.FeedPlayerFragment;
import com.cyvenor.mainforum.R;
import com.cyvenor.mainforum.databinding.FragmentForumMainBinding;

import java.util.ArrayList;

import lib.app.base.action.TabResourceAction;
import lib.app.base.config.ConfigManager;
import lib.app.helper.HelperProvider;
import lib.app.helper.style.StyleHelper;
import lib.app.message.action.BaseAction;
import lib.common.base.util.ListUtils;

public class ForumMainFragment extends BaseFragment<FragmentForumMainBinding> {
    public static final String TAG = "ForumMainFragment";

    private boolean hidden;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ForumImageFragment imageFragment;
    private FeedPlayerFragment feedPlayerFragment;
    /**
     * These are ARGB values: 0x9A alpha makes the text and selected colors translucent, and 0xFF
     * makes the indicator and normal colors opaque.
     */
    private int tabTextColor = 0x9AFFFFFF;
    private int tabIndicatorColor = 0xFFFFFFFF;
    private int tabSelectedColor = 0x9A000000;
    private int tabNormalColor = 0xFF000000;

    private TabTitlePageListener tabListener;

    private StyleHelper forumHelper;

    @Override
    public FragmentForumMainBinding createBinding() {
        return FragmentForumMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes this lookup yields a StyleHelper, which handleTabChange uses to set
        // dark style.
        forumHelper = (StyleHelper) HelperProvider.get(getContext(), 2);
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        hidden = isHidden;
        if (feedPlayerFragment != null) {
            feedPlayerFragment.handleParentHiddenChange(isHidden);
        }
        // Guards against an empty list. If both pages are disabled, the current item is 0 and the
        // size is 0, so nothing is reported.
        if (fragments.size() > binding.vpForumContent.getCurrentItem()) {
            Fragment f = fragments.get(binding.vpForumContent.getCurrentItem());
            if (f instanceof ForumImageFragment) {
                if (isHidden) {
                    ((ForumImageFragment) f).reportStayTime();
                } else {
                    ((ForumImageFragment) f).reportEnter();
                }
            } else if (f instanceof FeedPlayerFragment) {
                if (isHidden) {
                    ((FeedPlayerFragment) f).reportPlayDuration();
                } else {
                    ((FeedPlayerFragment) f).reportPageStart();
                }
            }
        }
    }

    public void onVisibleStateChanged(boolean isFragmentVisible) {
    }

    public void onPageIndexChanged(int position) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initViews() {
        // The image page is added first. With both pages enabled, image is index 0 and feed is
        // index 1. With only video enabled, feed is index 0 and the image index is -1.
        if (ConfigManager.getInstance().isForumImageEnabled()) {
            imageFragment = new ForumImageFragment();
            fragments.add(imageFragment);
        }
        if (ConfigManager.getInstance().isForumVideoEnabled()) {
            feedPlayerFragment = new FeedPlayerFragment();
            fragments.add(feedPlayerFragment);
        }
        if (!ListUtils.isEmpty(fragments)) {
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
            (tabListener = new TabTitlePageListener(binding.tlForumTab) {
                @Override
                public void onTabPositionChanged(int i) {
                    super.onTabPositionChanged(i);
                    updateTabStyle(i);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    handleTabChange(position);
                }
            }).setColors(tabTextColor, tabIndicatorColor, tabSelectedColor, tabNormalColor);
            // The feed's index is passed here, or -1 when video is disabled.
            tabListener.setDarkPageIndex(getFeedFragmentIndex());
            binding.vpForumContent.setAdapter(adapter);
            binding.tlForumTab.setViewPager(binding.vpForumContent);
            binding.vpForumContent.addOnPageChangeListener(tabListener);
            // Runs after the pager is laid out, so the starting page 0 gets its style and tab
            // action once, before any page change has happened.
            binding.vpForumContent.post(new Runnable() {
                @Override
                public void run() {
                    handleTabChange(0);
                    updateTabStyle(0);
                }
            });
        }
    }

    /**
     * Positions past the page count are ignored. A feed id triggers a refresh only when the target
     * is the video page, the id is non-empty and the player exists.
     */
    public void selectPage(int position, String feedId) {
        if (binding == null) {
            return;
        }
        if (position < fragments.size()) {
            binding.vpForumContent.setCurrentItem(position);
            if (position == getFeedFragmentIndex() && !TextUtils.isEmpty(feedId) && feedPlayerFragment != null) {
                feedPlayerFragment.refreshFeed(feedId);
            }
        }
    }

    /**
     * The image page gets the black-based color pair and every other page gets the white-based
     * pair. The selection is then redrawn for that position.
     */
    private void updateTabStyle(int position) {
        if (position == getImageFragmentIndex()) {
            binding.tlForumTab.setTextColors(tabNormalColor, tabSelectedColor, position);
        } else {
            binding.tlForumTab.setTextColors(tabIndicatorColor, tabTextColor, position);
        }
        binding.tlForumTab.updateTabSelection(position);
    }

    /**
     * Any position that is not the image index counts as video. When the image page is disabled
     * its index is -1, so every position takes the dark branch.
     */
    private void handleTabChange(int position) {
        TabResourceAction tabChangeAction = (TabResourceAction) BaseAction.obtain(TabResourceAction.class, "ACTION_CHANGE_TAB_RESOURCE");
        if (position == getImageFragmentIndex()) {
            tabChangeAction.darkStyle = false;
            forumHelper.setDarkStyle(getActivity(), false);
            // 保存用户最近一次选择
            getActivityViewModel(MainActivityViewModel.class).putValue("key_forum_is_video", false);
        } else {
            tabChangeAction.darkStyle = true;
            forumHelper.setDarkStyle(getActivity(), true);
            getActivityViewModel(MainActivityViewModel.class).putValue("key_forum_is_video", true);
        }
        // The action is dispatched after its darkStyle flag is set, so receivers see the chosen
        // style.
        getActivityPresenter(TabResourceAction.class).dispatch(tabChangeAction);
    }

    /**
     * Null fields are never added to the list, so indexOf yields -1 for a page that is disabled.
     */
    private int getImageFragmentIndex() {
        return fragments.indexOf(imageFragment);
    }

    private int getFeedFragmentIndex() {
        return fragments.indexOf(feedPlayerFragment);
    }

    /**
     * On the image page it scrolls to the top and refreshes. Any other page, when the player
     * exists, refreshes the video feed with an empty id.
     */
    public void refreshCurrentPage() {
        if (binding == null) {
            return;
        }
        int position = binding.vpForumContent.getCurrentItem();
        if (position < fragments.size()) {
            Fragment f = fragments.get(position);
            if (f == imageFragment && imageFragment != null) {
                // 刷新图文
                imageFragment.scrollToTopAndRefresh();
            } else if (feedPlayerFragment != null) {
                // 刷新短视频
                feedPlayerFragment.refreshFeed("");
            }
        }
    }

    public boolean isFragmentHidden() {
        return hidden;
    }

    /**
     * Reads the outer page list directly, so its count and items always match fragments. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches the resumed state.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Titles are resolved when the adapter is built in initViews, which needs the fragment
         * attached to a context.
         */
        private String recommendTitle = getString(R.string.forum_publish_recommend);
        private String videoTitle = getString(R.string.forum_publish_video);

        public TabPagerAdapter(FragmentManager fm) {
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
            // The image index gets the recommend title, and every other position gets the video
            // title.
            return position == getImageFragmentIndex() ? recommendTitle : videoTitle;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are kept; nothing is removed here.
        }
    }

}
