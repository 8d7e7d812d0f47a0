/*
 * Holder that only wraps the given card view; it binds no data and attaches no listeners.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MeCardHolder extends RecyclerView.ViewHolder {
    public MeCardHolder(@NonNull View itemView) {
        super(itemView);
    }
}
