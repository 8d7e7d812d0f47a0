/*
 * Binds one full-screen content item per row: the image banner, uploader name and avatar,
 * description, comment count, follow and share buttons, and the like control. The static update
 * helpers are shared by full binds in convert and by the position-based methods, which redraw only
 * parts of a row that is on screen. When a position has no attached view holder, those methods do
 * nothing and the row picks up the bean's data on its next convert. Banner auto-looping is started
 * and stopped per position, and switchBannerPage combines both steps for a page change.
 */
package com.elvitia.diy.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.diy.bean.DiyContentBean;
import com.elvitia.diy.viewholder.DiyDetailItemViewHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.LayoutItemDiyDetailBinding;

import app.account.UserSession;

import analytics.EventTracker;

import app.ui2.KeyboardCallback;

import app.common.ImageLoader2;

public class DiyDetailAdapter extends BaseQuickAdapter<DiyContentBean, DiyDetailItemViewHolder> {

    /**
     * Handed to every LikeView bind so that like and unlike requests can be issued.
     */
    public TaskRequestBuilder taskStarter;
    /**
     * Passed to each item holder, which reports clean-mode changes through it.
     */
    public StateListener stateListener;


    public interface StateListener {
        void onStateChanged(boolean isCleanMode);
    }

    public DiyDetailAdapter(int layoutResId, StateListener callback, TaskRequestBuilder starter) {
        super(layoutResId);
        // Clicks on these child views go to the adapter's child click listener rather than the
        // item click listener.
        addChildClickViewIds(R.id.tv_feed_comment, R.id.tv_diy_detail_action, R.id.iv_upload_avatar,
                R.id.iv_add_follow,
                R.id.tv_feed_share, R.id.iv_relation_collect);
        stateListener = callback;
        taskStarter = starter;
    }

    public static void updateCommentText(@NonNull DiyDetailItemViewHolder helper, int comment) {
        // A positive count is shown formatted by LikeView.formatCount; zero or a negative value
        // shows the fixed label text instead of a number.
        if (comment > 0) {
            helper.setText(R.id.tv_feed_comment, LikeView.formatCount(comment));
        } else {
            helper.setText(R.id.tv_feed_comment, "评论");
        }
    }

    /**
     * Hides the follow button when the user already follows the owner or when the owner's uid
     * equals the logged-in user id.
     */
    public static void updateFollowState(@NonNull DiyDetailItemViewHolder helper, DiyContentBean detailBean) {
        String ownerId = "";
        if (detailBean.getOwner() != null) {
            ownerId = detailBean.getOwner().getUid();
        }
        helper.setGone(R.id.iv_add_follow, detailBean.isFollowUser() || TextUtils.equals(ownerId, UserSession.getInstance().getUserId()));
    }

    /**
     * The value 6 is passed through to LikeView.bind unchanged.
     */
    public static void bindLikeView(@NonNull DiyDetailItemViewHolder helper, DiyContentBean detailBean, TaskRequestBuilder taskStarter) {
        LikeView likeView = helper.getView(R.id.tv_feed_like);
        likeView.bind(taskStarter, detailBean.getId(), 6, detailBean.getUpCount(),
                detailBean.getIsUp(), new KeyboardCallback() {
                    @Override
                    public void onKeyboardChanged(boolean approved, int newCount) {
                        // The new count and state are written back into the bean, so a later
                        // convert of this row shows the result of the tap.
                        detailBean.setUpCount(newCount);
                        detailBean.setUp(approved);
                        //点赞事件
                        ReportShowData data = new ReportShowData();
                        data.setElement_content("点赞点击");
                        data.setElement_id("artifact_like");
                        // The position is read from the holder when the like changes, not when it
                        // was bound, so it follows the row if items have moved since.
                        data.setItem_pos(String.valueOf(helper.getAbsoluteAdapterPosition()));
                        data.setWorksid(detailBean.getId());
                        data.setScene(String.valueOf(detailBean.getAiScene()));
                        EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactCreateDet").add("contents", EventTracker.toJsonFiltered(data)));

                    }
                });
    }

    /**
     * Counts as the user's own item only when logged in, the item has an owner, and the owner's
     * uid matches the session user id; that case gets the alternative label.
     */
    public static void updateShareText(@NonNull DiyDetailItemViewHolder holder, DiyContentBean detailBean) {
        boolean isSelf = UserSession.getInstance().isLoggedIn() && detailBean.getOwner() != null &&
                TextUtils.equals(UserSession.getInstance().getUserId(), detailBean.getOwner().getUid());
        holder.setText(R.id.tv_feed_share, isSelf ? "更多" : "分享");
    }

    @Override
    public void convert(@NonNull DiyDetailItemViewHolder detailItemHolder, DiyContentBean detailBean) {
        // The holder binds the rest of the item first, then the calls below set the text fields
        // and buttons.
        detailItemHolder.bind(detailBean, stateListener);
        updateCommentText(detailItemHolder, detailBean.getCommentCount());
        // An empty jump title falls back to the one_key_same_diy string resource.
        if (!TextUtils.isEmpty(detailBean.getJumpButtonTitle())) {
            detailItemHolder.setText(R.id.tv_diy_detail_action, detailBean.getJumpButtonTitle());
        } else {
            detailItemHolder.setText(R.id.tv_diy_detail_action, R.string.one_key_same_diy);
        }
        updateFollowState(detailItemHolder, detailBean);
        updateShareText(detailItemHolder, detailBean);
        // The nickname is shown with an "@" prefix; with no owner or an empty nickname, the field
        // is cleared so a recycled row does not keep an old name.
        if (detailBean.getOwner() != null && !TextUtils.isEmpty(detailBean.getOwner().getNickname())) {
            detailItemHolder.setText(R.id.tv_uploader_name, "@" + detailBean.getOwner().getNickname());
        } else {
            detailItemHolder.setText(R.id.tv_uploader_name, "");
        }
        // With no avatar URL the avatar view is hidden; otherwise it is loaded and made visible
        // again, since a recycled row may have hidden it.
        if (detailBean.getOwner() != null && !TextUtils.isEmpty(detailBean.getOwner().getAvatar())) {
            ImageLoader2.loadUrlDefault(getContext(), detailBean.getOwner().getAvatar(), detailItemHolder.getView(R.id.iv_upload_avatar));
            detailItemHolder.setGone(R.id.iv_upload_avatar, false);
        } else {
            detailItemHolder.setGone(R.id.iv_upload_avatar, true);
        }
        // When a scene string exists it is appended after the prompt with " #". For example,
        // prompt "cat" and scene "art" give "cat #art".
        if (!TextUtils.isEmpty(detailBean.getAiSceneStr())) {
            detailItemHolder.setText(R.id.tv_diy_desc, detailBean.getFeedPrompt() + " #" + detailBean.getAiSceneStr());
        } else {
            detailItemHolder.setText(R.id.tv_diy_desc, detailBean.getFeedPrompt());
        }
        bindLikeView(detailItemHolder, detailBean, taskStarter);
    }

    /**
     * switchBannerPage(2, 3) stops auto-loop on page 2 and starts page 3 from its start position.
     * switchBannerPage(3, 3) skips the stop and only restarts page 3 from the start.
     */
    public void switchBannerPage(int oldPage, int newPage) {
        if (oldPage != newPage) {
            stopBannerAutoLoop(oldPage);
        }
        startBannerAutoLoop(newPage, true);
    }

    @Nullable
    public final RecyclerView.ViewHolder getViewHolderAt(int position) {
        // Returns null when the adapter is not attached to a RecyclerView or when the position has
        // no laid-out holder.
        RecyclerView recyclerView = getRecyclerViewOrNull();
        return recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(position) : null;
    }

    /**
     * Takes a visible row out of clean mode; a row that is off screen is left alone.
     */
    public void refreshItemState(int position) {
        RecyclerView.ViewHolder vh = getViewHolderAt(position);
        if (vh instanceof DiyDetailItemViewHolder) {
            ((DiyDetailItemViewHolder) vh).setCleanMode(false, stateListener);
        }
    }

    /**
     * Only the text of an on-screen row changes; the bean's stored comment count is not updated
     * here.
     */
    public void updateCommentCount(int position, int comment) {
        if (getRecyclerViewOrNull() != null) {
            RecyclerView.ViewHolder vh = getViewHolderAt(position);
            if (vh instanceof DiyDetailItemViewHolder) {
                updateCommentText((DiyDetailItemViewHolder) vh, comment);
            }
        }
    }

    /**
     * Redraws the follow button and rebinds the like control from the given bean on the visible
     * holder at that position.
     */
    public void updateItemInfo(int position, DiyContentBean commentBean) {
        if (getRecyclerViewOrNull() != null) {
            RecyclerView.ViewHolder vh = getViewHolderAt(position);
            if (vh instanceof DiyDetailItemViewHolder) {
                updateFollowState((DiyDetailItemViewHolder) vh, commentBean);
                bindLikeView((DiyDetailItemViewHolder) vh, commentBean, taskStarter);
            }
        }
    }

    /**
     * After a login or logout, redraws the follow and like state of a visible item.
     */
    public void refreshLoginState(int position) {
        // Takes the bean for this position from the adapter's data, so the redraw uses the
        // adapter's current copy of the item.
        if (getViewHolderAt(position) != null) {
            updateItemInfo(position, getItem(position));
        }
    }

    public void updateItemShare(int position) {
        if (getRecyclerViewOrNull() != null) {
            RecyclerView.ViewHolder vh = getViewHolderAt(position);
            if (vh instanceof DiyDetailItemViewHolder) {
                DiyContentBean detailBean = getItem(position);
                updateShareText((DiyDetailItemViewHolder) vh, detailBean);
            }
        }
    }


    /**
     * getViewByPosition yields null for rows without a view, so banners that are off screen are
     * skipped. With resetIndex, the banner jumps to its start position without animation and is
     * stopped before looping is turned on and started again.
     */
    public void startBannerAutoLoop(int position, boolean resetIndex) {
        View bannerView = getViewByPosition(position, R.id.banner_diy_detail);
        if (bannerView instanceof Banner) {
            if (resetIndex) {
                int startPos = ((Banner) bannerView).getStartPosition();
                ((Banner) bannerView).setCurrentItem(startPos, false);
                ((Banner) bannerView).stop();
            }
            ((Banner) bannerView).setAutoLoop(true);
            ((Banner) bannerView).start();
        }
    }

    /**
     * Only the auto-loop flag is cleared; the current page stays where it is.
     */
    public void stopBannerAutoLoop(int position) {
        View bannerView = getViewByPosition(position, R.id.banner_diy_detail);
        if (bannerView instanceof Banner) {
            ((Banner) bannerView).setAutoLoop(false);
        }
    }

    @NonNull
    @Override
    public DiyDetailItemViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row view is inflated from the view binding, and the binding is handed to the holder.
        return new DiyDetailItemViewHolder(LayoutItemDiyDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
