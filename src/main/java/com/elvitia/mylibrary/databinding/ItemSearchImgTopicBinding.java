/*
 * Wraps the item_search_img_topic layout, a single TextView that is both the root and
 * tvAntiqueName, so bind needs no ID lookup and cannot report a missing child.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;

public final class ItemSearchImgTopicBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same TextView as rootView.
     */
    @NonNull
    public final TextView tvAntiqueName;

    private ItemSearchImgTopicBinding(@NonNull TextView rootView, @NonNull TextView tvAntiqueName) {
        this.rootView = rootView;
        this.tvAntiqueName = tvAntiqueName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchImgTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchImgTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is added to it only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_search_img_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchImgTopicBinding bind(@NonNull View rootView) {
        // A null root is rejected at once, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView makes this cast throw ClassCastException.
        TextView tvAntiqueName = (TextView) rootView;

        return new ItemSearchImgTopicBinding((TextView) rootView, tvAntiqueName);
    }
}
