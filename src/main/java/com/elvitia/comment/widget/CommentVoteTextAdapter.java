/*
 * Shows the options of a text vote as list rows. Each row is either tappable option text before
 * the user votes or a result row after a vote, with a weighted progress bar, the option's value
 * text and a highlight on the user's own choice. setVoteData must be called before rows bind,
 * because binding reads voteData and getItemCount caps the list at maxItemCount. Taps go to
 * VoteActionListener: tapping the option text sends the option id, and tapping the whole row asks
 * for more. An option's showAnim flag plays the result animation once, then is cleared.
 */
package com.elvitia.comment.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentVoteBean;

import java.util.List;

import appcontext.AppContext;
import app.clicks.DoubleClickUtil;

/**
 * 文本投票样式
 */
public class CommentVoteTextAdapter extends CommentRecyclerAdapter<CommentVoteBean.VoteOptionBean> {

    /**
     * Read on every bind: userVoteOption decides between the content row and the result row, and
     * voteStatus controls whether option text can be tapped; onBindItem dereferences it, so it
     * must be set through setVoteData first.
     */
    public CommentVoteBean voteData;
    /**
     * Stays 0 until setVoteData runs, so getItemCount returns 0 and no rows appear before vote
     * data is given.
     */
    public int maxItemCount;
    public boolean showAllOptions;

    public void setVoteData(CommentVoteBean data, int maxCount, boolean showAll) {
        voteData = data;
        maxItemCount = maxCount;
        showAllOptions = showAll;
    }

    @Override
    public int getItemCount() {
        // The super count is the full option list, so the cap only hides trailing items: 6 options
        // with maxItemCount 3 gives 3 rows, and items 3 to 5 are never bound.
        int count = super.getItemCount();
        return Math.min(maxItemCount, count);
    }

    public CommentVoteTextAdapter(List<CommentVoteBean.VoteOptionBean> items, LayoutInflater inflater) {
        super(items, inflater);
    }

    public VoteActionListener actionListener;

    public void setActionListener(VoteActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void onBindItem(CommentRecyclerViewHolder holder, int position, final CommentVoteBean.VoteOptionBean item,
                           @NonNull List<Object> payloads) {
        // The result row needs both a chosen option and a value text on this option; an option
        // with an empty optionValue still shows as plain content after voting.
        if (TextUtils.isEmpty(voteData.userVoteOption) || TextUtils.isEmpty(item.optionValue)) {
            // 未投票或展示内容
            bindContentOption(holder, item);
        } else {
            // 展示结果
            bindResultOption(holder, item);
        }

        // Set on every bind in both states and sent to onMoreClick; when the option text is
        // clickable, that text view takes its own taps before the row sees them, and the
        // DoubleClickUtil check drops rapid repeats.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onMoreClick();
                }
            }
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_comment_vote_text;
    }

    public final void bindContentOption(CommentRecyclerViewHolder holder, final CommentVoteBean.VoteOptionBean item) {
        // Rows are reused, so both visibility states are set on each bind instead of relying on
        // the layout defaults.
        holder.setVisibility(R.id.rl_vote_text_option_result, View.GONE);
        holder.setVisibility(R.id.tv_vote_text_option_content, View.VISIBLE);
        TextView tvOptionContent = (TextView) holder.getView(R.id.tv_vote_text_option_content);
        tvOptionContent.setText(item.optionContent);
        // Uses the uncapped super.getItemCount(): 6 options in a collapsed list give false, so
        // only the row tap (more) responds, while 3 options with voteStatus 0 give true.
        boolean clickEnable = (showAllOptions || super.getItemCount() <= 4) && voteData.voteStatus == 0;
        if (clickEnable) {
            // 要允许选项可点击
            tvOptionContent.setClickable(true);
            tvOptionContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onOptionVote(item.optionId);
                    }
                }
            });
        } else {
            // A reused view may still hold a listener from an earlier bind; turning clickability
            // off stops it taking taps and lets them fall through to the row.
            tvOptionContent.setClickable(false);
        }
    }

    public final void bindResultOption(CommentRecyclerViewHolder holder, final CommentVoteBean.VoteOptionBean item) {
        holder.setVisibility(R.id.rl_vote_text_option_result, View.VISIBLE);
        holder.setVisibility(R.id.tv_vote_text_option_content, View.GONE);
        holder.setText(R.id.tv_vote_text_option_progress, item.optionContent);
        holder.setText(R.id.tv_vote_text_option_count, item.optionValue);

        View proView = holder.getView(R.id.view_vote_text_option_progress);
        // optionPercent is treated as 0 to 100: 35 becomes 0.35, 120 is clamped to 1 and -5 to 0.
        float progress = item.optionPercent / 100f;
        if (progress > 1f) {
            progress = 1f;
        } else if (progress < 0f) {
            progress = 0f;
        }
        // 设置占比
        setProgressWeight(proView, progress);
        // 设置占位
        View proPlaceView = holder.getView(R.id.view_vote_text_option_placeholder);
        // The two weights always add up to 1 in the row's LinearLayout, so 0.35 progress leaves a
        // 0.65 placeholder beside the bar.
        setProgressWeight(proPlaceView, 1f - progress);

        // Matching the option id to userVoteOption picks the highlighted bar drawable and text
        // colour; all other options get the plain style.
        if (TextUtils.equals(item.optionId, voteData.userVoteOption)) {
            // 我投票的
            holder.setBackgroundResource(R.id.view_vote_text_option_progress, R.drawable.bg_comment_vote_option_02);
            int color = R.color.color_9013FE;
            holder.setTextColorRes(R.id.tv_vote_text_option_progress, color);
            holder.setTextColorRes(R.id.tv_vote_text_option_count, color);
        } else {
            // 其他选项
            holder.setBackgroundResource(R.id.view_vote_text_option_progress, R.drawable.bg_comment_vote_option_01);
            int color = R.color.mgtv_theme_color_000000;
            holder.setTextColorRes(R.id.tv_vote_text_option_progress, color);
            holder.setTextColorRes(R.id.tv_vote_text_option_count, color);
        }

        if (item.showAnim) {
            // 表示要做动画
            item.showAnim = false;
            playResultAnimation(holder);
        }
    }

    /**
     * Does nothing for a null view or for layout params that are not LinearLayout params; setting
     * the params again makes the new weight take effect in the next layout.
     */
    public final void setProgressWeight(View proView, float weight) {
        if (proView == null) {
            return;
        }
        ViewGroup.LayoutParams params = proView.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams mp = (LinearLayout.LayoutParams) params;
            mp.weight = weight;
            proView.setLayoutParams(params);
        }
    }

    public final void playResultAnimation(CommentRecyclerViewHolder holder) {
        // The bar group grows while the count text fades in, both over the same 500 ms.
        View contentView = holder.getView(R.id.ll_vote_text_option_progress);
        playScaleAnimation(contentView);
        View progressNumView = holder.getView(R.id.tv_vote_text_option_count);
        playAlphaAnimation(progressNumView);
    }

    public final void playScaleAnimation(View view) {
        // 从0到1的缩放动画
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, 0f, 0.0f);
        // Passing true makes the set's decelerate interpolator apply to the added animation; the
        // duration set on the set also applies to its child.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(500L);
        animationSet.addAnimation(animation);
        view.startAnimation(animationSet);
    }

    public final void playAlphaAnimation(View view) {
        // 从0到1的透明渐变动画
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(500L);
        animationSet.addAnimation(animation);
        view.startAnimation(animationSet);
    }

    /**
     * CommentVoteView implements this: onOptionVote gets the optionId of the tapped text and
     * starts a vote, and onMoreClick is fired by taps on the whole row.
     */
    public interface VoteActionListener {

        // 选项投票点击
        void onOptionVote(String voteOption);

        // 更多点击
        void onMoreClick();
    }

}
