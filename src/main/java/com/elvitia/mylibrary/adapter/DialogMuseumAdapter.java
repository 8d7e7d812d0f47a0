/*
 * Shows a list of museum names as plain text rows, one row per string.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.ItemDialogMuseumBinding;
import com.elvitia.mylibrary.viewholder.DialogMuseumHolder;

import java.util.List;

public class DialogMuseumAdapter extends RecyclerView.Adapter<DialogMuseumHolder> {

    /**
     * Held by reference, so changes need a notify call before they show. A null list gives zero
     * rows.
     */
    public List<String> museumNames;

    public DialogMuseumAdapter(List<String> mData) {
        museumNames = mData;
    }

    @Override
    public int getItemCount() {
        return museumNames == null ? 0 : museumNames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DialogMuseumHolder holder, int position) {
        holder.binding.tvMuseum.setText(museumNames.get(position));
    }

    @NonNull
    @Override
    public DialogMuseumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is kept in the holder so onBindViewHolder can reach tvMuseum directly.
        return new DialogMuseumHolder(ItemDialogMuseumBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false));
    }
}
