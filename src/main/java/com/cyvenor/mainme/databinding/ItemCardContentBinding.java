/*
 * Binds item_card_content, whose LinearLayout root holds one ImageView and one TextView, to final
 * fields. inflate builds the view tree, and bind looks up both children by ID and throws if either
 * is absent; only then does the private constructor store them.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainme.R;

public final class ItemCardContentBinding implements ViewBinding {
    @NonNull
    public final ImageView iv;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tv;

    private ItemCardContentBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.iv = imageView;
        this.tv = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCardContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates without attaching; z alone decides whether viewGroup.addView runs, so
     * viewGroup must be non-null when z is true.
     */
    @NonNull
    public static ItemCardContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_card_content, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemCardContentBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, so if iv is found and tv is not, the exception names
        // R.id.tv rather than the first ID.
        int i = R.id.iv;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        if (imageView != null) {
            i = R.id.tv;
            TextView textView = (TextView) view.findViewById(R.id.tv);
            if (textView != null) {
                // Casts the root to LinearLayout; any other root type throws ClassCastException.
                return new ItemCardContentBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
