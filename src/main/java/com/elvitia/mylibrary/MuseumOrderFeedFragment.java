/*
 * Shows museum appointment entries from the serialized bean in the arguments as a two-column
 * staggered grid, opens a tapped entry as a mini program or a web page, and reports show and click
 * events. initView reads the arguments, clears each item's show flag, then wires the adapter, the
 * spacing decoration and an exposure scroll listener that has this fragment as its
 * SelectionListener. Taps call onSelectionChanged with isShow false and the tapped position. Both
 * paths queue entries in reportDataList, which is sent through EventTracker and then cleared. An
 * entry queued but not sent stays in the list and goes out with the next send of either kind.
 */
package com.elvitia.mylibrary;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.callback.SelectionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ChannelMuseumOrderBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.ExposureTrackingScrollListener;
import com.elvitia.basecore.ui.feed.MyStaggeredGridLayoutManager;
import com.elvitia.basecore.ui.recyclerview.CommonRecyclerAdapter;
import com.elvitia.mylibrary.databinding.FragmentMuseumOrderFeedBinding;
import com.elvitia.share.bean.MiniBean;

import analytics.EventTracker;
import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.share.wechat.MiniProgramLauncher;
import app.util.CollectionUtils;
import app.view.holder.ItemViewHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MuseumOrderFeedFragment extends BaseFragment<FragmentMuseumOrderFeedBinding> implements SelectionListener {

    /**
     * Bundle keys written by newInstance and read back in initView.
     */
    public static final String PARAM_CHANNEL_ID = "param_channel_id";

    public static final String PARAM_MODULE_SHOW_DATA = "param_module_show_data";

    public static final String PARAM_DATA = "param_data";

    public String channelId;

    /**
     * First entry of data.addrLabel, or null when that list is null or empty.
     */
    public ChannelMuseumOrderBean.AddrLabelBean addrLabel;

    /**
     * The same list instance is handed to the adapter, so adapter positions and the indexes used
     * in onSelectionChanged refer to the same items.
     */
    public List<ChannelMuseumOrderBean.ItemsBean> items;

    /**
     * Module-level report fields copied into every queued entry; while it is null,
     * onSelectionChanged does nothing.
     */
    public ReportShowData showData;

    public StaggeredGridLayoutManager layoutManager;
    public ExposureTrackingScrollListener exposureListener;

    /**
     * Entries waiting to be reported; cleared only right after a show or click report is sent.
     */
    public final List<ReportShowData> reportDataList = new ArrayList<>();

    /**
     * Both beans are stored with putSerializable, so ChannelMuseumOrderBean and ReportShowData
     * must be Serializable.
     */
    public static MuseumOrderFeedFragment newInstance(String channelId, ReportShowData showData, ChannelMuseumOrderBean data) {
        MuseumOrderFeedFragment fragment = new MuseumOrderFeedFragment();
        Bundle arg = new Bundle();
        arg.putString(PARAM_CHANNEL_ID, channelId);
        arg.putSerializable(PARAM_MODULE_SHOW_DATA, showData);
        arg.putSerializable(PARAM_DATA, data);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            channelId = getArguments().getString(PARAM_CHANNEL_ID);
            ChannelMuseumOrderBean data = (ChannelMuseumOrderBean) getArguments().getSerializable(PARAM_DATA);
            if (data != null) {
                if (data.addrLabel != null && !data.addrLabel.isEmpty()) {
                    addrLabel = data.addrLabel.get(0);
                }
                items = data.items;
                if (items != null && !items.isEmpty()) {
                    for (ChannelMuseumOrderBean.ItemsBean bean : items) {
                        // Each initView run starts with every flag cleared, so every item can be
                        // reported as shown once again.
                        bean.isReportShow = false;
                    }
                }
            }
            showData = (ReportShowData) getArguments().getSerializable(PARAM_MODULE_SHOW_DATA);
        }

        binding.recyclerview.setItemAnimator(null);
        layoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between columns to fill
        // gaps, so each view's span index, which the decoration reads, stays put.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerview.setLayoutManager(layoutManager);
        CommonRecyclerAdapter<ChannelMuseumOrderBean.ItemsBean> adapter = new CommonRecyclerAdapter<ChannelMuseumOrderBean.ItemsBean>(getContext(), items) {
            @Override
            public void bindItem(ItemViewHelper holder, int position, ChannelMuseumOrderBean.ItemsBean item, @NonNull List<Object> payLoads) {
                holder.setImageLoad(MuseumOrderFeedFragment.this.getContext(), R.id.iv_image, item.museumImg);
                holder.setText(R.id.tv_title, item.museumName);

                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are ignored, so one tap gives one navigation and one
                        // click report.
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // Navigation needs a live activity; with none, the tap neither navigates
                        // nor reports.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        //================= 根据类型跳转到不同的页面 ================
                        if (item.appointType == 1) { // 1小程序、2H5
                            //================= 小程序跳转 ===============
                            MiniProgramLauncher.launch(getActivity(), new MiniBean(item.jumpUserId, item.jumpURL));

                        } else if (item.appointType == 2) {
                            //============== H5跳转逻辑 ==================
                            ARouter.getInstance().build("/app/web")
                                    .withString("web_url", item.jumpURL)
                                    .navigation(getActivity());
                        }

                        // position is the one given to bindItem when the view was bound; tapping
                        // the third card sends the set {2}, which later becomes item_pos "2".
                        HashSet<Integer> set = new HashSet<>();
                        set.add(position);
                        onSelectionChanged(false, set);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_museum_order_feed;
            }
        };
        binding.recyclerview.setAdapter(adapter);

        // 间距
        binding.recyclerview.addItemDecoration(itemDecoration);

        exposureListener = new ExposureTrackingScrollListener(binding.recyclerview);
        exposureListener.setExposureListener(this);
        binding.recyclerview.addOnScrollListener(exposureListener);
        // Waits 300 ms so the first layout has placed children before visible items are collected;
        // the null check covers a listener cleared in the meantime.
        binding.recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(exposureListener != null) {
                    exposureListener.collectGlobalVisibleItems();
                }
            }
        }, 300);
    }

    /**
     * For two spans, the left column gets 15dp left and 5dp right, the right column 5dp and 15dp,
     * giving 15dp outer margins and a 10dp gap between columns. Adapter positions 0 and 1 get no
     * top offset and every later item gets 10dp. In any other case the offsets stay as the base
     * class set them.
     */
    public final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            try {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter<?> adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter == null || layoutManager == null) {
                    return;
                }
                int spanCount = 0;
                int spanIndex = 0;
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                    spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                }
                int count = adapter.getItemCount();
                int childCount = layoutManager.getChildCount();
                if (itemPosition < count && spanCount == 2 && spanIndex != -1) {// 因为是2列，需要区分左右间距
                    if (spanIndex % 2 == 0) { // 第0列
                        outRect.left = DensityUtils.dp2px(15);
                        outRect.right = DensityUtils.dp2px(5);
                    } else {
                        outRect.left = DensityUtils.dp2px(5);
                        outRect.right = DensityUtils.dp2px(15);
                    }
                    if (itemPosition == 0 || itemPosition == 1) { //前2项top为0
                        outRect.top = 0;
                    } else {
                        outRect.top = DensityUtils.dp2px(10);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onSelectionChanged(boolean isShow, HashSet<Integer> positions) {
        if (showData == null || items == null) {
            return;
        }
        if (positions != null) {
            for (Integer it : positions) {
                // Positions outside the items list are skipped rather than throwing.
                if (it < 0 || it >= items.size()) {
                    continue;
                }
                ChannelMuseumOrderBean.ItemsBean item = items.get(it);
                // Only shows are deduplicated: an item already reported as shown is skipped when
                // isShow is true, but a click always queues an entry. An item exposed and then
                // tapped gives one show entry and one click entry.
                if (item.isReportShow && isShow) {
                    continue;
                }
                item.isReportShow = true;

                // item_pos is the list index as a string; url and content_id come from the item.
                ReportShowData bean = new ReportShowData(showData.getMod_id(), showData.getMod_type(), showData.getMod_position(), channelId, "");
                bean.setItem_pos(String.valueOf(it));
                bean.setUrl(item.jumpURL);
                bean.setContent_id(item.id);
                reportDataList.add(bean);
            }
        }

        if (!CollectionUtils.isEmpty(reportDataList)) {
            if (isShow) {
                // Show reports go out only while the fragment is resumed. Otherwise the entries
                // stay queued with their items already flagged, and leave with a later send. The
                // show payload filters out the url and channel_id fields.
                if (isResumed()) {
                    EventTracker.reportShow(new ReportParams()
                            .add("page", "shubo_apptCollection")
                            .add("channel_id", channelId)
                            .add("contents", EventTracker.toJsonFiltered(reportDataList, "url", "channel_id")));
                    reportDataList.clear();
                }
            } else {
                // Clicks are sent whether or not the fragment is resumed, with only channel_id
                // filtered out, so the url stays in the click payload.
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_apptCollection")
                        .add("channel_id", channelId)
                        .add("contents", EventTracker.toJsonFiltered(reportDataList, "channel_id")));
                reportDataList.clear();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Collects visible items again when the page comes back, through the listener set up in
        // initView, so shows held back while not resumed can be sent.
        if(exposureListener != null) {
            exposureListener.collectGlobalVisibleItems();
        }
    }

    @Override
    public FragmentMuseumOrderFeedBinding createBinding() {
        // BaseFragment calls this to create the view binding that initView uses through binding.
        return FragmentMuseumOrderFeedBinding.inflate(getLayoutInflater());
    }
}
