/*
 * Shows the combined search results list in a RecyclerView. It searches through SearchAllViewModel
 * when initView runs, and again from reset whenever the host activity's keyword differs from the
 * last keyword searched. Results arrive through the LiveData observer keyed "key_search": page 1
 * replaces the list, and later pages are appended. A non-empty jump URL also finishes the activity
 * and routes to a deep link. Exposure callbacks mark each newly visible row as reported and queue
 * show events in reportDataList, which is only flushed to EventTracker while the fragment is
 * resumed. Row clicks send one click event at once, and "more" buttons ask the host to switch tabs
 * based on the row type.
 */
package com.elvitia.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.SelectionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentSearchAllBinding;
import com.elvitia.search.adapter.SearchAllAdapter;
import com.elvitia.search.model.SearchAllEntity;
import com.elvitia.search.viewmodel.SearchAllViewModel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.util.CollectionUtils;

import analytics.EventTracker;
import analytics.PageTimer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.common.DeepLinkRouter;

import search.SearchPage;

import app.search.provider.SearchItemListener;

import ui.search.loadmore.SearchLoadMoreView;

public class SearchAllFragment extends SearchBaseFragment<FragmentSearchAllBinding> implements SearchPage {

  /**
   * Copied from the "param_page_type" argument in onCreate, and stays 0 when there are no
   * arguments.
   */
  public int pageType;
  public SearchAllViewModel viewModel;
  public SearchAllAdapter adapter;
  public ExposureTrackingScrollListener exposureListener;
  /**
   * Keyword of the last search issued. reset compares against it to avoid repeating a search, and
   * refresh sets it to null so that the next reset searches again.
   */
  public String searchKey;

  public PageTimer reporter = new PageTimer();
  /**
   * Pending show events filled by exposureCallback. They are cleared only after a report is sent,
   * so entries stay queued across callbacks while isReallySelected is false or the fragment is not
   * resumed.
   */
  public final List<ReportShowData> reportDataList = new ArrayList<>();

  /**
   * The page type goes into the fragment arguments, which Android restores when the fragment is
   * recreated, and onCreate reads it back.
   */
  public static SearchAllFragment newInstance(int pageType) {
    SearchAllFragment fragment = new SearchAllFragment();
    Bundle args = new Bundle();
    args.putInt("param_page_type", pageType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void reset() {
    // TextUtils.equals treats two nulls as equal. So when the host is not a SearchActivity and no
    // search has run yet, reset does nothing.
    if (TextUtils.equals(searchKey, getKeyword())) {
      return;
    }
    search(getKeyword());
  }

  @Override
  public void initView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    binding.rvFeed.setLayoutManager(layoutManager);

    //初始化曝光
    exposureListener = new ExposureTrackingScrollListener(binding.rvFeed);
    exposureListener.setExposureListener(exposureCallback);
    binding.rvFeed.addOnScrollListener(exposureListener);

    // The adapter starts empty. itemClickListener is passed in here and is also a field
    // initializer, so it is non-null by this point.
    adapter = new SearchAllAdapter(new ArrayList<>(), itemClickListener);

    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The callback's adapter parameter shadows the field, so the item is read through
        // SearchAllFragment.this.adapter.
        SearchAllEntity.SearchAllDataBean data = SearchAllFragment.this.adapter.getItem(position);
        if (data == null) {
          return;
        }

        // Example: tapping either "more" view on a "feed" row calls switchTab(3). Row types other
        // than video, feed and collection do nothing.
        if (view.getId() == R.id.cl_bottom_more || view.getId() == com.elvitia.mylibrary.R.id.ll_top_more) {
          // 跳转到其他tab
          switch (data.type) {
            case "video":
              switchTab(2);
              break;
            case "feed":
              switchTab(3);
              break;
            case "collection":
              switchTab(1);
              break;
          }
        }
      }
    });
    adapter.getLoadMoreModule().setLoadMoreView(new SearchLoadMoreView());
    // BaseQuickAdapter starts load-more when the list scrolls to within 3 items of its end.
    adapter.getLoadMoreModule().setPreLoadNumber(3);
    adapter.getLoadMoreModule().setEnableLoadMore(true);
    // loadMore only moves the module into its loading state and does not ask the view model for
    // another page. showSearchResult always finishes with loadMoreEnd.
    adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
    binding.rvFeed.setAdapter(adapter);

    // 直接搜一次
    search(getKeyword());
  }

  private void loadMore() {
    adapter.getLoadMoreModule().loadMoreToLoading();
  }

  /**
   * The keyword is stored before the request so that reset can compare against it. The results
   * come back through observeSearchData, not as a return value.
   */
  public final void search(String searchKey) {
    this.searchKey = searchKey;
    viewModel.search(getTaskStarter(), searchKey);

  }

  /**
   * Turns newly visible rows into queued show events, and sends the queue when the selection is
   * real and the fragment is resumed. Any Throwable is caught and printed, so exposure tracking
   * cannot crash the page.
   */
  public final SelectionListener exposureCallback = new SelectionListener() {

    @Override
    public void onSelectionChanged(boolean isReallySelected, HashSet<Integer> selectedPositions) {
      try {
        if(adapter == null || adapter.getData() == null){
          return;
        }
        if (selectedPositions != null) {
          Iterator<Integer> iterator = selectedPositions.iterator();

          // The nested do-while loops skip positions outside 0 to size-1. When the iterator runs
          // out, the queue is flushed and the method returns. Example: with 5 rows and positions
          // {-1, 2, 7}, only row 2 is processed.
          while (true) {
            int position;
            SearchAllEntity.SearchAllDataBean itemData;
            do {
              do {
                if (!iterator.hasNext()) {
                  if (!CollectionUtils.isEmpty(reportDataList)) {
                    if (isReallySelected && isResumed()) {
                      EventTracker.reportShow(new ReportParams()
                          .add("page", "shubo_searchResult")
                          .add("contents", EventTracker.toJsonFiltered(reportDataList,
                              "url", "channel_id")));
                      reportDataList.clear();
                    }
                  }
                  return;
                }

                position = iterator.next();
              } while (position < 0);
            } while (position >= adapter.getData().size());

            itemData = adapter.getData().get(position);
            // isReportShow lives on the data bean, so each row is reported at most once while that
            // bean stays in the list. Rows seen while isReallySelected is false are skipped and
            // are not marked.
            if (!isReallySelected || itemData.isReportShow) {
              continue;
            }
            itemData.isReportShow = true;
            // "video" and "collection" rows queue one event per child bean, while "feed" rows
            // queue only the first child. Example: a video row with 3 children adds 3 events.
            switch (itemData.type) {
              case "video": {
                List<SearchAllEntity.SearchAllComplexBean> list = itemData.list;
                if (list != null) {
                  for (SearchAllEntity.SearchAllComplexBean bean : list) {
                    ReportShowData reportShowData = new ReportShowData("suggest_show", "结果内容曝光", searchKey);
                    reportShowData.setItem_type(itemData.type);
                    if (bean.feedItem != null) {
                      reportShowData.setItem_id(bean.feedItem.getId());
                      reportShowData.setItem_params(bean.feedItem.getParams());
                    }

                    reportDataList.add(reportShowData);
                  }
                }
                break;
              }

              case "feed": {
                List<SearchAllEntity.SearchAllComplexBean> list = itemData.list;
                if (list != null && !list.isEmpty()) {
                  SearchAllEntity.SearchAllComplexBean bean = list.get(0);
                  ReportShowData reportShowData = new ReportShowData("suggest_show", "结果内容曝光", searchKey);
                  reportShowData.setItem_type(itemData.type);
                  if (bean.feedItem != null) {
                    reportShowData.setItem_id(bean.feedItem.getId());
                    reportShowData.setItem_params(bean.feedItem.getParams());
                  }

                  reportDataList.add(reportShowData);
                }
                break;
              }

              case "collection": {
                List<SearchAllEntity.SearchAllComplexBean> list = itemData.list;
                if (list != null) {
                  for (SearchAllEntity.SearchAllComplexBean bean : list) {
                    ReportShowData reportShowData = new ReportShowData("suggest_show", "结果内容曝光", searchKey);
                    reportShowData.setItem_type(itemData.type);
                    if (bean.collectionItem != null && bean.collectionItem.getFeedCollectDataBean() != null) {
                      reportShowData.setItem_id(bean.collectionItem.getFeedCollectDataBean().getId());
                      reportShowData.setItem_params(bean.collectionItem.getFeedCollectDataBean().getParams());
                    }

                    reportDataList.add(reportShowData);
                  }
                }
                break;
              }
            }
          }
        }

        // This is reached only when selectedPositions is null, because the loop above always exits
        // by returning. It flushes events left queued from earlier calls.
        if (!CollectionUtils.isEmpty(reportDataList)) {
          if (isReallySelected && isResumed()) {
            EventTracker.reportShow(new ReportParams()
                    .add("page", "shubo_searchResult")
                    .add("contents", EventTracker.toJsonFiltered(reportDataList,
                            "url", "channel_id")));
            reportDataList.clear();
          }
        }
      } catch(Throwable e){
        e.printStackTrace();
      }
    }
  };

  /**
   * type is used as the row index into the adapter data, and position as the index into that row's
   * list. Example: onItemClick(1, 2) reports child 2 of row 1. A bad index or a null list throws,
   * and the exception is caught and printed.
   */
  public final SearchItemListener itemClickListener = new SearchItemListener() {
    @Override
    public void onItemClick(int type, int position) {
      try {
        List<ReportShowData> items = new ArrayList<>();
        SearchAllEntity.SearchAllDataBean dataBean = adapter.getData().get(type);
        SearchAllEntity.SearchAllComplexBean data = dataBean.list.get(position);
        ReportShowData reportShowData = new ReportShowData("suggest_click", "结果内容点击", searchKey);
        reportShowData.setItem_type(dataBean.type);
        switch (dataBean.type) {
          case "video": {
            if (data.feedItem != null) {
              reportShowData.setItem_id(data.feedItem.getId());
              reportShowData.setItem_params(data.feedItem.getParams());
            }
            break;
          }

          case "feed": {
            if (data.feedItem != null) {
              reportShowData.setItem_id(data.feedItem.getId());
              reportShowData.setItem_params(data.feedItem.getParams());
            }
            break;
          }

          case "collection": {
            if (data.collectionItem != null && data.collectionItem.getFeedCollectDataBean() != null) {
              reportShowData.setItem_id(data.collectionItem.getFeedCollectDataBean().getId());
              reportShowData.setItem_params(data.collectionItem.getFeedCollectDataBean().getParams());
            }
            break;
          }
        }

        // A click is sent at once as a one-element list, unlike show events, which are batched.
        // Only "channel_id" is passed to the filter here, while show events also pass "url".
        items.add(reportShowData);
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_searchResult")
                .add("contents", EventTracker.toJsonFiltered(items, "channel_id")));
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  };

  @Override
  public String getKeyword() {
    // The keyword is held by the SearchActivity host. Any other host gives null.
    if (getActivity() instanceof SearchActivity) {
      return ((SearchActivity) getActivity()).getKeyword();
    }
    return null;
  }

  @Override
  public boolean isEmpty() {
    // The fragment also counts as empty before initView has created the adapter.
    return adapter == null || adapter.getData().isEmpty();
  }

  @Override
  public void setVisible(boolean isVisible) {
    super.setVisible(isVisible);
    if (isVisible) {
      reporter.reportPageView("shubo_searchResult");
      reporter.start();

      if (exposureListener != null) {
          // Collecting the items already on screen when the tab becomes visible lets them report
          // exposure without a scroll.
          exposureListener.collectGlobalVisibleItems();
        }
    } else {
      // When the tab is hidden, the time on page is reported for the same page name that the timer
      // was started with.
      reporter.reportStay("shubo_searchResult");
    }
  }

  @Override
  public FragmentSearchAllBinding createBinding() {
    return FragmentSearchAllBinding.inflate(getLayoutInflater());
  }

  @Override
  public void refresh() {
    // Clearing searchKey makes the next reset search even if the keyword has not changed.
    searchKey = null;
    if (adapter != null) {
      adapter.setList(null);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model has to be assigned before observeSearchData, which registers its observer on
    // it.
    viewModel = getViewModel(SearchAllViewModel.class);
    if (getArguments() != null) {
      pageType = getArguments().getInt("param_page_type");
    }
    observeSearchData();
  }

  public final void observeSearchData() {
    viewModel.observeKey(this, "key_search", false, new LiveDataObserver<SearchAllEntity>() {

      @Override
      public void onChanged(@Nullable SearchAllEntity searchAllEntity) {
        showSearchResult(searchAllEntity);
      }
    });
  }

  public final void showSearchResult(SearchAllEntity searchAllEntity) {
    // Results that arrive before initView has created the adapter are dropped.
    if (viewModel == null || adapter == null) {
      return;
    }

    // 可以跳转直接跳转
    if (searchAllEntity != null && !TextUtils.isEmpty(searchAllEntity.jumpUrl)) {
      if (getActivity() != null) {
        getActivity().finish();
      }
      ARouter.getInstance().build(DeepLinkRouter.resolve(searchAllEntity.jumpUrl)).navigation(getContext());
    }


    // getPage() picks the mode: page 1 replaces the whole list, and a null entity clears it. Any
    // other page appends, and a null entity or list is ignored.
    switch (viewModel.getPage()) {
      case 1:
        // 刷新
        adapter.setList(searchAllEntity == null ? null : searchAllEntity.list);
        if (isVisibleState()) {
          // Exposure is collected 300 ms after the list is replaced, and only when the fragment is
          // in its visible state.
          binding.rvFeed.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (exposureListener != null) {
                exposureListener.collectGlobalVisibleItems();
              }
            }
          }, 300L);
        }
        break;

      default:
        // 追加
        if (searchAllEntity != null && searchAllEntity.list != null) {
          adapter.addData(searchAllEntity.list);
        }
        break;

    }

    if (isEmpty()) {
      showEmptyView();
    } else {
      hideEmptyView();
    }

    // loadMoreEnd runs after every result, whether page 1 or a later page.
    adapter.getLoadMoreModule().loadMoreEnd();

  }

  public final void showEmptyView() {
    // vEmpty is made visible here, but hideEmptyView hides only llEmpty.
    binding.llEmpty.setVisibility(View.VISIBLE);
    binding.vEmpty.setVisibility(View.VISIBLE);
  }

  public final void hideEmptyView() {
    binding.llEmpty.setVisibility(View.GONE);
  }


}
