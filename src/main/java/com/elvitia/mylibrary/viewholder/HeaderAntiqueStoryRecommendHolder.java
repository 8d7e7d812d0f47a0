/*
 * Shows an antique story card with image, collection title, title and subtitle in a header row,
 * and handles taps on it. bind takes the first story from the header data's list; when that list
 * is empty it falls back to bindFeed, which uses the header data itself if it is an
 * ItemAntiqueStoryFeed. Both paths hide the collection title and subtitle when their text is
 * empty, and limit the subtitle to one or two lines depending on how many lines the title needs.
 * The constructor's click listener reads whichever source is set at tap time, navigates with
 * ARouter, then reports the click with headerData's module fields.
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
import com.elvitia.mylibrary.databinding.ItemAntiqueStoryRecommendBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HotTopicShowData;
import com.elvitia.mylibrary.model.ItemAntiqueStoryFeed;

import app.clicks.DoubleClickUtil;
import app.clicks.TextLineCounter;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.util.CollectionUtils;
import app.util.ScreenUtil;

import analytics.EventTracker;

import java.util.List;

public class HeaderAntiqueStoryRecommendHolder extends RecyclerView.ViewHolder {
    public ItemAntiqueStoryRecommendBinding binding;
    /**
     * Set only by bindFeed and cleared on bind's list path; it takes precedence over antiqueStory
     * when the card is tapped.
     */
    public ItemAntiqueStoryFeed storyFeed;
    public HeaderRvData headerData;
    /**
     * First entry of the header's story list from the latest bind; used by the click handler only
     * while storyFeed is null.
     */
    public ItemAntiqueStory antiqueStory;

    public HeaderAntiqueStoryRecommendHolder(@NonNull ItemAntiqueStoryRecommendBinding viewBinding) {
        super(viewBinding.getRoot());
        binding = viewBinding;
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeat taps are dropped before navigation and reporting.
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // The empty catch hides any failure, such as headerData being null before the
                // first bind; navigation runs first, so it may already have happened when
                // reporting fails.
                try {
                    String jumpUrl = null;
                    String item_type = "", item_id = "", params = "";
                    if (antiqueStory != null) {
                        jumpUrl = antiqueStory.getJumpUrl();
                        item_type = String.valueOf(antiqueStory.getItemType());
                        item_id = String.valueOf(antiqueStory.getItemId());
                        params = String.valueOf(antiqueStory.getParams());
                    }
                    // Feed fields overwrite story fields, and the feed reports getReItemType as
                    // its item type.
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

        // Cleared before the story is taken so that a feed from an earlier bind of this recycled
        // holder cannot win in the click handler.
        storyFeed = null;
        antiqueStory = dataAntiqueStory.get(0);

        // GONE rather than INVISIBLE, so an empty collection name takes no space in the layout.
        binding.tvAntiqueName.setVisibility(TextUtils.isEmpty(antiqueStory.getCollectionTitle()) ? View.GONE : View.VISIBLE);
        binding.tvAntiqueName.setText(antiqueStory.getCollectionTitle());

        binding.tvTitle.setText(antiqueStory.getTitle());

        // A title that wraps leaves room for only one subtitle line
        int lineCount = TextLineCounter.countTextLines(binding.getRoot().getContext(), antiqueStory.getTitle(), 16f, ScreenUtil.getScreenWidth2(binding.getRoot().getContext()) - DensityUtils.dp2px(90.0F));
        // Worked example: a 1080 px wide screen at density 3 gives 1080 - 270 = 810 px of
        // measuring width; a title that needs 2 lines at size 16 in that width sets the subtitle
        // to 1 line, while a 1-line title allows 2.
        if (lineCount > 1) {
            binding.tvSubtitle.setMaxLines(1);
        } else {
            binding.tvSubtitle.setMaxLines(2);
        }

        binding.tvSubtitle.setText(antiqueStory.getSubTitle());
        // An empty subtitle is hidden whatever max-lines value was chosen above.
        binding.tvSubtitle.setVisibility(TextUtils.isEmpty(antiqueStory.getSubTitle()) ? View.GONE : View.VISIBLE);
        ImageLoader2.loadUrl(itemView.getContext(), antiqueStory.getImage(), binding.iv);

    }

    public final void bindFeed(HeaderRvData headerRvData) {
        // Non-feed data returns early, leaving the views and fields from the previous bind.
        if (!(headerRvData instanceof ItemAntiqueStoryFeed)) return;

        storyFeed = (ItemAntiqueStoryFeed) headerRvData;
        binding.tvAntiqueName.setText(storyFeed.getCollectionTitle());
        binding.tvAntiqueName.setVisibility(TextUtils.isEmpty(storyFeed.getCollectionTitle()) ? View.GONE : View.VISIBLE);
        binding.tvTitle.setText(storyFeed.getTitle());
        binding.tvSubtitle.setText(storyFeed.getSubTitle());

        // Same measurement and width as in bind, applied to the feed's title.
        int lineCount = TextLineCounter.countTextLines(binding.getRoot().getContext(), storyFeed.getTitle(), 16f, ScreenUtil.getScreenWidth2(binding.getRoot().getContext()) - DensityUtils.dp2px(90.0F));
        if (lineCount > 1) {
            binding.tvSubtitle.setMaxLines(1);
        } else {
            binding.tvSubtitle.setMaxLines(2);
        }

        // Set after the max-lines choice, as in bind, so an empty feed subtitle is removed from
        // the layout.
        binding.tvSubtitle.setVisibility(TextUtils.isEmpty(storyFeed.getSubTitle()) ? View.GONE : View.VISIBLE);
        ImageLoader2.loadUrl(itemView.getContext(), storyFeed.getImage(), binding.iv);
    }
}
