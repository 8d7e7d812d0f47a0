/*
 * Holder for plain String items that uses the application-wide context from AppContextHolder and
 * leaves bind and rebind empty, so binding changes nothing on the view.
 */
package com.belnono.common.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppContextHolder;

public class StringViewHolder extends BaseViewHolder2<View, String> {
    public StringViewHolder(View itemView) {
        super(AppContextHolder.getContext(), itemView);
    }

    @Override
    public void bind(RecyclerView recyclerView, String data, int position, int type) {

    }

    @Override
    public void rebind(RecyclerView recyclerView, String data, int position, int type) {

    }
}
