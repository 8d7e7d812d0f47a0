/*
 * Keeps the generated binding of a museum dialog row so the adapter can reach its child views
 * directly while binding data.
 */
package com.elvitia.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.ItemDialogMuseumBinding;

public class DialogMuseumHolder extends RecyclerView.ViewHolder {
  public ItemDialogMuseumBinding binding;

  public DialogMuseumHolder(@NonNull ItemDialogMuseumBinding viewBinding) {
    super(viewBinding.getRoot());
    this.binding=viewBinding;
  }
}
