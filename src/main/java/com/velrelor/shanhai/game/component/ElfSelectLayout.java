/*
 * Tabbed elf picker: a ViewPager holds five GameElfListFragment pages, one per rarity filter with
 * index 0 for all, bound to a sliding tab bar. setup stores the use type, fragment manager and
 * selection listener, then calls rebuildTabs, which removes any earlier pages, creates new ones
 * and rewires the adapter and listeners. Tab clicks send analytics events that depend on the use
 * type. Page changes re-check the shared ElfCache and refresh the visible page's selection state
 * when it reports a change. refreshCurrentFragment and the page callbacks depend on setup having
 * run first.
 */
package com.velrelor.shanhai.game.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.model.GameReportShowData;
import com.velrelor.shanhai.game.view.GameElfListFragment;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;

import app.game.ElfCache;

import app.download.RefreshListener;

import app.gamecenter.TabSwitcher;

import listener.ElfSelectListener;

import analytics.EventTracker;

import tablayout.OnTabSelectListener;

import java.util.ArrayList;

public class ElfSelectLayout extends FrameLayout {
    /**
     * Passed to every page fragment, and chooses which analytics event a tab click sends;
     * PREVIEW_SYSTEM sends none.
     */
    public enum UseType {
        BACKPACK,
        PREVIEW_USER,
        PREVIEW_SYSTEM
    }

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public ViewGroup rootView;

    public FragmentManager fragmentManager;

    /**
     * Order must match the category index passed to each page (0 to 4), because getPageTitle uses
     * the pager position as the index here.
     */
    public String[] tabTitles = new String[]{"全部", "经典", "典藏", "珍品", "传奇"};
    /**
     * Null until the first rebuildTabs, so refreshCurrentFragment called before setup throws.
     */
    public ArrayList<GameElfListFragment> fragments;

    public UseType useType;

    public ElfSelectListener pageListener;

    public boolean ready;

    /**
     * Kept so rebuildTabs can detach the previous listener; without that, each setup would stack
     * another listener and every page change would run once per rebuild.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public ElfSelectLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ElfSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ElfSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ElfSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Assigns the fields before rebuildTabs because the new fragments and the tab listener read
     * useType, pageListener and fragmentManager.
     */
    public void setup(UseType type, FragmentManager fragmentManager, ElfSelectListener listener) {
        this.fragmentManager = fragmentManager;
        this.useType = type;
        this.pageListener = listener;
        rebuildTabs();
    }

    public final void init() {
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_elf_select, null);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(rootView);

        viewPager = rootView.findViewById(R.id.collection_viewpager);
        tabLayout = rootView.findViewById(R.id.tl_9);
    }

    /**
     * Pager position and list index are the same, so the current item picks the visible page's
     * fragment.
     */
    public void refreshCurrentFragment() {
        int i = viewPager.getCurrentItem();
        Fragment fragment = fragments.get(i);
        if (fragment instanceof GameElfListFragment) {
            ((GameElfListFragment) fragment).refreshDataSelectStatus();
        }
    }

    public void rebuildTabs() {

        // Old pages are removed from the fragment manager before the list is replaced, so the
        // manager does not keep the previous rebuild's fragments.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                ft.commit();
            }
        }
        fragments = new ArrayList<>();
        // Reads the fragments field when called, so after a later rebuild it resolves to the new
        // list; the position must be 0 to 4.
        RefreshListener refreshListener = new RefreshListener() {
            @Override
            public void refresh(int position) {
                ((GameElfListFragment) fragments.get(position)).refresh();
            }
        };
        // Index 0 to 4 is the category each page filters on, matching the order of tabTitles.
        fragments.add(GameElfListFragment.newInstance(0, useType, pageListener, refreshListener));
        fragments.add(GameElfListFragment.newInstance(1, useType, pageListener, refreshListener));
        fragments.add(GameElfListFragment.newInstance(2, useType, pageListener, refreshListener));
        fragments.add(GameElfListFragment.newInstance(3, useType, pageListener, refreshListener));
        fragments.add(GameElfListFragment.newInstance(4, useType, pageListener, refreshListener));
        // A new adapter is built on each rebuild so the pager and tab bar pick up the new fragment
        // list.
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                             @Override
                                             public void onTabSelect(int position) {
                                                 GameReportShowData gameReportShowData = new GameReportShowData();
                                                 // useType is read when the tab is clicked, so it
                                                 // reflects the latest setup. BACKPACK also sets fcv
                                                 // and reports under a different page and element id
                                                 // than PREVIEW_USER.
                                                 switch (useType) {
                                                     case PREVIEW_USER:
                                                         gameReportShowData.setElement_content("点击tab");
                                                         gameReportShowData.setElement_id("backpack_tab");
                                                         EventTracker.reportNewClick(new ReportParams()
                                                                 .add("page", "shubo_backpack")//页面埋点
                                                                 .add("contents", EventTracker.toJsonFiltered(gameReportShowData)));
                                                         break;
                                                     case PREVIEW_SYSTEM:
                                                         break;
                                                     case BACKPACK:
                                                         gameReportShowData.setElement_content("点击tab");
                                                         gameReportShowData.setFcv("add_spirits_pop");
                                                         gameReportShowData.setElement_id("spirits_tab");
                                                         EventTracker.reportNewClick(new ReportParams()
                                                                 .add("page", "shubo_museumHome")//页面埋点
                                                                 .add("contents", EventTracker.toJsonFiltered(gameReportShowData)));
                                                         break;
                                                 }

                                             }

                                             @Override
                                             public void onTabReselect(int position) {

                                             }
                                         }
        );

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // Every page change calls TabSwitcher.selectFirstTab. The visible page refreshes its
        // selection state only when ElfCache reports a change, so pages are not reloaded on every
        // swipe.
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                TabSwitcher.selectFirstTab();

                Log.i("IkkyuGame", "onPageSelected: " + position);
                if (ElfCache.getInstance().hasChanged()) {
                    Fragment fragment = fragments.get(viewPager.getCurrentItem());
                    if (fragment instanceof GameElfListFragment) {
                        ((GameElfListFragment) fragment).refreshDataSelectStatus();
                    }
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * With this behavior flag only the current page is resumed; the others stay at most started.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(@NonNull FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * The base method is not called, so pages that scroll off are neither removed nor saved,
         * and getItem keeps handing back the same instances from the list.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // 保留已创建的页面，不做销毁
        }

        /**
         * Reads the live list, so the count follows each rebuild (five pages).
         */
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
            // Safe only while the titles and pages both number five.
            return tabTitles[position];
        }
    }
}
