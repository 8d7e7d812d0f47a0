/*
 * Finds the image and the title by id once, when the holder is created, so binding a page only has
 * to set them. Either field is null if the layout lacks that id.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.R;

public class ImageTitleHolder extends RecyclerView.ViewHolder {
     public ImageView image;
     public TextView title;

    public ImageTitleHolder(@NonNull View itemView) {
        super(itemView);
        image =  itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.bannerTitle);
    }
}
