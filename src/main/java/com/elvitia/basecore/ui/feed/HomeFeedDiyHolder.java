/*
 * Shows a DIY image card in the home feed: a material/work image pair as an animated comparison
 * view or a single picture, the prompt, author, a like control and an audit-status overlay. The
 * constructor wires card, avatar, name and refresh/delete clicks once; each handler finds its item
 * at tap time by absolute adapter position in the feedDatas list passed in, so that list must stay
 * in step with the adapter. bindItem is the per-item entry point and calls bindStatus last.
 * lastAnimatedPosition is static and shared by all holders.
 */
package com.elvitia.basecore.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import app.callback.PlayerControl;
import app.callback.SelectionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.R;
import com.elvitia.basecore.databinding.ItemHomeAntiqueDiyBinding;

import app.clicks.DoubleClickUtil;

import app.ui2.KeyboardCallback;

import app.common.CommonDialog;

import java.util.HashSet;
import java.util.List;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

public class HomeFeedDiyHolder extends RecyclerView.ViewHolder {
    /**
     * Static, so it is shared by every holder; refreshAnimation sets it to the position whose
     * comparison animation it last started.
     */
    public static int lastAnimatedPosition = 0;
    /**
     * Audit states read from getAuditStatus; bindStatus handles 1, 3 and 2 explicitly and shows
     * every other value, 0 included, as waiting.
     */
    public static final int STATUS_AUDITING = 0;
    public static final int STATUS_PASSED = 1;
    public static final int STATUS_REJECTED = 3;
    public static final int STATUS_FORUM_REVIEW = 2;
    public static final int IS_PRIVATE = 1;
    public ItemHomeAntiqueDiyBinding binding;
    /**
     * When true, bindStatus leaves the views untouched and the card opens even while the item is
     * still auditing.
     */
    public boolean showUnaudited;

    public HomeFeedDiyHolder(SelectionListener exposureListener, @NonNull ItemHomeAntiqueDiyBinding itemHomeAntiqueDiyBinding, boolean showUnaudited, PlayerControl listener, List<FeedDataBean> feedDatas) {
        super(itemHomeAntiqueDiyBinding.getRoot());
        binding = itemHomeAntiqueDiyBinding;
        this.showUnaudited = showUnaudited;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeat taps are ignored. getAbsoluteAdapterPosition is NO_POSITION (-1)
                // while the holder is unbound, so the lookup throws and the empty catch ends the
                // click silently.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                try {
                    FeedDataBean feedDataBean = feedDatas.get(getAbsoluteAdapterPosition());
                    if (feedDataBean == null) {
                        return;
                    }
                    // An auditing item opens only when showUnaudited is true, and an item with an
                    // empty jump URL never opens.
                    if (feedDataBean.getContent().getAuditStatus() == STATUS_AUDITING && !showUnaudited) {
                        return;
                    }
                    if (TextUtils.isEmpty(feedDataBean.getContent().getJumpUrl())) {
                        return;
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(feedDataBean.getContent().getJumpUrl())).navigation((Activity) view.getContext());
                    // After navigation the position is reported to the exposure listener with
                    // false, as in the banner holder.
                    if (exposureListener != null) {
                        HashSet<Integer> objects = new HashSet<>();
                        objects.add(getAbsoluteAdapterPosition());
                        exposureListener.onSelectionChanged(false, objects);
                    }
                } catch (Exception e) {
                }
            }
        });
        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                try {
                    FeedDataBean feedDataBean = feedDatas.get(getAbsoluteAdapterPosition());
                    // When listener.isAllowed returns true for the owner's uid the tap stops;
                    // otherwise the other-user page opens with that uid as targetUid.
                    if (listener.isAllowed(feedDataBean.getContent().getOwner().getUid())) {
                        return;
                    }
                    ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", feedDataBean.getContent().getOwner().getUid()).navigation();
                } catch (Exception e) {
                }
            }
        });
        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the name is handled as a tap on the avatar, whose fast-click check it uses.
                binding.ivAvatar.performClick();
            }
        });


        // The button acts by the item's current audit status, matching the labels bindStatus sets:
        // rejected items ask for delete confirmation, auditing items pass their id to
        // listener.setTitle, and any other status does nothing.
        binding.tvRefreshDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                try {
                    FeedDataBean feedDataBean = feedDatas.get(getAbsoluteAdapterPosition());
                    if (listener == null) {
                        return;
                    }
                    if (feedDataBean.getContent().getAuditStatus() == STATUS_REJECTED) { // 删除
                        openConfirmDialog(HomeFeedDiyHolder.this, view.getContext().getString(R.string.dialog_title_delete)
                                , view.getContext().getString(R.string.cancel), view.getContext().getString(R.string.delete), getAbsoluteAdapterPosition(), feedDataBean.getContent().getId(), listener);
                    } else if (feedDataBean.getContent().getAuditStatus() == STATUS_AUDITING) { // 刷新
                        listener.setTitle(feedDataBean.getContent().getId());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Static entry that forwards to the holder's own showConfirmDialog.
     */
    public static void openConfirmDialog(HomeFeedDiyHolder recyclerViewHolder, String titleId, String left, String right, int position, String id, PlayerControl listener) {
        recyclerViewHolder.showConfirmDialog(titleId, left, right, position, id, listener);

    }

    /**
     * Uses the material image's ratio, or the work image's when material is missing; any
     * exception, such as a missing pair or work image, falls back to 1. bindItem divides by this
     * value to get the picture height.
     */
    public final float getMaterialRatio(FeedDataBean feedDataBean) {
        try {
            if (feedDataBean.getContent().getImagePair().getMaterialImage() == null) {
                return feedDataBean.getContent().getImagePair().getWorkImage().getRatio();
            }
            return feedDataBean.getContent().getImagePair().getMaterialImage().getRatio();
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Resets the comparison view on every bind before deciding whether to start it, so a reused
     * view does not keep running the previous item's animation; only items flagged by
     * isAnimationStart play and update lastAnimatedPosition.
     */
    public void refreshAnimation(int absoluteAdapterPosition, FeedDataBean feedDataBean) {
        binding.ivHomeFeed.reset();
        if (feedDataBean.isAnimationStart()) {
            lastAnimatedPosition = absoluteAdapterPosition;
            binding.ivHomeFeed.startAnimation();
        }
    }

    public final void bindStatus(FeedDataBean feedDataBean) {
        if (showUnaudited) return;
        FeedDiyDetailDataBean content = feedDataBean.getContent();
        if (content.getAuditStatus() == STATUS_PASSED) {  // 通过
            binding.ivLike.setVisibility(View.VISIBLE);
            binding.llStatus.setVisibility(View.GONE);
            binding.tvForumReviewStatus.setVisibility(View.GONE);
            // Passed items marked private (value 1, equal to IS_PRIVATE) show a private badge;
            // public ones hide it.
            if (content.getIsPrivate() == 1) {
                binding.tvWorkStatus.setVisibility(View.VISIBLE);
                binding.tvWorkStatus.setText(itemView.getContext().getString(R.string.status_private));
                binding.tvWorkStatus.setBackground(itemView.getContext().getDrawable(R.drawable.btn_000000_3));
            } else {
                binding.tvWorkStatus.setVisibility(View.GONE);
            }
            binding.vMask.setVisibility(View.GONE);
        } else if (content.getAuditStatus() == STATUS_REJECTED) { // 审核不通过
            // Rejected items replace the prompt title with a fixed notice and hide the
            // custom-cover badge, overriding what bindItem set just before.
            binding.tvWorkStatus.setVisibility(View.GONE);
            binding.tvForumReviewStatus.setVisibility(View.GONE);
            binding.llStatus.setVisibility(View.VISIBLE);
            binding.tvRefreshDel.setText(R.string.delete);
            binding.tvStatus.setText(R.string.audit_no);
            binding.ivLike.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.content_not_show);
            binding.vMask.setVisibility(View.VISIBLE);
            binding.tvDiyDisplay.setVisibility(View.GONE);
        } else if (content.getAuditStatus() == STATUS_FORUM_REVIEW) { // 手动审核
            binding.llStatus.setVisibility(View.GONE);
            binding.tvWorkStatus.setVisibility(View.GONE);
            binding.tvForumReviewStatus.setVisibility(View.VISIBLE);
            binding.ivLike.setVisibility(View.GONE);
            binding.vMask.setVisibility(View.GONE);
        } else { // 待审核
            // Reached for status 0 and any value other than 1, 2 or 3: the mask stays on and the
            // button becomes a refresh.
            binding.tvWorkStatus.setVisibility(View.GONE);
            binding.tvForumReviewStatus.setVisibility(View.GONE);
            binding.llStatus.setVisibility(View.VISIBLE);
            binding.tvRefreshDel.setText(R.string.refresh);
            binding.tvStatus.setText(R.string.diy_queue);
            binding.ivLike.setVisibility(View.GONE);
            binding.vMask.setVisibility(View.VISIBLE);
        }
    }

    public final void showConfirmDialog(String titleId, String left, String right, int position, String id, PlayerControl listener) {
        // Tapping outside cancels. The right button runs the parent DismissListener behaviour
        // first and then sends the position and id captured when the dialog opened to
        // listener.setItem.
        CommonDialog commonDialog = new CommonDialog(itemView.getContext());
        commonDialog.setTitleText(titleId).setTitleTextSize(1, 15)
                .setLeftText(left)
                .setRightText(right)
                .setTouchOutsideCancelable(true).setListener(new CommonDialog.DismissListener(commonDialog) {
            @Override
            public void onRightClick() {
                super.onRightClick();
                if (listener != null) {
                    listener.setItem(position, id);
                }
            }
        }).showIfActive();
    }

    public final void bindPic(int pos, FeedDataBean feedDataBean) {
        // With only one of the two images, the static picture shows whichever exists; with both,
        // the comparison view loads the material then the work URL and its animation state is
        // refreshed.
        if (feedDataBean.getContent().getImagePair().getMaterialImage() == null) {
            binding.ivHomeFeed.setVisibility(View.GONE);
            binding.ivHomePic.setVisibility(View.VISIBLE);
            ImageLoader2.loadUrlDefault(itemView.getContext(), feedDataBean.getContent().getImagePair().getWorkImage().getUrl(), binding.ivHomePic);
        } else if (feedDataBean.getContent().getImagePair().getWorkImage() == null) {
            binding.ivHomeFeed.setVisibility(View.GONE);
            binding.ivHomePic.setVisibility(View.VISIBLE);
            ImageLoader2.loadUrlDefault(itemView.getContext(), feedDataBean.getContent().getImagePair().getMaterialImage().getUrl(), binding.ivHomePic);
        } else {
            binding.ivHomeFeed.setVisibility(View.VISIBLE);
            binding.ivHomePic.setVisibility(View.GONE);
            binding.ivHomeFeed.loadImages(pos, feedDataBean.getContent().getImagePair().getMaterialImage().getUrl(), feedDataBean.getContent().getImagePair().getWorkImage().getUrl());
            refreshAnimation(pos, feedDataBean);
        }
    }

    public void bindItem(int pos, FeedDataBean feedDataBean, TaskRequestBuilder taskStarter) {
        try {
            ViewGroup.LayoutParams layoutParams = binding.flPic.getLayoutParams();
            // Height is half of (screen width minus sidePadding) divided by the image ratio; the
            // subtraction and halving are integer steps before the float division. With a width of
            // 1080, a padding of 40 and ratio 0.8, (1080 - 40) / 2 = 520 and 520 / 0.8 = 650.
            // Layout params are set, and the comparison view told, only when the height changes.
            int height = (int) ((DensityUtils.getDisplayMetrics(itemView.getContext()).widthPixels - HomeFeedFlowAdapter.sidePadding) / 2 / getMaterialRatio(feedDataBean));
            if (layoutParams.height != height) {
                layoutParams.height = height;
                binding.flPic.setLayoutParams(layoutParams);
                binding.ivHomeFeed.setWh(layoutParams);
            }
            //  是否为自定义封面的图片
            // 1是的
            Integer createChannel = feedDataBean.getContent().getCreateChannel();
            // Only a non-null createChannel of 1 shows the custom-cover badge; null is checked
            // first so unboxing cannot fail.
            if (createChannel != null && createChannel == 1) {
                binding.tvDiyDisplay.setVisibility(View.VISIBLE);
            } else {
                binding.tvDiyDisplay.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(feedDataBean.getContent().getPrompt())) {
                binding.tvTitle.setVisibility(View.GONE);
            } else {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(feedDataBean.getContent().getPrompt());
            }
            if (feedDataBean.getContent().getOwner() != null) {
                binding.tvName.setText(feedDataBean.getContent().getOwner().getNickname());
                ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), feedDataBean.getContent().getOwner().getAvatar(), binding.ivAvatar);
            }
            binding.ivLike.setHideTextTile(true);
            // The callback's two values are the new liked flag and like count; writing them back
            // to the model keeps a later rebind in step with the control.
            binding.ivLike.bind(taskStarter, feedDataBean.getContent().getId(), 6, feedDataBean.getContent().getUpCount(), feedDataBean.getContent().isUp(), new KeyboardCallback() {
                @Override
                public void onKeyboardChanged(boolean visible, int height) {
                    feedDataBean.getContent().setUp(visible);
                    feedDataBean.getContent().setUpCount(height);
                }
            });
            // With a default cover bindPic is skipped, so the comparison view stays hidden and
            // refreshAnimation does not run.
            if (feedDataBean.getContent().needShowDefaultCover()) {
                binding.ivHomeFeed.setVisibility(View.GONE);
                binding.ivHomePic.setVisibility(View.VISIBLE);
                binding.ivHomePic.setImageDrawable(binding.getRoot().getContext().getDrawable(R.drawable.bg_diy_feed_default));
            } else {
                bindPic(pos, feedDataBean);
            }

            // Runs last so its visibility and title changes win over the ones set above.
            bindStatus(feedDataBean);
        } catch (Exception e) {
            // Any exception only prints, leaving the remaining steps of this bind undone.
            e.printStackTrace();
        }


    }

}
