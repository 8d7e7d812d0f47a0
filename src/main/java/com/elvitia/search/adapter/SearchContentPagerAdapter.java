/*
 * Feeds the search tab pager one prebuilt fragment per page and takes each page title from the
 * SearchTabEntity at the same index. The count comes from fragments, so tabs must hold at least as
 * many entries, in the same order.
 */
package com.elvitia.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elvitia.search.model.SearchTabEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchContentPagerAdapter extends FragmentStatePagerAdapter {

  public List<SearchTabEntity> tabs = new ArrayList<>();

  public List<Fragment> fragments = new ArrayList<>();
  public SearchContentPagerAdapter(List<SearchTabEntity> tabs, List<Fragment> fragments, FragmentManager fm) {
    // Only the visible fragment is moved to the resumed state; the others stop at started.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.tabs = tabs;
    this.fragments = fragments;
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    return tabs.get(position).title;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }
}
