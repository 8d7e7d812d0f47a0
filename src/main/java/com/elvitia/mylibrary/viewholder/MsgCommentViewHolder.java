/*
 * Shows a reply notification: the sender's avatar and name, an optional cover of the original
 * content, a greyed prefix before the reply text, a time and an unread dot. Tapping the row or its
 * text opens the notification's jump URL and hides the dot, while tapping the avatar or name opens
 * the sender's profile page. The listeners capture dataList and index it by adapter position, so
 * it must be the list the adapter displays.
 */
package com.elvitia.mylibrary.viewholder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ItemMsgCommentBinding;
import com.elvitia.mylibrary.model.MsgDetailDataBean;

import java.util.List;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class MsgCommentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Compared with getOriginType in bind to choose between the two prefix strings and their span
     * lengths.
     */
    public static final int REPLY_TYPE_COMMENT = 101;
    public ItemMsgCommentBinding binding;
    public SpannableStringBuilder content;

    public MsgCommentViewHolder(@NonNull ItemMsgCommentBinding binding, List<MsgDetailDataBean> dataList) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                int pos = getAbsoluteAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // Hides the unread dot on the view before navigating; the bean's read status is
                // not changed here.
                binding.redDot.setVisibility(View.GONE);
                ARouter.getInstance().build(DeepLinkRouter.resolve(dataList.get(pos).getJumpUrl())).navigation();

            }
        });
        // Taps on the content text open the same link as the row; the row's handler does the
        // fast-click check.
        binding.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.performClick();
            }
        });
        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // A position of -1, a null sender or a null list makes this throw, and the catch
                // ends the tap without navigating.
                try {
                    String uid = dataList.get(getAbsoluteAdapterPosition()).getFromUser().getUid();
                    // Opens the profile route with the sender's uid as the targetUid extra.
                    ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", uid).navigation();
                } catch (Exception e) {
                }
            }
        });
        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar's handler does the fast-click check.
                binding.ivAvatar.performClick();
            }
        });
    }

    /**
     * Builds the content text anew on each bind and sets every view, so a recycled row shows
     * nothing of its previous item.
     */
    public void bind(MsgDetailDataBean dataBean) {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        if (dataBean.getFromUser() != null) {
            ImageLoader2.loadUrlDefault(itemView.getContext(), dataBean.getFromUser().getAvatar(), binding.ivAvatar);
        } else {
            binding.ivAvatar.setImageDrawable(null);
        }
        // A null origin content throws inside the try, and the cover is then hidden.
        try {
            if (!TextUtils.isEmpty(dataBean.getOriginContent().getImg())) {
                ImageLoader2.loadUrlDefault(itemView.getContext(), dataBean.getOriginContent().getImg(), binding.ivCover);
                binding.ivCover.setVisibility(View.VISIBLE);
            } else {
                binding.ivCover.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            binding.ivCover.setVisibility(View.GONE);
        }
        if (dataBean.getFromUser() != null) {
            binding.tvName.setText(dataBean.getFromUser().getNickName());
        } else {
            binding.tvName.setText("");
        }
        // The span colours the first 7 characters of the reply-to-comment prefix, or the first 4
        // of the other prefix. setSpan throws IndexOutOfBoundsException if the resource string is
        // shorter than that end index.
        if (dataBean.getOriginType() == REPLY_TYPE_COMMENT) {
            ssBuilder.append(itemView.getContext().getString(R.string.reply_you_content));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_000000_50));
            // The span end is exclusive, so text appended at the span end keeps its own colour.
            ssBuilder.setSpan(
                    foregroundColorSpan,
                    0, // start
                    7, // end
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        } else {
            ssBuilder.append(itemView.getContext().getString(R.string.reply_you));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_000000_50));
            ssBuilder.setSpan(
                    foregroundColorSpan,
                    0, // start
                    4, // end
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        ssBuilder.append(dataBean.getContent());
        binding.tvContent.setText(ssBuilder);

        // The unread dot shows only when readStatus is 0; any other value hides it.
        binding.redDot.setVisibility(dataBean.getReadStatus() == 0 ? View.VISIBLE : View.GONE);
        binding.tvTime.setText(dataBean.getCreatedAt());
    }
}
