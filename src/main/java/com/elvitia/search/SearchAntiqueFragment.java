/*
 * Shows antique search results in a feed view. Page 1 is requested from SearchAntiqueViewModel
 * whenever the host's keyword differs from the last search, and later pages come from the feed
 * view's load-more callback. Two LiveData keys deliver the data. "key_search_antique" replaces the
 * list, or routes to a jump URL when the result is a single item of type -1.
 * "key_search_antique_more" appends to the list. The latest response is kept in feedsBean, and its
 * hasNext flag decides whether load-more requests another page or appends an item of type 1003.
 */
package com.elvitia.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.LoadMoreListener;
import com.elvitia.mylibrary.databinding.FragmentSearchAntiqueBinding;
import com.elvitia.search.viewmodel.SearchAntiqueViewModel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.ArrayList;

import app.common.DeepLinkRouter;

import app.clicks.DoubleClickUtil;

import analytics.PageTimer;

import search.SearchPage;

public class SearchAntiqueFragment extends SearchBaseFragment<FragmentSearchAntiqueBinding> implements SearchPage {
    public int pageType;
    public SearchAntiqueViewModel viewModel;
    public String searchKey;
    /**
     * Holds the latest response from either observer, and initLoadMore reads its hasNext. A null
     * delivered to the more observer leaves it null, and further load-more calls then do nothing.
     */
    public HomeFeedsBean feedsBean;
    public PageTimer reporter = new PageTimer();


    public static SearchAntiqueFragment newInstance(int pageType) {
        SearchAntiqueFragment fragment = new SearchAntiqueFragment();
        Bundle args = new Bundle();
        args.putInt("param_page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    public final void observeSearchData() {
        viewModel.observeKey(this, "key_search_antique", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                // 可以跳转直接跳转
                if (tryJumpToCollection(homeFeedsBean)) {
                    return;
                }
                feedsBean = homeFeedsBean;
                binding.rvFeed.setData(homeFeedsBean == null ? null : homeFeedsBean.getFeeds());
                // A null response, null feeds or an empty feed list all show the empty view.
                if (homeFeedsBean == null || homeFeedsBean.getFeeds() == null || homeFeedsBean.getFeeds().isEmpty()) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }

            }
        });

        viewModel.observeKey(this, "key_search_antique_more", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                feedsBean = homeFeedsBean;

                binding.rvFeed.addData(feedsBean == null ? null : feedsBean.getFeeds());
                // When there is no next page, one item of type 1003 is appended and loadMore is
                // called on the feed view. A null response skips this.
                if (feedsBean != null && !feedsBean.isHasNext()) {
                    ArrayList<FeedDataBean> feedDataBeans = new ArrayList<>();
                    FeedDataBean endBean = new FeedDataBean();
                    endBean.setType(1003);
                    feedDataBeans.add(endBean);
                    binding.rvFeed.addData(feedDataBeans);
                    binding.rvFeed.loadMore();
                }
            }
        });


    }

    public final boolean tryJumpToCollection(@Nullable HomeFeedsBean homeFeedsBean) {

        try {
            // Only a response with exactly one feed whose type is -1 qualifies. Any exception,
            // such as a null collect bean, is swallowed and false is returned, so the response is
            // shown as a normal list.
            if (homeFeedsBean != null && homeFeedsBean.getFeeds() != null && homeFeedsBean.getFeeds().size() == 1 && homeFeedsBean.getFeeds().get(0).getType() == -1) {
                ARouter.getInstance()
                        .build(DeepLinkRouter.resolve(homeFeedsBean.getFeeds().get(0).getFeedCollectDataBean().getJumpUrl()))
                        .navigation(getActivity());
                return true;
            }
        } catch (Exception e) {
            ///不做处理
        }
        return false;
    }

    public final void showEmptyView() {
        binding.llEmpty.setVisibility(View.VISIBLE);
        binding.vEmpty.setVisibility(View.VISIBLE);
    }

    public final void hideEmptyView() {
        binding.llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        // Null equals null here, so a host without a keyword repeats nothing once searchKey is
        // null.
        if (TextUtils.equals(searchKey, getKeyword())) {
            return;
        }
        searchKey = getKeyword();

        // reset always asks for page 1. Later pages are requested by initLoadMore with the page
        // number from the feed view.
        viewModel.searchAntique(getTaskStarter(), searchKey, 1);

        if (getActivity() instanceof SearchActivity) {
            SearchActivity parent = (SearchActivity) getActivity();
            // The report data combines the host's element content and element id with the query,
            // and is attached to the feed view. This is skipped when the host is not a
            // SearchActivity.
            ReportShowData param = new ReportShowData();
            param.setElement_content(parent.getElementContent());
            param.setElement_id(parent.getElementId());
            param.setQuery(searchKey);
            binding.rvFeed.setReportShowData(param);

        }
    }

    @Override
    public void initView() {
        initLoadMore();
        binding.rvFeed.setExposurePage("shubo_searchArtifact");

        binding.btnSearchAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastDoubleClick flags are ignored, so a quick double tap switches
                // tabs only once.
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                // Tab 0 is requested from the host through SearchBaseFragment.switchTab.
                switchTab(0);
            }
        });
    }

    @Override
    public FragmentSearchAntiqueBinding createBinding() {
        return FragmentSearchAntiqueBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getKeyword() {
        if (getActivity() instanceof SearchActivity) {
            return ((SearchActivity) getActivity()).getKeyword();
        }
        return null;
    }

    @Override
    public boolean isEmpty() {

        // The fragment also counts as empty when the feed adapter or its data is missing.
        return binding.rvFeed.getHomeFeedFlowAdapter() == null || binding.rvFeed.getHomeFeedFlowAdapter().getData() == null ||
                binding.rvFeed.getHomeFeedFlowAdapter().getData().isEmpty();

    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        if (isVisible) {
            reporter.reportPageView("shubo_searchArtifact");
            reporter.start();
        } else {
            reporter.reportStay("shubo_searchArtifact");
        }
    }

    @Override
    public void refresh() {
        // Clearing searchKey makes the next reset search again, and the feed data is replaced with
        // an empty list.
        searchKey = null;
        if (binding.rvFeed.getHomeFeedFlowAdapter() != null) {
            binding.rvFeed.getHomeFeedFlowAdapter().setData(new ArrayList<>());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before observeSearchData, which registers both observers on this view model.
        viewModel = getViewModel(SearchAntiqueViewModel.class);
        if (getArguments() != null) {
            pageType = getArguments().getInt("param_page_type");
        }
        observeSearchData();
    }

    public final void initLoadMore() {
        binding.rvFeed.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // With no response yet, there is no hasNext to check, so load-more does nothing.
                if (feedsBean == null) {
                    return;
                }

                // This repeats the more observer's handling of the last page without making a
                // request, then returns.
                if (!feedsBean.isHasNext()) {
                    ArrayList<FeedDataBean> feedDataBeans = new ArrayList<>();
                    FeedDataBean endBean = new FeedDataBean();
                    endBean.setType(1003);
                    feedDataBeans.add(endBean);
                    binding.rvFeed.addData(feedDataBeans);
                    binding.rvFeed.loadMore();
                    return;
                }
                // The request uses the stored searchKey, not the current keyword, so pages
                // continue the last search.
                viewModel.searchAntique(getTaskStarter(), searchKey, page);
            }
        });
    }
}
