/*
 * Holds typed references to the error layout's root and its retry view. inflate builds the layout
 * and passes it to bind, which finds web_error_retry and throws if it is missing. The rootView and
 * rootLayout fields refer to the same view.
 */
package com.rallerel.imgo.mgwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.imgo.mgwebview.R;

/**
 * This class contains references to views which have an ID defined in XML files.
 */
public final class WebErrorViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView webErrorRetry;

    private WebErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
            @NonNull TextView webErrorRetry) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.webErrorRetry = webErrorRetry;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is only used for layout params here. Attaching happens below if asked, and in
        // that case parent must not be null.
        View root = inflater.inflate(R.layout.web_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebErrorViewBinding bind(@NonNull View rootView) {
        // On any missing view, id holds the resource that was not found.
        int id;
        missingId: {
            // The inflated root is itself rootLayout, so only the retry view needs a lookup. A
            // root that is not a RelativeLayout fails this cast.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.web_error_retry;
            TextView webErrorRetry = rootView.findViewById(id);
            if (webErrorRetry == null) {
                break missingId;
            }

            return new WebErrorViewBinding((RelativeLayout) rootView, rootLayout, webErrorRetry);
        }
        // This point is reached only through a break. getResourceName turns the id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
