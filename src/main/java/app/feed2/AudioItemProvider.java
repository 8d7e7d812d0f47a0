/*
 * Binds feed rows of item type 4 to the audio card layout. convert takes the first entry of
 * ccConts and fills the title, the optional description, the author, and the like and comment
 * counts from it, and it wires the like button to toggleBottomUp. The card's control layout and
 * player layout are reset, bound to the row and then linked to each other, so each one can reach
 * the other. Exposure is reported when the view attaches, using the bean that the base convert
 * recorded for that holder. For that reason convert must already have run on the holder.
 */
package app.feed2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.CcContsBean;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.ContentBean;
import com.elvitia.story.layer.AntiqueStoryAudioControlLayout;
import com.elvitia.story.layer.AntiqueStoryAudioPlayerLayout;

import app.util.CollectionUtils;

import app.common.ImageLoader2;

import app.clicks.DoubleClickUtil;
import app.report5.ExposureListener;

public class AudioItemProvider extends StoryItemProvider {


    /**
     * Stores the request builder that like requests use and the reporter that exposure and click
     * reports use. The base class skips its like request or its reports when the matching one is
     * null.
     */
    public AudioItemProvider(TaskRequestBuilder storyTaskStarter, ExposureListener storyReporter) {
        this.taskStarter = storyTaskStarter;
        this.reporter = storyReporter;
    }


    /**
     * Reports exposure at this holder's position, using the bean that convert bound to this
     * holder.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder helper) {
        super.onViewAttachedToWindow(helper);
        ContentBean holderBean = boundBeans.get(helper);
        if (reporter != null && holderBean != null) {
            reporter.onItemExposure(helper.getBindingAdapterPosition(), holderBean, holderBean.getFirstBean());
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ContentBean s) {
        // Runs first, so the holder is recorded in boundBeans even when ccConts is empty and the
        // rest of the bind returns early. In that case the views keep what the recycled holder
        // showed before.
        super.convert(baseViewHolder, s);
        if (CollectionUtils.isEmpty(s.ccConts)) {
            return;
        }
        final CcContsBean firstBean = s.ccConts.get(0);
        baseViewHolder.setText(R.id.tv_title, firstBean.contTitle);
        // The description starts hidden and is shown only when the text is non-empty, so a
        // recycled holder does not keep the previous item's description visible.
        baseViewHolder.setGone(R.id.tv_desc, true);
        if (!TextUtils.isEmpty(firstBean.contDesc)) {
            baseViewHolder.setGone(R.id.tv_desc, false);
            baseViewHolder.setText(R.id.tv_desc, firstBean.contDesc);
        }
        // Without ccUser, the avatar loads no picture (which also drops a load still running for
        // the previous item) and the nickname is cleared.
        if (firstBean.ccUser != null) {
            ImageLoader2.loadUrl(getContext(), firstBean.ccUser.avatar, (ImageView) baseViewHolder.getView(R.id.iv_avatar));
            baseViewHolder.setText(R.id.tv_nickname, firstBean.ccUser.nickName);
        } else {
            ImageLoader2.loadUrl(getContext(), null, (ImageView) baseViewHolder.getView(R.id.iv_avatar));
            baseViewHolder.setText(R.id.tv_nickname, "");
        }

        // Counts above zero show as digits, and zero or less shows the like label instead. For
        // example, praiseNum 12 shows "12" and praiseNum 0 shows the label.
        baseViewHolder.setText(R.id.tv_up, formatLikeCount(firstBean.praiseNum));
        ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_up);
        if (imageView != null) {
            imageView.setImageResource(firstBean.isUp ? R.drawable.ic_antique_story_bottom_up_pressed : R.drawable.ic_antique_story_bottom_up);
        }
        View up = baseViewHolder.getViewOrNull(R.id.ll_up);
        if (up != null) {
            // The listener captures this bind's firstBean, and a later rebind replaces the
            // listener. A tap therefore toggles the entry the card currently shows.
            up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()){
                        return;
                    }
                    toggleBottomUp(baseViewHolder, firstBean);
                }
            });
        }
        baseViewHolder.setText(R.id.tv_comment, formatCommentCount(firstBean.commentNum));
        ImageView coverImage = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_image);
        AntiqueStoryAudioControlLayout audioControlLayout = (AntiqueStoryAudioControlLayout) baseViewHolder.getViewOrNull(R.id.co_feed_audio_control_layout);
        if (audioControlLayout != null) {
            // Each layout is reset before it is bound to this row and reporter.
            audioControlLayout.reset();
            audioControlLayout.bind(baseViewHolder, s, reporter);
        }
        AntiqueStoryAudioPlayerLayout playerLayout = (AntiqueStoryAudioPlayerLayout) baseViewHolder.getViewOrNull(R.id.co_feed_audio_player_layout);
        if (playerLayout != null) {
            playerLayout.reset();
            playerLayout.bind(baseViewHolder, s, reporter);
            // The two layouts are linked after both are bound. The player is given the control
            // layout even when that is null, while the control layout is given the player only
            // when it exists.
            playerLayout.setControlLayout(audioControlLayout);
            if (audioControlLayout != null) {
                audioControlLayout.setPlayerLayout(playerLayout);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // The item type that this provider serves in the multi-type adapter. It differs from the
        // other providers here, which use 0, 1 and 5.
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_antique_story_audio;
    }
}
