/*
 * Hosts a row of tab views and a fragment container inside a RelativeLayout, with one fragment per
 * tab. The expected order is: addTab for each tab; setUp with a FragmentManager to find the
 * tab_host_index strip and the tab_host_continar container; optionally setClickViewId; then
 * setUpTab with an adapter whose count matches the tabs. Touches on a tab go through
 * MultiClickListener to selectTab. selectTab lets the listener veto the change, then uses
 * prepareTabChange to hide the old fragment and show or lazily create the new one. Selecting the
 * tab that is already current commits nothing and reports a click or double click instead.
 */
package com.velrelor.shanhai.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrelor.shanhai.R;

import app.ui2.MultiClickListener;
import app.util.Logger;

import java.util.ArrayList;

public class MgFragmentTabHost extends RelativeLayout {
    public static final String TAG = "MgFragmentTabHost";

    public interface TabHostListener {
        boolean onInterceptTabChange(int index, String tag);

        void onTabChanged(int index, String tag);

        void onTabClicked(int index, String tag);

        void onTabDoubleClicked(int index, String tag);
    }

    public interface TabAdapter {

        int getCount();

        View createTabView(ViewGroup parent, int index);
    }

    /**
     * Tab order here matches child order in tabContainer, so index i refers to the same tab in
     * both.
     */
    public final ArrayList<TabInfo> tabs = new ArrayList<>();
    public Context context;
    /**
     * Tab whose fragment is currently shown. It is null until the first prepareTabChange, which
     * updates it before its transaction is committed.
     */
    public TabInfo currentTab;
    /**
     * True while attached to a window. addTab only looks for existing fragments in that state.
     */
    public boolean attached;
    public FrameLayout contentContainer;
    public LinearLayout tabContainer;
    public FragmentManager fragmentManager;
    /**
     * Index last passed to selectTab, 0 by default. It is not range-checked when set.
     */
    public int currentIndex;
    /**
     * Id of a child inside each tab view that receives touches; 0 means the whole tab view does.
     * It only takes effect if set before setUpTab.
     */
    public int clickViewId;
    public TabHostListener tabListener;

    public MgFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Per-tab record. Its fragment stays null until the tab is first shown and is then reused
     * through show and hide.
     */
    public static final class TabInfo {
        public final String tag;
        public final Class<?> clazz;
        public @Nullable
        Bundle args;
        public @Nullable
        Fragment fragment;

        public TabInfo(String tag, Class<?> clazz, @Nullable Bundle args) {
            this.tag = tag;
            this.clazz = clazz;
            this.args = args;
        }
    }

    public void addTab(String tag, Class<?> fragment, Bundle args) {
        TabInfo info = new TabInfo(tag, fragment, args);
        if (attached) {
            // A fragment with this tag may already be in the manager, for example one restored
            // from saved state. It is detached and dropped so that prepareTabChange creates a
            // fresh one.
            info.fragment = fragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.detach(info.fragment);
                info.fragment = null;
                ft.commitAllowingStateLoss();
            }
        }
        tabs.add(info);
    }

    @Nullable
    public final FragmentTransaction prepareTabChange(final int index) {
        // tabs.get throws for an index outside the list, so callers must pass a valid index.
        final TabInfo newTab = tabs.get(index);
        FragmentTransaction ft = null;
        // Returns null when the requested tab is already current; selectTab uses this to tell a
        // reselect from a change. The caller must commit the returned transaction.
        if (currentTab != newTab) {
            ft = fragmentManager.beginTransaction();
            if (currentTab != null && currentTab.fragment != null) {
                ft.hide(currentTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment != null) {
                    ft.show(newTab.fragment);
                } else {
                    // On the first visit, the fragment class is instantiated with the tab's args.
                    // Any fragment already registered under the same tag is removed in the same
                    // transaction, so two fragments never share a tag.
                    newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
                    final Fragment f = fragmentManager.findFragmentByTag(newTab.tag);
                    if (f != null) {
                        ft.remove(f);
                    }
                    if (newTab.fragment != null) {
                        ft.add(R.id.tab_host_continar, newTab.fragment, newTab.tag);
                    }
                }
            }
            currentTab = newTab;
        }
        return ft;
    }

    public @Nullable
    TabInfo getTab(int position) {
        // Returns null for out-of-range positions instead of throwing.
        if (position >= tabs.size() || position < 0) {
            return null;
        }
        return tabs.get(position);
    }

    public @Nullable
    View getTabView(int index) {
        // tabContainer is only set by setUp, so no view can be returned before it runs.
        if (tabContainer == null) {
            Logger.log(TAG, "getTab called,but mTabLayout null.");
            return null;
        }
        return tabContainer.getChildAt(index);
    }

    /**
     * Marks only the tab view at currentIndex as selected. tabContainer must already have been set
     * by setUp.
     */
    public void refreshTabSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                if (currentIndex == i) {
                    tabView.setSelected(true);
                } else {
                    tabView.setSelected(false);
                }
            }
        }
    }

    public void selectTab(final int index, final boolean doubleClick) {
        String tag = tabs.get(index).tag;
        // A listener returning true cancels the change before currentIndex is touched.
        if (tabListener != null && tabListener.onInterceptTabChange(index, tag)) {
            return;
        }
        FragmentTransaction ft = prepareTabChange(index);
        // currentIndex is updated even when the tab was already current and ft is null.
        currentIndex = index;
        if (ft != null) {
            // Commits synchronously so the new fragment is in place before onTabChanged runs.
            ft.commitNowAllowingStateLoss();
            if (tabListener != null) {
                tabListener.onTabChanged(index, tag);
            }
            for (int i = 0; i < tabs.size(); i++) {
                View tabView = tabContainer.getChildAt(i);
                if (tabView != null) {
                    if (currentIndex == i) {
                        tabView.setSelected(true);
                    } else {
                        tabView.setSelected(false);
                    }
                }
            }
        } else {
            // ft is null only when the tab was already current, so this reports a reselect rather
            // than a change.
            if (tabListener != null) {
                if (doubleClick) {
                    tabListener.onTabDoubleClicked(index, tag);
                } else {
                    tabListener.onTabClicked(index, tag);
                }
            }
        }
    }

    public void hideTabs() {
        if (tabContainer != null) {
            tabContainer.setVisibility(View.GONE);
        }
    }

    public @Nullable
    TabInfo getCurrentTab() {
        // Returns null when currentIndex is past the end, for example when no tabs have been
        // added.
        if (tabs.size() > currentIndex) {
            return tabs.get(currentIndex);
        }
        return null;
    }

    public int getCurrentTabIndex() {
        // Clamps an out-of-range index to 0: with three tabs and currentIndex 5 this returns 0.
        return (currentIndex < 0 || currentIndex >= tabs.size()) ? 0 : currentIndex;
    }

    public void showTabs() {
        if (tabContainer != null) {
            tabContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public void setUp(FragmentManager fm) {
        // Both ids must exist in this layout. A missing one throws here rather than failing later
        // in setUpTab or selectTab.
        tabContainer = findViewById(R.id.tab_host_index);
        if (tabContainer == null) {
            throw new RuntimeException("tab layout not exist");
        }
        contentContainer = findViewById(R.id.tab_host_continar);
        if (contentContainer == null) {
            throw new RuntimeException("content layout not exist");
        }
        this.fragmentManager = fm;
    }

    public void setUpTab(@NonNull final TabAdapter adapter) {
        // Each tab needs exactly one view, so a count mismatch throws before anything is
        // committed.
        if (adapter.getCount() != tabs.size()) {
            throw new RuntimeException("content size is not equals tab size");
        }
        // Shows the starting fragment immediately, using currentIndex clamped to a valid tab.
        FragmentTransaction ft = prepareTabChange(getCurrentTabIndex());
        if (ft != null) {
            ft.commitNowAllowingStateLoss();
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = adapter.createTabView(tabContainer, i);
            // Width 0 with weight 1 gives every tab an equal share of the strip's width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.0f;
            // Only the first view is marked selected here, whatever currentIndex holds.
            if (i == 0) {
                tabView.setSelected(true);
            }
            // Copied into a final local so each listener selects its own tab.
            final int tabPosition = i;
            if (clickViewId != 0) {
                View clickView = tabView.findViewById(clickViewId);
                // If the tab view has no such child, no touch listener is attached to that tab.
                if (clickView != null) {
                    clickView.setOnTouchListener(new MultiClickListener() {
                        @Override
                        public void onSingleClick() {
                            Logger.log(TAG, "onClick");
                            selectTab(tabPosition, false);
                        }

                        @Override
                        public void onDoubleClick() {
                            Logger.log(TAG, "onDoubleClick");
                            selectTab(tabPosition, true);
                        }
                    });
                }
            } else {
                tabView.setOnTouchListener(new MultiClickListener() {
                    @Override
                    public void onSingleClick() {
                        Logger.log(TAG, "onClick");
                        selectTab(tabPosition, false);
                    }

                    @Override
                    public void onDoubleClick() {
                        Logger.log(TAG, "onDoubleClick");
                        selectTab(tabPosition, true);
                    }
                });
            }
            tabContainer.addView(tabView, layoutParams);
        }
    }

    public int getTabSize() {
        return tabs.size();
    }

    public void setClickViewId(int clickViewId) {
        this.clickViewId = clickViewId;
    }

    public void setCurrentTabByIndex(int index) {
        selectTab(index, false);
    }

    public void setTabHostListener(TabHostListener l) {
        this.tabListener = l;
    }
}
