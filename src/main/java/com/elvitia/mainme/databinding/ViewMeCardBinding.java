/*
 * Binds a view_me_card layout whose CardView root contains a RecyclerView rv and a title text
 * view. inflate creates and optionally attaches the view before calling bind, which finds rv then
 * tvTitle, builds the holder when both exist and otherwise throws naming the first missing id.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class ViewMeCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvTitle;

    private ViewMeCardBinding(@NonNull CardView rootView, @NonNull RecyclerView rv,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMeCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root without layout params derived from its XML
        // attributes until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_me_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMeCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        missingId: {
            id = R.id.rv;
            // rv is looked up first, so if both children are missing the message names rv.
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a CardView or this cast throws ClassCastException.
            return new ViewMeCardBinding((CardView) rootView, rv, tvTitle);
        }
        // getResourceName converts the unresolved id into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
