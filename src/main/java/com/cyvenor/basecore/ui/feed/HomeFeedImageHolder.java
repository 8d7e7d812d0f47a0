/*
 * Shows one feed entry as an image card: its title, with a tag form when the entry is starred, its
 * tags text, a 3D badge, and an image whose height follows the image's aspect ratio. Tapping the
 * card opens the route parsed from the entry's jump URL, with a transition from the card, and then
 * reports the tapped position to the listener. The click handler looks the entry up in the
 * adapter's shared list at tap time instead of capturing it at bind time.
 */
package com.cyvenor.basecore.ui.feed;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.databinding.ItemHomeFeedImageBinding;

import java.util.HashSet;
import java.util.List;

import lib.core.app.util.ClickUtils;
import lib.core.app.util.DensityUtils;
import lib.core.app.util.ImageLoader;
import lib.core.app.util.JumpUrlParser;
import lib.core.app.util.TransitionOptions;
import lib.core.app.feed.FeedItemListener;

public class HomeFeedImageHolder extends RecyclerView.ViewHolder {
    public ItemHomeFeedImageBinding binding;

    public HomeFeedImageHolder(FeedItemListener clickListener, @NonNull ItemHomeFeedImageBinding binding, List<FeedDataBean> items) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces repeated taps so one gesture does not open the page twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                int position = getAbsoluteAdapterPosition();
                // The position is unknown while the holder is being removed or the adapter has not
                // yet laid out a change, so the tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                FeedDataBean item = items.get(position);
                if (null == item) {
                    return;
                }
                ARouter.getInstance().build(JumpUrlParser.parse(item.getFeedCollectDataBean().getJumpUrl()))
                        .withOptionsCompat(TransitionOptions.create(binding.getRoot()))
                        .navigation((Activity) v.getContext());
                if (null != clickListener) {
                    // The listener receives a one-element set holding the tapped position, with
                    // the flag set to false.
                    HashSet<Integer> dataIndexSet = new HashSet<>();
                    dataIndexSet.add(getAbsoluteAdapterPosition());
                    clickListener.onItemClick(false, dataIndexSet);
                }
            }
        });
    }
    public void bind(FeedDataBean collectDataBean) {
        // Entries without collect data return here, so a recycled view keeps whatever the previous
        // bind showed.
        if (collectDataBean.getFeedCollectDataBean() == null) {
            return;
        }
        // Starred entries use setContentAndTag so the title carries its tag, and others get plain
        // text.
        if (collectDataBean.getFeedCollectDataBean() != null && collectDataBean.getFeedCollectDataBean().hasStarTag()) {
            binding.tvTitle.setContentAndTag(collectDataBean.getFeedCollectDataBean().getTitle());
        } else {
            binding.tvTitle.setText(collectDataBean.getFeedCollectDataBean().getTitle());
        }
        binding.tvIntro.setText(collectDataBean.getFeedCollectDataBean().getTags());
        // Only the lowest bit of the flags is tested: flags 3 shows the badge, flags 2 hides it.
        if ((collectDataBean.getFeedCollectDataBean().getFileTags() & 0x1) == 0x1) {//是否有3D
            binding.iv3d.setVisibility(View.VISIBLE);
        } else {
            binding.iv3d.setVisibility(View.GONE);
        }
        // If anything here throws, for example missing layout params, the error is printed and the
        // previous height stays.
        try {
            FeedImageBean image = collectDataBean.getFeedCollectDataBean().getImage();
            float ratio = image != null ? image.getRatio() : 1.f;
            // Width is half of (screen width in dp minus 60), and height is width divided by ratio,
            // converted from dp. For example, a 420 dp screen gives width 180, and ratio 1.5 gives
            // 120 dp. A missing image uses ratio 1.
            float width = (DensityUtils.getDisplayMetrics(itemView.getContext()).widthPixels
                    / DensityUtils.getDisplayMetrics(itemView.getContext()).density - 60) / 2;
            ViewGroup.LayoutParams layoutParams = binding.ivHomeFeed.getLayoutParams();
            // Width is cut to an int before the division and the result is cut again, so a width
            // of 180.7 with ratio 1.5 gives 120 dp.
            layoutParams.height = DensityUtils.dp2px((int) ((int) (width) / ratio));
            binding.ivHomeFeed.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a URL, visibility stays as an earlier bind of this recycled view left it.
        if (collectDataBean.getFeedCollectDataBean().getImage() == null || TextUtils.isEmpty(collectDataBean.getFeedCollectDataBean().getImage().getUrl())) {
            binding.ivHomeFeed.setBackgroundColor(Color.TRANSPARENT);
            ImageLoader.loadImage(itemView.getContext(), "", binding.ivHomeFeed);
        } else {
            // Sets visibility explicitly because a recycled view may have been hidden by an
            // earlier bind.
            binding.ivHomeFeed.setVisibility(View.VISIBLE);
            ImageLoader.loadFeedImage(itemView.getContext(), collectDataBean.getFeedCollectDataBean().getImage().getUrl(), binding.ivHomeFeed);
            if (!TextUtils.isEmpty(collectDataBean.getFeedCollectDataBean().getImage().getBgColor())) {
                try {
                    // Color.parseColor throws on strings it cannot read, such as a missing '#';
                    // the catch falls back to transparent.
                    binding.ivHomeFeed.setBackgroundColor(Color.parseColor(collectDataBean.getFeedCollectDataBean().getImage().getBgColor()));
                } catch (Exception e) {
                    binding.ivHomeFeed.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                binding.ivHomeFeed.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
