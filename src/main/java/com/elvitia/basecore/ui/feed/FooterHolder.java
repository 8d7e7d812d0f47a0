package com.elvitia.basecore.ui.feed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the given view and nothing more. It binds no data itself.
 */
public class FooterHolder extends RecyclerView.ViewHolder {
    /**
     * Default constructor.
     *
     * @param itemView The {@link View} being hosted in this ViewHolder
     */
    public FooterHolder(@NonNull View itemView) {
        super(itemView);
    }
}
