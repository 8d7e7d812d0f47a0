/*
 * Builds a three-page ViewPager whose adapter supplies the titles, binds a SlidingTabLayout to it
 * and records every listener callback as a string, then taps the third tab twice. The test then
 * checks that the pager's item, the strip's current tab and the recorded callbacks all agree.
 */
package com.elvitia.basecore.ui.tablayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrelor.shanhai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tablayout.OnTabSelectListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingTabLayoutTest {

    /**
     * The strip takes one tab per page from the pager's titles; tapping another tab moves the
     * pager and reports a selection, tapping the current one reports a reselection.
     */
    @Test
    public void tabsFollowThePagerAndReportTaps() {
        // Views built from this context take their theme attributes from R.style.AppTheme rather
        // than from the bare application's theme.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            // There are three titles, so the strip is expected to hold three tabs; getPageTitle
            // indexes this array directly, so any position outside 0 to 2 would throw.
            final String[] titles = {"推荐", "视频", "关注"};

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is an empty View added to the container and returned as its own key,
                // which is why isViewFromObject below compares by identity.
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        SlidingTabLayout tabs = new SlidingTabLayout(context);
        // The tab count and titles checked below come from the adapter that was set on the pager
        // before this call.
        tabs.setViewPager(pager);
        List<String> events = new ArrayList<>();
        // The callbacks append in call order, so the list shows both which callback fired and the
        // order in which they fired.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select" + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect" + position);
            }
        });

        assertEquals(3, tabs.getTabCount());
        assertEquals("视频", tabs.getTitleView(1).getText().toString());
        ((View) tabs.getTitleView(2).getParent()).performClick();
        ((View) tabs.getTitleView(2).getParent()).performClick();
        // Both clicks above go to the parent of tab 2's title view. The pager starts at item 0, so
        // the first click is a change and gives select2. The second click lands on the tab that is
        // now current and gives reselect2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(List.of("select2", "reselect2"), events);
    }
}
