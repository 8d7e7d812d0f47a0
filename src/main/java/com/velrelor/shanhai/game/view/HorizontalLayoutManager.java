/*
 * A LinearLayoutManager fixed to horizontal orientation and laid out in normal, non-reversed
 * order.
 */
package com.velrelor.shanhai.game.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HorizontalLayoutManager extends LinearLayoutManager {
    public HorizontalLayoutManager(final Context context) {
        super(context, HORIZONTAL, false);
    }
}
