/*
 * Shows a follow notification with the sender's avatar and name, the message text, a time and an
 * unread dot. Tapping the row opens the notification's jump URL, and tapping the avatar or name
 * opens the sender's profile page. Both listeners index the captured dataList by adapter position.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.mainme.databinding.ItemMsgFollowBinding;
import com.elvitia.mylibrary.model.MsgDetailDataBean;

import java.util.List;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class MsgFollowViewHolder extends RecyclerView.ViewHolder {
    public static final int FOLLOW_TYPE = 101;
    public ItemMsgFollowBinding binding;

    public MsgFollowViewHolder(@NonNull ItemMsgFollowBinding binding, List<MsgDetailDataBean> dataList) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) return;
                int pos = getAbsoluteAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // The row's context is passed to navigation, so the page is started from that
                // context.
                ARouter.getInstance().build(DeepLinkRouter.resolve(dataList.get(pos).getJumpUrl())).navigation(v.getContext());

            }
        });
        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // A position of -1, a null sender or a null list makes this throw, and the catch
                // drops the tap. Otherwise the profile route gets the uid as targetUid.
                try {
                    String uid = dataList.get(getAbsoluteAdapterPosition()).getFromUser().getUid();
                    ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", uid).navigation();
                } catch (Exception e) {
                }
            }
        });
        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar's handler does the double-click guard.
                binding.ivAvatar.performClick();
            }
        });
    }

    /**
     * Every view is set on each bind, so a recycled row keeps nothing from its previous item.
     */
    public void bind(MsgDetailDataBean dataBean) {
        // Without fromUser, avatar and name are cleared, so they do not keep the previous row's.
        if (dataBean.getFromUser() != null) {
            ImageLoader2.loadUrlDefault(itemView.getContext(), dataBean.getFromUser().getAvatar(), binding.ivAvatar);
            binding.tvName.setText(dataBean.getFromUser().getNickName());

        } else {
            binding.ivAvatar.setImageDrawable(null);
            binding.tvName.setText("");
        }

        binding.tvContent.setText(dataBean.getContent());
        // The dot is visible only when readStatus is 0.
        binding.redDot.setVisibility(dataBean.getReadStatus() == 0 ? View.VISIBLE : View.GONE);
        binding.tvTime.setText(dataBean.getCreatedAt());

    }
}
