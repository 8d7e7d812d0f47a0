/*
 * Lists plain strings in a RecyclerView, one text row per string, each bound into the row layout's
 * museum text view.
 */
package com.cyvenor.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.ItemDialogMuseumBinding;
import com.cyvenor.mylibrary.viewholder.DialogMuseumHolder;

import java.util.List;

public class DialogMuseumAdapter extends RecyclerView.Adapter<DialogMuseumHolder> {
    /**
     * A null list gives an empty view. The list is held by reference, so changes made to it show
     * only after one of the adapter's notify methods is called.
     */
    private List<String> museums;

    public DialogMuseumAdapter(List<String> museums) {
        this.museums = museums;
    }

    @Override
    public int getItemCount() {
        return museums == null ? 0 : museums.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DialogMuseumHolder holder, int position) {
        holder.binding.tvMuseum.setText(museums.get(position));
    }


    @NonNull
    @Override
    public DialogMuseumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDialogMuseumBinding binding = ItemDialogMuseumBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new DialogMuseumHolder(binding);
    }


}
