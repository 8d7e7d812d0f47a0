/*
 * Builds typed access to the views of the header_plan_placeholder layout: its ConstraintLayout
 * root and the RoundCornerImageView with ID iv. Both inflate overloads end in bind, and bind also
 * works on a root inflated elsewhere, so every instance comes from bind, and only after its one
 * lookup succeeded.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class HeaderPlanPlaceholderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerImageView iv;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * iv exists.
     */
    private HeaderPlanPlaceholderBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerImageView iv) {
        this.rootView = rootView;
        this.iv = iv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderPlanPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root stays detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderPlanPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false so that inflate returns the layout's own root and
        // not the parent; attaching is then done by hand. If attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.header_plan_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderPlanPlaceholderBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        // id always holds the ID searched last, so after a break the message below names the view
        // that was not found.
        missingId: {
            id = R.id.iv;
            RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new HeaderPlanPlaceholderBinding((ConstraintLayout) rootView, iv);
        }
        // getResourceName turns the numeric ID into its resource name, such as one ending in
        // id/iv, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
