/*
 * Lists video search results: every ForumImgBean is reported as view type 2 and bound by the
 * single ForumVideoProvider, which receives the exposure listener. refreshData replaces the whole
 * list and redraws it, and LoadMoreModule adds the library's load-more support.
 */
package com.elvitia.search.adapter;

import androidx.annotation.NonNull;

import app.callback.SelectionListener;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.ui.feed.ForumImgBean;

import java.util.List;

import app.search.provider.ForumVideoProvider;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * 搜索/视频<br>
 */
public class SearchVideoAdapter extends BaseProviderMultiAdapter<ForumImgBean> implements LoadMoreModule {

  public static final int TYPE_DEFAULT = 0;// 默认

  public static final int TYPE_VIDEO = 2;// feed 视频

  public SelectionListener exposureListener;

  public SearchVideoAdapter(List<ForumImgBean> list, SelectionListener rvExposureListener) {
    super(list);
    exposureListener = rvExposureListener;
    addItemProvider(new ForumVideoProvider(rvExposureListener));
  }

  public void refreshData(List<ForumImgBean> dataBeans) {
    setList(dataBeans);
    notifyDataSetChanged();
  }

  @Override
  public int getItemType(@NonNull List<? extends ForumImgBean> list, int position) {
    return TYPE_VIDEO;
  }

  @Override
  public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
    return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
  }

}
