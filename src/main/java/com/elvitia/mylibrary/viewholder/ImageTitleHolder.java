/*
 * Banner item holder that looks up its image and title views once at construction, so the adapter
 * can set them on each bind without searching the view tree again.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.R;

public class ImageTitleHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView image;
    public ImageTitleHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.bannerTitle);
    }
}
