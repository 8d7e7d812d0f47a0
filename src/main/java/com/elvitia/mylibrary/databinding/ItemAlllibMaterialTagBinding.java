/*
 * Gives typed access to the item_alllib_material_tag layout, which has a ConstraintLayout root
 * holding a RoundCornerImageView iv_image and a TextView tv_title. The inflate overloads create
 * the view tree and pass its root to bind. bind resolves the children by ID, in order, and throws
 * NullPointerException naming the first one it cannot find, so a returned instance holds only
 * non-null views.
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

public final class ItemAlllibMaterialTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reachable only from bind, which guarantees non-null arguments.
     */
    private ItemAlllibMaterialTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerImageView ivImage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlllibMaterialTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: there is no parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlllibMaterialTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root and not parent, so bind gets the
        // layout root; attaching is done by hand and then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_alllib_material_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlllibMaterialTagBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        // iv_image is searched before tv_title, so when both are missing the exception names
        // iv_image.
        missingId: {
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

            // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemAlllibMaterialTagBinding((ConstraintLayout) rootView, ivImage, tvTitle);
        }
        // id still holds the failed lookup's ID, which getResourceName makes readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
