/*
 * Holds a banner item view cast to ImageView, so the given view must itself be an ImageView or
 * construction throws ClassCastException.
 */
package com.elvitia.main_forum.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerRoundImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerRoundImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
