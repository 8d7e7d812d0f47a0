/*
 * Gives typed access to the item_alllib_museum_tag_title layout, whose root is a FrameLayout
 * rather than a ConstraintLayout. The root is exposed as both rootView and cpMuseumTag, next to
 * the RoundCornerImageView iv_image and the TextView tv_title. The inflate overloads hand the root
 * to bind, which casts it for cpMuseumTag, then finds the two children in order and throws on the
 * first one missing.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemAlllibMuseumTagTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView; bind casts it from the root instead of looking it up.
     */
    @NonNull
    public final FrameLayout cpMuseumTag;

    @NonNull
    public final RoundCornerImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, after both lookups succeeded.
     */
    private ItemAlllibMuseumTagTitleBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout cpMuseumTag, @NonNull RoundCornerImageView ivImage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cpMuseumTag = cpMuseumTag;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlllibMuseumTagTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlllibMuseumTagTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the FrameLayout root instead of parent; when
        // attachToParent is true, the root is added by hand, so parent must be non-null.
        View root = inflater.inflate(R.layout.item_alllib_museum_tag_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlllibMuseumTagTitleBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // A root of any type other than FrameLayout fails this cast with ClassCastException
            // before any lookup runs.
            FrameLayout cpMuseumTag = (FrameLayout) rootView;

            // iv_image is checked first; if it is missing, the break leaves id at R.id.iv_image
            // and tv_title is not searched.
            id = R.id.iv_image;
            RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // getRoot returns this same FrameLayout, so getRoot and cpMuseumTag are
            // interchangeable.
            return new ItemAlllibMuseumTagTitleBinding((FrameLayout) rootView, cpMuseumTag, ivImage,
                    tvTitle);
        }
        // Names the view that failed, taken from id at the moment of the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
