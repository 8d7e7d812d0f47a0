/*
 * Holds the view binding of a banner image item for the creating adapter to fill; it binds nothing
 * itself.
 */
package com.elvitia.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.BannerImageBinding;

public class ImageHolder extends RecyclerView.ViewHolder {
    public BannerImageBinding binding;

    public ImageHolder(@NonNull BannerImageBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }
}
