/*
 * Binds one system message row: the source name, an optional title and subtitle, an optional
 * background image, a source icon with a built-in fallback drawable, and a detail strip shown only
 * when there is a jump URL. The click listener is set inside bind and captures that bean, so taps
 * do nothing useful until bind has run, and each rebind replaces the listener.
 */
package com.elvitia.mylibrary.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ItemMsgSystemBinding;
import com.elvitia.mylibrary.model.MsgDetailDataBean;

import app.util.ScreenUtil;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class MsgSystemViewHolder extends RecyclerView.ViewHolder {

    public ItemMsgSystemBinding binding;
    /**
     * This is the last bean passed to bind, and it stays null until the first bind.
     */
    public MsgDetailDataBean dataBean;

    public MsgSystemViewHolder(ItemMsgSystemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(MsgDetailDataBean bean) {
        dataBean = bean;
        binding.tvName.setText(bean.getOriginTypeStr());

        binding.tvTitle.setText(bean.getTitle());
        // The title and subtitle are set to GONE when empty, so they take no space in the row.
        binding.tvTitle.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
        binding.tvSubtitle.setText(bean.getContent());
        binding.tvSubtitle.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        binding.tvTime.setText(bean.getCreatedAt());
        binding.redDot.setVisibility(bean.getReadStatus() == 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(bean.getOriginIcon())) {
            ImageLoader2.loadUrlDefault(binding.ivAvatar.getContext(), bean.getOriginIcon(), binding.ivAvatar);
        } else {
            // Without an origin icon, the bundled system avatar replaces any image left over from
            // the row this holder showed before.
            binding.ivAvatar.setImageResource(R.drawable.ic_sys_avatar);
        }

        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            binding.rlMsgBg.setVisibility(View.VISIBLE);
            ImageLoader2.loadUrlDefault(binding.ivMsgBg.getContext(), bean.getImgUrl(), binding.ivMsgBg);
        } else {
            binding.rlMsgBg.setVisibility(View.GONE);
        }

        int padding = ScreenUtil.dipToPx(itemView.getContext(), 15.0F);
        if (!TextUtils.isEmpty(bean.getJumpUrl())) {
            binding.llDetail.setVisibility(View.VISIBLE);
            // With a jump URL the detail strip shows and the padding is 15 dip on every side;
            // without one the strip hides and the bottom padding becomes 20 dip.
            binding.llContainer.setPadding(padding, padding, padding, padding);
        } else {
            binding.llDetail.setVisibility(View.GONE);
            binding.llContainer.setPadding(padding, padding, padding, ScreenUtil.dipToPx(itemView.getContext(), 20.0F));
        }

        // The listener is set again on each bind so it refers to the current bean, and the jump
        // URL is checked again at click time, so rows without one ignore taps.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(bean.getJumpUrl())).navigation();
                }
            }
        });
    }
}
