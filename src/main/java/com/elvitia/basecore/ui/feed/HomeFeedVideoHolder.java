/*
 * Shows one forum video post as a card in a feed grid and turns taps on it into navigation,
 * profile and delete actions. The constructor picks the card background from the page code and
 * attaches every listener once. Each listener looks up its post in the shared dataList by the
 * holder's current adapter position at tap time. bind() sizes the cover from the screen width,
 * fills in the title, author, like control and cover, and then calls updateStatus, which shows or
 * hides the review overlays. Confirming the delete dialog on a rejected post passes the position
 * and post id to PlayerControl.setItem.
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

import app.clicks.DoubleClickUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.elvitia.basecore.R;
import com.elvitia.basecore.databinding.ItemHomeForumVideoBinding;
import com.elvitia.basecore.model.ForumFeedBean;

import java.util.HashSet;
import java.util.List;

import app.ui2.KeyboardCallback;

import app.common.CommonDialog;
import app.common.ImageLoader2;
import app.common.DeepLinkRouter;
import app.util.ScreenUtil;

public class HomeFeedVideoHolder extends RecyclerView.ViewHolder {

    /**
     * These codes match the literals used by the click handlers and updateStatus: 0 is waiting for
     * review, 1 is approved and 2 is rejected.
     */
    public static final int STATUS_APPROVED = 1;
    public static final int STATUS_REJECTED = 2;
    public static final int STATUS_REVIEWING = 0;
    public static int state;
    public ItemHomeForumVideoBinding binding;
    public boolean isOther;

    public HomeFeedVideoHolder(int fromPage, SelectionListener refreshListener, @NonNull ItemHomeForumVideoBinding itemHomeAntiqueDiyBinding, boolean isOther, PlayerControl listener, List<FeedDataBean> dataList) {
        super(itemHomeAntiqueDiyBinding.getRoot());
        this.binding = itemHomeAntiqueDiyBinding;
        this.isOther = isOther;

        // Only page code 7 gets the white rounded background; every other fromPage value gets the
        // grey one.
        if (fromPage == 7) {
            this.binding.getRoot().setBackground(this.binding.getRoot().getContext().getDrawable(R.drawable.bg_ffffff_12));
        } else {
            this.binding.getRoot().setBackground(this.binding.getRoot().getContext().getDrawable(R.drawable.bg_f5f5f5_12));
        }

        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                try {

                    // The post is read at tap time rather than captured, so a listener set once
                    // keeps working after the holder is rebound to another row; a position outside
                    // dataList throws, and the catch below swallows it.
                    FeedDataBean feedDataBean = dataList.get(getAbsoluteAdapterPosition());
                    if (feedDataBean == null) return;
                    // A post under review opens the player with its temporary url and the whole
                    // bean. Only an approved post with a non-empty jump url navigates further, and
                    // a rejected post does nothing on a body tap.
                    if (feedDataBean.getForumFeedBean().getStatus() == 0) {
                        ARouter.getInstance().build("/forum/video_play")
                                .withString("url", feedDataBean.getForumFeedBean().getVideoResp().getVideoTmpUrl())
                                .withSerializable("data", feedDataBean.getForumFeedBean())
                                .navigation(v.getContext());
                        return;
                    }
                    if (feedDataBean.getForumFeedBean().getStatus() != 1) return;
                    if (TextUtils.isEmpty(feedDataBean.getForumFeedBean().getVideoResp().getVideoJumpUrl()))
                        return;
                    // The context is cast to Activity, so a card inflated with any other context
                    // throws ClassCastException, which is swallowed here.
                    ARouter.getInstance().build(DeepLinkRouter.resolve(feedDataBean.getForumFeedBean().getVideoResp().getVideoJumpUrl())).navigation((Activity) v.getContext());
                    // After navigating, the tapped position is reported as a one-element set with
                    // false, so the listener can refresh just that card.
                    if (refreshListener != null) {
                        HashSet<Integer> op = new HashSet<>();
                        op.add(getAbsoluteAdapterPosition());
                        refreshListener.onSelectionChanged(false, op);
                    }
                } catch (Exception exception) {
                }
            }
        });

        this.binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                try {
                    FeedDataBean feedDataBean = dataList.get(getAbsoluteAdapterPosition());
                    // The profile opens only when isAllowed returns false for the owner's uid; a
                    // null listener or owner throws, and the catch absorbs it.
                    if (listener.isAllowed(feedDataBean.getForumFeedBean().getOwner().getUid())) {
                        return;
                    }
                    ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", feedDataBean.getForumFeedBean().getOwner().getUid()).navigation();

                } catch (Exception exception) {

                }
            }
        });

        this.binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name reuses the avatar's profile logic, including its fast-click check.
                HomeFeedVideoHolder.this.binding.ivAvatar.performClick();
            }
        });

        this.binding.tvRefreshDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                try {
                    FeedDataBean feedDataBean = dataList.get(getAbsoluteAdapterPosition());
                    if (listener == null) return;
                    // Only rejected posts react to this button, which matches updateStatus: that
                    // method shows llStatus and labels the button "delete" only for status 2.
                    if (feedDataBean.getForumFeedBean().getStatus() == 2) {
                        // 删除
                        showDeleteDialog(v.getContext().getString(R.string.dialog_title_delete),
                                v.getContext().getString(R.string.cancel),
                                v.getContext().getString(R.string.delete),
                                getAbsoluteAdapterPosition(),
                                feedDataBean.getForumFeedBean().getId(),
                                listener);

                    }
                } catch (Exception exception) {
                }

            }
        });
    }

    /**
     * A holder built with isOther never changes these views, so they keep whatever state they were
     * last given. Every branch resets the views it uses because holders are recycled, but a status
     * outside 0 to 2 leaves the previous post's overlay in place.
     */
    public final void updateStatus(FeedDataBean feedDataBean) {
        if (isOther) return;
        ForumFeedBean feed = feedDataBean.getForumFeedBean();
        if (feed.getStatus() == 1) {
            // 审核通过
            binding.ivLike.setVisibility(View.VISIBLE);
            binding.llStatus.setVisibility(View.GONE);
            binding.tvForumReviewStatus.setVisibility(View.GONE);
            binding.vMask.setVisibility(View.GONE);
        } else if (feed.getStatus() == 2) {
            // 审核拒绝
            binding.tvForumReviewStatus.setVisibility(View.GONE);
            binding.llStatus.setVisibility(View.VISIBLE);
            binding.tvRefreshDel.setText(R.string.delete);
            binding.tvStatus.setText(R.string.audit_no);
            binding.ivLike.setVisibility(View.GONE);
            // This forces the title visible for rejected posts, even when bind hid it because the
            // title was empty.
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.vMask.setVisibility(View.VISIBLE);
        } else if (feed.getStatus() == 0) {
            // 等待审核完成
            binding.llStatus.setVisibility(View.GONE);
            binding.vMask.setVisibility(View.VISIBLE);
            binding.tvForumReviewStatus.setVisibility(View.VISIBLE);
            binding.ivLike.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter names don't follow their roles: msg becomes the dialog title, title the left
     * (cancel) label, des the right (delete) label, and ads is the adapter position handed to
     * setItem.
     */
    public final void showDeleteDialog(String msg, String title, String des, int ads, String id, PlayerControl listener) {
        CommonDialog builder = new CommonDialog(itemView.getContext());
        builder.setTitleText(msg).setTitleTextSize(1, 15).setLeftText(title).setRightText(des).setTouchOutsideCancelable(true).setListener(new CommonDialog.DismissListener(builder) {
            @Override
            public void onRightClick() {
                // The base handling runs first, and the delete fires only on the right-hand confirm.
                super.onRightClick();
                if (listener != null) {
                    // The delete request carries both the position, so the list can drop the row,
                    // and the post id.
                    listener.setItem(ads, id);
                }
            }
        }).showIfActive();
    }

    public void bind(int index, FeedDataBean feedDataBean, TaskRequestBuilder taskStarter) {

        try {
            ViewGroup.LayoutParams layoutParams = this.binding.flPic.getLayoutParams();

            // Each card fills half the padded screen width, and its height is that width divided
            // by the ratio. For example, with 1080 px and a sidePadding of 40, (1080-40)/2 = 520,
            // and 520/0.75 ≈ 693 px.
            int h = (int) ((ScreenUtil.getDisplayMetrics(itemView.getContext()).widthPixels - HomeFeedFlowAdapter.sidePadding) / 2 / getAspectRatio());
            // The params are reassigned only when the height really changed, which avoids a layout
            // request on every rebind.
            if (layoutParams.height != h) {
                layoutParams.height = h;
                this.binding.flPic.setLayoutParams(layoutParams);
            }
            if (TextUtils.isEmpty(feedDataBean.getForumFeedBean().getTitle())) {
                this.binding.tvTitle.setVisibility(View.GONE);
            } else {
                this.binding.tvTitle.setVisibility(View.VISIBLE);
                this.binding.tvTitle.setText(feedDataBean.getForumFeedBean().getTitle());
            }

            // With no owner, the name and avatar keep whatever the recycled holder showed before.
            if (feedDataBean.getForumFeedBean().getOwner() != null) {
                this.binding.tvName.setText(feedDataBean.getForumFeedBean().getOwner().getNickname());

                ImageLoader2.loadUrl(this.binding.getRoot().getContext(), feedDataBean.getForumFeedBean().getOwner().getAvatar(), this.binding.ivAvatar);
            }
            this.binding.ivLike.setHideTextTile(true);
            this.binding.ivLike.bind(taskStarter, feedDataBean.getForumFeedBean().getId(), 7, feedDataBean.getForumFeedBean().getUpCount(),
                    feedDataBean.getForumFeedBean().isUp(), new KeyboardCallback() {
                        @Override
                        public void onKeyboardChanged(boolean up, int count) {
                            // The callback writes the new like state and count back into the bean,
                            // so rebinding after a scroll shows the updated values.
                            feedDataBean.getForumFeedBean().setUp(up);
                            feedDataBean.getForumFeedBean().setUpCount(count);
                        }
                    });
            // A missing videoResp is replaced by an empty string instead of being dereferenced,
            // and a failed load shows the default video drawable.
            Glide.with(itemView.getContext())
                    .load(feedDataBean.getForumFeedBean().getVideoResp() == null ? "" : feedDataBean.getForumFeedBean().getVideoResp().getVideoCover())
                    .error(R.drawable.bg_forum_video_default)
                    .into(HomeFeedVideoHolder.this.binding.ivHomePic);

            // The status is applied last so its visibility changes override the ones made above.
            updateStatus(feedDataBean);
        } catch (Exception e1) {
            // Any exception stops the rest of bind, so later views may still show the recycled
            // item's content.
            e1.printStackTrace();
        }
    }

    /**
     * The cover's width-to-height ratio is fixed at 0.75, so every cover is a third taller than it
     * is wide.
     */
    public final float getAspectRatio() {
        return 0.75f;
    }
}
