/*
 * Provides tab fragments and titles to a ViewPager from two caller-supplied lists. Only the
 * current fragment is resumed, and the others are held at STARTED.
 */
package com.elvitia.detail.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AntiqueHomePagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> tabTitles;
    public FragmentManager fragmentManager;

    public AntiqueHomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabTitles) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.tabTitles = tabTitles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position must be within the fragments list.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list gives an empty title. Otherwise the list must hold at least as many
        // entries as there are fragments.
        return tabTitles == null ? "" : tabTitles.get(position);
    }
}
