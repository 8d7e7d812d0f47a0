/*
 * Keeps the generated binding for one banner page, so the adapter that fills that page can reach
 * its views directly.
 */
package com.cyvenor.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.BannerFake3dBinding;

public class Fake3DHolder extends RecyclerView.ViewHolder {
    public BannerFake3dBinding binding;
    public Fake3DHolder(@NonNull BannerFake3dBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
