/*
 * Shows a museum recommendation header. The first ItemMuseumRecommend in the bound HeaderRvData
 * fills a large card, and its collection items are split between two horizontal InfiniteAdapter
 * rows, rvTop and rvBottom. bind also starts a recommendation request through the injected
 * TaskRequestBuilder, whose first result is kept in fetchedRecommend. startAutoScroll starts both
 * rows and a one-second exposure loop on the shared Handler; stopAutoScroll stops the rows and
 * clears every pending callback, so the two are meant to be paired. Clicks on the card and on
 * "all" navigate via DeepLinkRouter and ARouter, and each report method sends an EventTracker
 * event and swallows its exceptions.
 */
package com.elvitia.mylibrary.viewholder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ItemMuseumRecommend;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.adapter.InfiniteAdapter;
import com.elvitia.mylibrary.databinding.HeaderMuseumNewBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.MuseumShowData;

import app.listener.CollectionInfoCallback;

import app.api.ApiUrls;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.list2.ListOfTwoA;
import app.list2.ListOfTwoA;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

public class HeaderMuseumNewViewHolder extends RecyclerView.ViewHolder {
    public HeaderMuseumNewBinding binding;
    public HeaderRvData headerData;
    /**
     * First element of the bound museum list; the click listeners, row adapters and reports read
     * it, and it stays null until a bind finds a non-empty list.
     */
    public ItemMuseumRecommend currentRecommend;
    /**
     * Holds the first element of a successful request response; onResult sets it back to null.
     */
    public ItemMuseumRecommend fetchedRecommend;
    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the holder;
     * scheduleRotation posts onto it.
     */
    public Handler handler = new Handler();
    public boolean loaded;
    public TaskRequestBuilder taskStarter;

    public HeaderMuseumNewViewHolder(TaskRequestBuilder initiator, @NonNull HeaderMuseumNewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.taskStarter = initiator;

        //点击全部
        binding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when isFastDoubleClick flags the tap or nothing has been bound yet.
                if (DoubleClickUtil.isFastDoubleClick() || currentRecommend == null) {
                    return;
                }
                // The "all" link opens jumpAllUrl and the card below opens jumpUrl; both are
                // resolved by DeepLinkRouter before ARouter navigation.
                ARouter.getInstance().build(DeepLinkRouter.resolve(currentRecommend.getJumpAllUrl())).navigation(v.getContext());

                reportAllClick();
            }
        });
        binding.containerMuseum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick() || currentRecommend == null) {
                    return;
                }
                ARouter.getInstance().build(DeepLinkRouter.resolve(currentRecommend.getJumpUrl())).navigation(v.getContext());

                reportMuseumClick();
            }
        });
    }

    public void bind(HeaderRvData data) {
        this.headerData = data;
        List<ItemMuseumRecommend> museumList = data.getDataMuseumRecommend();
        // A null or empty list returns before currentRecommend is set, the request is made or the
        // rows get a channel id.
        if (museumList == null) {
            return;
        }
        if (museumList.isEmpty()) {
            return;
        }
        currentRecommend = museumList.get(0);
        // Card and rows are bound right away; the request started next only stores its result in
        // fetchedRecommend.
        bindRecommend(currentRecommend);

        fetchRecommendations();

        binding.rvTop.setChannelId(data.getChannelId());
        binding.rvBottom.setChannelId(data.getChannelId());

    }

    /**
     * 曝光
     */
    public void scheduleRotation(int i) {
        // Each call passes index i to both rows and posts i + 1 one second later, stopping once i
        // reaches the size of getDataMuseumRecommend(). With 3 entries it runs for 0, 1 and 2,
        // then ends at 3. stopAutoScroll cancels the pending post, and a null headerData or list
        // falls into the swallowed exception and ends the loop.
        try {
            //规定遍历下标中没超出就进行显现，否则结束轮播
            if (i>=0 && i < headerData.getDataMuseumRecommend().size()) {//规定最大最小值
                //显现数据
                HashSet<Integer> positionsToUpdate = new HashSet<>();
                // Both rows receive the same one-element set holding i.
                positionsToUpdate.add(i);
                binding.rvTop.onSelectionChanged(true, positionsToUpdate);
                binding.rvBottom.onSelectionChanged(true, positionsToUpdate);
                //轮播，每个间隔一秒
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scheduleRotation(i + 1);
                    }
                }, 1000);

            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 上报档案曝光
     */
    public final void reportItemShow(ItemMuseumRecommend.CollectionInfoDTO bean, int pos) {
        // Sends one item's exposure event with module fields, the item's position, ids, type,
        // artifact id and params; it is called from the row adapters' onCollectionSelected
        // callback.
        try {
            //埋点上报item曝光
            ReportShowData report = new MuseumShowData();
            report.setMod_id(String.valueOf(headerData.getModuleId()));
            report.setMod_position(String.valueOf(headerData.getModulePos()));
            report.setMod_type(String.valueOf(headerData.getModuleType()));
            report.setItem_pos(String.valueOf(pos));
            report.setItem_id(bean.getItemId());
            report.setContent_id(String.valueOf(bean.getConId()));
            report.setItem_type(String.valueOf(bean.getItemType()));
            report.setArtifactid(bean.getCollectionId());
            report.setParams(bean.getParams());

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
        } catch (Exception e) {
        }
    }

    /**
     * 换一换
     */
    public final void reportChangeClick() {
        try {
            // Reports element_id "click_change_one" with the module fields under page
            // "shubo_home".
            ReportShowData report = new MuseumShowData();
            report.setMod_id(String.valueOf(headerData.getModuleId()));
            report.setMod_position(String.valueOf(headerData.getModulePos()));
            report.setMod_type(String.valueOf(headerData.getModuleType()));
            report.setElement_id("click_change_one");
            report.setElement_content("点击换一换");

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
        } catch (Exception ee) {

        }

    }

    /**
     * 点击全部
     */
    public final void reportAllClick() {
        try {
            // Uses the base ReportShowData, carrying only the module fields plus element_id "more"
            // and its label.
            ReportShowData report = new ReportShowData();
            report.setMod_id(String.valueOf(headerData.getModuleId()));
            report.setMod_position(String.valueOf(headerData.getModulePos()));
            report.setMod_type(String.valueOf(headerData.getModuleType()));
            report.setElement_id("more");
            report.setElement_content("点击全部");

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
        } catch (Exception ee) {

        }
    }

    /**
     * 开始请求
     */
    public final void fetchRecommendations() {
        try {
            ImgoHttpParams commonParameters2 = new ImgoHttpParams();
            commonParameters2.put("moduleId", headerData.getModuleId());
            // Requests the module's own apiUrl when its extras provide a non-empty one, otherwise
            // ApiUrls.MUSEUM_RECOMMEND_URL, with moduleId as the only parameter; a null
            // moduleExtras throws here, is swallowed, and no request is made.
            taskStarter.request(TextUtils.isEmpty(headerData.getModuleExtras().getApiUrl()) ? ApiUrls.MUSEUM_RECOMMEND_URL : headerData.getModuleExtras().getApiUrl(), commonParameters2, new ImgoHttpCallBack<List<ItemMuseumRecommend>>() {
                @Override
                public void onSuccess(List<ItemMuseumRecommend> resultData) {

                    // An empty response stores null instead of calling get(0).
                    fetchedRecommend = resultData.isEmpty() ? null : resultData.get(0);


                }

                @Override
                public void onResult(@Nullable List<ItemMuseumRecommend> resultData, int httpStatus, int errCode, @Nullable String message, @Nullable Throwable ex) {
                    super.onResult(resultData, httpStatus, errCode, message, ex);
                    fetchedRecommend = null;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 绑定推荐
     */
    public final void bindRecommend(ItemMuseumRecommend recommend) {
        //绑大卡片
        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), recommend.getContentImage(), binding.ivBg);
        binding.tvName.setText(recommend.getTitle());
        // Location alone when tags are empty, otherwise "location | tags", e.g. location "A" and
        // tags "B" give "A | B".
        if (TextUtils.isEmpty(recommend.getTags())) {
            binding.tvAddress.setText(recommend.getLocation());
        } else {
            binding.tvAddress.setText(recommend.getLocation() + " | " + recommend.getTags());
        }
        // has is true when the count text is empty or shorter than three characters, e.g. "12",
        // and then the number, its tip and the divider are all hidden; "120" shows them.
        boolean has = TextUtils.isEmpty(recommend.getCollectionNumber()) || recommend.getCollectionNumber().length() < 3;
        binding.tvAntiqueNum.setText(recommend.getCollectionNumber());
        binding.tvAntiqueNum.setVisibility(has ? View.GONE : View.VISIBLE);
        binding.tvAntiqueNumTips.setVisibility(has ? View.GONE : View.VISIBLE);
        binding.vLine.setVisibility(has ? View.GONE : View.VISIBLE);

        //绑小卡片
        List<List<ItemMuseumRecommend.CollectionInfoDTO>> beanList = splitCollections(recommend.getCollectionInfo());
        // splitCollections passes two lists to ListOfTwoA.pairOf on each path, read back here as
        // the top and bottom rows, even when there are no items.
        bindRow(beanList.get(0), binding.rvTop);
        bindRow(beanList.get(1), binding.rvBottom);

        // Posted so the scroll runs after the new adapters have been set, rather than during this
        // bind; it shifts the bottom row 35dp so the two rows are offset.
        binding.rvBottom.post(() -> scrollBottomRow());


    }

    public List<List<ItemMuseumRecommend.CollectionInfoDTO>> splitCollections(List<ItemMuseumRecommend.CollectionInfoDTO> collections) {
        if (collections == null || collections.isEmpty()) {
            return ListOfTwoA.pairOf(new ArrayList<>(), new ArrayList<>());
        }
        int totalSize = collections.size();
        // The top row gets the extra item when the count is odd: 5 items give half 3, so indices 0
        // to 2 go on top and 3 to 4 below, and 1 item leaves the bottom row empty. Both halves are
        // copied into new ArrayLists rather than kept as subList views.
        int half = (totalSize + 1) / 2;
        List<ItemMuseumRecommend.CollectionInfoDTO> first = new ArrayList<>(collections.subList(0, half));
        List<ItemMuseumRecommend.CollectionInfoDTO> last = new ArrayList<>(collections.subList(half, totalSize));
        return ListOfTwoA.pairOf(first, last);
    }

    /**
     * 给底部rv手动水平偏移
     */
    private void scrollBottomRow() {
        binding.rvBottom.scrollBy(DensityUtils.dp2px(35), 0);
    }

    public final void bindRow(List<ItemMuseumRecommend.CollectionInfoDTO> dataBeans, RecyclerView rv) {
        // Each row gets its own InfiniteAdapter keyed on currentRecommend's museumId, so
        // currentRecommend must be set before this runs, as bind does.
        rv.setAdapter(new InfiniteAdapter(this.headerData, this.currentRecommend.getMuseumId(), dataBeans, new CollectionInfoCallback() {
            @Override
            public void onCollectionSelected(ItemMuseumRecommend.CollectionInfoDTO bean) {
                // The position is the item's index in the full collection list, not within its
                // row: with 5 items the bottom row's first item reports 3. indexOf yields -1 if
                // the bean is not in that list.
                reportItemShow(bean, currentRecommend.getCollectionInfo().indexOf(bean));
            }
        }));
    }

    /**
     * 开始轮播
     */
    public void startAutoScroll() {
        // Starts both rows and the exposure loop from index 0; each call begins a new loop, so
        // pair it with stopAutoScroll before starting again.
        binding.rvTop.startAutoScroll();
        binding.rvBottom.startAutoScroll();
        //开始轮播
        scheduleRotation(0);
    }

    /**
     * 关闭轮播
     */
    public void stopAutoScroll() {
        binding.rvTop.stopAutoScroll();
        binding.rvBottom.stopAutoScroll();
        // A null token removes every pending callback and message on this handler, which ends the
        // scheduleRotation loop.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 点击博物馆
     */
    public final void reportMuseumClick() {
        // Reports a card tap with element_id "click_museum" plus the recommendation's item type,
        // item id, content id and museumid; a null currentRecommend or headerData throws, and
        // nothing is sent.
        try {
            MuseumShowData report = new MuseumShowData();
            report.setMod_id(String.valueOf(headerData.getModuleId()));
            report.setMod_position(String.valueOf(headerData.getModulePos()));
            report.setMod_type(String.valueOf(headerData.getModuleType()));
            report.setElement_id("click_museum");
            report.setElement_content("点击博物馆");
            report.setItem_type(String.valueOf(currentRecommend.getItemType()));
            report.setItem_id(currentRecommend.getItemId());
            report.setContent_id(String.valueOf(currentRecommend.getConId()));
            report.setMuseumid(currentRecommend.getMuseumId());

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
        } catch (Exception ee) {

        }
    }

}
