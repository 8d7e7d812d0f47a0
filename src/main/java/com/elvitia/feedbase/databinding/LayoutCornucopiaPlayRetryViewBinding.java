/*
 * View binding for a FrameLayout retry layout that holds a LinearLayout container and a tips
 * TextView. bind looks up the container first, then the tips, and builds the binding only when
 * both exist.
 */
package com.elvitia.feedbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.feedbase.R;

public final class LayoutCornucopiaPlayRetryViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout retryContainer;
    @NonNull
    public final TextView tips;

    private LayoutCornucopiaPlayRetryViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout retryContainer, @NonNull TextView tips) {
        this.rootView = rootView;
        this.retryContainer = retryContainer;
        this.tips = tips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCornucopiaPlayRetryViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCornucopiaPlayRetryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; the root is added by hand when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_cornucopia_play_retry_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCornucopiaPlayRetryViewBinding bind(@NonNull View rootView) {
        // i tracks the current lookup, so the exception names the first missing id. A missing
        // container reports retry_container, and a present container with missing tips reports
        // tips.
        int i = R.id.retry_container;
        LinearLayout retryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (retryContainer != null) {
            i = R.id.tips;
            TextView tips = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tips != null) {
                // The root is cast to FrameLayout without a check, so it must be the root of this
                // layout.
                return new LayoutCornucopiaPlayRetryViewBinding((FrameLayout) rootView, retryContainer, tips);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
