/*
 * Shows one DIY work as a cell of the two-column home feed and handles its clicks. The constructor
 * registers listeners once, and at click time each one looks up the current item in the shared
 * feed list by getAbsoluteAdapterPosition, so a recycled holder acts on the item it now shows.
 * bindItem sizes the picture from the screen width and image ratio, fills the title, owner and
 * like state, and picks either a single image or an animated image pair. It ends with
 * updateStatusView, which sets the review status views in the owner view. Deletes go through a
 * confirm dialog to the FeedItemListener.
 */
package com.cyvenor.basecore.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.R;
import com.cyvenor.basecore.databinding.ItemHomeAntiqueDiyBinding;

import java.util.List;

import lib.common.app.callback.FeedItemListener;
import lib.common.app.util.ActivityOptionsUtils;
import lib.common.app.util.ClickUtils;
import lib.common.app.util.CommonDialog;
import lib.common.app.util.DensityUtils;
import lib.common.app.util.ImageLoader;
import lib.common.app.util.JumpUrlParser;
import lib.common.app.widget.LikeCallback;
import lib.common.play.PlayParams;

public class HomeFeedDiyHolder extends RecyclerView.ViewHolder {

    private static final int MODE_NONE = 0;
    private static final int MODE_SELECTED = 1;
    private static final int MODE_HIDDEN = 3;

    public static final int MODE_NORMAL = 1;
    public static final int MODE_COMPACT = 2;

    public ItemHomeAntiqueDiyBinding binding;
    /**
     * Fixed for each holder. When true, cells with audit status 0 open on click and
     * updateStatusView runs.
     */
    private boolean isOwner;

    /**
     * Static, so every holder shares it. It holds the adapter position of the cell whose entry
     * animation last started.
     */
    public static int animatedPosition;

    /**
     * The list must be the one the adapter displays, because the listeners index it with the
     * holder's current adapter position.
     */
    public HomeFeedDiyHolder(@NonNull ItemHomeAntiqueDiyBinding itemDiyBinding,
                             boolean isOwner, FeedItemListener callback, final List<FeedDataBean> feedDataBeanArrayList) {
        super(itemDiyBinding.getRoot());
        this.binding = itemDiyBinding;
        this.isOwner = isOwner;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                try {
                    // getAbsoluteAdapterPosition returns -1 (NO_POSITION) while the holder is
                    // detached or being removed. The get then throws, and the empty catch turns
                    // the click into a no-op.
                    FeedDataBean feedDataBean = feedDataBeanArrayList.get(getAbsoluteAdapterPosition());
                    if (feedDataBean == null) return;
                    // For a viewer who is not the owner, an item with audit status 0 is not
                    // opened.
                    if (feedDataBean.getContent().getAuditStatus() == 0 && !isOwner) return;

                    // An empty jump URL ends the click. Otherwise the URL is parsed into an
                    // ARouter route with transition options from the cell's root view.
                    if (TextUtils.isEmpty(feedDataBean.getContent().getJumpUrl())) return;
                    ARouter.getInstance().build(JumpUrlParser.parse(feedDataBean.getContent().getJumpUrl())).withOptionsCompat(ActivityOptionsUtils.makeOptions(binding.getRoot())).navigation((Activity) view.getContext());
                } catch (Exception e) {
                }
            }
        });
        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                try {
                    FeedDataBean feedDataBean = feedDataBeanArrayList.get(getAbsoluteAdapterPosition());
                    // If the listener handles the avatar click and returns true, the default
                    // profile route is skipped. Otherwise the owner's uid goes to
                    // /app/other_userinfo as extra_user_id.
                    if (callback.onAvatarClick(feedDataBean.getContent().getOwner().getUid())) {
                        return;
                    }
                    ARouter.getInstance().build("/app/other_userinfo").withString("extra_user_id", feedDataBean.getContent().getOwner().getUid()).navigation();
                } catch (Exception e) {
                }
            }
        });
        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the name is routed through the avatar listener, so both follow the same
                // path, including its fast-click check.
                binding.ivAvatar.performClick();
            }
        });
        binding.tvRefreshDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                try {
                    FeedDataBean feedDataBean = feedDataBeanArrayList.get(getAbsoluteAdapterPosition());
                    // Without a listener, neither a delete nor a refresh can be reported, so the
                    // click does nothing.
                    if (null == callback) return;

                    // Status 3 asks for confirmation before deleting. Status 0 asks the listener
                    // to refresh the item at once. Any other status ignores the click.
                    if (feedDataBean.getContent().getAuditStatus() == 3) {
                        showConfirmDialogFor(HomeFeedDiyHolder.this, view.getContext().getString(R.string.dialog_title_delete), view.getContext().getString(R.string.cancel),
                                view.getContext().getString(R.string.delete), getAbsoluteAdapterPosition(), feedDataBean.getContent().getId(), callback);
                    } else {
                        if (feedDataBean.getContent().getAuditStatus() == 0) {
                            callback.onRefresh(feedDataBean.getContent().getId());
                        }
                    }

                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Prefers the material image's ratio and falls back to the work image's. If the content, the
     * image pair or the chosen image is null, the exception is swallowed and 1.0 is returned.
     */
    private float getImageRatio(FeedDataBean feedDataBean) {
        float imageRatio = 1.0f;
        try {
            if (feedDataBean.getContent().getImagePair().getMaterialImage() == null) {
                imageRatio = feedDataBean.getContent().getImagePair().getWorkImage().getRatio();
            } else {
                imageRatio = feedDataBean.getContent().getImagePair().getMaterialImage().getRatio();
            }
        } catch (Exception e) {
        }
        return imageRatio;
    }

    /**
     * Puts the cancel text on the left button and the confirm text on the right. Only the right
     * button calls onDelete, after the base callback's onRightClick, with the position and id
     * captured when the dialog opened.
     */
    private void showConfirmDialog(String confirmTitle, String cancelText, String confirmText, int adapterPosition, String id, FeedItemListener callback) {
        CommonDialog dialog = new CommonDialog(itemView.getContext());
        dialog.setContent(confirmTitle)
                .setContentTextSize(1, 15.0f)
                .setLeftButtonText(cancelText)
                .setRightButtonText(confirmText)
                .setCancelable(true)
                .setCallback(new CommonDialog.DialogCallback(dialog) {

                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        if (callback != null) {
                            callback.onDelete(adapterPosition, id);
                        }
                    }
                })
                .show();
    }

    public static void showConfirmDialogFor(HomeFeedDiyHolder holder, String confirmTitle, String cancelText, String confirmText, int adapterPosition, String id, FeedItemListener callback) {
        holder.showConfirmDialog(confirmTitle, cancelText, confirmText, adapterPosition, id, callback);
    }

    public void playEntryAnimation(int adapterPosition, FeedDataBean feedDataBean) {
        // Stopping first keeps a recycled view from continuing the previous item's animation. The
        // animation restarts only when the item's animationStart flag is set.
        binding.ivHomeFeed.stopAnimation();
        if (feedDataBean.isAnimationStart()) {
            animatedPosition = adapterPosition;
            binding.ivHomeFeed.startAnimation();
        }
    }

    private void updateStatusView(FeedDataBean feedDataBean) {
        // Only the owner view shows audit status; other views skip this method, so their status
        // views keep their layout state.
        if (!isOwner) return;
        FeedDiyDetailDataBean content = feedDataBean.getContent();
        // Every branch sets ivLike, llStatus, tvWorkStatus and vMask, so a recycled cell never
        // keeps another item's status views. Status 1 shows the like button, and it also shows the
        // private label when isPrivate is 1.
        if (content.getAuditStatus() == 1) {
            binding.ivLike.setVisibility(View.VISIBLE);
            binding.llStatus.setVisibility(View.GONE);
            if (content.getIsPrivate() == 1) {
                binding.tvWorkStatus.setVisibility(View.VISIBLE);
                binding.tvWorkStatus.setText(itemView.getContext().getString(R.string.status_private));
                binding.tvWorkStatus.setBackground(itemView.getContext().getDrawable(R.drawable.btn_000000_3));
            } else {
                binding.tvWorkStatus.setVisibility(View.GONE);
            }
            binding.vMask.setVisibility(View.GONE);
        } else {
            // Status 3 shows the audit_no text with a delete action, covers the image with the
            // mask and replaces the prompt title with content_not_show.
            if (content.getAuditStatus() == 3) {
                binding.tvWorkStatus.setVisibility(View.GONE);
                binding.llStatus.setVisibility(View.VISIBLE);
                binding.tvRefreshDel.setText(R.string.delete);
                binding.tvStatus.setText(R.string.audit_no);
                binding.ivLike.setVisibility(View.GONE);
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(R.string.content_not_show);
                binding.vMask.setVisibility(View.VISIBLE);
            } else {
                if (content.getAuditStatus() == 2) {
                    binding.llStatus.setVisibility(View.GONE);
                    binding.tvWorkStatus.setVisibility(View.VISIBLE);
                    binding.tvWorkStatus.setText(R.string.audit_ing);
                    binding.tvWorkStatus.setBackground(itemView.getContext().getDrawable(R.drawable.btn_ffff4500_3));
                    binding.ivLike.setVisibility(View.GONE);
                    binding.vMask.setVisibility(View.GONE);
                } else {
                    binding.tvWorkStatus.setVisibility(View.GONE);
                    binding.llStatus.setVisibility(View.VISIBLE);
                    binding.tvRefreshDel.setText(R.string.refresh);
                    binding.tvStatus.setText(R.string.diy_queue);
                    binding.ivLike.setVisibility(View.GONE);
                    binding.vMask.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * An error anywhere in the body is printed and ends the bind early, so later steps such as
     * updateStatusView are skipped for that item.
     */
    public void bindItem(int positon, FeedDataBean feedDataBean, PlayParams playParams) {
        try {
            ViewGroup.LayoutParams layoutParams = binding.flPic.getLayoutParams();
            int width = DensityUtils.getDisplayMetrics(itemView.getContext()).widthPixels;
            // Takes half of the screen width minus the spacing and divides it by the ratio. For
            // example, if the width minus the spacing is 1040, half is 520, and a ratio of 0.75
            // gives a height of 693.
            int contentH = (int) ((width - HomeFeedFlowAdapter.ITEM_SPACING_DP) / 2 / getImageRatio(feedDataBean));
            // The layout params and setWh are applied only when the height changes, so rebinding a
            // cell of the same height does not request a new layout.
            if (layoutParams.height != contentH) {
                layoutParams.height = contentH;
                binding.flPic.setLayoutParams(layoutParams);
                binding.ivHomeFeed.setWh(layoutParams);
            }
            if (TextUtils.isEmpty(feedDataBean.getContent().getPrompt())) {
                binding.tvTitle.setVisibility(View.GONE);
            } else {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(feedDataBean.getContent().getPrompt());
            }
            // Without an owner, the name and avatar keep what the previous bind set.
            if (feedDataBean.getContent().getOwner() != null) {
                binding.tvName.setText(feedDataBean.getContent().getOwner().getNickname());
                ImageLoader.loadImage(binding.getRoot().getContext(), feedDataBean.getContent().getOwner().getAvatar(), binding.ivAvatar);
            }
            binding.ivLike.setHideTextTile(true);
            // The callback writes the new like state and count back into the content bean, so a
            // later rebind shows them.
            binding.ivLike.bindLike(playParams, feedDataBean.getContent().getId(), 6, feedDataBean.getContent().getUpCount(), feedDataBean.getContent().isUp(), new LikeCallback() {
                @Override
                public void onLikeChanged(boolean is_up, int upCount) {
                    feedDataBean.getContent().setUp(is_up);
                    feedDataBean.getContent().setUpCount(upCount);
                }
            });
            // When either side of the pair is missing, only one image is shown as a still picture.
            // With both sides, the pair view gets both URLs and may play its entry animation.
            if (feedDataBean.getContent().getImagePair().getMaterialImage() == null) {
                binding.ivHomeFeed.setVisibility(View.GONE);
                binding.ivHomePic.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemView.getContext(), feedDataBean.getContent().getImagePair().getWorkImage().getUrl(), binding.ivHomePic);
            } else if (feedDataBean.getContent().getImagePair().getWorkImage() == null) {
                binding.ivHomeFeed.setVisibility(View.GONE);
                binding.ivHomePic.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemView.getContext(), feedDataBean.getContent().getImagePair().getMaterialImage().getUrl(), binding.ivHomePic);
            } else {
                binding.ivHomeFeed.setVisibility(View.VISIBLE);
                binding.ivHomePic.setVisibility(View.GONE);
                binding.ivHomeFeed.setImages(positon, feedDataBean.getContent().getImagePair().getMaterialImage().getUrl(), feedDataBean.getContent().getImagePair().getWorkImage().getUrl());
                playEntryAnimation(positon, feedDataBean);
            }
            // Runs last so that, in the owner view, status 3's content_not_show title overrides
            // the prompt set above.
            updateStatusView(feedDataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
