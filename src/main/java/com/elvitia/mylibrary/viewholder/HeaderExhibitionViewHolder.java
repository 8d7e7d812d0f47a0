/*
 * Renders a titled horizontal strip of nearby exhibitions from the first entry of a header module.
 * bind sets the title and the more link's visibility, marks the first and last exhibition with
 * corner values, and hands the list to CollectionInfoAdapter. The adapter picks the image view and
 * background shape from that corner value. Taps on a strip item or on the more link navigate by
 * deep link and then send a click report built by reportExhibitionShow or reportMoreShow.
 */
package com.elvitia.mylibrary.viewholder;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ItemNearExhibition;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.HeaderExhibitionBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HotTopicShowData;
import com.elvitia.mylibrary.model.NearExhibitionShowData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

public class HeaderExhibitionViewHolder extends RecyclerView.ViewHolder {
    public HeaderExhibitionBinding binding;

    public HeaderExhibitionViewHolder(HeaderExhibitionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The item decoration is added here rather than in bind because each addItemDecoration
        // call adds another decoration, and margins would pile up on every rebind.
        this.binding.rv.setHasFixedSize(true);
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // 第一个 item，设置左边距为 15dp
                if (itemPosition == 0) {
                    outRect.left = DensityUtils.dp2px( 15.0F);
                }
            }
        });
    }

    public void bind(HeaderRvData data) {
        if (data.getModuleExtras() != null){
            binding.tvTitle.setText(data.getModuleExtras().getTitle());
            // The more link follows the title: both show only when the title is non-empty, and
            // both hide when there are no module extras.
            binding.tvTitle.setVisibility(TextUtils.isEmpty(data.getModuleExtras().getTitle()) ? View.GONE : View.VISIBLE);
            binding.tvMore.setVisibility(TextUtils.isEmpty(data.getModuleExtras().getTitle()) ? View.GONE : View.VISIBLE);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvMore.setVisibility(View.GONE);
        }

        List<ItemNearExhibition> nearExhibitionList = data.getDataNearExhibition();
        // On null or empty data, the previous adapter and click targets are cleared below.
        ItemNearExhibition itemNearExhibition = CollectionUtils.isEmpty(nearExhibitionList) ? null : nearExhibitionList.get(0);

        // A fresh horizontal layout manager is set on every bind, replacing the one from the
        // previous bind.
        binding.rv.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<ItemNearExhibition.ShowInfoDTO> collectionInfoList = itemNearExhibition == null ? null : itemNearExhibition.getShowInfo();
        // Returning here also skips setChannelId, so the strip keeps the channel id from the
        // previous bind.
        if (CollectionUtils.isEmpty(collectionInfoList)) {
            binding.rv.setAdapter(null);
            binding.tvMore.setOnClickListener(null);
            return;
        }

        // Corner marks are written into the model objects. With three items, the first gets 1 and
        // the last gets 2, while the middle one keeps whatever corner it already held; a single
        // item gets only 1.
        collectionInfoList.get(0).setCorner(1);
        if (collectionInfoList.size()>1){
            collectionInfoList.get(collectionInfoList.size()-1).setCorner(2);
        }

        CollectionInfoAdapter exhibitionAdapter = new CollectionInfoAdapter(R.layout.item_near_exhibition, data, collectionInfoList);
        binding.rv.setAdapter(exhibitionAdapter);
        // Navigation uses the adapter's item at the tapped position, and the report then reads the
        // same position from the exhibition's show info list.
        exhibitionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ARouter.getInstance().build(DeepLinkRouter.resolve(exhibitionAdapter.getData().get(position).getJumpUrl()))
                        .navigation(view.getContext());
                reportExhibitionShow(data,itemNearExhibition.getShowInfo().get(position));
            }
        });

        // Captures this bind's exhibition, so the more link opens the link of the module's first
        // exhibition entry.
        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build(DeepLinkRouter.resolve(itemNearExhibition.getJumpUrl()))
                        .navigation(v.getContext());
                reportMoreShow(data);
            }
        });
        binding.rv.setChannelId(data.getChannelId());

    }

    /**
     * Binds one exhibition per row; the module data is only stored for getHeaderRvData and is not
     * read in convert.
     */
    public static class CollectionInfoAdapter extends BaseQuickAdapter<ItemNearExhibition.ShowInfoDTO, BaseViewHolder> {
        public HeaderRvData headerRvData;

        public CollectionInfoAdapter(int layoutResId, HeaderRvData headerRvData, @Nullable List<ItemNearExhibition.ShowInfoDTO> data) {
            super(layoutResId, data);
            this.headerRvData = headerRvData;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, ItemNearExhibition.ShowInfoDTO collectionInfoDTO) {
            baseViewHolder.setText(R.id.tv_title, collectionInfoDTO.getTitle());
            baseViewHolder.setText(R.id.tv_museum, collectionInfoDTO.getMuseum());
            baseViewHolder.setText(R.id.tv_time, collectionInfoDTO.getDate());

            // Each branch sets all three image views and the root background because rows are
            // recycled: a row that last showed a corner-1 item would otherwise keep its left image
            // visible. Corner 1 uses the left image and left-rounded background, corner 2 the
            // right ones, and any other value the plain image on white.
            if (collectionInfoDTO.getCorner() == 1) {
                ImageLoader2.loadUrlDefault(baseViewHolder.itemView.getContext(), collectionInfoDTO.getShowImage(), baseViewHolder.getView(R.id.iv_left));
                baseViewHolder.getView(R.id.iv).setVisibility(View.INVISIBLE);
                baseViewHolder.getView(R.id.iv_left).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.iv_right).setVisibility(View.INVISIBLE);
                baseViewHolder.getView(R.id.root).setBackgroundResource(R.drawable.bg_ffffff_12_left);
            } else if (collectionInfoDTO.getCorner() == 2) {
                ImageLoader2.loadUrlDefault(baseViewHolder.itemView.getContext(), collectionInfoDTO.getShowImage(), baseViewHolder.getView(R.id.iv_right));
                baseViewHolder.getView(R.id.iv).setVisibility(View.INVISIBLE);
                baseViewHolder.getView(R.id.iv_left).setVisibility(View.INVISIBLE);
                baseViewHolder.getView(R.id.iv_right).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.root).setBackgroundResource(R.drawable.bg_ffffff_12_right);
            } else {
                ImageLoader2.loadUrlDefault(baseViewHolder.itemView.getContext(), collectionInfoDTO.getShowImage(), baseViewHolder.getView(R.id.iv));
                baseViewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.iv_left).setVisibility(View.INVISIBLE);
                baseViewHolder.getView(R.id.iv_right).setVisibility(View.INVISIBLE);
                baseViewHolder.getView(R.id.root).setBackgroundColor(Color.WHITE);
            }

        }

        public HeaderRvData getHeaderRvData() {
            return headerRvData;
        }
    }

    /**
     * Reports a tap on one exhibition with its exhibition, item and content ids and its item type;
     * the channel id goes as a separate parameter, and any exception is swallowed.
     */
    public final void reportExhibitionShow(HeaderRvData data, ItemNearExhibition.ShowInfoDTO info) {
        try {
            NearExhibitionShowData reportShowData = new NearExhibitionShowData();
            reportShowData.setMod_id(String.valueOf(data.getModuleId()));
            reportShowData.setMod_position(String.valueOf(data.getModulePos()));
            reportShowData.setMod_type(String.valueOf(data.getModuleType()));
            reportShowData.setExhibitionid(info.getExhibitionId());
            reportShowData.setItem_id(info.getItemId());
            reportShowData.setContent_id(String.valueOf(info.getConId()));
            reportShowData.setItem_type(String.valueOf(info.getItemType()));

            ReportParams params = new ReportParams();
            params.add("page", "shubo_home")
                    .add("channel_id", data.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportShowData, "channel_id"));
            EventTracker.reportNewClick(params);
        } catch (Exception ignore) {
        }
    }

    /**
     * Reports a tap on the more link with only the module fields and the more element id;
     * exceptions are swallowed.
     */
    public final void reportMoreShow(HeaderRvData data){
        try {
            ReportShowData reportShowData = new HotTopicShowData();
            reportShowData.setMod_id(String.valueOf(data.getModuleId()));
            reportShowData.setMod_position(String.valueOf(data.getModulePos()));
            reportShowData.setMod_type(String.valueOf(data.getModuleType()));
            reportShowData.setElement_id("more");
            reportShowData.setElement_content("点击更多");

            ReportParams params = new ReportParams();
            params.add("page", "shubo_home")
                    .add("channel_id", data.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportShowData, "channel_id"));
            EventTracker.reportNewClick(params);
        } catch (Exception ignore) {
        }
    }

    public HeaderExhibitionBinding getBinding() {
        return binding;
    }
}
