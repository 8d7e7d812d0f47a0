/*
 * View binding for a layout inflated straight into a parent, with that parent serving as the
 * binding root. It exposes the guide arrow, the finger image and the guide text found under the
 * parent.
 */
package com.elvitia.feedbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.feedbase.R;

public final class LayoutFeedGuideViewBinding implements ViewBinding {
    @NonNull
    public final ImageView ivFeedGuideArrow;
    @NonNull
    public final ImageView ivFeedGuideFinger;
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvFeedGuide;

    private LayoutFeedGuideViewBinding(@NonNull View rootView, @NonNull ImageView ivFeedGuideArrow, @NonNull ImageView ivFeedGuideFinger, @NonNull TextView tvFeedGuide) {
        this.rootView = rootView;
        this.ivFeedGuideArrow = ivFeedGuideArrow;
        this.ivFeedGuideFinger = ivFeedGuideFinger;
        this.tvFeedGuide = tvFeedGuide;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFeedGuideViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.layout_feed_guide_view, parent);
            // The parent is bound rather than an inflated root, and the guide views are then found
            // by id under it.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static LayoutFeedGuideViewBinding bind(@NonNull View rootView) {
        // Lookups run arrow, then finger, then text. i holds the id being checked, so the
        // exception names the first view that is missing.
        int i = R.id.iv_feed_guide_arrow;
        ImageView ivFeedGuideArrow = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivFeedGuideArrow != null) {
            i = R.id.iv_feed_guide_finger;
            ImageView ivFeedGuideFinger = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivFeedGuideFinger != null) {
                i = R.id.tv_feed_guide;
                TextView tvFeedGuide = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvFeedGuide != null) {
                    return new LayoutFeedGuideViewBinding(rootView, ivFeedGuideArrow, ivFeedGuideFinger, tvFeedGuide);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
