/*
 * Shows a header card built from the first antique topic in the header data: a background image, a
 * title, an intro and a horizontal strip of collection images. The constructor sets up the strip's
 * layout and the card's tap handler once, and bind fills the views and the item and headerData
 * fields that the handler reads later. Tapping the card opens the topic's jump URL through ARouter
 * and sends a module-level click report. Tapping a strip image opens that collection's URL and
 * reports it through reportItemClick with its position.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ItemAntiqueTopicNew;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.HeaderAntiqueTopicNewBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HotTopicShowData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

import app.clicks.DoubleClickUtil;

/**
 * 新老物件的封面
 */
public class HeaderTopicAntiqueNewHolder extends RecyclerView.ViewHolder {
    /**
     * The rv list gets its horizontal layout manager once, in the constructor, so a rebind only
     * swaps the adapter.
     */
    public HeaderAntiqueTopicNewBinding binding;
    /**
     * Replaced by a new instance on every bind whose list is not empty.
     */
    public AntiqueAdapter adapter;
    /**
     * Set on every bind, even when the topic list is empty.
     */
    public HeaderRvData headerData;
    /**
     * Changed only when the topic list is not empty, so after an empty bind it still holds the
     * topic from the previous bind (or null if none).
     */
    public ItemAntiqueTopicNew item;

    public HeaderTopicAntiqueNewHolder(@NonNull HeaderAntiqueTopicNewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.rv.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The listener is registered once, but it reads the item and headerData fields when the
        // tap happens, so it always acts on the most recent bind.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so navigation and the report do not fire twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Any exception, for example item still being null before the first bind, is
                // caught and ignored, so the tap does nothing; if navigation throws, the report is
                // skipped too.
                try {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(item.getJumpUrl()))
                            .navigation(v.getContext());
                    // This card-level report carries only module fields, the special id and the
                    // URL; item-level fields are set only in reportItemClick.
                    HotTopicShowData reportData = new HotTopicShowData();
                    reportData.setMod_id(String.valueOf(headerData.getModuleId()));
                    reportData.setMod_position(String.valueOf(headerData.getModulePos()));
                    reportData.setMod_type(String.valueOf(headerData.getModuleType()));
                    reportData.setSpecialid(item.getSpecialId());
                    reportData.setUrl(item.getJumpUrl());
                    ReportParams reportParams = new ReportParams();
                    reportParams.add("page", "shubo_home");
                    // The channel id is sent as its own parameter next to the contents JSON.
                    reportParams.add("channel_id", headerData.getChannelId());
                    reportParams.add("contents", EventTracker.toJsonFiltered(reportData, "channel_id"));
                    EventTracker.reportNewClick(reportParams);
                } catch (Exception e) {
                }
            }
        });
    }

    public void bind(HeaderRvData headerData) {
        this.headerData = headerData;
        List<ItemAntiqueTopicNew> list = headerData.getDataAntiqueTopicNew();
        // An empty or missing list returns after storing headerData, leaving the views and adapter
        // from the earlier bind in place.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Only the first topic is shown; any further entries are ignored.
        item = list.get(0);
        ImageLoader2.loadUrlDefault(itemView.getContext(), item.getBgImage(), binding.ivBg);
        binding.tvTopicName.setText(item.getTitle());
        binding.tvIntro.setText(item.getIntroduce());
        // The adapter's list may be null, as its constructor parameter allows.
        adapter = new AntiqueAdapter(R.layout.item_iv_wh50, item.getCollectionInfo());
        // Inside this listener, headerData is the bind parameter, while item is the field read at
        // tap time.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                try {
                    // The tapped position indexes the current topic's collection list; if the
                    // index is out of range, the exception is swallowed and nothing happens.
                    ItemAntiqueTopicNew.CollectionInfoDTO item_ = item.getCollectionInfo().get(position);
                    ARouter.getInstance().build(DeepLinkRouter.resolve(item_.getJumpUrl()))
                            .navigation(view.getContext());
                    reportItemClick(item.getSpecialId(), item_, headerData, position);
                } catch (Exception e) {
                }
            }
        });
        // Only stored on the adapter for getHeaderData() and getSpecialId(); convert does not
        // read them.
        adapter.setHeaderData(headerData);
        adapter.setSpecialId(item.getSpecialId());
        binding.rv.setAdapter(adapter);
    }

    /**
     * Builds an item-level click report: the module fields, the special id, and the collection id,
     * item id, type and 0-based position of the tapped entry. Any failure is swallowed.
     */
    public final void reportItemClick(String specialId, ItemAntiqueTopicNew.CollectionInfoDTO item_, HeaderRvData headerData, int position) {
        try {
            HotTopicShowData reportData = new HotTopicShowData();
            reportData.setMod_id(String.valueOf(headerData.getModuleId()));
            reportData.setMod_position(String.valueOf(headerData.getModulePos()));
            reportData.setMod_type(String.valueOf(headerData.getModuleType()));
            reportData.setSpecialid(specialId);
            reportData.setUrl(item_.getJumpUrl());
            reportData.setArtifactid(item_.getCollectionId());
            reportData.setItem_id(item_.getItemId());
            reportData.setItem_type(String.valueOf(item_.getItemType()));
            reportData.setItem_pos(String.valueOf(position));
            ReportParams reportParams = new ReportParams();
            reportParams.add("page", "shubo_home");
            reportParams.add("channel_id", headerData.getChannelId());
            reportParams.add("contents", EventTracker.toJsonFiltered(reportData, "channel_id"));
            EventTracker.reportNewClick(reportParams);
        } catch (Exception e) {
        }
    }

    /**
     * An inner class, so convert can reach the outer holder's binding for a context.
     */
    public class AntiqueAdapter extends BaseQuickAdapter<ItemAntiqueTopicNew.CollectionInfoDTO, BaseViewHolder> {
        public HeaderRvData headerData;
        public String specialId;
        public AntiqueAdapter(int layoutResId, @Nullable List<ItemAntiqueTopicNew.CollectionInfoDTO> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, ItemAntiqueTopicNew.CollectionInfoDTO collectionInfoDTO) {
            // Each cell only loads the collection image into R.id.iv; no other field of the entry
            // is shown.
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), collectionInfoDTO.getImage(), baseViewHolder.getView(R.id.iv));
        }

        public HeaderRvData getHeaderData() {
            return headerData;
        }

        public String getSpecialId() {
            return specialId;
        }

        public void setHeaderData(HeaderRvData headerData) {
            this.headerData = headerData;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }
    }
}
