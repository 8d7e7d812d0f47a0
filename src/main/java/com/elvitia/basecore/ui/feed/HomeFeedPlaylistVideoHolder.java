/*
 * Shows a forum video card in the feed: a 3:4 cover, title, owner name and avatar, a like control
 * or activity icon, and a followed badge. bindData fills the views from the item's forum bean and
 * extras, and the like control writes changes back into the bean. Taps on the card open the
 * video's jump URL and report exposure, while taps on the avatar or name open the owner's user
 * page. Click handlers read the adapter's shared list by current position and ignore any
 * exception.
 */
package com.elvitia.basecore.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import app.callback.SelectionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.elvitia.basecore.R;
import com.elvitia.basecore.databinding.ItemHomePlaylistVideoBinding;

import java.util.HashSet;
import java.util.List;

import app.ui2.KeyboardCallback;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

public class HomeFeedPlaylistVideoHolder extends RecyclerView.ViewHolder {
    public ItemHomePlaylistVideoBinding binding;

    public HomeFeedPlaylistVideoHolder(SelectionListener onRvExposureListener, @NonNull ItemHomePlaylistVideoBinding binding, List<FeedDataBean> feedDatas) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setBackground(binding.getRoot().getContext().getDrawable(R.drawable.bg_ffffff_12));
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Any exception from the lookup or the chained getters, such as a null forum bean
                // or video response, is swallowed, so the tap does nothing.
                try {
                    final FeedDataBean dataBean = feedDatas.get(getAbsoluteAdapterPosition());
                    if (dataBean == null) return;
                    // Items without a video jump URL do not navigate and report no exposure.
                    if (TextUtils.isEmpty(dataBean.getForumFeedBean().getVideoResp().getVideoJumpUrl())) {
                        return;
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(dataBean.getForumFeedBean().getVideoResp().getVideoJumpUrl())).navigation((Activity) v.getContext());
                    if (onRvExposureListener != null) {
                        HashSet<Integer> selects = new HashSet<>();
                        selects.add(getAbsoluteAdapterPosition());
                        onRvExposureListener.onSelectionChanged(false, selects);
                    }
                } catch (Exception e) {

                }
            }
        });
        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                try {
                    final FeedDataBean dataBean = feedDatas.get(getAbsoluteAdapterPosition());
                    // Opens the user-info route with the owner's uid as targetUid; navigation() is
                    // called without a context here, unlike the card click.
                    ARouter.getInstance().build("/app/other_userinfo")
                            .withString("targetUid", dataBean.getForumFeedBean().getOwner().getUid())
                            .navigation();
                } catch (Exception e) {

                }
            }
        });
        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name is routed through the avatar's click handler, including its
                // fast-click check.
                binding.ivAvatar.performClick();
            }
        });
    }

    public void bindData(final FeedDataBean dataBean, TaskRequestBuilder builder) {
        // The whole bind runs in one try block, so an exception partway leaves the remaining views
        // as they were from the last bind.
        try {
            ViewGroup.LayoutParams lp = binding.flPic.getLayoutParams();
            // Width is the display-metrics width minus the adapter's sidePadding, halved.
            // getAspectRatio() is 0.75, so height = width × 4/3; for example, 480 px wide gives
            // 640 px high. LayoutParams are set only when the height changed, which avoids a
            // layout request on every rebind.
            int width = (DensityUtils.getDisplayMetrics(itemView.getContext()).widthPixels - HomeFeedFlowAdapter.sidePadding) / 2;
            int height = (int) (width / getAspectRatio());
            if (lp.height != height) {
                lp.height = height;
                binding.flPic.setLayoutParams(lp);
            }

            if (TextUtils.isEmpty(dataBean.getForumFeedBean().getTitle())) {
                binding.tvTitle.setVisibility(View.GONE);
            } else {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(dataBean.getForumFeedBean().getTitle());
            }

            // Name and avatar are set only when an owner exists; otherwise a reused holder keeps
            // the previous owner's.
            if (dataBean.getForumFeedBean().getOwner() != null) {
                binding.tvName.setText(dataBean.getForumFeedBean().getOwner().getNickname());
                ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), dataBean.getForumFeedBean().getOwner().getAvatar(), binding.ivAvatar);
            }

            // The callback writes its boolean back as the bean's up flag and its int as the up
            // count, so a later rebind shows the changed like state.
            binding.ivLike.bind(builder, dataBean.getForumFeedBean().getId(), 7, dataBean.getForumFeedBean().getUpCount(), dataBean.getForumFeedBean().isUp(), new KeyboardCallback() {
                @Override
                public void onKeyboardChanged(boolean isUp, int heightDiff) {
                    dataBean.getForumFeedBean().setUp(isUp);
                    dataBean.getForumFeedBean().setUpCount(heightDiff);
                }
            });

            // An empty string is loaded when there is no video response, and Glide then shows
            // bg_forum_video_default as the error image.
            Glide.with(itemView.getContext()).load(dataBean.getForumFeedBean().getVideoResp() == null ? "" : dataBean.getForumFeedBean().getVideoResp().getVideoCover()).error(R.drawable.bg_forum_video_default).into(binding.ivHomePic);
            binding.tvFollowed.setVisibility(dataBean.getForumFeedBean().getFollowStatus() == 1 ? View.VISIBLE : View.GONE);

            // An activity icon takes the like control's place: the source icon is shown and the
            // like view hidden, and the reverse when no icon is set.
            if (!TextUtils.isEmpty(dataBean.getExtras().getActivityIcon())) {
                binding.ivSource.setVisibility(View.VISIBLE);
                binding.ivLike.setVisibility(View.GONE);
                ImageLoader2.loadUrlDefault(itemView.getContext(), dataBean.getExtras().getActivityIcon(), binding.ivSource);
            } else {
                binding.ivSource.setVisibility(View.GONE);
                binding.ivLike.setVisibility(View.VISIBLE);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Width-to-height ratio of the picture frame, 3:4 (0.75).
     */
    public final float getAspectRatio() {
        return 1.0f * 3f / 4f;
    }

}
