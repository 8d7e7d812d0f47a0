/*
 * Shows one "like" message row in a RecyclerView and routes its taps. The constructor wires the
 * click handlers once, and they look up the row's bean in the shared dataList by adapter position
 * at click time. bind fills the views from a bean each time the holder is reused. A row tap opens
 * the bean's jump URL through DeepLinkRouter and ARouter, while an avatar or name tap opens the
 * sender's user page with their uid.
 */
package com.elvitia.mylibrary.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.mainme.databinding.ItemMsgLikeBinding;
import com.elvitia.mylibrary.model.MsgDetailDataBean;

import java.util.List;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class MsgLikeViewHolder extends RecyclerView.ViewHolder {

    public ItemMsgLikeBinding binding;

    /**
     * The handlers read dataList only when clicked, so the list must stay in step with the
     * adapter's positions or a tap will pick the wrong bean.
     */
    public MsgLikeViewHolder(@NonNull ItemMsgLikeBinding binding, List<MsgDetailDataBean> dataList) {
        super(binding.getRoot());
        this.binding = binding;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // The position is read at click time because the holder is reused for different
                // rows; NO_POSITION shows up while the item is being removed or a layout is
                // pending, and passing it to dataList.get would throw.
                int pos = getAbsoluteAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                ARouter.getInstance().build(DeepLinkRouter.resolve(dataList.get(pos).getJumpUrl())).navigation();
            }
        });

        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                try {
                    // A null sender or an invalid position throws inside the try, and the tap is
                    // then silently ignored.
                    String uid = dataList.get(getAbsoluteAdapterPosition()).getFromUser().getUid();
                    ARouter.getInstance().build("/app/other_userinfo")
                            .withString("targetUid", uid)
                            .navigation();
                } catch (Exception e) {
                }
            }
        });

        // The name forwards to the avatar's click, whose handler does the double-click guard.
        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivAvatar.performClick();
            }
        });
    }

    /**
     * The avatar and name are cleared when there is no sender, so a recycled holder does not keep
     * the previous row's values.
     */
    public void bind(MsgDetailDataBean dataBean) {
        if (dataBean.getFromUser() != null) {
            // The sender's avatar URL is loaded into the reused ImageView, and the else branch
            // clears it for rows without a sender.
            ImageLoader2.loadUrlDefault(itemView.getContext(), dataBean.getFromUser().getAvatar(), binding.ivAvatar);
        } else {
            binding.ivAvatar.setImageDrawable(null);
        }

        // Any exception from the origin content, such as a missing object, hides the cover.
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
        binding.tvContent.setText(dataBean.getContent());
        // A readStatus of 0 shows the unread red dot, and any other value hides it.
        binding.redDot.setVisibility(dataBean.getReadStatus() == 0 ? View.VISIBLE : View.GONE);
        binding.tvTime.setText(dataBean.getCreatedAt());
    }
}
