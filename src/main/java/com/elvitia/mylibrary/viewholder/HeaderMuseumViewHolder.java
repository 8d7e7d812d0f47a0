/*
 * Binds a home-page header card that shows one recommended museum with two auto-scrolling rows of
 * its collection items, and lets the user swap in another museum. bind takes the first museum from
 * the header data, draws it through bindMuseum and prefetches a replacement with loadNextMuseum.
 * The change button flips the card to that prefetched museum and starts the next prefetch. The
 * click handlers, the network callback and the adapters' selection callback all share the museum,
 * nextMuseum and headerData fields, so bind has to run before any click or onStart. onStart and
 * onStop drive the auto-scrolling and a timed highlight sequence, and each user action is reported
 * through EventTracker.
 */
package com.elvitia.mylibrary.viewholder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.common.task.TaskRequestBuilder;
import app.listener.CollectionInfoCallback;
import app.list2.ListOfTwoA;
import app.list2.ListOfTwoA;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ItemMuseumRecommend;
import com.elvitia.basecore.model.ModuleExtras;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.adapter.InfiniteAdapter;
import com.elvitia.mylibrary.databinding.HeaderMuseumBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.MuseumShowData;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HeaderMuseumViewHolder extends RecyclerView.ViewHolder {
    public HeaderMuseumBinding binding;
    public TaskRequestBuilder taskStarter;
    public HeaderRvData headerData;
    public ItemMuseumRecommend museum;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the holder; showItemsDelayed uses it for its one-second steps.
     */
    public Handler handler = new Handler();
    /**
     * Prefetched replacement, assigned in loadNextMuseum's success callback; the change button
     * swaps museums only while it is non-null.
     */
    public ItemMuseumRecommend nextMuseum;
    /**
     * Set to true on each accepted change tap, after a new prefetch has been started.
     */
    public boolean changed;

    public HeaderMuseumViewHolder(TaskRequestBuilder taskStarter, @NonNull HeaderMuseumBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.taskStarter = taskStarter;

        // 全部Click
        binding.tvAll.setOnClickListener(v -> {
            // Repeated fast taps are dropped, so one tap navigates once.
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            // The route is resolved from the museum field at tap time, so after a change it
            // follows the museum currently shown.
            ARouter.getInstance().build((DeepLinkRouter.resolve(museum.getJumpAllUrl()))).navigation(v.getContext());
            reportMoreClick();
        });

        // 博物馆Click
        binding.containerMuseum.setOnClickListener(v -> {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            ARouter.getInstance().build((DeepLinkRouter.resolve(museum.getJumpUrl()))).navigation(v.getContext());
            reportMuseumClick();
        });

        // 换一换Click
        binding.tvChange.setOnClickListener(v -> {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }

            // Without a recommendation list, bind returned early and never loaded a museum, so
            // there is nothing to change.
            if (headerData.getDataMuseumRecommend() == null) {
                return;
            }

            // keep the current museum while the next one has not been loaded
            if (nextMuseum != null) {
                museum = nextMuseum;
                // A large camera distance keeps the Y-axis rotation from looking stretched by
                // perspective.
                binding.containerMuseum.setCameraDistance(DensityUtils.toPx(9000));
                // Two-stage flip, 300 ms per half: rotating to -90 turns the card edge-on, and the
                // content is rebound while it is invisible. The card then jumps to 90 and turns
                // back to 0, so the new museum appears from the other side.
                binding.containerMuseum.animate().rotationY(-90).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        bindMuseum(museum);
                        binding.containerMuseum.setRotationY(90);
                        binding.containerMuseum.animate().rotationY(0).setDuration(300).start();
                    }
                }).start();
            }

            // A prefetch starts on every tap, even when nothing was swapped, so a later tap can
            // succeed once a response arrives.
            loadNextMuseum();
            changed = true;
            reportChangeClick();
        });
    }

    public void bind(HeaderRvData headerRvData) {
        this.headerData = headerRvData;

        // The "all" link follows the title. Both are hidden when the title is empty or the extras
        // are missing.
        if (headerRvData.getModuleExtras() != null) {
            binding.tvTitle.setText(headerRvData.getModuleExtras().getTitle());
            binding.tvTitle.setVisibility(TextUtils.isEmpty(headerRvData.getModuleExtras().getTitle()) ? View.GONE : View.VISIBLE);
            binding.tvAll.setVisibility(TextUtils.isEmpty(headerRvData.getModuleExtras().getTitle()) ? View.GONE : View.VISIBLE);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvAll.setVisibility(View.GONE);
        }

        List<ItemMuseumRecommend> list = headerRvData.getDataMuseumRecommend();
        // A null or empty list leaves the previous museum, rows and channel ids in place.
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }

        this.museum = list.get(0);
        bindMuseum(museum);

        // Prefetches the museum that the change button will show next.
        loadNextMuseum();

        binding.rvTop.setChannelId(headerRvData.getChannelId());
        binding.rvBottom.setChannelId(headerRvData.getChannelId());
    }

    public void showItemsDelayed(int index) {
        try {
            // The chain ends once index reaches the size of the museum recommendation list.
            if (index < 0 || index >= headerData.getDataMuseumRecommend().size()) {
                return;
            }

            // Each step passes a one-element set, so both rows are told that only this index is
            // selected.
            HashSet<Integer> set = new HashSet<>();
            set.add(index);
            binding.rvTop.onSelectionChanged(true, set);
            binding.rvBottom.onSelectionChanged(true, set);
            // Reschedules itself with index + 1 after 1000 ms. With three museums, indices 0, 1
            // and 2 are selected one second apart, and then the chain ends.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showItemsDelayed(index + 1);
                }
            }, 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the item event through reportNewClick with the module fields, item fields, collection
     * id and the item's own params. bindCollectionRow supplies pos as an index into the museum's
     * full collection list, not into a single row.
     */
    public final void reportItemShow(ItemMuseumRecommend.CollectionInfoDTO item, int pos) {
        try {
            ReportShowData data = new MuseumShowData();
            data.setMod_id(String.valueOf(headerData.getModuleId()));
            data.setMod_position(String.valueOf(headerData.getModulePos()));
            data.setMod_type(String.valueOf(headerData.getModuleType()));

            data.setItem_pos(String.valueOf(pos));
            data.setItem_id(item.getItemId());
            data.setContent_id(String.valueOf(item.getConId()));
            data.setItem_type(String.valueOf(item.getItemType()));

            data.setArtifactid(item.getCollectionId());
            data.setParams(item.getParams());

            // The page name is fixed and the channel id is sent as its own parameter. Any
            // exception is caught, so reporting never interrupts the click or scroll that
            // triggered it.
            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }

    /**
     * Reports the change tap using the module fields plus a fixed element id and label.
     */
    public final void reportChangeClick() {
        try {
            ReportShowData data = new MuseumShowData();
            data.setMod_id(String.valueOf(headerData.getModuleId()));
            data.setMod_position(String.valueOf(headerData.getModulePos()));
            data.setMod_type(String.valueOf(headerData.getModuleType()));

            data.setElement_id("click_change_one");
            data.setElement_content("点击换一换");

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }

    /**
     * Same shape as reportChangeClick, but built on a plain ReportShowData with the "more" element
     * id.
     */
    public final void reportMoreClick() {
        try {
            ReportShowData data = new ReportShowData();
            data.setMod_id(String.valueOf(headerData.getModuleId()));
            data.setMod_position(String.valueOf(headerData.getModulePos()));
            data.setMod_type(String.valueOf(headerData.getModuleType()));

            data.setElement_id("more");
            data.setElement_content("点击全部");

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }

    /**
     * Adds the current museum's item, content and museum ids, so it reads whatever museum is
     * assigned when the click fires.
     */
    public final void reportMuseumClick() {
        try {
            MuseumShowData data = new MuseumShowData();
            data.setMod_id(String.valueOf(headerData.getModuleId()));
            data.setMod_position(String.valueOf(headerData.getModulePos()));
            data.setMod_type(String.valueOf(headerData.getModuleType()));

            data.setElement_id("click_museum");
            data.setElement_content("点击博物馆");

            data.setItem_type(String.valueOf(museum.getItemType()));
            data.setItem_id(museum.getItemId());
            data.setContent_id(String.valueOf(museum.getConId()));
            data.setMuseumid(museum.getMuseumId());

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }

    /**
     * Requests a recommendation for this module. The URL is the module extras' apiUrl when present
     * and non-empty, otherwise ApiUrls.MUSEUM_RECOMMEND_URL.
     */
    public final void loadNextMuseum() {
        try {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("moduleId", headerData.getModuleId());
            taskStarter.request(
                    headerData.getModuleExtras() == null || TextUtils.isEmpty(headerData.getModuleExtras().getApiUrl()) ? ApiUrls.MUSEUM_RECOMMEND_URL : headerData.getModuleExtras().getApiUrl(),
                    params,
                    new ImgoHttpCallBack<List<ItemMuseumRecommend>>() {
                        @Override
                        public void onResult(@Nullable List<ItemMuseumRecommend> resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                            super.onResult(resultData, httpStatus, code, info, e);
                            nextMuseum = null;
                        }

                        @Override
                        public void onSuccess(List<ItemMuseumRecommend> resultData) {
                            // Keeps only the first returned museum; an empty list assigns nothing
                            // here.
                            if (!resultData.isEmpty()) {
                                nextMuseum = resultData.get(0);
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Redraws the whole card for one museum. bindCollectionRow reads both headerData and the
     * museum field, so both must be set before this runs.
     */
    public final void bindMuseum(ItemMuseumRecommend item) {
        // 背景
        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), item.getContentImage(), binding.ivBg);
        // 标题
        binding.tvName.setText(item.getTitle());
        // 城市 & 标签
        if (TextUtils.isEmpty(item.getTags())) {
            binding.tvAddress.setText(item.getLocation());
        } else {
            binding.tvAddress.setText(item.getLocation() + " | " + item.getTags());
        }

        // 藏品数量
        boolean empty = TextUtils.isEmpty(item.getCollectionNumber()) || item.getCollectionNumber().length() < 3;
        binding.tvAntiqueNum.setText(item.getCollectionNumber());

        binding.tvAntiqueNum.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.tvAntiqueNumTips.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.vLine.setVisibility(empty ? View.GONE : View.VISIBLE);

        //分割藏品列表
        List<List<ItemMuseumRecommend.CollectionInfoDTO>> split = splitCollection(item.getCollectionInfo());

        // 藏品第一排
        bindCollectionRow(split.get(0), binding.rvTop);

        // 藏品第二排
        bindCollectionRow(split.get(1), binding.rvBottom);
        // Posted so the scroll runs after the new adapter has laid out. It shifts the bottom row
        // by 35 units, converted with DensityUtils.toPx, so the two rows start offset from each
        // other.
        binding.rvBottom.post(() -> nudgeBottomList());
    }

    private void nudgeBottomList() {
        binding.rvBottom.scrollBy(DensityUtils.toPx(35f), 0);
    }

    /**
     * The extra item goes to the first half: half = (total + 1) / 2, so 5 items split into 3 and
     * 2, and 1 item into 1 and 0. Null or empty input yields two empty lists, so bindMuseum can
     * read both positions.
     */
    public List<List<ItemMuseumRecommend.CollectionInfoDTO>> splitCollection(List<ItemMuseumRecommend.CollectionInfoDTO> dataBeans) {
        if (dataBeans == null || dataBeans.isEmpty()) {
            return ListOfTwoA.pairOf(new ArrayList<>(), new ArrayList<>());
        }

        int total = dataBeans.size();
        int half = (total + 1) / 2;

        // The subList views are copied into new ArrayLists, so each row holds a list separate from
        // the source.
        List<ItemMuseumRecommend.CollectionInfoDTO> firstHalf = new ArrayList<>(dataBeans.subList(0, half));
        List<ItemMuseumRecommend.CollectionInfoDTO> secondHalf = new ArrayList<>(dataBeans.subList(half, total));

        return ListOfTwoA.pairOf(firstHalf, secondHalf);
    }

    /**
     * Each call installs a fresh InfiniteAdapter with the current museum id. The selection
     * callback reads museum when it fires, so the index is looked up in whichever museum is
     * current then; indexOf gives -1 if the item is absent.
     */
    public final void bindCollectionRow(List<ItemMuseumRecommend.CollectionInfoDTO> list, RecyclerView rv) {
        rv.setAdapter(new InfiniteAdapter(headerData, museum.getMuseumId(), list, new CollectionInfoCallback() {
            @Override
            public void onCollectionSelected(ItemMuseumRecommend.CollectionInfoDTO collection) {
                reportItemShow(collection, museum.getCollectionInfo().indexOf(collection));
            }
        }));
    }

    /**
     * Starts both rows scrolling and restarts the highlight chain from index 0.
     */
    public void onStart() {
        binding.rvTop.startAutoScroll();
        binding.rvBottom.startAutoScroll();
        showItemsDelayed(0);
    }

    /**
     * Only auto-scroll is stopped here; the handler chain started in onStart is not touched.
     */
    public void onStop() {
        binding.rvTop.stopAutoScroll();
        binding.rvBottom.stopAutoScroll();
    }
}
