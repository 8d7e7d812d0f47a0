/*
 * Wraps a card item view and adds no fields or behaviour of its own.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MeCardHolder extends RecyclerView.ViewHolder {

    public MeCardHolder(@NonNull View itemView) {
        super(itemView);
    }
}
