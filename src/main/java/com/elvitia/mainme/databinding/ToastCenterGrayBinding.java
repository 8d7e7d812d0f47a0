/*
 * Binds a toast_center_gray layout: a LinearLayout root holding an llToast LinearLayout and a
 * tvToast text view. inflate builds and optionally attaches the view; bind finds the two children
 * in order, wraps them with the root, and throws naming the first id it could not find.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class ToastCenterGrayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llToast;

    @NonNull
    public final TextView tvToast;

    private ToastCenterGrayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llToast,
            @NonNull TextView tvToast) {
        this.rootView = rootView;
        this.llToast = llToast;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastCenterGrayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastCenterGrayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast_center_gray, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastCenterGrayBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        missingId: {
            // The search covers only the root's descendants, so llToast is a nested LinearLayout
            // distinct from rootView despite sharing its type.
            id = R.id.llToast;
            LinearLayout llToast = ViewBindings.findChildViewById(rootView, id);
            if (llToast == null) {
                break missingId;
            }

            // Reached only when llToast was found, so a failure here reports the tvToast id.
            id = R.id.tvToast;
            TextView tvToast = ViewBindings.findChildViewById(rootView, id);
            if (tvToast == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a LinearLayout.
            return new ToastCenterGrayBinding((LinearLayout) rootView, llToast, tvToast);
        }
        // getResourceName renders the failed id as package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
