/*
 * Shows a paged antique list filtered by four criteria: a dynasty (period) label, a material
 * label, a museum and a 3D-only toggle. initView registers observers for the label, first-page and
 * next-page results, then requests the labels. The label observer builds the material row, applies
 * any link filters held in the pending fields and asks for page 1. Every filter change requests
 * page 1 again through viewModel.loadAntiqueList with all four current selections, and load-more
 * passes the page number. The fragment also reports clicks, exposures, page views and stay time,
 * and fades the top area as the app bar collapses.
 */
package com.elvitia.alllibrary;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.alllibrary.material.MaterialAdapter;
import com.elvitia.alllibrary.material.MaterialFloatAdapter;
import com.elvitia.alllibrary.material.MaterialFloatItemDecoration;
import com.elvitia.alllibrary.material.MaterialItemDecoration;
import com.elvitia.alllibrary.museum.pick.MuseumPickFragment;
import com.elvitia.alllibrary.museum.pick.data.MuseumItemBean;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.LoadMoreListener;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.mylibrary.HomeFragment;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentAllAntiqueV2Binding;
import com.elvitia.mylibrary.model.AllAntiqueLabelData;
import com.elvitia.mylibrary.model.AllAntiqueShowData;
import com.elvitia.mylibrary.model.CategoryListBean;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import analytics.EventTracker;
import analytics.HttpReporter;

import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.util.ScreenUtil;
import app.listener.PageView;
import app.refresh.RefreshListenerWrapper;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.StringParseUtils;

import tab.TabPageListener;

import listener.DynastySelectListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Implements PageView, so a host can read its title and color array through getTitle and getItems,
 * and can call refresh.
 */
public class AllAntiqueV2Fragment extends BaseFragment<FragmentAllAntiqueV2Binding> implements PageView {
    public static final String TAG = "AllAntiqueV2Fragment";

    public static final String KEY_MODE = "key_mode";
    /**
     * onCreate reads this back into channelId, which tags every report and is returned as the page
     * title.
     */
    public static final String KEY_CHANNEL_ID = "key_channel_id";
    /**
     * These hold link filters passed to applyArguments before the labels have loaded. The
     * key_label observer matches them by tagId and nulls each one once it has been used.
     */
    public String pendingMaterialTag;
    public String pending3d;
    public String pendingPeriodTag;
    public String pendingMuseumId;
    public String pendingMuseumTitle;
    public String pendingListId;
    /**
     * True between onResume and onPause. While it is true, new first-page data triggers a delayed
     * exposure report.
     */
    public boolean resumed;

    /**
     * The bundle gets only KEY_MODE. onCreate then finds arguments without KEY_CHANNEL_ID, and
     * Bundle.getString gives null, so channelId is null for instances built here.
     */
    public static AllAntiqueV2Fragment newInstanceByMode(int mode) {
        AllAntiqueV2Fragment fragment = new AllAntiqueV2Fragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    public static AllAntiqueV2Fragment newInstanceByChannel(String channelId) {
        AllAntiqueV2Fragment fragment = new AllAntiqueV2Fragment();
        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public BaseFullBottomSheetFragment museumSheet;
    /**
     * These selections are passed unchanged, nulls included, to every loadAntiqueList call. The
     * label observer, applyArguments and the pick handlers overwrite them.
     */
    public AllAntiqueLabelData selectedDynasty;
    public List<AllAntiqueLabelData> dynastyLabels;
    public AllAntiqueLabelData selectedMaterial;
    public MuseumItemBean selectedMuseum;
    /**
     * Has three states: null (never set, or reset by a museum change or applyArguments), true or
     * false. update3dView draws null the same as false.
     */
    public Boolean selected3D = null;

    public MaterialItemDecoration materialItemDecoration;
    /**
     * Horizontal manager for the material row. setupMaterialList recreates it, and selectMaterial
     * uses it to scroll the chosen label into view.
     */
    public LinearLayoutManagerWrapper materialLayoutManager;
    public MaterialAdapter materialAdapter;
    /**
     * Grid adapter of the expanded material panel. It is built from materialAdapter's label list
     * and is notified along with it whenever the mIsSelected flags change.
     */
    public MaterialFloatAdapter materialFloatAdapter;
    public MaterialFloatItemDecoration materialFloatItemDecoration;

    /**
     * Most recent page response, from either first-page or next-page data. Its isHasNext decides
     * whether load-more fetches another page or appends a footer item.
     */
    public HomeFeedsBean feedsBean;
    public AllAntiqueV2ActivityViewModel viewModel;
    public String channelId;
    public SimpleMultiListener refreshMultiListener;
    public TabPageListener appBarOffsetListener;
    /**
     * Last collapse fraction, from 0 to 1. The label observer sets it to -1 so that the next
     * callback is never skipped as unchanged.
     */
    public float appBarOffset;
    /**
     * initListeners fills this with two colors, 0 and 255f, and getItems hands the array itself to
     * the host.
     */
    public Object[] colorArray = new Object[4];
    public ArgbEvaluator argbEvaluator;

    /**
     * Cycles the toggle: null goes to true, true to false and false to true. Each step reloads
     * page 1 through set3dSelected.
     */
    private void onSwitch3dClicked(View v) {
        if (selected3D == null) {
            set3dSelected(true);
        } else {
            set3dSelected(!selected3D);
        }
    }

    /**
     * Anchors the dynasty picker to llDynasty's window position. For example, with a 2000px
     * screen, location[1]=400, density 3 and a 72px status bar: bottomPadding = 2000-400-312 =
     * 1288, topPadding = 1360 and itemOffset = 400+162 = 562.
     */
    public final void showDynastyPicker() {
        if (CollectionUtils.isEmpty(dynastyLabels)) {
            return;
        }
        int[] location = new int[2];
        binding.llDynasty.getLocationInWindow(location);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        int bottomPadding = ScreenUtil.getScreenHeight(getContext()) - location[1] - DensityUtils.dpToPx(104);
        int topPadding = statusBarHeight + bottomPadding;
        int itemOffset = location[1] + DensityUtils.dpToPx(54);
        ArrayList<String> datas = new ArrayList<>();
        for (AllAntiqueLabelData dynasty : dynastyLabels) {
            datas.add(dynasty.getTagName());
        }
        // Starts at the current dynasty's position, or at 0 when selectedDynasty is null or not in
        // the list.
        int index = dynastyLabels.contains(selectedDynasty) ? dynastyLabels.indexOf(selectedDynasty) : 0;
        binding.dsl.setIndex(index);
        // datas is built in dynastyLabels order, so the picked index maps straight back to the
        // matching label.
        binding.dsl.setup(datas, topPadding, itemOffset, new DynastySelectListener() {
            @Override
            public void onSelect(int index) {
                Logger.d("xxj", index + "index");
                AllAntiqueLabelData dynasty = dynastyLabels.get(index);
                onDynastySelected(dynasty);
            }
        });
    }

    private void onSwitchMuseumClicked(View v) {
        showMuseumPicker();
    }

    private void onLabelMoreClicked(View v) {
        showMaterialFloat();
    }

    /**
     * Opens the material panel with its top aligned to llTopControl's screen y. It then sizes a
     * five-column grid to the label count and binds a fresh adapter. Without labels it does
     * nothing.
     */
    public final void showMaterialFloat() {
        if (materialAdapter == null || materialAdapter.getData() == null) {
            return;
        }
        //设置位置
        int[] location = new int[2];
        binding.llTopControl.getLocationOnScreen(location);
        ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) binding.clMaterialFloat.getLayoutParams();
        topParams.topMargin = location[1];
        binding.clMaterialFloat.setLayoutParams(topParams);

        //设置内容区高度
        int rowNum = (int) Math.ceil(materialAdapter.getData().size() * 1f / 5);
        //限制最大高度
        rowNum = Math.min(rowNum, 3);
        ViewGroup.MarginLayoutParams rvParams = (ViewGroup.MarginLayoutParams) binding.rvMaterialFloat.getLayoutParams();
        int itemHeight = ScreenUtil.dipToPx(getContext(), 92);
        int itemVPadding = ScreenUtil.dipToPx(getContext(), 15);
        rvParams.height = rowNum * itemHeight + itemVPadding;
        binding.rvMaterialFloat.setLayoutParams(rvParams);

        //固定5列布局
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        binding.rvMaterialFloat.setLayoutManager(layoutManager);

        binding.rvMaterialFloat.removeItemDecoration(materialFloatItemDecoration);
        //设置分割线
        float allItemSize = ScreenUtil.getScreenWidth2(getContext()) - ScreenUtil.dipToPx(getContext(), 50) * 5;
        int hPadding = (int) (allItemSize / 6);
        // The old decoration is removed before the new one is added, so offsets do not pile up
        // when the panel is opened again.
        binding.rvMaterialFloat.removeItemDecoration(materialFloatItemDecoration);
        materialFloatItemDecoration = new MaterialFloatItemDecoration(layoutManager.getSpanCount(),
                hPadding, 0, true, false);
        binding.rvMaterialFloat.addItemDecoration(materialFloatItemDecoration);

        materialFloatAdapter = new MaterialFloatAdapter(materialAdapter.getData());
        materialFloatAdapter.setOnLabelClickListener(new MaterialFloatAdapter.OnFloatLabelClickListener() {
            @Override
            public void onLabelClick(int position, AllAntiqueLabelData label) {
                // A panel tap applies the same selection path as a row tap, then closes the panel.
                onMaterialFloatSelected(position, label);
                hideMaterialFloat();
            }
        });
        binding.rvMaterialFloat.setAdapter(materialFloatAdapter);
        binding.clMaterialFloat.setVisibility(View.VISIBLE);
    }

    private void onMaterialFloatFoldClicked(View v) {
        hideMaterialFloat();
    }

    /**
     * Only hides the panel. materialFloatAdapter is kept, so later selection changes still notify
     * it.
     */
    public final void hideMaterialFloat() {
        binding.clMaterialFloat.setVisibility(View.GONE);
    }

    private void onShadowMaterialFloatClicked(View v) {
        hideMaterialFloat();
    }

    /**
     * A museum change resets the other filters: dynasty to the first label, material to the first
     * label and 3D to null. It then stores the museum, which is null on reset, and reloads page 1.
     * When either label list is empty, that selection is left as it was.
     */
    public final void onMuseumSelected(MuseumItemBean museum) {
        if (!CollectionUtils.isEmpty(dynastyLabels)) {
            selectedDynasty = dynastyLabels.get(0);
            updateDynastyView(selectedDynasty, false);
        }

        if (materialAdapter != null && !CollectionUtils.isEmpty(materialAdapter.getData())) {
            AllAntiqueLabelData first = materialAdapter.getData().get(0);
            for (AllAntiqueLabelData e : materialAdapter.getData()) {
                // Flags are compared by identity, so only the first entry stays selected.
                e.mIsSelected = first == e;
            }
            materialAdapter.notifyDataSetChanged();
            if (materialLayoutManager != null) {
                // Scrolls the row back to its start, because the first label is now the selected
                // one.
                materialLayoutManager.scrollToPositionWithOffset(0, 0);
            }
            if (materialFloatAdapter != null) {
                materialFloatAdapter.notifyDataSetChanged();
            }
            selectedMaterial = first;
        }

        selected3D = null;
        update3dView(false);
        selectedMuseum = museum;
        updateMuseumView(selectedMuseum);

        if (viewModel != null) {
            viewModel.loadAntiqueList(getTaskStarter(), selectedDynasty, selectedMaterial, selectedMuseum, selected3D, 1);
        }
        AllAntiqueShowData data = new AllAntiqueShowData();
        data.setElement_id("filter_tag");
        data.setElement_content("筛选项点击");
        // A null museum, from the reset path, reports a fixed all-museums name instead of a tag
        // name.
        data.setFiltername(museum == null ? "全部博物馆" : museum.tagName);
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_artifactLib")
                .add("contents", EventTracker.toJsonFiltered(data)));
    }

    /**
     * Passes the current museum as current_data only when one is selected; otherwise the picker
     * gets no arguments.
     */
    public final void showMuseumPicker() {
        dismissMuseumSheet();
        MuseumPickFragment fragment = new MuseumPickFragment();
        if (selectedMuseum != null) {
            Bundle args = new Bundle();
            args.putSerializable("current_data", selectedMuseum);
            fragment.setArguments(args);
        }
        fragment.setCallback(new MuseumPickFragment.PickCallback() {
            @Override
            public void onItemClick(int position, MuseumItemBean info) {
                // Dismisses first, then applies the pick, so the sheet closes before the list
                // reloads.
                dismissMuseumSheet();
                onMuseumSelected(info);
            }

            @Override
            public void onClose() {
                dismissMuseumSheet();
            }

            @Override
            public void onReset() {
                // Reset applies a null museum but does not dismiss, so the sheet stays open.
                onMuseumSelected(null);
            }
        });
        museumSheet = BaseFullBottomSheetFragment.newInstanceWithDim(fragment, 0.5F, true);
        // Shown through the child fragment manager, so the sheet belongs to this fragment rather
        // than its activity.
        museumSheet.show(getChildFragmentManager(), "showSwitchMuseum");

        museumSheet.setCallback(new BaseFullBottomSheetFragment.SheetCallback() {
            @Override
            public void onSheetStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSheetSlide(View bottomSheet, float slideOffset, float slideHeight) {

            }
        });
    }

    public final void dismissMuseumSheet() {
        if (museumSheet != null && museumSheet.isVisible()) {
            // dismissAllowingStateLoss does not throw if state has already been saved.
            museumSheet.dismissAllowingStateLoss();
        }
    }

    /**
     * Turns app bar scroll into a fraction of at most 45dp of travel. At density 3 with a 400px
     * range, maxRange is 135. An offset of -81 then gives 0.6, search alpha 0.4 and a background
     * height of 90-6 = 84dp.
     */
    public final AppBarLayout.OnOffsetChangedListener appBarListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int maxRange = Math.min(appBarLayout.getTotalScrollRange(), DensityUtils.dpToPx(45));
            float offset = 1F * Math.abs(verticalOffset) / maxRange;
            if (offset > 1) {
                offset = 1f;
            }
            if (offset == appBarOffset) {
                return;
            }
            appBarOffset = offset;
            int colorTohide = (int) (255 * offset);
            // The search fade and forwarding happen only once a host has set appBarOffsetListener.
            // The background resize below runs regardless.
            if (appBarOffsetListener != null) {
                binding.flSearch.setAlpha((1f - offset));
                appBarOffsetListener.onScrollChanged(0, 0, false, "", offset);
            }
            binding.vBgAlllibTop.getLayoutParams().height = ScreenUtil.dipToPx(getContext(), 90 - 10 * offset);
            // Setting the mutated params back makes the view lay out again with the new height.
            binding.vBgAlllibTop.setLayoutParams(binding.vBgAlllibTop.getLayoutParams());

        }
    };


    @Override
    public FragmentAllAntiqueV2Binding createBinding() {
        return FragmentAllAntiqueV2Binding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Observers and listeners are set up before the label request, so the label result can
        // drive the first list load.
        observeViewModel();
        initListeners();
        initReport();
        viewModel.loadLabels(getTaskStarter());
    }

    public final void observeViewModel() {
        viewModel.observeKey(this, "key_label", false, new LiveDataObserver<CategoryListBean>() {
            @Override
            public void onChanged(@Nullable CategoryListBean categoryListBean) {
                // Only a missing or empty material list counts as a failure; an empty dynasty list
                // is still accepted. The empty view offers a retry that requests the labels again.
                if (categoryListBean == null || categoryListBean.getMaterialTag() == null || categoryListBean.getMaterialTag().isEmpty()) {
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
                    binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops a retry tap that follows another tap too quickly.
                            if (DoubleClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            viewModel.loadLabels(getTaskStarter());
                        }
                    });
                    return;
                }
                binding.vEmpty.setVisibility(View.GONE);
                // Setting -1 makes fraction 0 differ from the stored value, so the call redraws
                // the expanded state: an opaque search box and a 90dp background.
                appBarOffset = -1;
                if (appBarListener != null) {
                    appBarListener.onOffsetChanged(binding.appbarlayout, 0);
                }
                // Each pending filter is matched by tagId against the freshly loaded labels and
                // then cleared, so it applies only once. When a tag matches nothing, the first
                // label stays selected, except for a museum link (below).
                String linkPeriodTag = pendingPeriodTag;
                // Both link tags are copied before the pending fields are nulled below, so the
                // museum branch can still compare against them.
                String linkMaterialTag = pendingMaterialTag;
                dynastyLabels = categoryListBean.getPeriodTag();
                if (!CollectionUtils.isEmpty(dynastyLabels)) {
                    selectedDynasty = dynastyLabels.get(0);
                    if (!TextUtils.isEmpty(pendingPeriodTag)) {
                        for (AllAntiqueLabelData e : dynastyLabels) {
                            if (TextUtils.equals(pendingPeriodTag, e.getTagId())) {
                                selectedDynasty = e;
                                break;
                            }
                        }
                        pendingPeriodTag = null;
                    }
                    updateDynastyView(selectedDynasty, false);
                }

                selectedMaterial = categoryListBean.getMaterialTag().get(0);
                if (!TextUtils.isEmpty(pendingMaterialTag)) {
                    for (AllAntiqueLabelData e : categoryListBean.getMaterialTag()) {
                        if (TextUtils.equals(pendingMaterialTag, e.getTagId())) {
                            selectedMaterial = e;
                            break;
                        }
                    }
                    pendingMaterialTag = null;
                }
                // The flag is set before the adapter is created, so its first bind already shows
                // the selection.
                selectedMaterial.mIsSelected = true;
                setupMaterialList(categoryListBean.getMaterialTag());
                // selectMaterial clears the other flags and scrolls the row. The first label
                // already sits at the row start, so index 0 skips it.
                if (categoryListBean.getMaterialTag().indexOf(selectedMaterial) > 0) {
                    selectMaterial(selectedMaterial);
                }

                if (!TextUtils.isEmpty(pending3d)) {
                    // The parse defaults to -1 and is compared with 1. So "1" gives true, while
                    // "0" or text that does not parse gives false.
                    selected3D = StringParseUtils.parseIntOrDefault(pending3d, -1) == 1;
                    update3dView(selected3D);
                    pending3d = null;
                }
                // A museum id of "-1" is treated the same as no museum. The pending museum fields
                // are cleared only in this branch.
                if (!TextUtils.isEmpty(pendingMuseumId) && !TextUtils.equals(pendingMuseumId, "-1")) {
                    MuseumItemBean itemBean = new MuseumItemBean();
                    itemBean.tagId = pendingMuseumId;
                    itemBean.tagName = pendingMuseumTitle;
                    itemBean.mListId = pendingListId;
                    selectedMuseum = itemBean;
                    updateMuseumView(itemBean);
                    // As applyArguments does, a museum link filters only by the labels that it names.
                    if (selectedDynasty != null && !TextUtils.equals(linkPeriodTag, selectedDynasty.getTagId())) {
                        selectedDynasty = null;
                    }
                    if (!TextUtils.equals(linkMaterialTag, selectedMaterial.getTagId())) {
                        selectedMaterial = null;
                    }
                    pendingMuseumId = null;
                    pendingMuseumTitle = null;
                    pendingListId = null;
                }
                // Page 1 with the final selections. This is the first list request after the
                // labels arrive.
                viewModel.loadAntiqueList(getTaskStarter(), selectedDynasty, selectedMaterial, selectedMuseum, selected3D, 1);
            }
        });

        // First-page results replace the list. When the feed list is null or empty, the no-content
        // text is shown and reportPageExposure sends the view model's HTTP trace and response. Any
        // exception is printed and swallowed.
        viewModel.observeKey(this, "key_antique_data", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                try {
                    feedsBean = homeFeedsBean;
                    binding.rvFeed.setData(homeFeedsBean == null ? null : homeFeedsBean.getFeeds());
                    if (homeFeedsBean == null || homeFeedsBean.getFeeds() == null || homeFeedsBean.getFeeds().isEmpty()) {
                        reportPageExposure();
                        binding.tvNoContent.setVisibility(View.VISIBLE);
                        binding.rvFeed.setVisibility(View.GONE);
                    } else {
                        binding.tvNoContent.setVisibility(View.GONE);
                        binding.rvFeed.setVisibility(View.VISIBLE);
                    }
                    // The 500ms delay gives the list time to lay out the new items before visible
                    // ones are counted. It runs only while the fragment is resumed.
                    if (resumed) {
                        binding.rvFeed.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs in a posted task, so it reads the list after the new items
                                // are bound.
                                binding.rvFeed.getExposureTrackingScrollListener().reportExposure();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.observeKey(this, "key_antique_data_more", false, new LiveDataObserver<HomeFeedsBean>() {
            @Override
            public void onChanged(@Nullable HomeFeedsBean homeFeedsBean) {
                // Next-page results are appended. Replacing feedsBean keeps isHasNext tied to the
                // latest page.
                feedsBean = homeFeedsBean;
                binding.rvFeed.addData(homeFeedsBean == null ? null : homeFeedsBean.getFeeds());
            }
        });
    }

    /**
     * Sets the page name and element labels that rvFeed uses for its exposure and click reports.
     */
    public final void initReport() {
        ReportShowData data = new ReportShowData();
        data.setElement_content("文物曝光");
        data.setClick_element_content("文物点击");
        data.setElement_id("artifact_content");
        data.setChannel_id(channelId);
        binding.rvFeed.setExposurePage("shubo_artifactLib");
        binding.rvFeed.setReportShowData(data);
    }

    public final void initListeners() {
        // Forwards the material row's visibility flag to a parent HomeFragment through
        // dispatchParentVisibility.
        binding.rvMaterial.setCallback(visible -> dispatchParentVisibility(visible));
        binding.appbarlayout.addOnOffsetChangedListener(appBarListener);
        // Pull-to-refresh and the layout's own load-more are both off. Paging comes from rvFeed's
        // LoadMoreListener below.
        binding.refreshLayoutMain.setEnableRefresh(false);
        binding.refreshLayoutMain.setEnableLoadMore(false);
        binding.refreshLayoutMain.setOnMultiListener(new RefreshListenerWrapper(refreshMultiListener) {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Ends any refresh that is started anyway after 2000ms.
                refreshLayout.finishRefresh(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            }
        });
        binding.classics.setNeedClipShow(false);
        binding.classics.setMaskEnable(true);
        binding.classics.setNeedAutoAlpha(true);
        binding.rvFeed.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // Once a response reports no next page, an item of type 1003 is appended in place
                // of a request. Before any response, feedsBean is null and the page is requested.
                if (feedsBean != null && !feedsBean.isHasNext()) {
                    List<FeedDataBean> noMoreData = new ArrayList<>();
                    FeedDataBean feedDataBean = new FeedDataBean();
                    feedDataBean.setType(1003);
                    noMoreData.add(feedDataBean);
                    binding.rvFeed.addData(noMoreData);
                    binding.rvFeed.loadMore();
                } else {
                    viewModel.loadAntiqueList(getTaskStarter(), selectedDynasty, selectedMaterial, selectedMuseum, selected3D, page);
                }
            }
        });
        binding.llSwitchMuseum.setOnClickListener(v -> onSwitchMuseumClicked(v));
        binding.llLabelMore.setOnClickListener(v -> onLabelMoreClicked(v));
        binding.clMaterialFloatFold.setOnClickListener(v -> onMaterialFloatFoldClicked(v));
        binding.vShadowMaterialFloat.setOnClickListener(v -> onShadowMaterialFloatClicked(v));
        binding.flSearch.setOnClickListener(v -> openSearch(v));
        binding.llSwitchDynasty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that follows another tap too quickly. It also returns before the
                // picker opens while no dynasty labels exist.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (CollectionUtils.isEmpty(dynastyLabels)) {
                    return;
                }
                showDynastyPicker();
                binding.dsl.slideIn();
                // Switches the label to bold and the open arrow while the picker is shown.
                updateDynastyView(selectedDynasty, true);
            }
        });
        binding.llSwitch3d.setOnClickListener(v -> onSwitch3dClicked(v));
        colorArray[0] = getColorCompat(R.color.color_000000);
        colorArray[1] = getColorCompat(R.color.color_000000_60);
        colorArray[2] = 0;
        colorArray[3] = 255.0f;
    }

    /**
     * Opens the search route through ARouter. The view argument is not used.
     */
    public static void openSearch(View view) {
        ARouter.getInstance().build("/collection/antique_search").navigation();
    }

    public final void reportPageExposure() {
        if (viewModel == null) {
            return;
        }
        HttpReporter.reportHttpError("shubo_artifactLib", channelId, viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    /**
     * These three PageView answers are fixed: true, true and channelId.
     */
    @Override
    public boolean isLoading2() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public String getTitle() {
        return channelId;
    }

    /**
     * Builds a new manager and adapter over the given labels on each call. Row taps go through
     * onMaterialFloatSelected, the same as panel taps.
     */
    public final void setupMaterialList(List<AllAntiqueLabelData> labels) {
        materialLayoutManager = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvMaterial.setLayoutManager(materialLayoutManager);
        binding.rvMaterial.addItemDecoration(new MaterialItemDecoration());
        materialAdapter = new MaterialAdapter(labels);
        materialAdapter.setOnLabelClickListener(new MaterialAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(int position, AllAntiqueLabelData label) {
                onMaterialFloatSelected(position, label);
            }
        });
        binding.rvMaterial.setAdapter(materialAdapter);
    }

    /**
     * Always updates the label view and reports the click. The list reloads only when a different
     * label object is picked, so tapping the current one again does not reload.
     */
    public final void onDynastySelected(AllAntiqueLabelData dynasty) {
        if (dynasty == null) {
            return;
        }

        updateDynastyView(dynasty, false);

        if (selectedDynasty != dynasty) {
            selectedDynasty = dynasty;
            if (viewModel != null) {
                viewModel.loadAntiqueList(getTaskStarter(), selectedDynasty, selectedMaterial, selectedMuseum, selected3D, 1);
            }
        }
        AllAntiqueShowData data = new AllAntiqueShowData();
        data.setElement_id("filter_tag");
        data.setElement_content("筛选项点击");
        data.setFiltername(dynasty.getTagName());
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_artifactLib")
                .add("contents", EventTracker.toJsonFiltered(data)));

    }

    public final void onMaterialFloatSelected(int position, AllAntiqueLabelData material) {
        if (material == null) {
            return;
        }
        // selectMaterial runs before the comparison, so flags and scroll update even when the
        // label is already selected.
        selectMaterial(material);

        if (selectedMaterial != material) {
            selectedMaterial = material;
            viewModel.loadAntiqueList(getTaskStarter(), selectedDynasty, selectedMaterial, selectedMuseum, selected3D, 1);
        }
        AllAntiqueShowData data = new AllAntiqueShowData();
        data.setElement_id("filter_tag");
        data.setElement_content("筛选项点击");
        data.setFiltername(material.getTagName());
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_artifactLib")
                .add("contents", EventTracker.toJsonFiltered(data)));
    }

    /**
     * Null leaves the current text and icon unchanged. A label with isAll == 1 gets the black
     * default style; any other value gets the accent color. onTouchView picks the bold text and
     * the open-arrow icons.
     */
    public final void updateDynastyView(AllAntiqueLabelData dynasty, boolean onTouchView) {
        if (dynasty == null) {
            return;
        }
        binding.tvSwitchDynasty.setText(dynasty.getTagName());
        if (binding.tvSwitchDynasty.getPaint() != null) {//下拉和收起时切换加粗
            binding.tvSwitchDynasty.getPaint().setFakeBoldText(onTouchView);
        }

        if (dynasty.getIsAll() == 1) {
            binding.tvSwitchDynasty.setTextColor(getResources().getColor(R.color.color_000000));
            binding.ivSwitchDynasty.setImageResource(onTouchView ? R.drawable.ic_alllib_switch_dynasty_default_open : R.drawable.ic_alllib_switch_dynasty_default);
        } else {
            binding.tvSwitchDynasty.setTextColor(getResources().getColor(R.color.color_04cbcd));
            binding.ivSwitchDynasty.setImageResource(onTouchView ? R.drawable.ic_alllib_switch_dynasty_colorful_open : R.drawable.ic_alllib_switch_dynasty_colorful);
        }
    }

    /**
     * Does nothing for a label that is not in the adapter's list. Otherwise exactly one flag is
     * set and both adapters are notified.
     */
    public final void selectMaterial(AllAntiqueLabelData material) {
        if (material == null || materialAdapter == null || materialAdapter.getData() == null || !materialAdapter.getData().contains(material)) {
            return;
        }
        for (AllAntiqueLabelData e : materialAdapter.getData()) {
            e.mIsSelected = false;
        }
        material.mIsSelected = true;
        materialAdapter.notifyDataSetChanged();
        // Posted so the scroll runs after the notify pass. The label lands 80dp from the row
        // start, for example 240px at density 3.
        binding.rvMaterial.post(new Runnable() {
            @Override
            public void run() {
                if (materialLayoutManager != null) {
                    materialLayoutManager.scrollToPositionWithOffset(materialAdapter.getData().indexOf(material), ScreenUtil.dipToPx(getContext(), 80));
                }
            }
        });
        if (materialFloatAdapter != null) {
            materialFloatAdapter.notifyDataSetChanged();
        }
    }

    public final void updateMuseumView(MuseumItemBean museum) {
        // A null museum or an empty tag name shows the all-museums string in the default style.
        if (museum == null || TextUtils.isEmpty(museum.tagName)) {
            binding.tvSwitchMuseum.setText(getResources().getString(R.string.all_lib_museum_tag_all));
            binding.tvSwitchMuseum.setTextColor(getResources().getColor(R.color.color_000000));
            binding.ivSwitchMuseum.setImageResource(R.drawable.ic_alllib_switch_museum_default);
        } else {
            binding.tvSwitchMuseum.setText(museum.tagName);
            binding.tvSwitchMuseum.setTextColor(getResources().getColor(R.color.color_04cbcd));
            binding.ivSwitchMuseum.setImageResource(R.drawable.ic_alllib_switch_museum_selected);
        }
    }

    /**
     * Stores the value, redraws the toggle and reloads page 1. The report state is "1" only for
     * TRUE, so null and false both report "0".
     */
    public final void set3dSelected(Boolean selected) {
        selected3D = selected;
        update3dView(selected);
        if (viewModel != null) {
            viewModel.loadAntiqueList(getTaskStarter(), selectedDynasty, selectedMaterial, selectedMuseum, selected3D, 1);
        }
        ReportShowData data = new AllAntiqueShowData();
        data.setElement_id("3d_click");
        data.setElement_content("仅3d按钮点击");
        data.setElement_state(Boolean.TRUE.equals(selected) ? "1" : "0");
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_artifactLib")
                .add("contents", EventTracker.toJsonFiltered(data)));
    }

    public final void update3dView(Boolean selected) {
        if (Boolean.TRUE.equals(selected)) {
            binding.llSwitch3d.setBackgroundResource(R.drawable.bg_04cbcd_17);
            binding.tvSwitch3d.setTextColor(getColorCompat(R.color.color_FFFFFF));
            binding.ivSwitch3d.setImageResource(R.drawable.ic_alllib_tag_3d_selected);
        } else {
            binding.llSwitch3d.setBackgroundResource(R.drawable.bg_f0f3f5_17);
            binding.tvSwitch3d.setTextColor(getColorCompat(R.color.color_000000_70));
            binding.ivSwitch3d.setImageResource(R.drawable.ic_alllib_tag_3d_default);
        }
    }

    /**
     * The view model is obtained here, before initView uses it. channelId falls back to "" only
     * when there are no arguments at all.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(AllAntiqueV2ActivityViewModel.class);
        channelId = getArguments() != null ? getArguments().getString(KEY_CHANNEL_ID) : "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the hidden check, so exposure reporting stops even for a hidden page.
        resumed = false;
        if (getParentFragment() instanceof HomeFragment) {
            if (((HomeFragment) getParentFragment()).isPageHidden()) {
                return;
            }
        }
        // sptime is the time since resumeTimeMillis was last set in onResume. For example, a pause
        // 12000ms after resume sends "12000".
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_artifactLib")
                .add("channel_id", channelId)
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the hidden check. The stay timer and page view below are skipped while a
        // parent HomeFragment reports its page hidden.
        resumed = true;

        if (getParentFragment() instanceof HomeFragment) {
            if (((HomeFragment) getParentFragment()).isPageHidden()) {
                return;
            }
        }
        resumeTimeMillis = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams()
                .add("channel_id", channelId)
                .add("page", "shubo_artifactLib"));
        // Waits 500ms before counting visible items, the same as after fresh data.
        binding.rvFeed.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rvFeed.getExposureTrackingScrollListener().reportExposure();
            }
        }, 500);

    }

    @Override
    public void onPause3() {
        // Sends the same page-view event as onResume, without the hidden check.
        EventTracker.reportPageView(new ReportParams()
                .add("channel_id", channelId)
                .add("page", "shubo_artifactLib"));
    }

    @Override
    public void onDestroy2() {
        // Sends a stay event measured from the last resumeTimeMillis.
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_artifactLib")
                .add("channel_id", channelId)
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    private void dispatchParentVisibility(boolean visible) {
        if (getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).setDisallowIntercept(visible);
        }
    }

    /**
     * Read on every app bar callback, so it can be set at any time; until then the search fade and
     * forwarding are skipped.
     */
    public void setAppBarOffsetListener(TabPageListener appBarOffsetListener) {
        this.appBarOffsetListener = appBarOffsetListener;
    }

    /**
     * initListeners wraps the value held at that moment, so it must be set before initView runs.
     */
    public void setRefreshMultiListener(SimpleMultiListener multiListener) {
        this.refreshMultiListener = multiListener;
    }

    @Override
    public Object[] getItems() {
        return colorArray;
    }

    @Override
    public void refresh() {
        // Expands the app bar with animation and jumps the feed back to its first item.
        binding.appbarlayout.setExpanded(true, true);
        binding.rvFeed.scrollToPosition(0);
    }

    /**
     * Until the material list and binding exist, the values are stored as pending filters for the
     * label observer, with the title URL-decoded. Once they exist, each criterion is applied
     * directly. An absent or unmatched tag clears that selection to null, whereas the observer
     * falls back to the first label.
     */
    public void applyArguments(String materialMergeTag, String is3D, String periodMergeTag, String museumId, String museumTitle, String listId) {
        if (materialAdapter == null || materialAdapter.getData() == null || binding == null) {
            pendingMaterialTag = materialMergeTag;
            pending3d = is3D;
            pendingPeriodTag = periodMergeTag;
            pendingMuseumId = museumId;
            pendingMuseumTitle = URLDecoder.decode(museumTitle);
            pendingListId = listId;
            return;
        }
        if (!TextUtils.isEmpty(materialMergeTag) && materialAdapter != null) {
            selectedMaterial = null;
            for (AllAntiqueLabelData e : materialAdapter.getData()) {
                if (TextUtils.equals(materialMergeTag, e.getTagId())) {
                    selectedMaterial = e;
                    break;
                }
            }
            if (selectedMaterial != null) {
                // When no tag matches, the row's flags stay as they were while selectedMaterial is
                // null.
                selectMaterial(selectedMaterial);
            }
        } else {
            selectedMaterial = null;
        }

        if (TextUtils.isEmpty(periodMergeTag) || CollectionUtils.isEmpty(dynastyLabels)) {
            selectedDynasty = null;
        } else {
            selectedDynasty = null;
            for (AllAntiqueLabelData e : dynastyLabels) {
                if (TextUtils.equals(periodMergeTag, e.getTagId())) {
                    selectedDynasty = e;
                    break;
                }
            }
            if (selectedDynasty != null) {
                // When the dynasty is cleared, the dynasty label keeps its previous text.
                updateDynastyView(selectedDynasty, false);
            }
        }

        selected3D = null;
        if (!TextUtils.isEmpty(is3D)) {
            selected3D = StringParseUtils.parseIntOrDefault(is3D, -1) == 1;
        }
        update3dView(selected3D);

        // An empty id or "-1" clears the museum, and updateMuseumView then shows the all-museums
        // text.
        if (TextUtils.isEmpty(museumId) || TextUtils.equals(museumId, "-1")) {
            selectedMuseum = null;
        } else {
            MuseumItemBean itemBean = new MuseumItemBean();
            itemBean.tagId = museumId;
            itemBean.tagName = URLDecoder.decode(museumTitle);
            itemBean.mListId = listId;
            selectedMuseum = itemBean;
        }
        updateMuseumView(selectedMuseum);
        if (viewModel != null) {
            viewModel.loadAntiqueList(getTaskStarter(), selectedDynasty, selectedMaterial, selectedMuseum, selected3D, 1);
        }
        // Pending values are cleared after a direct apply, so a later label load cannot reapply
        // stale link filters.
        pendingMaterialTag = null;
        pending3d = null;
        pendingPeriodTag = null;
        pendingMuseumId = null;
        pendingMuseumTitle = null;
        pendingListId = null;
    }
}
