/*
 * Binds a two-option vote to an inflated layout with two states. The option state shows tappable
 * texts and images. The result state shows a bar per option, sized by its percentage, with an icon
 * on the option the user picked. bind stores the vote in voteBean, which showOptions, showResult
 * and hasVoteResult read, so bind must run before them. Only the first two options are shown, and
 * with fewer than two, bind stores the vote and leaves the views as they were.
 */
package com.elvitia.comment.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.clicks.DoubleClickUtil;
import app.common.ImageLoader2;

import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentVoteBean;

import java.util.List;

public class VoteOptionHolder {
    // state1
    public LinearLayout optionContainer;
    public ImageView optionImage1;
    public ImageView optionImage2;
    public TextView optionText1;
    public TextView optionText2;
    // state2
    public LinearLayout resultContainer;
    public RelativeLayout resultBar1;
    public RelativeLayout resultBar2;
    public TextView resultText1;
    public TextView resultText2;
    public ImageView resultIcon1;
    public ImageView resultIcon2;
    /**
     * Set by bind; it supplies voteStatus, userVoteOption and the result check.
     */
    public CommentVoteBean voteBean;

    public OnOptionClickListener listener;

    public VoteOptionHolder(View view) {
        bindViews(view);
    }

    /**
     * Looks up every view by id in the given layout; an id that layout lacks leaves its field
     * null.
     */
    public final void bindViews(View view) {
        optionContainer = view.findViewById(R.id.ll_vote_option_content);

        optionImage1 = view.findViewById(R.id.iv_vote_option_01);
        optionImage2 = view.findViewById(R.id.iv_vote_option_02);

        optionText1 = view.findViewById(R.id.tv_vote_option_content_01);
        optionText2 = view.findViewById(R.id.tv_vote_option_content_02);

        resultContainer = view.findViewById(R.id.ll_vote_option_result);
        resultBar1 = view.findViewById(R.id.fl_vote_option_result_01);
        resultBar2 = view.findViewById(R.id.fl_vote_option_result_02);

        resultText1 = view.findViewById(R.id.tv_vote_option_result_01);
        resultText2 = view.findViewById(R.id.tv_vote_option_result_02);

        resultIcon1 = view.findViewById(R.id.iv_vote_option_result_01);
        resultIcon2 = view.findViewById(R.id.iv_vote_option_result_02);
    }


    /**
     * vote must be non-null. Images load in both states, and the result state needs both
     * hasVoteResult and the vote's isLoadResult flag.
     */
    public void bind(CommentVoteBean vote, boolean showResultWithAnimate) {
        voteBean = vote;
        List<CommentVoteBean.VoteOptionBean> voteOptions = vote.voteOptions;
        if (voteOptions != null && voteOptions.size() > 1) {
            CommentVoteBean.VoteOptionBean optionBean1 = voteOptions.get(0);
            CommentVoteBean.VoteOptionBean optionBean2 = voteOptions.get(1);
            // 加载图片
            loadImage(optionBean1, optionImage1);
            loadImage(optionBean2, optionImage2);
            // 组件显示

            if (hasVoteResult() && vote.isLoadResult) {
                showResult(optionBean1, optionBean2, showResultWithAnimate);
            } else {
                showOptions(optionBean1, optionBean2);
            }
        }
    }

    /**
     * Changes nothing unless the view has LinearLayout params; setLayoutParams is called again so
     * the new weight triggers a layout pass.
     */
    public final void setWeight(View item, float weight) {
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.weight = weight;
            item.setLayoutParams(params);
        }
    }

    public final void showOptions(CommentVoteBean.VoteOptionBean optionBean1, CommentVoteBean.VoteOptionBean optionBean2) {
        resultContainer.setVisibility(View.GONE);
        optionContainer.setVisibility(View.VISIBLE);
        optionText1.setText(optionBean1.optionContent);
        optionText2.setText(optionBean2.optionContent);
        // 点击事件
        if (voteBean.voteStatus == 0) {
            optionText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeated taps are dropped when DoubleClickUtil reports one. The
                    // listener field is read at tap time, so setListener may come after bind.
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onOptionClick(optionBean1.optionId);
                    }
                }
            });
            optionText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onOptionClick(optionBean2.optionId);
                    }
                }
            });
        } else {
            optionText1.setOnClickListener(null);
            optionText2.setOnClickListener(null);
        }
    }

    /**
     * @param showResultWithAnimate 获取结果时, 是否需要结果动画
     */
    public final void showResult(CommentVoteBean.VoteOptionBean optionBean1, CommentVoteBean.VoteOptionBean optionBean2, boolean showResultWithAnimate) {
        resultContainer.setVisibility(View.VISIBLE);
        optionContainer.setVisibility(View.GONE);
        resultText1.setText(optionBean1.optionValue);
        // TextUtils.equals is null-safe and treats two nulls as equal, so an option without an id
        // matches a missing user choice.
        if (TextUtils.equals(optionBean1.optionId, voteBean.userVoteOption)) {
            resultIcon1.setVisibility(View.VISIBLE);
        } else {
            resultIcon1.setVisibility(View.GONE);
        }
        // Example: 90 and 10 percent become weights 75 and 25, so the bars never differ by more
        // than 3:1.
        float weight1 = clampPercent(optionBean1.optionPercent);
        setWeight(resultBar1, weight1);

        resultText2.setText(optionBean2.optionValue);
        if (TextUtils.equals(optionBean2.optionId, voteBean.userVoteOption)) {
            resultIcon2.setVisibility(View.VISIBLE);
        } else {
            resultIcon2.setVisibility(View.GONE);
        }
        float weight2 = clampPercent(optionBean2.optionPercent);
        setWeight(resultBar2, weight2);
    }

    /**
     * Returns false before any bind; otherwise it defers to the vote's checkLoadVoteResult.
     */
    public final boolean hasVoteResult() {
        if (voteBean != null) {
            return voteBean.checkLoadVoteResult();
        }
        return false;
    }

    /**
     * Keeps the value within 25 to 75: 80 gives 75, 10 gives 25, and 40 stays 40.
     */
    public final float clampPercent(float percent) {
        // 最大75 最小25
        if (percent >= 75f) {
            percent = 75f;
        } else if (percent <= 25f) {
            percent = 25f;
        }
        return percent;
    }

    public final void loadImage(CommentVoteBean.VoteOptionBean optionBean1, ImageView imageView) {
        ImageLoader2.loadUrl(imageView.getContext(), optionBean1.optionImg, imageView);
    }

    public void setListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the optionId of the tapped option.
     */
    public interface OnOptionClickListener {

        void onOptionClick(String optionId);
    }

}
