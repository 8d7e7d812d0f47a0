package com.elvitia.basecore.ui.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvitia.basecore.databinding.LayoutTabBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tablayout.OnTabSelectListener;
import tablayout.PageSelectedListener;

/**
 * Scrollable tab strip bound to a ViewPager: one title per page (from the adapter's page titles
 * or the given list), an indicator bar under the selected tab that follows the page scroll, a
 * red dot or count badge per tab, and selected/unselected title colours that the host may change
 * per tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public final List<String> titles = new ArrayList<>();
    public final LinearLayout tabsContainer;
    public final List<LayoutTabBinding> tabs = new ArrayList<>();
    public int currentTab;
    public float currentPositionOffset;
    public int lastScrollX;

    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF indicatorRect = new RectF();
    public int indicatorColor = 0xFF04CBCD;
    public float indicatorHeight;
    /** Indicator width in px; 0 or less spans the tab's title. */
    public float indicatorWidth;
    public float indicatorCornerRadius;
    public float indicatorMarginBottom;

    public int textSelectColor = Color.BLACK;
    public int textUnselectColor = 0x99000000;
    public float textSelectSize;
    public float textUnselectSize;
    public boolean textSelectBold = true;
    public float tabPadding;

    public OnTabSelectListener listener;
    public PageSelectedListener pageSelectedListener;
    /** The tab that shows the switch arrow; -1 for none. */
    public int switchTab = -1;
    public boolean switchTabShown;
    /** Strength of the switch arrow's tint: 0 draws it white, 1 dark. */
    public float transitionRatio;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        indicatorWidth = dp(16);
        indicatorCornerRadius = dp(1.5f);
        indicatorMarginBottom = dp(4);
        tabPadding = dp(12);
        textSelectSize = sp(16);
        textUnselectSize = sp(15);
    }

    public final float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Binds to the pager and takes one tab per page, titled by the adapter's page titles.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        bindPager(vp, null);
    }

    /**
     * Binds to the pager with titles of its own.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        bindPager(vp, titles == null ? null : Arrays.asList(titles));
    }

    public final void bindPager(ViewPager vp, List<String> givenTitles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        titles.clear();
        if (givenTitles != null) {
            titles.addAll(givenTitles);
        } else {
            PagerAdapter adapter = vp.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                titles.add(title == null ? "" : title.toString());
            }
        }
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the titles.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabs.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.size(); i++) {
            LayoutTabBinding tab = LayoutTabBinding.inflate(inflater, tabsContainer, false);
            tab.tvTabTitle.setText(titles.get(i));
            tab.rtvMsgTip.setVisibility(GONE);
            tab.ivChange.setVisibility(i == switchTab && switchTabShown ? VISIBLE : GONE);
            if (i == switchTab) {
                tab.ivChange.setRadius(transitionRatio);
            }
            tab.getRoot().setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            final int position = i;
            tab.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab.getRoot(), i, lp);
            tabs.add(tab);
        }
        updateTabStyles();
    }

    public final void onTabClick(int position) {
        if (currentTab != position) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Told the page that the pager settled on.
     */
    public void setOnPageSelectedListener(PageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    /**
     * Shows the switch arrow (a picker opens from that tab) beside the title of the tab at
     * position.
     */
    public void setSwitchTab(int position, boolean shown) {
        this.switchTab = position;
        this.switchTabShown = shown;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).ivChange.setVisibility(i == position && shown ? VISIBLE : GONE);
        }
    }

    /**
     * Tints the switch arrow between white (0) and dark (1), with the title colours of the page.
     */
    public void setTransitionRatio(float ratio, boolean fromScroll) {
        this.transitionRatio = ratio;
        if (switchTab >= 0 && switchTab < tabs.size()) {
            tabs.get(switchTab).ivChange.setRadius(ratio);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Selects the tab and moves the pager to its page.
     */
    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
        updateTabSelection(currentTab);
    }

    /**
     * Marks the tab selected without moving the pager.
     */
    public void setCurrentTabOnly(int currentTab) {
        this.currentTab = currentTab;
        currentPositionOffset = 0;
        updateTabSelection(currentTab);
    }

    public TextView getTitleView(int tab) {
        return tabs.get(tab).tvTabTitle;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * @param indicatorWidth in dp; 0 or less spans the title
     */
    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = dp(indicatorWidth);
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /**
     * The title colours of the selected and the other tabs.
     */
    public void setTabColors(int selectColor, int unselectColor) {
        this.textSelectColor = selectColor;
        this.textUnselectColor = unselectColor;
        updateTabStyles();
    }

    /**
     * The title colours to use while the tab at position is the selected one; they take effect
     * with refreshTabStyle.
     */
    public void setTabTextColors(int selectColor, int unselectColor, int position) {
        this.textSelectColor = selectColor;
        this.textUnselectColor = unselectColor;
        this.indicatorColor = selectColor;
    }

    public void refreshTabStyle(int position) {
        updateTabSelection(position);
    }

    public void updateTabStyle(int position) {
        updateTabSelection(position);
    }

    /**
     * Styles the tab at position as selected and every other tab as not selected.
     */
    public void updateTabSelection(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView title = tabs.get(i).tvTabTitle;
            boolean selected = i == position;
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectSize : textUnselectSize);
            title.setTypeface(selected && textSelectBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    public final void updateTabStyles() {
        updateTabSelection(currentTab);
    }

    /**
     * Shows the red dot on the tab.
     */
    public void showDot(int position) {
        showMsg(position, 0);
    }

    public void showRedDot(int position) {
        showDot(position);
    }

    public void hideRedDot(int position) {
        hideMsg(position);
    }

    /**
     * Shows a badge with the count on the tab; 0 or less shows a plain dot.
     */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        TextView tip = tabs.get(position).rtvMsgTip;
        ViewGroup.LayoutParams lp = tip.getLayoutParams();
        if (num <= 0) {
            tip.setText("");
            lp.width = lp.height = (int) dp(6);
        } else {
            tip.setText(num > 99 ? "99+" : String.valueOf(num));
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = (int) dp(16);
        }
        tip.setLayoutParams(lp);
        tip.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        tabs.get(position).rtvMsgTip.setVisibility(GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection(position);
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Keeps the selected tab centred while the pager scrolls.
     */
    public final void scrollToCurrentTab() {
        if (tabs.isEmpty() || currentTab >= tabs.size()) {
            return;
        }
        View tab = tabs.get(currentTab).getRoot();
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset - getWidth() / 2 + tab.getWidth() / 2;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.isEmpty() || currentTab >= tabs.size()) {
            return;
        }
        // The indicator sits under the selected tab's title and slides toward the next one with
        // the page offset.
        View current = tabs.get(currentTab).getRoot();
        float left = current.getLeft();
        float right = current.getRight();
        if (currentPositionOffset > 0 && currentTab < tabs.size() - 1) {
            View next = tabs.get(currentTab + 1).getRoot();
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2;
        float half = indicatorWidth > 0 ? indicatorWidth / 2 : (right - left) / 2 - tabPadding;
        float bottom = getHeight() - indicatorMarginBottom;
        indicatorRect.set(center - half, bottom - indicatorHeight, center + half, bottom);
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }
}
