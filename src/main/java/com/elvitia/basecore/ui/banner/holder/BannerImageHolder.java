/*
 * Holds a banner page whose root view is itself the image.
 */
package com.elvitia.basecore.ui.banner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner page that is one image.
 */
public class BannerImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerImageHolder(@NonNull View view) {
        super(view);
        // The cast throws ClassCastException unless the view passed in is an ImageView.
        this.imageView = (ImageView) view;
    }
}
