/*
 * Binds one full-page DiyContentBean per row and keeps its on-screen parts current: comment count,
 * action button text, follow button, owner name and avatar, description with scene tag, like state
 * and share label. The public refresh methods look up a holder that is already laid out and re-run
 * one of the static bind helpers on it, so a single row can update without rebinding the whole
 * item. switchBanner, enableBannerAutoLoop and disableBannerAutoLoop start and stop the per-row
 * Banner, so only the current row auto-loops. The visibility listener and presenter are fixed at
 * construction and passed to every holder.
 */
package com.cyvenor.diy.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.banner.Banner;
import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.diy.bean.DiyContentBean;
import com.cyvenor.diy.viewholder.DiyDetailItemViewHolder;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.LayoutItemDiyDetailBinding;

import app.lib.base.callback.LikeCallback;
import app.lib.base.report.ReportUtils;
import app.lib.base.user.UserDataManager;
import app.lib.base.util.ImageLoader;
import app.lib.params.PlayParams;

public class DiyDetailAdapter extends BaseQuickAdapter<DiyContentBean, DiyDetailItemViewHolder> {
    /**
     * Passed to the holder's bindContent and setCleanMode.
     */
    private DetailVisibilityListener visibilityListener;
    /**
     * Handed to each LikeView.bind call; never changed after construction.
     */
    private PlayParams presenter;

    public interface DetailVisibilityListener {
        void onVisibilityChanged(boolean visibility);
    }

    public DiyDetailAdapter(int layoutResId, DetailVisibilityListener listener, PlayParams presenter) {
        super(layoutResId);
        j(R.id.tv_feed_comment, R.id.tv_diy_detail_action, R.id.iv_upload_avatar, R.id.iv_add_follow, R.id.tv_feed_share, R.id.iv_relation_collect);
        visibilityListener = listener;
        this.presenter = presenter;
    }

    @Nullable
    private RecyclerView.ViewHolder findHolderAt(int position) {
        // Returns null when p0() yields null or when no holder is laid out at the position, so
        // callers must check the result.
        RecyclerView recyclerView = p0();
        return recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(position) : null;
    }

    private static void setCommentCount(@NonNull DiyDetailItemViewHolder holder, int commentCount) {
        if (commentCount > 0) {
            holder.setText(R.id.tv_feed_comment, LikeView.formatCount(commentCount));
        } else {
            // Zero or negative counts show the fixed label instead of a number.
            holder.setText(R.id.tv_feed_comment, "评论");
        }
    }

    private static void updateFollowVisibility(@NonNull DiyDetailItemViewHolder holder, DiyContentBean item) {
        String ownerUid = item.getOwner() != null ? item.getOwner().getUid() : "";
        // Hidden when the viewer already follows the owner or is the owner. A missing owner is
        // compared as an empty uid.
        holder.setGone(R.id.iv_add_follow, item.isFollowUser() || TextUtils.equals(ownerUid, UserDataManager.getInstance().getUid()));
    }

    private static void bindLikeView(@NonNull DiyDetailItemViewHolder holder, DiyContentBean item, PlayParams presenter) {
        LikeView likeView = (LikeView) holder.getView(R.id.tv_feed_like);
        // The callback writes the new count and state back into the item, so a later convert or
        // refreshItem shows the liked state. It then reports a like-click event.
        likeView.bind(presenter, item.getId(), 6, item.getUpCount(), item.getIsUp(), new LikeCallback() {
            @Override
            public void onLikeChanged(boolean isUp, int count) {
                item.setUpCount(count);
                item.setUp(isUp);
                ReportShowData reportShowData = new ReportShowData();
                reportShowData.setElement_content("点赞点击");
                reportShowData.setElement_id("artifact_like");
                // The position is read when the like happens, not at bind time, so it stays right
                // after items move.
                reportShowData.setItem_pos(String.valueOf(holder.getAbsoluteAdapterPosition()));
                reportShowData.setWorksid(item.getId());
                reportShowData.setScene(String.valueOf(item.getAiScene()));
                ReportUtils.report(new ReportParams().add("page", "shubo_artifactCreateDet").add("contents", ReportUtils.serialize(reportShowData)));
            }
        });
    }

    private static void bindShareText(@NonNull DiyDetailItemViewHolder holder, DiyContentBean item) {
        // The share button reads as the "more" label only for a logged-in viewer whose uid matches
        // the owner's; a missing owner or a logged-out viewer gets the share label.
        boolean isSelf = UserDataManager.getInstance().isLogin() && item.getOwner() != null && TextUtils.equals(UserDataManager.getInstance().getUid(), item.getOwner().getUid());
        holder.setText(R.id.tv_feed_share, isSelf ? "更多" : "分享");
    }

    @Override
    public void convert(@NonNull DiyDetailItemViewHolder holder, DiyContentBean item) {
        // The holder binds its own content first; the steps below then overwrite the text,
        // visibility and images of the labelled views on every bind, so a recycled holder keeps
        // nothing from its previous item.
        holder.bindContent(item, visibilityListener);
        setCommentCount(holder, item.getCommentCount());
        if (!TextUtils.isEmpty(item.getJumpButtonTitle())) {
            holder.setText(R.id.tv_diy_detail_action, item.getJumpButtonTitle());
        } else {
            // Falls back to the string resource when the item gives no button title.
            holder.setText(R.id.tv_diy_detail_action, R.string.one_key_same_diy);
        }
        updateFollowVisibility(holder, item);
        bindShareText(holder, item);
        if (item.getOwner() != null && !TextUtils.isEmpty(item.getOwner().getNickname())) {
            holder.setText(R.id.tv_uploader_name, "@" + item.getOwner().getNickname());
        } else {
            holder.setText(R.id.tv_uploader_name, "");
        }
        if (item.getOwner() != null && !TextUtils.isEmpty(item.getOwner().getAvatar())) {
            ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_upload_avatar);
            ImageLoader.loadImage(getContext(), item.getOwner().getAvatar(), ivAvatar);
            holder.setGone(R.id.iv_upload_avatar, false);
        } else {
            holder.setGone(R.id.iv_upload_avatar, true);
        }
        if (!TextUtils.isEmpty(item.getAiSceneStr())) {
            // For example, prompt "cat" with scene string "Art" gives "cat #Art".
            holder.setText(R.id.tv_diy_desc, item.getFeedPrompt() + " #" + item.getAiSceneStr());
        } else {
            holder.setText(R.id.tv_diy_desc, item.getFeedPrompt());
        }
        // The LikeView is rebound on every convert so that its callback captures this item and
        // holder.
        bindLikeView(holder, item, this.presenter);
    }

    /**
     * For example, switchBanner(2, 3) turns off auto-loop on row 2, then resets row 3's banner to
     * its start and restarts it. switchBanner(3, 3) only resets and restarts row 3.
     */
    public void switchBanner(int lastPosition, int currentPosition) {
        if (lastPosition != currentPosition) {
            disableBannerAutoLoop(lastPosition);
        }
        enableBannerAutoLoop(currentPosition, true);
    }

    @Override
    @NonNull
    public DiyDetailItemViewHolder E0(@NonNull ViewGroup parent, int viewType) {
        // Builds each holder from a freshly inflated detail-item binding that is not attached to
        // the parent.
        return new DiyDetailItemViewHolder(LayoutItemDiyDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Does nothing if the row is not laid out. Otherwise it calls setCleanMode(false, ...) on that
     * row's holder.
     */
    public void stopHolderPlayback(int position) {
        RecyclerView.ViewHolder holder = findHolderAt(position);
        if (holder instanceof DiyDetailItemViewHolder) {
            ((DiyDetailItemViewHolder) holder).setCleanMode(false, this.visibilityListener);
        }
    }

    /**
     * Only the label changes. The item's stored count is untouched, so a later convert shows
     * item.getCommentCount() again.
     */
    public void updateCommentCount(int position, int count) {
        if (p0() != null) {
            RecyclerView.ViewHolder holder = findHolderAt(position);
            if (holder instanceof DiyDetailItemViewHolder) {
                setCommentCount((DiyDetailItemViewHolder) holder, count);
            }
        }
    }

    /**
     * Uses the item passed in rather than getItem(position), and rebinds the like view so its
     * callback points at that item.
     */
    public void refreshItem(int position, DiyContentBean item) {
        if (p0() != null) {
            RecyclerView.ViewHolder holder = findHolderAt(position);
            if (holder instanceof DiyDetailItemViewHolder) {
                updateFollowVisibility((DiyDetailItemViewHolder) holder, item);
                bindLikeView((DiyDetailItemViewHolder) holder, item, this.presenter);
            }
        }
    }

    public void refreshShareText(int position) {
        if (p0() != null) {
            RecyclerView.ViewHolder holder = findHolderAt(position);
            if (holder instanceof DiyDetailItemViewHolder) {
                // Reads the item from the adapter's data at the same position as the holder.
                bindShareText((DiyDetailItemViewHolder) holder, getItem(position));
            }
        }
    }

    public void enableBannerAutoLoop(int position, boolean resetPosition) {
        // getViewByPosition gives null for rows that are not laid out, so the instanceof check
        // turns the call into a no-op for them.
        View view = getViewByPosition(position, R.id.banner_diy_detail);
        if (view instanceof Banner) {
            if (resetPosition) {
                Banner banner = (Banner) view;
                // Jumps to the start page without animation and stops the banner, so the restart
                // below begins from the first page.
                banner.setCurrentItem(banner.getStartPosition(), false);
                banner.stop();
            }
            Banner banner2 = (Banner) view;
            banner2.setAutoLoop(true);
            banner2.start();
        }
    }

    public void disableBannerAutoLoop(int position) {
        View view = getViewByPosition(position, R.id.banner_diy_detail);
        if (view instanceof Banner) {
            ((Banner) view).setAutoLoop(false);
        }
    }
}
