/*
 * Renders a titled horizontal strip of video recommendations from a header module and opens the
 * first recommendation's link from its show-all button. bind keeps the module data and the first
 * list entry in fields, then passes that entry's video info and the module to
 * HeaderForumActivityAdapter. The show-all listener, set once in the constructor, reads the stored
 * entry at tap time and then calls reportMoreClick, which reads the stored module.
 */
package com.elvitia.mylibrary.viewholder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ItemVideoRecommend;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.adapter.HeaderForumActivityAdapter;
import com.elvitia.mylibrary.databinding.HeaderForumActivityBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.MuseumShowData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.List;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;

public class HeaderForumActivityViewHolder extends RecyclerView.ViewHolder {
    public HeaderForumActivityBinding binding;
    /**
     * Set at the start of every bind, even when the list turns out empty, so reportMoreClick
     * always sees the latest module.
     */
    public HeaderRvData moduleData;

    /**
     * Null until a bind finds a non-empty list; a later bind with an empty list keeps the earlier
     * entry.
     */
    public ItemVideoRecommend recommend;

    public HeaderForumActivityViewHolder(@NonNull HeaderForumActivityBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        this.binding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Before any successful bind, recommend is null and the tap does nothing, neither
                // navigating nor reporting.
                if (recommend != null) {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(recommend.getJumpUrl()))
                            .navigation(v.getContext());
                    reportMoreClick();
                }
            }
        });

        this.binding.rv.setHasFixedSize(true);
        // Added once per holder in the constructor, so rebinding does not stack extra margins.
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // 第一个 item，设置左边距为 15dp
                if (itemPosition == 0) {
                    outRect.left = DensityUtils.dp2px(15.0F);
                }
            }
        });
    }

    public void bind(HeaderRvData data) {
        moduleData = data;
        if (data.getModuleExtras() != null){
            binding.tvTitle.setText(data.getModuleExtras().getTitle());
            binding.tvTitle.setVisibility(TextUtils.isEmpty(data.getModuleExtras().getTitle()) ? View.GONE : View.VISIBLE);
            // The show-all button is shown exactly when the title is non-empty.
            binding.tvAll.setVisibility(TextUtils.isEmpty(data.getModuleExtras().getTitle()) ? View.GONE : View.VISIBLE);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvAll.setVisibility(View.GONE);
        }

        binding.rv.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<ItemVideoRecommend> list = data.getDataVideoRecommend();
        // An empty list returns before the adapter and channel id are set, leaving whatever the
        // strip showed from the previous bind.
        if (CollectionUtils.isEmpty(list)) return;
        recommend = list.get(0);
        binding.rv.setAdapter(new HeaderForumActivityAdapter(recommend.getVideoInfo(), data));
        binding.rv.setChannelId(data.getChannelId());
    }

    public HeaderForumActivityBinding getBinding() {
        return binding;
    }

    /**
     * Sends a show-all click report with the module fields from the last bind; exceptions, such as
     * moduleData still being null, are swallowed.
     */
    public final void reportMoreClick(){
        try {
            ReportShowData reportShowData = new MuseumShowData();

            reportShowData.setMod_id(String.valueOf(moduleData.getModuleId()));
            reportShowData.setMod_position(String.valueOf(moduleData.getModulePos()));
            reportShowData.setMod_type(String.valueOf(moduleData.getModuleType()));
            reportShowData.setElement_id("more");
            reportShowData.setElement_content("点击全部");

            ReportParams params = new ReportParams();
            params.add("page", "shubo_home")
                    .add("channel_id", moduleData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportShowData, "channel_id"));

            EventTracker.reportNewClick(params);

        } catch (Exception ignore) {

        }
    }
}
