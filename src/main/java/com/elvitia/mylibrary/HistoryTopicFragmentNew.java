/*
 * Shows one channel's topic page, built from a single home-data response held by the activity's
 * view model: a banner, a horizontal strip of anchor tiles and a vertical list of modules.
 * onCreate reads the arguments, registers the observer and then starts the fetch. Each emission
 * sorts modules by type into the banner, the tiles or the list adapter. Scrolling the list selects
 * and centers the matching tile, and scrollToPosition moves both views to one position. Page
 * views, stay time and item exposure are reported on resume, on pause and on each data arrival
 * while resumed.
 */
package com.elvitia.mylibrary;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportUtils;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.HomeListData;
import com.elvitia.basecore.model.InfHomeBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.adapter.HistoryTopicRvAdapterNew;
import com.elvitia.mylibrary.databinding.FragmentHistoryTopicNewBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.view.HistoryTopicRv;
import com.elvitia.mylibrary.viewholder.HistoryTopicAnchorViewHolder;
import com.elvitia.mylibrary.viewholder.HistoryTopicBannerViewHolder;
import com.elvitia.mylibrary.viewmodel.HistoryTopicActivityViewModel;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.listener.PageView;

import app.util.ScreenUtil;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

import app.common.DensityUtils;

public class HistoryTopicFragmentNew extends BaseFragment<FragmentHistoryTopicNewBinding> implements PageView {
    public HistoryTopicActivityViewModel viewModel;
    /**
     * Default used when the fragment comes from newInstance, which sets no arguments; onCreate
     * overwrites it whenever arguments exist.
     */
    public String pageCode = "mobileHome";
    public String channelId;
    /**
     * Holds the tile and banner modules, rebuilt on each emission; in this file it is only passed
     * to reporting, while list modules go to the adapter instead.
     */
    public ArrayList<HeaderRvData> headerRvDataList;
    /**
     * Stays null until a type 2 module arrives, so scroll events before then update the position
     * but select no tile.
     */
    public HistoryTopicAnchorViewHolder anchorViewHolder;
    /**
     * Returned by getItems: two colors, then the numbers 1 and 0f, all filled in onCreate, so the
     * slots are null before it runs.
     */
    public Object[] colors = new Object[4];

    /**
     * Sets no arguments, so after the system recreates the fragment onCreate finds none and
     * channelId is null.
     */
    public static HistoryTopicFragmentNew newInstance(String channelId) {
        HistoryTopicFragmentNew fragment = new HistoryTopicFragmentNew();
        fragment.channelId = channelId;
        return fragment;
    }

    /**
     * Arguments survive recreation, so onCreate can read both values back into the fields.
     */
    public static HistoryTopicFragmentNew newInstanceWithPageCode(String pageCode, String channelId) {
        HistoryTopicFragmentNew fragment = new HistoryTopicFragmentNew();
        fragment.channelId = channelId;
        fragment.pageCode = pageCode;
        Bundle args = new Bundle();
        args.putString("page_code", pageCode);
        args.putString("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts at -1, which matches no row, so the first scroll event always selects a tile.
     */
    public int firstVisiblePosition = -1;

    public final void addHeaderData(List<HeaderRvData> headerRvDatas, int index, int moduleType, int moduleId, String moduleName,
                               List<? extends InfHomeBean> infHomeBeans) {
        // Empty modules are dropped, so the adapter never gets an empty section; index stays the
        // module's place in the full response, leaving gaps for skipped modules.
        if (infHomeBeans.isEmpty()) {
            return;
        }
        HeaderRvData headerRvData = new HeaderRvData
                (infHomeBeans, moduleType, moduleId, index, channelId, 2);
        headerRvData.setModuleName(moduleName);
        headerRvDatas.add(headerRvData);
    }

    /**
     * Scrolls by the distance between the item's center and the screen's center, e.g. screen 1080
     * gives offset 540, and an item at left 800 with width 200 gives 800 - 540 + 100 = 360, so its
     * center at 900 lands at 540.
     */
    public final void scrollToCenter(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {
        int offset = ScreenUtil.getScreenWidth2(getContext()) / 2;
        final View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            int itemWidth = view.getWidth();
            int target = view.getLeft() - offset + itemWidth / 2;
            recyclerView.smoothScrollBy(target, 0);
        } else {
            // An item that is not laid out has no view to measure, so the strip jumps to put it at
            // the left edge instead of centering it.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public void scrollToPosition(final int pos) {
        // The main list puts the row at its top while the anchor strip centers the tile with the
        // same index.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rv.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(pos, 0);
        scrollToCenter(binding.rvAnchor.rvAnchor, (LinearLayoutManager) binding.rvAnchor.rvAnchor.getLayoutManager(), pos);
    }

    @Override
    public boolean isLoading2() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public FragmentHistoryTopicNewBinding createBinding() {
        return FragmentHistoryTopicNewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.rv.setChannelId(channelId);//专题
        //滑动的时候如果到了目标位置,选中该tile
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // The top row is counted as passed once its visible part is under 35% of its
                // height, e.g. height 200 and top -150 leave 50 < 70, so the next row is used; top
                // -100 leaves 100 and keeps this row.
                int pos = layoutManager.findFirstVisibleItemPosition();
                final View currentTopItem = layoutManager.findViewByPosition(pos);
                if (currentTopItem == null) {
                    return;
                }
                boolean fullShown = (currentTopItem.getHeight() + currentTopItem.getTop()) < (currentTopItem.getHeight() * 0.35f);
                if (fullShown) {
                    pos = pos + 1;
                }
                // Acts only when the chosen row changes, so steady scrolling does not reselect and
                // recenter on every frame.
                if (firstVisiblePosition != pos) {
                    firstVisiblePosition = pos;
                    if (anchorViewHolder != null) {
                        // The list position is passed unchanged as the tile index.
                        anchorViewHolder.selectTile(firstVisiblePosition);
                        scrollToCenter(binding.rvAnchor.rvAnchor, (LinearLayoutManager) binding.rvAnchor.rvAnchor.getLayoutManager(), firstVisiblePosition);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key returns null here, which replaces the default page code.
            pageCode = args.getString("page_code");
            channelId = args.getString("channel_id");
        }
        // Activity-scoped, so the fragment and its activity share one view model and its data.
        viewModel = getActivityViewModel(HistoryTopicActivityViewModel.class);
        // The observer is registered before the fetch is started.
        observeHomeData();
        viewModel.fetchHomeData(getTaskStarter(), pageCode, channelId);
        colors[0] = getColorCompat(R.color.color_ffffff);
        colors[1] = getColorCompat(R.color.color_FFFFFF_60);
        colors[2] = 1;
        colors[3] = 0.f;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag that lets the data observer report exposure only while the page is
        // showing.
        resumed = false;
        EventTracker.reportStay(new ReportParams().add("page", "shubo_specialList")
                .add("channel_id", channelId)
                .add("sptime", System.currentTimeMillis() - resumeTimeMillis)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_specialList")
                .add("channel_id", channelId));
        ReportUtils.reportHeaderLists(headerRvDataList, channelId, "shubo_specialList");
        // Waits 500 ms, giving the list time to lay out, before the exposure listener collects the
        // rows on screen.
        binding.rv.postDelayed(this::exposeVisibleItems, 500);
    }

    /**
     * Reports a page view again without touching the resumed flag or the stay-time clock.
     */
    @Override
    public void onPause3() {
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_specialList")
                .add("channel_id", channelId));
    }

    /**
     * Reports stay time as onPause does, measured from the same resumeTimeMillis.
     */
    @Override
    public void onDestroy2() {
        EventTracker.reportStay(new ReportParams().add("page", "shubo_specialList")
                .add("channel_id", channelId)
                .add("sptime", System.currentTimeMillis() - resumeTimeMillis)
        );
    }

    public boolean resumed;

    /**
     * Kept so the next emission can remove it before adding a new one.
     */
    private RecyclerView.ItemDecoration lastRowDecoration;

    @Override
    public Object[] getItems() {
        return colors;
    }

    private void exposeVisibleItems() {
        binding.rv.getExposureTrackingScrollListener().collectVisibleItems();
    }

    public final void observeHomeData() {
        viewModel.observeKey(this, "key_home_data", false,
                new LiveDataObserver<HomeDataBean>() {
                    @Override
                    public void onChanged(@Nullable HomeDataBean homeDataBean) {
                        // headerRvDatas feeds the adapter while headerRvDataList feeds reporting;
                        // both start empty on each emission.
                        List<HeaderRvData> headerRvDatas = new ArrayList<>();
                        headerRvDataList = new ArrayList<>();
                        List<HomeListData> homeListDatas = homeDataBean.getDatas();
                        //分开轮播头图和tag头
                        HeaderRvData headerRvData = null;
                        HeaderRvData headerRvData2 = null;
                        for (int i = 0; i < homeListDatas.size(); i++) {
                            // Every type 2 module is reported, but only the last one is bound to
                            // the tiles; type 10 is handled the same way for the banner.
                            if (homeListDatas.get(i).getModuleType() == 2) {
                                headerRvData2 = new HeaderRvData(homeListDatas.get(i).getDatas(), homeListDatas.get(i).getModuleType(), homeListDatas.get(i).getModuleId(), i, channelId, HeaderRvData.TYPE_JG);
                                headerRvDataList.add(headerRvData2);
                            } else if (homeListDatas.get(i).getModuleType() == 10) {
                                headerRvData = new HeaderRvData(homeListDatas.get(i).getDatas(), homeListDatas.get(i).getModuleType(), homeListDatas.get(i).getModuleId(), i, channelId, HeaderRvData.TYPE_BANNER_FLAT);
                                headerRvDataList.add(headerRvData);
                            } else {
                                addHeaderData(headerRvDatas, i,
                                        homeListDatas.get(i).getModuleType(),
                                        homeListDatas.get(i).getModuleId(),
                                        homeListDatas.get(i).getModuleName(),
                                        homeListDatas.get(i).getDatas());
                            }
                        }
                        if (headerRvData != null) {
                            HistoryTopicBannerViewHolder viewHolder = new HistoryTopicBannerViewHolder(HistoryTopicFragmentNew.this, binding.banner);
                            viewHolder.bind(headerRvData);
                        }
                        if (headerRvData2 != null) {
                            anchorViewHolder = new HistoryTopicAnchorViewHolder(binding.rvAnchor);
                            anchorViewHolder.bindTilesNew(headerRvData2, HistoryTopicFragmentNew.this);
                        }
                        // A fresh layout manager and an adapter over a copy of the list replace
                        // the old ones on each emission.
                        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));

                        binding.rv.setAdapter(new HistoryTopicRvAdapterNew(HistoryTopicFragmentNew.this, new ArrayList<>(headerRvDatas)));

                        // Without removing the old decoration, each emission would add another,
                        // and the bottom gaps would pile up.
                        if (lastRowDecoration != null) {
                            binding.rv.removeItemDecoration(lastRowDecoration);
                        }
                        lastRowDecoration = new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                // Only the last row gets a gap, so the list can scroll its final
                                // module up to the top.
                                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {//最后一条留白往上只看到banner
                                    // For example, a screen height of 2000 with dp2px(40) = 120
                                    // gives (2000 - 120) / 2 = 940, and adding dp2px(60) = 180
                                    // makes a bottom gap of 1120.
                                    int preColFinalHeight = (ScreenUtil.getScreenHeight(getContext()) - DensityUtils.dp2px(40.0F)) / 2;
                                    int space = DensityUtils.dp2px(60.0F);
                                    outRect.bottom = preColFinalHeight + space;
                                } else {
                                    outRect.bottom = 0;
                                }
                            }
                        };
                        binding.rv.addItemDecoration(lastRowDecoration);

                        // Data that arrives while paused is not reported here; onResume reports it
                        // later.
                        if (resumed) {
                            ReportUtils.reportHeaderLists(headerRvDataList, channelId, "shubo_specialList");
                            binding.rv.postDelayed(this::refreshExposure, 500);
                        }
                    }

                    private void refreshExposure() {
                        binding.rv.getExposureTrackingScrollListener().collectVisibleItems();
                    }
                });
    }

    public void setStatusBarColor(String color) {

    }

    @Override
    public String getTitle() {
        return channelId;
    }

    /**
     * Lets other classes reach the main list, for example its exposure listener.
     */
    public HistoryTopicRv getTopicRecyclerView() {
        return binding.rv;
    }
}
