/*
 * Builds the mixed result list of the combined search tab: each SearchAllDataBean is mapped to a
 * view type from its string type, and the provider registered for that view type inflates and
 * binds the row. Every provider except EmptySearchProvider receives the shared SearchItemListener
 * at construction. The two more-button ids are registered for child clicks, so taps on them reach
 * the adapter's child click callback. refreshData replaces the whole list and redraws it, and
 * LoadMoreModule adds the library's load-more support.
 */
package com.elvitia.search.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.search.model.SearchAllEntity;

import java.util.List;

import app.search.provider.AntiqueSearchProvider;
import app.search.provider.EmptySearchProvider;
import app.search.provider.ImageSearchProvider;
import app.search.provider.SearchItemListener;
import app.search.provider.VideoSearchProvider;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * 搜索/全部<br>
 */
public class SearchAllAdapter extends BaseProviderMultiAdapter<SearchAllEntity.SearchAllDataBean> implements LoadMoreModule {

  /**
   * Returned for out-of-range positions, null beans and any type string the switch does not match.
   */
  public static final int TYPE_DEFAULT = 0;// 默认

  public static final int TYPE_COLLECTION = 1;// 收藏品模块

  public static final int TYPE_VIDEO = 2;// 视频

  public static final int TYPE_FEED_EMPTY = 3; // feed 空

  public static final int TYPE_RESERVED_FOUR = 4;

  public static final int TYPE_FEED = 5; // feed 列表

  public SearchItemListener listener;

  /**
   * The three ImageSearchProvider instances are each tied to one of the view type numbers 3, 4 and
   * 5.
   */
  public SearchAllAdapter(List<SearchAllEntity.SearchAllDataBean> list, SearchItemListener callback) {
    super(list);
    this.listener = callback;
    addItemProvider(new EmptySearchProvider());
    addItemProvider(new AntiqueSearchProvider(listener));
    addItemProvider(new VideoSearchProvider(listener));
    addItemProvider(new ImageSearchProvider(TYPE_FEED_EMPTY, listener));
    addItemProvider(new ImageSearchProvider(TYPE_RESERVED_FOUR, listener));
    addItemProvider(new ImageSearchProvider(TYPE_FEED, listener));
    addChildClickViewIds(R.id.cl_bottom_more);
    addChildClickViewIds(R.id.ll_top_more);
  }

  @Override
  public int getItemType(@NonNull List<? extends SearchAllEntity.SearchAllDataBean> list, int position) {
    // These guards keep a stray position or an empty list from throwing and fall back to the
    // default type instead.
    if (list.isEmpty() || position < 0 || position >= list.size()) {
      return TYPE_DEFAULT;
    }
    SearchAllEntity.SearchAllDataBean itemDataBean = list.get(position);
    if (null == itemDataBean) {
      return TYPE_DEFAULT;
    }
    switch (itemDataBean.type) {
      case SearchAllEntity.SearchAllDataBean.TYPE_COLLECTION:
        return TYPE_COLLECTION;
      case SearchAllEntity.SearchAllDataBean.TYPE_VIDEO:
        return TYPE_VIDEO;
      case SearchAllEntity.SearchAllDataBean.TYPE_FEED:
        if (itemDataBean.list == null || itemDataBean.list.isEmpty()) {
          return TYPE_FEED_EMPTY;
        } else {
          return TYPE_FEED;
        }
    }
    return TYPE_DEFAULT;
  }

  /**
   * Replaces the data through setList, then redraws every row with notifyDataSetChanged.
   */
  public void refreshData(List<SearchAllEntity.SearchAllDataBean> dataBeans) {
    setList(dataBeans);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
    super.onBindViewHolder(holder, position, payloads);
  }

  @Override
  public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
    return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
  }

  public interface SearchAllCallback {

  }

}
