/*
 * Binds a video story row from the item's first entry: title, author, like and comment counts, a
 * frame sized to the video cover's orientation, and the player and control layers. On every bind
 * both layers are reset, bound to the holder, item and reporter, and then linked to each other.
 * Likes go through the inherited toggleBottomUp, and fast repeats are dropped. Exposure is
 * reported on attach from the bean held for the holder in boundBeans.
 */
package app.feed2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.ui.widget.RationalLayout;
import com.elvitia.mylibrary.R;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;
import com.elvitia.story.layer.AntiqueStoryVideoControlLayout;
import com.elvitia.story.layer.AntiqueStoryVideoPlayerLayout;

import app.report5.ExposureListener;
import app.clicks.DoubleClickUtil;

import app.common.ImageLoader2;

public class VideoStoryProvider extends StoryItemProvider {
    public VideoStoryProvider(TaskRequestBuilder taskStarter,
                              ExposureListener storyReporter) {
        super();
        this.taskStarter = taskStarter;
        this.reporter = storyReporter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_antique_story_video;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Same exposure rule as the image row: the bean is looked up by holder, and reporting is
        // skipped if the bean or the reporter is missing.
        AntiqueStoryFeedListBean.ContentBean boundBean = boundBeans.get(holder);
        if (reporter != null && boundBean != null) {
            reporter.onItemExposure(holder.getBindingAdapterPosition(), boundBean, boundBean.getFirstBean());
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AntiqueStoryFeedListBean.ContentBean item) {
        super.convert(holder, item);

        if (item == null) {
            return;
        }
        // Relies on getFirstBean for the entry and stops when it returns null.
        AntiqueStoryFeedListBean.CcContsBean cc = item.getFirstBean();
        if (cc == null) {
            return;
        }
        holder.setText(R.id.tv_title, cc.contTitle);
        if (cc.ccUser != null) {
            ImageLoader2.loadUrlDefault(getContext(), cc.ccUser.avatar, holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_nickname, cc.ccUser.nickName);
        } else {
            // No picture is loaded, which also drops a load still running for the previous row.
            ImageLoader2.loadUrlDefault(getContext(), null, holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_nickname, "");
        }

        holder.setText(R.id.tv_up, formatLikeCount(cc.praiseNum));
        ImageView ivUp = holder.getViewOrNull(R.id.iv_up);
        if (ivUp != null) {
            ivUp.setImageResource(cc.isUp ?
                    R.drawable.ic_antique_story_bottom_up_pressed :
                    R.drawable.ic_antique_story_bottom_up);
        }
        View llUp = holder.getViewOrNull(R.id.ll_up);
        if (llUp != null) {
            // Set again on each bind so the click uses this bind's holder and entry.
            llUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    toggleBottomUp(holder, cc);
                }
            });
        }

        holder.setText(R.id.tv_comment, formatCommentCount(cc.commentNum));

        // Sizing needs the cover's orientation, so it runs only when a cover is present.
        if (cc.contFiles != null && cc.contFiles.videoImg != null) {
            RationalLayout rationalLayout = holder.getViewOrNull(R.id.rational_layout);
            if (rationalLayout != null) {
                if (cc.contFiles.videoImg.isLandscape()) {
                    rationalLayout.setRatioWidth(16);
                    rationalLayout.setRatioHeight(9);
                    // The ratio is height over width: 9/16 = 0.5625 for a landscape cover.
                    rationalLayout.setRatio(9 * 1.0f / 16);
                } else {
                    rationalLayout.setRatioWidth(345);
                    rationalLayout.setRatioHeight(259);
                    // For any other cover it is 259/345 ≈ 0.751, a taller frame than landscape.
                    rationalLayout.setRatio(259 * 1.0f / 345);
                }
                // Asks for a new layout so the changed ratio takes effect on the recycled view.
                rationalLayout.requestLayout();
            }
        }

        AntiqueStoryVideoControlLayout videoControlLayout = holder.getViewOrNull(R.id.co_feed_video_control_layout);
        if (videoControlLayout != null) {
            // Resetting before binding clears any state left from the row this view showed before.
            videoControlLayout.reset();
            videoControlLayout.bind(holder, item, reporter);
        }
        AntiqueStoryVideoPlayerLayout videoPlayerLayout = (AntiqueStoryVideoPlayerLayout) holder.getViewOrNull(R.id.co_feed_video_player_layout);
        if (videoPlayerLayout != null) {
            videoPlayerLayout.reset();
            videoPlayerLayout.bind(holder, item, reporter);
            // The player always receives the control layer, even when it is null. The link back to
            // the player is set only when a control layer exists.
            videoPlayerLayout.setControlLayout(videoControlLayout);
            if (videoControlLayout != null) {
                videoControlLayout.setPlayerLayout(videoPlayerLayout);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // This view type differs from the other providers in this package, which use 3 and 6.
        return 2;
    }
}
