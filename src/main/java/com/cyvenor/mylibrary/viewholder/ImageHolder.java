/*
 * Keeps the generated binding of one banner image page, so the adapter that fills that page can
 * reach its views directly.
 */
package com.cyvenor.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.BannerImageBinding;

public class ImageHolder extends RecyclerView.ViewHolder {
    public BannerImageBinding binding;

    public ImageHolder(@NonNull BannerImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
