/*
 * Holds typed references to the feed banner layout's zoomable photo view, its FrameLayout root and
 * its watermark image. inflate builds the view tree and hands it to bind, and bind can also wrap a
 * tree the caller already has. Both paths reach the private constructor only after every view is
 * found, so no field is ever null.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.elvitia.mylibrary.R;

public final class ItemAntiqueFeedBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PhotoView feedBannerPhotoView;

    @NonNull
    public final FrameLayout flFeedBannerRoot;

    @NonNull
    public final ImageView ivWatermark;

    private ItemAntiqueFeedBannerBinding(@NonNull FrameLayout rootView,
            @NonNull PhotoView feedBannerPhotoView, @NonNull FrameLayout flFeedBannerRoot,
            @NonNull ImageView ivWatermark) {
        this.rootView = rootView;
        this.feedBannerPhotoView = feedBannerPhotoView;
        this.flFeedBannerRoot = flFeedBannerRoot;
        this.ivWatermark = ivWatermark;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAntiqueFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAntiqueFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to derive layout params and never attaches the view;
        // attaching is done just below. If attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.item_antique_feed_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAntiqueFeedBannerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the last id looked up, so breaking out leaves it on the missing view.
        // For example, if the photo view is found but iv_watermark is not, the message names
        // iv_watermark.
        missingId: {
            id = R.id.feed_banner_photo_view;
            PhotoView feedBannerPhotoView = ViewBindings.findChildViewById(rootView, id);
            if (feedBannerPhotoView == null) {
                break missingId;
            }

            // The root is this view itself, so it is cast rather than looked up; a root that is
            // not a FrameLayout throws ClassCastException here.
            FrameLayout flFeedBannerRoot = (FrameLayout) rootView;

            id = R.id.iv_watermark;
            ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
            if (ivWatermark == null) {
                break missingId;
            }

            return new ItemAntiqueFeedBannerBinding((FrameLayout) rootView, feedBannerPhotoView,
                    flFeedBannerRoot, ivWatermark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
