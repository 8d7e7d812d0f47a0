/*
 * Binds one system message row: the origin type label as the name, then the title, the content as
 * subtitle, and the creation time, with a red dot shown only when the read status is 0. It
 * registers no click listeners.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mainme.databinding.ItemMsgSystemBinding;
import com.cyvenor.mylibrary.model.MsgDetailDataBean;

public class MsgSystemViewHolder extends RecyclerView.ViewHolder {

    public ItemMsgSystemBinding binding;

    public MsgSystemViewHolder(ItemMsgSystemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(MsgDetailDataBean dataBean) {

        binding.tvName.setText(dataBean.getOriginTypeStr());

        binding.tvTitle.setText(dataBean.getTitle());
        binding.tvSubtitle.setText(dataBean.getContent());
        binding.tvTime.setText(dataBean.getCreatedAt());

        binding.redDot.setVisibility(dataBean.getReadStatus() == 0 ? View.VISIBLE : View.GONE);
    }

}
