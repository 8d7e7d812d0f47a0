/*
 * Keeps the generated binding of one museum dialog row, so the adapter can reach that row's views
 * directly when it binds data.
 */
package com.cyvenor.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.ItemDialogMuseumBinding;

public class DialogMuseumHolder extends RecyclerView.ViewHolder{
    public  ItemDialogMuseumBinding binding;
    public DialogMuseumHolder(@NonNull ItemDialogMuseumBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
