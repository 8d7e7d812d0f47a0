/*
 * Holds typed references to the views of the web view fragment layout. inflate creates the layout
 * and hands it to bind. bind looks up each required child by id and throws if any is absent, so a
 * binding that is returned has every field set. getRoot returns the same view that bind received.
 */
package com.rallerel.imgo.mgwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.mgwebview.R;
import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * This class contains references to views which have an ID defined in XML files.
 */
public final class LayoutWebviewFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clWebRoot;

    @NonNull
    public final CommonTitleBinding layoutWebTitle;

    @NonNull
    public final SmartRefreshLayout srlWebview;

    @NonNull
    public final ImgoWebView webview;

    private LayoutWebviewFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clWebRoot, @NonNull CommonTitleBinding layoutWebTitle,
            @NonNull SmartRefreshLayout srlWebview, @NonNull ImgoWebView webview) {
        this.rootView = rootView;
        this.clWebRoot = clWebRoot;
        this.layoutWebTitle = layoutWebTitle;
        this.srlWebview = srlWebview;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so the parent only supplies layout
        // params; when requested, addView below attaches the view.
        View root = inflater.inflate(R.layout.layout_webview_fragment, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWebviewFragmentBinding bind(@NonNull View rootView) {
        // On any missing view, id holds the resource that was not found.
        int id;
        // Breaking out of this block skips the return and falls through to the exception below.
        missingId: {
            // The root itself is the clWebRoot container, so it needs no lookup. A root of another
            // type throws ClassCastException here.
            ConstraintLayout clWebRoot = (ConstraintLayout) rootView;

            id = R.id.layout_web_title;
            View layoutWebTitle = rootView.findViewById(id);
            if (layoutWebTitle == null) {
                break missingId;
            }
            // The title is an included layout, so its own binding class binds the children inside
            // it.
            CommonTitleBinding binding_layoutWebTitle = CommonTitleBinding.bind(layoutWebTitle);

            id = R.id.srl_webview;
            SmartRefreshLayout srlWebview = rootView.findViewById(id);
            if (srlWebview == null) {
                break missingId;
            }

            id = R.id.webview;
            ImgoWebView webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            return new LayoutWebviewFragmentBinding((ConstraintLayout) rootView, clWebRoot,
                    binding_layoutWebTitle, srlWebview, webview);
        }
        // For example, if srl_webview is absent, id is R.id.srl_webview and the message ends with
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
