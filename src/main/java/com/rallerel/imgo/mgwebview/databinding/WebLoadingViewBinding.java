/*
 * Holds typed references to the three image views of the loading layout. inflate builds the layout
 * from web_loading_view and passes it to bind, which looks up each view by id in turn and throws
 * on the first one missing. Unlike the other bindings, the root has no public field of its own; it
 * is kept only as the value getRoot returns.
 */
package com.rallerel.imgo.mgwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.imgo.mgwebview.R;

/**
 * This class contains references to views which have an ID defined in XML files.
 */
public final class WebLoadingViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView additionalHeader;

    @NonNull
    public final AppCompatImageView loadRing;

    @NonNull
    public final AppCompatImageView loadingOriginRing;

    private WebLoadingViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView additionalHeader, @NonNull AppCompatImageView loadRing,
            @NonNull AppCompatImageView loadingOriginRing) {
        this.rootView = rootView;
        this.additionalHeader = additionalHeader;
        this.loadRing = loadRing;
        this.loadingOriginRing = loadingOriginRing;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation, so the parent only supplies layout params.
        // When attachToParent is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.web_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebLoadingViewBinding bind(@NonNull View rootView) {
        // On any missing view, id holds the resource that was not found.
        int id;
        // Lookups run in field order. The first null breaks out with id naming that view, so later
        // views are not checked.
        missingId: {
            id = R.id.additionalHeader;
            ImageView additionalHeader = rootView.findViewById(id);
            if (additionalHeader == null) {
                break missingId;
            }

            id = R.id.load_ring;
            AppCompatImageView loadRing = rootView.findViewById(id);
            if (loadRing == null) {
                break missingId;
            }

            id = R.id.loadingOriginRing;
            AppCompatImageView loadingOriginRing = rootView.findViewById(id);
            if (loadingOriginRing == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new WebLoadingViewBinding((RelativeLayout) rootView, additionalHeader, loadRing,
                    loadingOriginRing);
        }
        // For example, a layout without load_ring produces a message ending in that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
