/*
 * A two-page home screen in a ViewPager with a TabLayout header: a detail page first and a story
 * page second, both built by setupPager from initView. Tabs start hidden and pager touch is off
 * until setTabsEnabled(true). Clean mode hides the tabs and top bar regardless, and leaving it
 * restores them from tabsEnabled. The story page reads the current collection detail through a
 * callback into the detail page, and when selected it gets that collection id or an empty state. A
 * bubble marks the story tab until a stored flag records that the tab was opened.
 */
package com.elvitia.detail.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.detail.adapter.AntiqueCubePageTransformer;
import com.elvitia.detail.adapter.AntiqueDetailItemViewHolder;
import com.elvitia.detail.adapter.AntiqueHomePagerAdapter;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentAntiqueHomeBinding;
import com.elvitia.story.AntiqueStoryFragment;

import app.util.PrefsStore;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class AntiqueHomeFragment extends BaseFragment<FragmentAntiqueHomeBinding> {
    public String collectionId;
    public String commentId;
    public int moduleId;
    public String postId;

    /**
     * tabTitles and pages are parallel lists whose index equals the pager position and tab
     * position.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> pages = new ArrayList<>();
    /**
     * Updated only in onPageSelected. The page-selection checks compare it with indexes in pages.
     */
    public int currentPosition = 0;

    /**
     * Remembered so applyCleanMode(false) can restore the tab and touch state chosen before clean
     * mode.
     */
    public boolean tabsEnabled = false;

    public static AntiqueHomeFragment newInstance(String collectionId, String commentId, String moduleId, String postId) {
        AntiqueHomeFragment fragment = new AntiqueHomeFragment();
        Bundle args = new Bundle();
        args.putString("id", collectionId);
        args.putString("comment", commentId);
        args.putString("moduleId", moduleId);
        args.putString("postId", postId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passed to TextView.setTextSize(float), so both sizes are in sp.
     */
    public static final int SELECTED_TAB_TEXT_SIZE = 21;
    public static final int NORMAL_TAB_TEXT_SIZE = 16;

    /**
     * Color resource ids, not colors. They are resolved through getResources().getColor at each
     * use.
     */
    public static final int SELECTED_TAB_COLOR = R.color.color_FFFFFF;
    public static final int NORMAL_TAB_COLOR = R.color.color_FFFFFF_35;

    public void setPagerProtect(boolean allow, float radio) {
        binding.vpPager.setProtectAllowed(allow);
        binding.vpPager.setProtectRadio(radio);
    }

    private void onFeedCloseClicked(View v) {
        // Closes the hosting activity, running its return transition if one is set.
        getActivity().finishAfterTransition();
    }

    public AntiqueDetailV2Fragment detailFragment;
    public AntiqueStoryFragment storyFragment;

    /**
     * setupPager sets this to 1, the story tab index. A negative value would keep the bubble off
     * every tab.
     */
    public int bubbleTabPosition = 0;

    /**
     * Replaces a tab's default view with the custom layout, styled selected when position equals
     * currentPosition. Tabs exist only after setupWithViewPager, so this must run after that call.
     */
    public final void addTabView(int position) {

        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null) {
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.item_antique_home_tab, null);
            TextView title = customView.findViewById(R.id.tv_title);
            title.setText(tab.getText());
            title.setTextSize(currentPosition == position ? SELECTED_TAB_TEXT_SIZE : NORMAL_TAB_TEXT_SIZE);
            title.setTextColor(getResources().getColor(
                    currentPosition == position ? SELECTED_TAB_COLOR : NORMAL_TAB_COLOR));
            if (title.getPaint() != null) {
                title.getPaint().setFakeBoldText(currentPosition == position);
            }
            tab.setCustomView(customView);

            // The bubble stays on the story tab until that tab has been opened once
            if (bubbleTabPosition >= 0 && bubbleTabPosition == position) {

                // The flag defaults to false, so the bubble shows until onPageSelected stores true
                // on the first visit to the story page.
                if (!PrefsStore.getBoolean("", "sp_antique_story_tab", false)) {
                    ImageView ivBubble = customView.findViewById(R.id.iv_bubble);
                    if (ivBubble != null) {
                        ivBubble.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void setupPager() {

        // Both lists are cleared so a repeated call does not duplicate entries. The page fragments
        // themselves are reused if already created.
        tabTitles.clear();
        tabTitles.add(getString(R.string.detail_v2_page_title_antique));
        tabTitles.add(getString(R.string.detail_v2_page_title_creation));

        bubbleTabPosition = 1;

        pages.clear();

        if (detailFragment == null) {
            detailFragment = AntiqueDetailV2Fragment.newInstance(collectionId, commentId, String.valueOf(moduleId), postId);
        }
        pages.add(detailFragment);

        if (storyFragment == null) {
            storyFragment = new AntiqueStoryFragment();
        }

        // The provider reads detailFragment at call time, so it returns whatever detail is current
        // then, or null if there is no detail page.
        storyFragment.setCollectionCallback(new AntiqueStoryFragment.CollectionProvider() {
            @Override
            public FeedListResponse.CollectionDetail getCollectionDetail() {
                return detailFragment == null ? null : detailFragment.getCurrentDetail();
            }
        });

        pages.add(storyFragment);

        // With two pages, a limit equal to the page count keeps both fragments alive while the
        // other is shown.
        binding.vpPager.setOffscreenPageLimit(pages.size());
        binding.vpPager.setPageTransformer(false, new AntiqueCubePageTransformer());
        binding.vpPager.setAdapter(new AntiqueHomePagerAdapter(getChildFragmentManager(), pages, tabTitles));
        binding.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AntiqueHomeFragment.this.currentPosition = position;
                // Swipe protection is on only while the detail page is showing.
                setPagerSwipeProtectAllowed(isDetailPageSelected());
                if (isStoryPageSelected()) {
                    setTabBubbleVisible(position, false);

                    // Stores the flag so addTabView no longer shows the bubble on later setups.
                    PrefsStore.put("", "sp_antique_story_tab", true);

                    // The story page gets the id of the collection now showing on the detail page.
                    // If nothing is loaded yet, it shows its empty state.
                    if (detailFragment != null && detailFragment.getCurrentDetail() != null) {
                        storyFragment.setCollectionId(detailFragment.getCurrentDetail().getCollectionId());
                    } else {
                        storyFragment.showEmptyState(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // addTabView sets the first style. This listener restyles the custom views as selection
        // moves: white, bold and 21 sp for the selected tab, dimmed, regular and 16 sp for the
        // others.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                    if (title != null) {
                        title.setTextColor(getResources().getColor(SELECTED_TAB_COLOR));
                        title.getPaint().setFakeBoldText(true);
                        title.setTextSize(SELECTED_TAB_TEXT_SIZE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                    if (title != null) {
                        title.setTextColor(getResources().getColor(NORMAL_TAB_COLOR));
                        title.getPaint().setFakeBoldText(false);
                        title.setTextSize(NORMAL_TAB_TEXT_SIZE);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.vpPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter titles, so the custom views are
        // attached afterwards in the loop below.
        binding.tabLayout.setupWithViewPager(binding.vpPager);

        for (int i = 0; i < tabTitles.size(); i++) {
            addTabView(i);
        }

        // Tabs start hidden and pager touch disabled until a caller enables them.
        setTabsEnabled(false);
    }

    public void setTabsEnabled(boolean enable) {
        this.tabsEnabled = enable;
        binding.tabLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        binding.vpPager.setTouchAllowed(enable);
    }

    /**
     * indexOf returns -1 for a fragment not in pages, which never equals a valid position, so the
     * result is false. A throwable also yields false.
     */
    public final boolean isDetailPageSelected() {
        try {
            if (detailFragment != null) {
                return pages.indexOf(detailFragment) == currentPosition;
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return false;
    }

    public final boolean isStoryPageSelected() {
        try {
            if (storyFragment != null) {
                return pages.indexOf(storyFragment) == currentPosition;
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return false;
    }

    /**
     * Consumes the back press while the detail page has pager input enabled. In clean mode it
     * refreshes the current detail item and also consumes it. Otherwise it returns false, and the
     * activity handles the press.
     */
    @Override
    public boolean onBackPressed() {
        if (detailFragment != null && detailFragment.isPagerInputEnabled()) {
            return true;
        }
        if (AntiqueDetailItemViewHolder.cleanMode) {
            if (detailFragment != null) {
                detailFragment.refreshCurrentItem();
            }
            return true;
        }
        return false;
    }

    public final void setPagerSwipeProtectAllowed(boolean allow) {
        binding.vpPager.setProtectAllowed(allow);
    }

    /**
     * Clean mode always turns off touch and hides the tabs. Leaving it restores both from
     * tabsEnabled, and the top navigation bar follows clean mode in both cases.
     */
    public void applyCleanMode(boolean cleaMode) {
        if (cleaMode) {
            binding.vpPager.setTouchAllowed(false);
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            binding.vpPager.setTouchAllowed(tabsEnabled);
            binding.tabLayout.setVisibility(tabsEnabled ? View.VISIBLE : View.GONE);
        }
        binding.llContainerTopNavigation.setVisibility(cleaMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            collectionId = getArguments().getString("id");
            commentId = getArguments().getString("comment");
            // newInstance stores the module id as a string
            String moduleIdArg = getArguments().getString("moduleId");
            // For example, "12" becomes 12, while a null or non-numeric argument such as "abc"
            // becomes 0.
            try {
                moduleId = moduleIdArg == null ? 0 : Integer.parseInt(moduleIdArg);
            } catch (NumberFormatException error) {
                moduleId = 0;
            }
            postId = getArguments().getString("postId");
        }
    }

    /**
     * Does nothing when binding is null, so it can be called before the view exists.
     */
    public void setInterceptDisallowed(boolean disallow) {
        if (binding != null) {
            binding.vpPager.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * A no-op if the tab or its custom view is missing, for example before setupPager has run.
     */
    public final void setTabBubbleVisible(int position, boolean visible) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null && tab.getCustomView() != null) {
            ImageView imageView = tab.getCustomView().findViewById(R.id.iv_bubble);
            if (imageView != null) {
                imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public FragmentAntiqueHomeBinding createBinding() {
        return FragmentAntiqueHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Returns before any view is wired if the fragment is not attached.
        if (getActivity() == null) return;

        if (binding.llContainerTopNavigation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.llContainerTopNavigation.getLayoutParams();
            // Moves the top navigation bar down by the status bar height so it sits below the
            // status bar.
            layoutParams.topMargin = ScreenUtil.getStatusBarHeight(getActivity());
            binding.llContainerTopNavigation.setLayoutParams(layoutParams);
        }

        binding.ivFeedClose.setOnClickListener(this::onFeedCloseClicked);
        setupPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
