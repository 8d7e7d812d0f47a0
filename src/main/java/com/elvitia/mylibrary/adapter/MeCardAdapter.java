/*
 * Shows a list of cards. Each card is a MeCardView built in code rather than inflated, and is
 * filled with its bean on bind.
 */
package com.elvitia.mylibrary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.mylibrary.view.MeCardView;
import com.elvitia.mylibrary.viewholder.MeCardHolder;

import java.util.List;

public class MeCardAdapter extends RecyclerView.Adapter<MeCardHolder> {
    public List<ItemCardBean> cards;

    public MeCardAdapter(List<ItemCardBean> mData) {
        cards = mData;
    }

    @NonNull
    @Override
    public MeCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MeCardView cardView = new MeCardView(parent.getContext());
        return new MeCardHolder(cardView);
    }

    @Override
    public void onBindViewHolder(@NonNull MeCardHolder holder, int position) {
        View view = holder.itemView;
        // Binding only touches the view if it is a MeCardView, which onCreateViewHolder always
        // creates.
        if (view instanceof MeCardView) {
            ((MeCardView) view).setData(cards.get(position));
        }
    }

    public void updateCards(List<ItemCardBean> mData) {
        // Null or empty input is ignored, so this method cannot clear the shown cards; they stay
        // as they were.
        if (mData != null && !mData.isEmpty()) {
            cards = mData;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }


}
