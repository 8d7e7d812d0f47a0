/*
 * Shows a feed of messages in which each message's origin type is used directly as its view type,
 * which picks a comment, like, follow or system layout; a footer type is also recognised. Lists
 * arrive through replaceMessages, which swaps the whole content in place, or appendMessages, which
 * filters a page, adds it and reports only the inserted range. Comment, like and follow holders
 * keep a reference to the messages list from the moment they are created. For that reason the list
 * object is kept and changed rather than replaced wherever possible.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.databinding.ItemFooterBinding;
import com.elvitia.basecore.ui.feed.FooterHolder;
import com.elvitia.mainme.databinding.ItemMsgCommentBinding;
import com.elvitia.mainme.databinding.ItemMsgFollowBinding;
import com.elvitia.mainme.databinding.ItemMsgLikeBinding;
import com.elvitia.mainme.databinding.ItemMsgSystemBinding;
import com.elvitia.mylibrary.model.MsgDetailDataBean;
import com.elvitia.mylibrary.viewholder.MsgCommentViewHolder;
import com.elvitia.mylibrary.viewholder.MsgFollowViewHolder;
import com.elvitia.mylibrary.viewholder.MsgLikeViewHolder;
import com.elvitia.mylibrary.viewholder.MsgSystemViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values must match the origin types carried by the messages, because getItemViewType
     * returns the origin type unchanged.
     */
    public static final int TYPE_COMMENT = 100;
    public static final int TYPE_COMMENT_ALT = 101;
    public static final int TYPE_LIKE = 102;
    public static final int TYPE_LIKE_ALT = 103;
    public static final int TYPE_FOLLOW = 104;
    public static final int TYPE_SYSTEM = 1000;
    public static final int TYPE_SYSTEM_ALT = 1001;
    public static final int TYPE_FOOTER=30000;
    public List<MsgDetailDataBean> messages;

    public MessageAdapter(List<MsgDetailDataBean> messages) {
        this.messages = messages;
    }

    public void replaceMessages(List<MsgDetailDataBean> list) {
        try {
            // Changes the existing list in place, because holders made in onCreateViewHolder keep
            // a reference to it. An adapter made without a list gets a new one.
            if (this.messages == null) this.messages = new ArrayList<>();
            this.messages.clear();
            this.messages.addAll(list);
            notifyDataSetChanged();
        } catch (IllegalStateException e) {
            // If the recycler rejects the notify call, for example while it is computing a layout,
            // the error is only logged and the list keeps its new content.
            e.printStackTrace();
        }

    }

    public void appendMessages(List<MsgDetailDataBean> list) {
       try{
           for (Iterator<MsgDetailDataBean> iterator = list.iterator(); iterator.hasNext(); ) {
               MsgDetailDataBean data = iterator.next();
               // Messages of type 1 keep only the comment, like and follow origin types, while
               // other message types pass unfiltered. Removal goes through the iterator, so the
               // caller's own list is changed and must allow removal.
               if (data.getMsgType() == 1) {
                   // Only messages of a supported origin type are kept
                   Set<Integer> filter = SetUtils.ofFive(TYPE_COMMENT, TYPE_COMMENT_ALT, TYPE_LIKE, TYPE_LIKE_ALT, TYPE_FOLLOW);
                   if (!filter.contains(data.getOriginType())) {
                       iterator.remove();
                   }
               }
           }

           int offsetStart = 0;

           // With no list yet, the caller's filtered list itself becomes the backing list.
           if (messages == null) {
               messages = list;
           } else if (!messages.isEmpty()) {
               offsetStart = messages.size();
               messages.addAll(list);
           } else {
               messages.addAll(list);
           }
           // The reported range starts after the old content: with 10 messages held and 4 kept
           // from the page, positions 10 to 13 are reported.
           notifyItemRangeInserted(offsetStart, list.size());
       }catch (IllegalStateException e){
            e.printStackTrace();
       }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders match none of these branches and receive no data.
        if (holder instanceof MsgCommentViewHolder) {
            ((MsgCommentViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof MsgSystemViewHolder) {
            ((MsgSystemViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof MsgFollowViewHolder) {
            ((MsgFollowViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof MsgLikeViewHolder) {
            ((MsgLikeViewHolder) holder).bind(messages.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMMENT_ALT || viewType == TYPE_COMMENT) {
            ItemMsgCommentBinding binding = ItemMsgCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MsgCommentViewHolder(binding, messages);
        } else if (viewType == TYPE_LIKE || viewType == TYPE_LIKE_ALT) {
            ItemMsgLikeBinding binding = ItemMsgLikeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MsgLikeViewHolder(binding, messages);
        } else if (viewType == TYPE_FOLLOW) {
            ItemMsgFollowBinding binding = ItemMsgFollowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MsgFollowViewHolder(binding, messages);
        }else if(viewType==TYPE_FOOTER){
            ItemFooterBinding footerBinding=ItemFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterHolder(footerBinding.getRoot());
        }
        // Any origin type not listed above, including the two system types, falls through to the
        // system layout.
        ItemMsgSystemBinding binding = ItemMsgSystemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MsgSystemViewHolder(binding);

    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so messages is not null here.
        return messages.get(position).getOriginType();
    }

    public List<MsgDetailDataBean> getMessages() {
        return messages;
    }
}
