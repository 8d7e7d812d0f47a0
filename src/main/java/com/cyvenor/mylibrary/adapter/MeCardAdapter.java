/*
 * Shows ItemCardBean entries as MeCardView rows. The view is built in code and wrapped in a
 * MeCardHolder, and each bind hands it the card at that position.
 */
package com.cyvenor.mylibrary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.basecore.model.ItemCardBean;
import com.cyvenor.mylibrary.view.MeCardView;
import com.cyvenor.mylibrary.viewholder.MeCardHolder;

import java.util.List;

public class MeCardAdapter extends RecyclerView.Adapter<MeCardHolder> {
    private List<ItemCardBean> cards;

    public MeCardAdapter(List<ItemCardBean> cards) {
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MeCardHolder holder, int position) {
        View itemView = holder.itemView;
        // Guards the cast, since binding goes through the item view rather than a holder field.
        if (itemView instanceof MeCardView) {
            ((MeCardView) itemView).setData(cards.get(position));
        }
    }

    @NonNull
    @Override
    public MeCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeCardHolder(new MeCardView(parent.getContext()));
    }

    public void updateCards(List<ItemCardBean> cards) {
        // A null or empty list is ignored and the current cards stay on screen, so this method
        // can't clear the list.
        if (cards == null || cards.isEmpty())return;
        this.cards = cards;
        // The whole list is signalled as changed, so a new list of another length adds or drops
        // rows too.
        notifyDataSetChanged();
    }
}
