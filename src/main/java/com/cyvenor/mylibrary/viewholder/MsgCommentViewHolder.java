/*
 * Shows one reply notification row: the sender's avatar and nickname, a colored reply prefix
 * followed by the reply text, an unread dot and the time. The constructor registers click handlers
 * once. At tap time they look up the current row in the bean list by its adapter position, so the
 * list passed in must be the one the adapter binds from. Taps on the row or the content text open
 * the bean's parsed jump URL, and taps on the avatar or name open the sender's profile. Any tap is
 * dropped while ClickUtils reports a fast repeat click.
 */
package com.cyvenor.mylibrary.viewholder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.ItemMsgCommentBinding;
import com.cyvenor.mylibrary.model.MsgDetailDataBean;

import java.util.List;

import lib.base.common.util.ClickUtils;
import lib.base.common.util.ImageLoader;
import lib.base.common.util.JumpUrlParser;

public class MsgCommentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Origin type value that selects the longer reply prefix string in bind; any other value gets
     * the shorter one.
     */
    public static final int REPLY_CONTENT_TYPE = 101;

    public ItemMsgCommentBinding binding;
    /**
     * One builder is reused across binds. bind clears its text and spans before rebuilding, so a
     * recycled holder never shows the previous row's content or coloring.
     */
    private final SpannableStringBuilder contentBuilder;

    public MsgCommentViewHolder(@NonNull ItemMsgCommentBinding binding, List<MsgDetailDataBean> beans) {
        super(binding.getRoot());
        this.binding = binding;
        contentBuilder = new SpannableStringBuilder();

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openJump(beans);
            }
        });

        // Taps on the content text open the same jump URL as the row.
        binding.tvContent.setCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openJump(beans);
            }
        });

        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                openProfile(beans);
            }
        });

        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Name taps open the same profile as the avatar.
                openProfile(beans);
            }
        });
    }

    private void openJump(List<MsgDetailDataBean> beans) {
        // The position is read at tap time rather than captured in the constructor, because the
        // holder is recycled for other rows. NO_POSITION shows up while the row is being removed
        // or the adapter is updating, and the tap is ignored then.
        int position = getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        MsgDetailDataBean bean = beans.get(position);
        String jumpUrl = bean.getJumpUrl();
        // JumpUrlParser turns the bean's raw jump URL into the route path that ARouter navigates
        // to.
        String parse = JumpUrlParser.parse(jumpUrl);

        ARouter.getInstance().build(parse).navigation();
    }

    private void openProfile(List<MsgDetailDataBean> beans) {
        try {
            // Any exception here is caught below and the tap does nothing, including NO_POSITION
            // (-1) used as an index or a missing sender.
            MsgDetailDataBean detailDataBean = beans.get(getAbsoluteAdapterPosition());
            String uid = detailDataBean.getFromUser().getUid();
            // Opens the profile route with the sender's uid under the extra_user_id extra.
            ARouter.getInstance().build("/app/other_userinfo")
                    .withString("extra_user_id", uid).navigation();
        } catch (Exception e) {
        }
    }

    public void bind(MsgDetailDataBean dataBean) {
        int originType = dataBean.getOriginType();

        ImageLoader.load(itemView.getContext(), dataBean.getFromUser().getAvatar(), binding.ivAvatar);
        binding.tvName.setText(dataBean.getFromUser().getNickName());

        // Resets the shared builder so that text and color spans from the row previously bound to
        // this holder are gone before the new content is built.
        contentBuilder.clear();
        contentBuilder.clearSpans();
        if (originType == REPLY_CONTENT_TYPE) {
            //回复了你的评论
            contentBuilder.append(itemView.getContext().getString(R.string.reply_you_content));
            // Colors characters 0 to 6 with the color_000000_50 resource, since the end index 7 is
            // exclusive. The prefix string must have at least 7 characters or setSpan throws.
            // Because the span is exclusive at its end, the reply text appended after it is not
            // colored.
            contentBuilder.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_000000_50)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //回复了你
            contentBuilder.append(itemView.getContext().getString(R.string.reply_you));
            // Same rule over characters 0 to 3, so the shorter prefix string must have at least 4
            // characters.
            contentBuilder.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_000000_50)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contentBuilder.append(dataBean.getContent());
        binding.tvContent.resetState();
        binding.tvContent.setText(contentBuilder);

        // A read status of 0 shows the red dot. Any other value hides it with GONE, so it takes no
        // layout space.
        binding.redDot.setVisibility(dataBean.getReadStatus() == 0 ? View.VISIBLE : View.GONE);
        binding.tvTime.setText(dataBean.getCreatedAt());
    }
}
