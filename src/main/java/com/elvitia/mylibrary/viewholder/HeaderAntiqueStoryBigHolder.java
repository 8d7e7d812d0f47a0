/*
 * Shows one antique story card in a header row (image, collection title, title) and handles taps
 * on it. bind stores the row's header data and takes the first entry of its story list; when that
 * list is empty it falls back to bindFeed, which uses the header data itself if it is an
 * ItemAntiqueStoryFeed. The click listener is set once in the constructor and reads whichever of
 * antiqueStory and storyFeed is set at tap time. It routes to that item's jump URL through
 * ARouter, then sends a click report that combines the item fields with the module fields of
 * headerData.
 */
package com.elvitia.mylibrary.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ItemAntiqueStory;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemAntiqueStoryBigBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HotTopicShowData;
import com.elvitia.mylibrary.model.ItemAntiqueStoryFeed;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.List;

public class HeaderAntiqueStoryBigHolder extends RecyclerView.ViewHolder {
    public ItemAntiqueStoryBigBinding binding;
    /**
     * Set only by bindFeed; when non-null it overrides antiqueStory in the click handler.
     */
    public ItemAntiqueStoryFeed storyFeed;
    /**
     * Header data from the latest bind; supplies module id, module position, module type, row
     * position and channel id to the click report.
     */
    public HeaderRvData headerData;
    public ItemAntiqueStory antiqueStory;

    public HeaderAntiqueStoryBigHolder(@NonNull ItemAntiqueStoryBigBinding viewBing) {
        super(viewBing.getRoot());
        binding = viewBing;
        viewBing.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap flagged as a fast double click does nothing: no navigation and no report.
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // Any exception is swallowed silently; navigation runs before the report is built,
                // so a failure after it (for example headerData still null before the first bind)
                // loses only the report.
                try {
                    String jumpUrl = null, item_type = "", item_id = "", params = "";
                    if (antiqueStory != null) {
                        jumpUrl = antiqueStory.getJumpUrl();
                        item_type = String.valueOf(antiqueStory.getItemType());
                        item_id = String.valueOf(antiqueStory.getItemId());
                        params = String.valueOf(antiqueStory.getParams());
                    }
                    // Checked second, so feed values win when both sources are set; the feed's
                    // type comes from getReItemType, not getItemType.
                    if (storyFeed != null) {
                        jumpUrl = storyFeed.getJumpUrl();
                        item_type = String.valueOf(storyFeed.getReItemType());
                        item_id = String.valueOf(storyFeed.getItemId());
                        params = String.valueOf(storyFeed.getParams());
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(jumpUrl)).navigation(view.getContext());
                    ReportShowData data = new HotTopicShowData();
                    data.setMod_id(String.valueOf(headerData.getModuleId()));
                    data.setMod_position(String.valueOf(headerData.getModulePos()));
                    data.setMod_type(String.valueOf(headerData.getModuleType()));
                    data.setUrl(jumpUrl);
                    data.setItem_type(item_type);
                    data.setItem_id(item_id);
                    data.setItem_params(params);
                    data.setItem_pos(String.valueOf(headerData.getPosition()));
                    // The page name is fixed here rather than taken from the caller.
                    EventTracker.reportNewClick(new ReportParams().add("page", "shubo_home").add("channel_id", headerData.getChannelId()).add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
                } catch (Exception e) {
                }
            }
        });
    }

    public void bind(HeaderRvData headerRvData) {
        headerData = headerRvData;
        List<ItemAntiqueStory> dataAntiqueStory = headerRvData.getDataAntiqueStory();
        if (CollectionUtils.isEmpty(dataAntiqueStory)) {
            bindFeed(headerRvData);
            return;
        }
        antiqueStory = dataAntiqueStory.get(0);
        // Cleared because the click handler prefers storyFeed; a feed left from an earlier bind of
        // this recycled holder would otherwise be opened instead of this story.
        storyFeed = null;
        binding.tvAntiqueName.setText(antiqueStory.getCollectionTitle());
        // Always shown on this path, even when the collection title is empty, unlike bindFeed,
        // which hides it.
        binding.tvAntiqueName.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(antiqueStory.getTitle());
        ImageLoader2.loadUrl(itemView.getContext(), antiqueStory.getImage(), binding.iv);
    }

    public final void bindFeed(HeaderRvData headerRvData) {
        // Non-feed data returns at once, leaving views and fields as the previous bind left them.
        if (!(headerRvData instanceof ItemAntiqueStoryFeed)) return;

        storyFeed = (ItemAntiqueStoryFeed) headerRvData;
        binding.tvAntiqueName.setText(storyFeed.getCollectionTitle());
        binding.tvTitle.setText(storyFeed.getTitle());
        binding.tvAntiqueName.setVisibility(TextUtils.isEmpty(storyFeed.getCollectionTitle()) ? View.GONE : View.VISIBLE);
        ImageLoader2.loadUrl(itemView.getContext(), storyFeed.getImage(), binding.iv);
    }
}
