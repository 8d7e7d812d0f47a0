/*
 * Binds each text vote option into a list row, showing either a tappable option label or a result
 * row with a weighted progress bar. The owner must call setData with the vote, a row limit and an
 * expanded flag before binding, because every bind reads the vote and getItemCount caps rows at
 * that limit. A row shows results once the vote has the user's choice and the option has a count.
 * Label taps go to onOptionClick and row taps to onItemClick. Options flagged showAnim play a
 * grow-and-fade once when their result is first bound.
 */
package com.cyvenor.comment.widget;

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

import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.CommentVoteBean;

import java.util.List;

import lib.base.app.AppContext;
import lib.core.util.click.ClickUtils;

public class CommentVoteTextAdapter extends CommentRecyclerAdapter<CommentVoteBean.VoteOptionBean> {
    private CommentVoteBean vote;
    /**
     * Stays 0 until setData runs, so getItemCount reports no rows before then.
     */
    private int showLimit;
    /**
     * Filled from the owner's compact-mode flag; when true, option labels stay tappable even with
     * more than four options.
     */
    private boolean expanded;
    private VoteOptionListener listener;

    /**
     * onOptionClick carries the tapped option's id; onItemClick fires for a tap on the row outside
     * a clickable label.
     */
    public interface VoteOptionListener {
        void onOptionClick(String optionId);

        void onItemClick();
    }

    public CommentVoteTextAdapter(List<CommentVoteBean.VoteOptionBean> datas, LayoutInflater inflater) {
        super(datas, inflater);
    }

    @Override
    public int getItemLayoutRes(int viewType) {
        return R.layout.item_comment_vote_text;
    }

    /**
     * 动态设置 View 的比例
     */
    private void setViewWeight(View view, float weight) {
        if (view == null) {
            return;
        }
        // Only LinearLayout params carry a weight, so under any other parent the view is left as
        // it is. Setting the params back makes the parent lay the view out again with the new
        // weight.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).weight = weight;
            view.setLayoutParams(layoutParams);
        }
    }

    private void animateResult(CommentRecyclerViewHolder holder) {
        View progressView = holder.getView(R.id.ll_vote_text_option_progress);
        playScaleAnimation(progressView);
        View countView = holder.getView(R.id.tv_vote_text_option_count);
        playAlphaAnimation(countView);
    }

    private void playScaleAnimation(View view) {
        // Scales width from 0 to full while height stays at 1, pivoting on the view's top-left
        // corner, so the bar grows rightward from its left edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0f, 1f, 1f, 1f, 0f, 0f);
        // Passing true makes the set's decelerate interpolator drive the child animation; both
        // effects last 500 ms.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(500);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
    }

    private void playAlphaAnimation(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * 未投票时，展示投票选项
     */
    private void bindVoteOption(CommentRecyclerViewHolder holder, CommentVoteBean.VoteOptionBean bean) {
        holder.setVisibility(R.id.rl_vote_text_option_result, View.GONE);
        holder.setVisibility(R.id.tv_vote_text_option_content, View.VISIBLE);
        final TextView contentView = (TextView) holder.getView(R.id.tv_vote_text_option_content);
        contentView.setText(bean.optionContent);
        // Uses the base count of all options, not the capped getItemCount. For example, six
        // options shown three at a time while not expanded give 6 > 4, so labels stay unclickable
        // and a tap falls through to the row's onItemClick.
        boolean compactMode = expanded || super.getItemCount() <= 4;
        // 收缩状态下且选项超过4个时，选项不可点击
        if (compactMode && vote.voteStatus == 0) {
            // Reached only when voteStatus is 0; any other status leaves the label unclickable.
            contentView.setClickable(true);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quick repeat taps are ignored, so a double tap reports the option only once.
                    if (ClickUtils.isFastClick()) return;
                    if (listener != null) {
                        listener.onOptionClick(bean.optionId);
                    }
                }
            });
        } else {
            contentView.setClickable(false);
        }
    }

    /**
     * 已投票时，展示投票结果
     */
    private void bindVoteResult(CommentRecyclerViewHolder holder, CommentVoteBean.VoteOptionBean bean) {
        holder.setVisibility(R.id.rl_vote_text_option_result, View.VISIBLE);
        holder.setVisibility(R.id.tv_vote_text_option_content, View.GONE);

        holder.setText(R.id.tv_vote_text_option_progress, bean.optionContent);
        holder.setText(R.id.tv_vote_text_option_count, bean.optionValue);
        View progressView = holder.getView(R.id.view_vote_text_option_progress);
        // optionPercent is on a 0–100 scale. A value of 35 gives a bar weight of 0.35 and a
        // placeholder weight of 0.65. Out-of-range values are clamped, so 120 gives 1 and 0.
        float weight = bean.optionPercent / 100f;
        if (weight > 1.0f) {
            weight = 1f;
        } else if (weight < 0f) {
            weight = 0f;
        }
        setViewWeight(progressView, weight);
        View placeholderView = holder.getView(R.id.view_vote_text_option_placeholder);
        setViewWeight(placeholderView, 1.0f - weight);

        // The option matching userVoteOption gets the _02 background and color_9013FE text. Every
        // other option is reset to _01 and the theme color, so a recycled row never keeps the
        // highlight.
        if (TextUtils.equals(bean.optionId, vote.userVoteOption)) {
            // 命中投票结果
            holder.setBackgroundResource(R.id.view_vote_text_option_progress, R.drawable.bg_comment_vote_option_02);
            int color = AppContext.getContext().getResources().getColor(R.color.color_9013FE);
            holder.setTextColor(R.id.tv_vote_text_option_progress, color);
            holder.setTextColor(R.id.tv_vote_text_option_count, color);
        } else {
            holder.setBackgroundResource(R.id.view_vote_text_option_progress, R.drawable.bg_comment_vote_option_01);
            int color = AppContext.getContext().getResources().getColor(R.color.mgtv_theme_color_000000);
            holder.setTextColor(R.id.tv_vote_text_option_progress, color);
            holder.setTextColor(R.id.tv_vote_text_option_count, color);
        }

        if (bean.showAnim) {
            // The flag is cleared before animating, so binding the same option again, for example
            // after scrolling, does not replay the animation.
            bean.showAnim = false;
            animateResult(holder);
        }
    }

    public void setListener(VoteOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder3(final CommentRecyclerViewHolder holder, int position,
                                  final CommentVoteBean.VoteOptionBean bean, @NonNull List<Object> payloads) {
        // Result mode needs both a recorded user choice and a non-empty optionValue; if either is
        // empty the row shows the label instead.
        if (TextUtils.isEmpty(vote.userVoteOption) || TextUtils.isEmpty(bean.optionValue)) {
            // 未投票
            bindVoteOption(holder, bean);
        } else {
            // 已投票
            bindVoteResult(holder, bean);
        }

        // Set on every bind, replacing the previous option's listener. A clickable label consumes
        // its own taps, so they never reach this listener.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
    }

    public void setData(CommentVoteBean vote, int showLimit, boolean expanded) {
        this.vote = vote;
        this.showLimit = showLimit;
        this.expanded = expanded;
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // With showLimit 3, six options yield 3 rows and two options yield 2.
        return Math.min(showLimit, itemCount);
    }
}
