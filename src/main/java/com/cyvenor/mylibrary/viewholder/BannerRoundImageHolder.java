/*
 * Wraps a banner page whose root view is itself the ImageView. The constructor casts it, so any
 * other view type throws ClassCastException.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义 ImageView 圆角类型的Holder
 */
public class BannerRoundImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public BannerRoundImageHolder(@NonNull View view) {
        super(view);
        this.image = (ImageView) view;
    }
}
