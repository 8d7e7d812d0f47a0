/*
 * Holds a banner row whose root view is itself an ImageView, casting it once so image can be
 * loaded into directly.
 */
package com.elvitia.activity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerRoundImageHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public BannerRoundImageHolder(@NonNull View rootView) {
        super(rootView);
        this.image = (ImageView) rootView;
    }


}
