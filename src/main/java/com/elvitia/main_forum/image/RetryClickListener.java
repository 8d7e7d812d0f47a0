/*
 * Guarded against fast double clicks, it asks the fragment's view model for the next fetch without
 * the refresh flag.
 */
package com.elvitia.main_forum.image;

import android.view.View;

import app.clicks.DoubleClickUtil;

// Reloads the list from the empty view's retry button.
public class RetryClickListener implements View.OnClickListener {
    private final ForumImageFragment fragment;

    public RetryClickListener(ForumImageFragment forumImageFragment) {
        this.fragment = forumImageFragment;
    }

    @Override
    public void onClick(View view) {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        // The fragment's viewModel is set in onCreate, which runs before this listener is
        // attached.
        fragment.viewModel.fetchImages(fragment.getTaskStarter(), fragment.isIxtaVia);
    }
}
