/*
 * A plain RecyclerView view holder that wraps a footer view and has no binding logic of its own.
 */
package com.cyvenor.basecore.ui.feed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FooterHolder extends RecyclerView.ViewHolder {

    public FooterHolder(@NonNull View itemView) {
        super(itemView);
    }
}
