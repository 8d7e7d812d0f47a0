/*
 * RecyclerView adapter that shows a list of ElfBean rows, inflating every row from the one layout
 * resource chosen at construction. Each row's bean and the shared action listener are handed to an
 * ElfMenuViewHolder to bind. The list is held by reference, so the count and bound items follow
 * later changes to it, but the adapter sends no change notifications itself.
 */
package com.velrelor.shanhai.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.model.ElfBean;
import com.velrelor.shanhai.game.viewholder.ElfMenuViewHolder;

import java.util.List;

public class ElfMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ElfBean> elves;
    public OnElfActionListener listener;
    public int layoutId;

    public interface OnElfActionListener {
        void onElfDetail(ElfBean elfbean);

        void onElfSelected(ElfBean elfbean);
    }

    public ElfMenuAdapter(List<ElfBean> elves, OnElfActionListener listener, int layoutId) {
        this.elves = elves;
        this.listener = listener;
        this.layoutId = layoutId;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the check always passes here; it only
        // guards the cast.
        if (holder instanceof ElfMenuViewHolder) {
            ((ElfMenuViewHolder) holder).bind(elves.get(position), listener);
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The holder's flag is true only when the row layout is the selected-elf backpack layout,
        // so one holder class serves both row styles.
        return new ElfMenuViewHolder(view, layoutId == R.layout.item_game_backpack_selected_elf);
    }

    @Override
    public int getItemCount() {
        return elves.size();
    }
}
