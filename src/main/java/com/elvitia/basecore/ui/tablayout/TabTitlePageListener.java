package com.elvitia.basecore.ui.tablayout;

import android.animation.ArgbEvaluator;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener that recolours a SlidingTabLayout while its pager scrolls: the tab titles take the
 * highlight colours on the highlighted page (for example a dark video page) and the normal colours
 * elsewhere, blending between the two while a swipe moves to or from that page. It reports the tab
 * that the swipe has passed the middle of through onSelectedTabChanged.
 */
public class TabTitlePageListener implements ViewPager.OnPageChangeListener {

    public final SlidingTabLayout tabLayout;
    public final ArgbEvaluator evaluator = new ArgbEvaluator();
    public int highlightUnselectColor;
    public int highlightTextColor;
    public int normalUnselectColor;
    public int normalTextColor;
    /** The page that takes the highlight colours; -1 for none. */
    public int highlightIndex = -1;
    public int selectedTab = -1;

    public TabTitlePageListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * The colours on the highlighted page (its other tabs, its selected tab) and on the other pages.
     */
    public void setColors(int highlightUnselectColor, int highlightTextColor, int normalUnselectColor, int normalTextColor) {
        this.highlightUnselectColor = highlightUnselectColor;
        this.highlightTextColor = highlightTextColor;
        this.normalUnselectColor = normalUnselectColor;
        this.normalTextColor = normalTextColor;
    }

    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageOffsetChanged(position, positionOffset);
        int nearest = positionOffset > 0.5f ? position + 1 : position;
        if (highlightIndex >= 0) {
            // 1 on the highlighted page, 0 one page or more away.
            float fraction;
            if (position == highlightIndex) {
                fraction = 1 - positionOffset;
            } else if (position + 1 == highlightIndex) {
                fraction = positionOffset;
            } else {
                fraction = 0;
            }
            int text = (Integer) evaluator.evaluate(fraction, normalTextColor, highlightTextColor);
            int unselect = (Integer) evaluator.evaluate(fraction, normalUnselectColor, highlightUnselectColor);
            tabLayout.setTabTextColors(text, unselect, nearest);
            tabLayout.refreshTabStyle(nearest);
        }
        if (nearest != selectedTab) {
            selectedTab = nearest;
            onSelectedTabChanged(nearest);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The page scrolled: position is the left page, offset how far toward the next one.
     */
    public void onPageOffsetChanged(int position, float offset) {
    }

    /**
     * A swipe passed the middle toward another tab, or a page was first shown.
     */
    public void onSelectedTabChanged(int index) {
    }
}
