/*
 * Wraps a banner page whose root view must be an ImageView, because the cast throws otherwise.
 * Both public fields refer to that same view.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerRoundImageHolder extends RecyclerView.ViewHolder {
  public ImageView image;
  public ImageView imageView;

  public BannerRoundImageHolder(@NonNull View itemView) {
    super(itemView);
    image = (ImageView) itemView;
    imageView = image;
  }
}
