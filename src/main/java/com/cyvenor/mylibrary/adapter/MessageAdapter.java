/*
 * Shows a message list in which each MsgDetailDataBean's msgType chooses the row: 1 gives a
 * comment row, 3 a footer, and any other value a system row. The backing list can be refilled with
 * replaceMessages or extended with appendMessages. Both notify the view, and both print an
 * IllegalStateException's stack trace instead of throwing it. Comment holders are given the
 * backing list itself.
 */
package com.cyvenor.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.basecore.databinding.ItemFooterBinding;
import com.cyvenor.basecore.ui.feed.FooterHolder;
import com.cyvenor.mainme.databinding.ItemMsgCommentBinding;
import com.cyvenor.mainme.databinding.ItemMsgSystemBinding;
import com.cyvenor.mylibrary.model.MsgDetailDataBean;
import com.cyvenor.mylibrary.viewholder.MsgCommentViewHolder;
import com.cyvenor.mylibrary.viewholder.MsgSystemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_COMMENT = 1;
    private static final int VIEW_TYPE_SYSTEM = 2;
    public static final int VIEW_TYPE_FOOTER = 3;

    private List<MsgDetailDataBean> messages;

    public MessageAdapter(List<MsgDetailDataBean> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getMsgType();
    }

    public void replaceMessages(List<MsgDetailDataBean> data) {
        try {
            // Refills the same list object in place, so holders that share it see the new
            // contents; an adapter made without a list gets a new one. Only IllegalStateException is
            // caught.
            if (messages == null) messages = new ArrayList<>();
            messages.clear();
            messages.addAll(data);
            notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void appendMessages(List<MsgDetailDataBean> data) {
        int start = 0;
        try {
            if (messages == null){
                // With no list yet, the caller's list itself becomes the backing list, so later
                // replace or append calls change that caller's list too.
                messages = data;
            }else if (messages.isEmpty()) {
                // An empty list takes the new rows starting at position 0.
                messages.addAll(data);
            } else {
                // With 10 old and 5 new messages, start is 10 and the 5 new rows are inserted.
                start = messages.size();
                messages.addAll(data);
            }
            // Reports only the added range, so existing rows keep their views. With a null list,
            // the whole of data is reported as inserted at 0.
            notifyItemRangeInserted(start, data.size());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders match neither branch and are left unbound.
        if (holder instanceof MsgCommentViewHolder) {
            ((MsgCommentViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof MsgSystemViewHolder) {
            ((MsgSystemViewHolder) holder).bind(messages.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_COMMENT) {
            // The comment holder gets the backing list, in addition to its own item at bind time.
            return new MsgCommentViewHolder(ItemMsgCommentBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            ), messages);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            ItemFooterBinding footerBinding = ItemFooterBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new FooterHolder(footerBinding.getRoot());
        } else {
            return new MsgSystemViewHolder(ItemMsgSystemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            ));
        }
    }
}
