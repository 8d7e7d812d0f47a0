/*
 * Renders a two-sided vote between a red and a blue option attached to a comment, and records the
 * user's choice. bindPkData takes redOption and blueOption from the bean's first two entries and
 * fills the titles and participant count. When the user has already voted, it also shows
 * percentages and animates the bar to the red share. It installs an animation listener that
 * cross-fades the opinion labels into value labels, and left and right click handlers that post
 * the vote through submitVote and recompute the split locally. updateValueTexts and the click
 * handlers read redOption, blueOption and totalCount, so bindPkData must set both options first.
 */
package com.elvitia.comment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiUrls;
import app.api.VoidCallback;
import app.account.UserSession;
import app.clicks.DoubleClickUtil;
import app.common.task.TaskRequestBuilder;
import app.util.CollectionUtils;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.PkDetailBean;
import com.elvitia.comment.databinding.ViewCommentPkBinding;

import java.util.List;

public class CommentPkView extends FrameLayout {
    /**
     * Values of the bean's userOptionOrder: 0 means no vote yet, 1 a vote for the red option and 2
     * a vote for the blue one; submitVote sends the same 1 and 2 as optionOrder.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_RED = 1;
    public static final int STATE_BLUE = 2;
    public ViewCommentPkBinding binding;
    /**
     * 红色代表选项
     */
    public PkDetailBean.OptionInfo redOption = null;
    /**
     * 蓝色代表选项
     */
    public PkDetailBean.OptionInfo blueOption = null;
    /**
     * 选中的PK选项
     */
    public PkDetailBean.OptionInfo selectedOption;
    /**
     * 选择人数
     */
    public int totalCount;

    /**
     * Invoked by the right-hand click handler once a blue vote has been applied to the view.
     */
    public interface ShowCallback {
        void show();
    }

    public CommentPkView(@NonNull Context context) {
        this(context, null);
    }

    public CommentPkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentPkView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToParent true, so the layout's root is added as this FrameLayout's
        // child and binding holds its views.
        binding = ViewCommentPkBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindPkData(TaskRequestBuilder builder, String commentId, String videoId,
                           PkDetailBean pkDetailBean, ShowCallback showCallback) {
        // A null bean leaves the view and all fields untouched.
        if (null == pkDetailBean) {
            return;
        }
        final List<PkDetailBean.OptionInfo> optionInfos = pkDetailBean.getOptionInfoList();
        // Fewer than two options counts as bad data, and any entries after the second are ignored.
        if (CollectionUtils.isEmpty(optionInfos) || optionInfos.size() < 2) {
            // 数据错误
            return;
        }
        // Whichever of the first two entries has optionOrder 1 becomes red and the other becomes
        // blue; if both have order 1, the second check runs last and index 1 ends up red.
        if (optionInfos.get(0).getOptionOrder() == 1) {
            redOption = optionInfos.get(0);
            blueOption = optionInfos.get(1);
        }
        if (optionInfos.get(1).getOptionOrder() == 1) {
            redOption = optionInfos.get(1);
            blueOption = optionInfos.get(0);
        }
        // Sum of both server counts, e.g. 3 red and 1 blue give 4; the click handlers then
        // increment it locally after a vote.
        totalCount = redOption.getOptionCount() + blueOption.getOptionCount();
        // 标题设置
        binding.tvPkTitle.setText(pkDetailBean.getTitle());
        // 红蓝标题设置
        binding.tvRedOpinion.setText(redOption.getOptionText());
        binding.tvBlueOpinion.setText(blueOption.getOptionText());
        binding.tvParticipate.setText(
            String.format(getContext().getString(R.string.pk_participate), totalCount));
        // Starts at an even split; for a user who already voted, the animated red share below
        // replaces it.
        binding.pkView.setProgress(0.5f);
        // PK图标
        binding.pkView.setPkDrawable(getContext().getDrawable(R.mipmap.pk));
        //投票状态(0:未投票,1:红色选项,2:蓝色选项)
        if (pkDetailBean.getUserOptionOrder() != STATE_NONE) {
            // 计算红色进度
            int value = Math.round(redOption.getOptionCount() / (float) totalCount * 100);
            // A red option with any votes shows at least 1%: 1 of 300 votes rounds to 0 and is
            // raised to 1.
            if (redOption.getOptionCount() > 0) {
                value = Math.max(value, 1);
            }
            binding.tvRedValue.setText(
                String.format(getContext().getString(R.string.pk_option), value,
                    redOption.getOptionText()));
            binding.tvBlueValue.setText(
                String.format(getContext().getString(R.string.pk_option), 100 - value,
                    blueOption.getOptionText()));
            // 设置动画进度- 立即写
            float progress = value / 100.0f;
            // The bar value is the red fraction, 0.75 for 75.
            binding.pkView.animateProgress(progress);
            // 按进度截断选项文字
            updateValueTexts(value);
            // Names the option picked earlier: userOptionOrder 1 means red, and any other non-zero
            // value means blue.
            binding.tvSelect.setText(
                String.format(getContext().getString(R.string.pk_select), pkDetailBean.getUserOptionOrder() == 1 ? redOption.getOptionText() : blueOption.getOptionText()));
            // Setting selectedOption lets the animation listener below run its fade instead of
            // returning early.
            selectedOption = pkDetailBean.getUserOptionOrder() == 1 ? redOption : blueOption;
            //进度为100时隐藏掉另一方
            if (pkDetailBean.getUserOptionOrder() == 1) {
                // 用户投票给了红色 进度为100隐藏蓝色
                int i = (int) (((float) redOption.getOptionCount() / (float) totalCount) * 100);
                if (i == 100) {
                    binding.tvBlueValue.setVisibility(GONE);
                } else if (i == 0) {
                    binding.tvRedValue.setVisibility(GONE);
                }
            } else {
                // 用户投票给蓝色  进度为100隐藏红色选项
                int i = (int) (((float) blueOption.getOptionCount() / (float) totalCount) * 100);
                if (i == 100) {
                    binding.tvRedValue.setVisibility(GONE);
                } else if (i == 0) {
                    binding.tvBlueValue.setVisibility(GONE);
                }
            }
            // Marks the progress view as clicked, the same call the click handlers make before
            // they vote.
            binding.pkView.setClick(true);
        }
        // 动画监听
        binding.pkView.setPkAnimatorUpdateListener(
            new PKProgressView.PkAnimationListener() {
                @Override
                public void onAnimationUpdate(float fraction) {
                    // Animation frames change nothing until a stored vote or a click sets
                    // selectedOption.
                    if (null == selectedOption) {
                        // 未点击不动画
                        return;
                    }
                    // fraction drives the fade: the opinion labels fade out while the value labels
                    // and participant count fade in.
                    binding.tvBlueOpinion.setAlpha(1 - fraction);
                    binding.tvRedOpinion.setAlpha(1 - fraction);
                    binding.tvRedValue.setAlpha(fraction);
                    binding.tvBlueValue.setAlpha(fraction);
                    binding.tvParticipate.setAlpha(fraction);
                    // 选择显示
                    binding.tvSelect.setText(
                        String.format(getContext().getString(R.string.pk_select), selectedOption.getOptionText()));
                    binding.tvParticipate.setText(
                        String.format(getContext().getString(R.string.pk_participate), totalCount));
                }
            });


        // 左侧点击事件
        binding.pkView.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防重复点击
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // When requireLogin returns true, the vote is dropped and nothing changes locally.
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                binding.pkView.setClick(true);
                // Set before the vote is sent and counted, so the animation listener shows the red
                // option.
                selectedOption = redOption;
                // 更新服务端
                submitVote(builder, commentId, "1", videoId);
                // 本地需要更新数量
                totalCount++;
                // redOption's stored count is not changed, so +1 adds this vote. With 2 red and 2
                // blue, totalCount becomes 5 and value = round(3 / 5 * 100) = 60, leaving 40 for
                // blue.
                int value =
                    Math.round((redOption.getOptionCount() + 1) / (float) totalCount * 100);
                // When red now holds every vote, the blue value label is hidden.
                if (value == 100) {
                    binding.tvBlueValue.setVisibility(GONE);
                }
                binding.tvRedValue.setText(
                    String.format(getContext().getString(R.string.pk_option), value,
                        redOption.getOptionText()));
                binding.tvBlueValue.setText(
                    String.format(getContext().getString(R.string.pk_option), 100 - value,
                        blueOption.getOptionText()));
                // 设置动画进度- 立即写
                float progress = value / 100.0f;
                // The frames of this animation drive the cross-fade in the listener set above.
                binding.pkView.animateProgress(progress);
                // 按进度截断选项文字
                updateValueTexts(value);
            }
        });
        // 右侧点击事件
        binding.pkView.setOnRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防重复点击
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                binding.pkView.setClick(true);
                selectedOption = blueOption;
                // 立即提交给服务端
                submitVote(builder, commentId, "2", videoId);
                // 本地需要更新数量
                totalCount++;
                // Same local recount for blue: with 2 and 2, value = round(3 / 5 * 100) = 60 is
                // blue's share here.
                int value = Math.round((blueOption.getOptionCount() + 1) / (float) totalCount * 100);
                if (value == 100) {
                    binding.tvRedValue.setVisibility(GONE);
                }
                binding.tvBlueValue.setText(
                    String.format(getContext().getString(R.string.pk_option), value,
                        blueOption.getOptionText()));
                binding.tvRedValue.setText(
                    String.format(getContext().getString(R.string.pk_option), 100 - value,
                        redOption.getOptionText()));
                // 设置动画进度- 立即写
                float progress = (100 - value) / 100.0f;
                // The bar measures the red share, so it animates to 100 - value, 0.4 in that
                // example, and the truncation below also takes the red percentage.
                binding.pkView.animateProgress(progress);
                // 按进度截断选项文字
                updateValueTexts(100 - value);
                // Notifies the caller once the blue vote has been posted and drawn.
                showCallback.show();
            }
        });
    }

    /**
     * Shortens the option text on the smaller side of the bar; value is the red percentage. Below
     * 50, the red label is cut to getTextLimit(value) characters plus "...". Above 50, the blue
     * label is cut using 100 - value, and exactly 50 leaves both labels as set. For example, value
     * 25 gives a limit of 2, so a red text "Apples" becomes "Ap...".
     */
    public final void updateValueTexts(int value) {

        if (value < 50) {
            int maxCount = getTextLimit(value);
            // A text already within the limit keeps the label the caller set; returning also skips
            // the blue branch, which cannot apply while value is below 50.
            if (redOption.getOptionText().length() <= maxCount) {
                return;
            }
            String sb = redOption.getOptionText().substring(0, maxCount) + "...";
            binding.tvRedValue.setText(
                String.format(getContext().getString(R.string.pk_option), value, sb));
        }
        if (value > 50) {
            int newValue = 100 - value;
            int maxCount = getTextLimit(newValue);
            if (blueOption.getOptionText().length() <= maxCount) {
                return;
            }
            String sb = blueOption.getOptionText().substring(0, maxCount) + "...";
            binding.tvBlueValue.setText(
                String.format(getContext().getString(R.string.pk_option), newValue, sb));
        }
    }

    /**
     * Maps a side's percentage to how many characters its label may keep: under 20 gives 1, 20–29
     * gives 2, 30–39 gives 4, and 40 or more gives 6. Negative input also gives 1.
     */
    public static int getTextLimit(int value) {
        int maxCount = 6;
        if (value < 20) {
            maxCount = 1;
        } else if (value < 30) {
            maxCount = 2;
        } else if (value < 40) {
            maxCount = 4;
        }
        return maxCount;
    }

    /**
     * Posts the vote as a JSON body to ApiUrls.PK_VOTE through the caller's builder. With a
     * VoidCallback no response is read, so the view's local update neither waits for nor reacts to
     * the server.
     */
    public final void submitVote(TaskRequestBuilder builder, String commentId, String opinion,
                                 String videoId) {
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bizID", commentId);
        jsonObject.put("bizType", 1);
        // opinion must be numeric text, "1" for red or "2" for blue as the click handlers pass;
        // Integer.parseInt throws NumberFormatException otherwise.
        jsonObject.put("optionOrder", Integer.parseInt(opinion));
        jsonObject.put("sceneID", videoId);
        jsonObject.put("sceneType", 1);
        // The user id is read from the current session at the time of the vote.
        jsonObject.put("uid", UserSession.getInstance().getUserId());
        httpParams.setBodyJson(jsonObject.toJSONString());
        httpParams.setMethod("POST");
        builder.request(ApiUrls.PK_VOTE,
            httpParams, new VoidCallback());
    }
}
