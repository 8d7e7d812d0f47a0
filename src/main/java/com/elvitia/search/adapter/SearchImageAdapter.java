/*
 * Lists image search results and picks a text row or an image row for each ForumImgBean, depending
 * on whether it carries images. Three ForumImageProvider instances, one each for view types 3, 4
 * and 5, share the exposure listener passed in. refreshData swaps the full list and redraws it.
 */
package com.elvitia.search.adapter;

import androidx.annotation.NonNull;

import app.callback.SelectionListener;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.ui.feed.ForumImgBean;

import java.util.List;

import app.search.provider.ForumImageProvider;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * 搜索/图片<br>
 */
public class SearchImageAdapter extends BaseProviderMultiAdapter<ForumImgBean> implements LoadMoreModule {

  public static final int TYPE_DEFAULT = 0;// 默认

  public static final int TYPE_TEXT = 3;// feed 文本

  public static final int TYPE_RESERVED_FOUR = 4;// 预留

  public static final int TYPE_IMAGE = 5;// feed 图集

  public SelectionListener exposureListener;

  public SearchImageAdapter(List<ForumImgBean> list, SelectionListener rvExposureListener) {
    super(list);
    exposureListener = rvExposureListener;
    addItemProvider(new ForumImageProvider(TYPE_TEXT, rvExposureListener));
    addItemProvider(new ForumImageProvider(TYPE_RESERVED_FOUR, rvExposureListener));
    addItemProvider(new ForumImageProvider(TYPE_IMAGE, rvExposureListener));
  }

  @Override
  public int getItemType(@NonNull List<? extends ForumImgBean> list, int position) {
    // Out-of-range positions and null entries fall back to the default type 0 instead of throwing.
    if (list.isEmpty() || position < 0 || position >= list.size()) {
      return TYPE_DEFAULT;
    }
    ForumImgBean itemDataBean = list.get(position);
    if (null == itemDataBean) {
      return TYPE_DEFAULT;
    }
    if (itemDataBean.getImgList() == null || itemDataBean.getImgList().isEmpty()) {
      return TYPE_TEXT;
    } else {
      return TYPE_IMAGE;
    }
  }

  public void refreshData(List<ForumImgBean> dataBeans) {
    setList(dataBeans);
    notifyDataSetChanged();
  }

  @Override
  public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
    return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
  }

}
