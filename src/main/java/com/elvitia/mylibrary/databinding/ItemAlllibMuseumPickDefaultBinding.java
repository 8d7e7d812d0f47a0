/*
 * Gives typed access to the item_alllib_museum_pick_default layout: the ConstraintLayout root,
 * exposed both privately and as clPickRoot, plus the RoundCornerImageView iv_image and the
 * TextView tv_title. Inflating with either overload passes the root to bind. bind takes clPickRoot
 * straight from the root, so it cannot be missing, then resolves the two children and throws on
 * the first one absent.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemAlllibMuseumPickDefaultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPickRoot;

    @NonNull
    public final RoundCornerImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only creator. clPickRoot and rootView refer to the same view object.
     */
    private ItemAlllibMuseumPickDefaultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPickRoot, @NonNull RoundCornerImageView ivImage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clPickRoot = clPickRoot;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlllibMuseumPickDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlllibMuseumPickDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind; if attachToParent is
        // true, parent must be non-null for the manual add.
        View root = inflater.inflate(R.layout.item_alllib_museum_pick_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlllibMuseumPickDefaultBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // clPickRoot is the root view itself, cast rather than looked up, so it needs no null
            // check and never causes the exception.
            ConstraintLayout clPickRoot = (ConstraintLayout) rootView;

            // If iv_image is missing, id stays R.id.iv_image, tv_title is skipped, and the message
            // names iv_image.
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

            // The root is cast a second time for the rootView field, so getRoot and clPickRoot
            // return the same instance.
            return new ItemAlllibMuseumPickDefaultBinding((ConstraintLayout) rootView, clPickRoot,
                    ivImage, tvTitle);
        }
        // Turns the ID of the failed lookup into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
