/*
 * Holds one banner page whose whole item view is the image, exposed directly so adapter code can
 * load pictures into it.
 */
package com.elvitia.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 圆角 ImageView Holder
 */
public class BannerRoundImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerRoundImageHolder(@NonNull View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView;
    }
}
