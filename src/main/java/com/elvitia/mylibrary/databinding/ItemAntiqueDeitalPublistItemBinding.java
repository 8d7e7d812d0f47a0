/*
 * Gives typed access to the item_antique_deital_publist_item layout: a ConstraintLayout root
 * holding the ShapeableImageView iv_publish_icon, three GradientTextViews (tv_publish_count,
 * tv_publish_tag and tv_publish_tag_xianliang) and the TextView tv_publish_title. Both inflate
 * overloads create the tree and pass its root to bind, and bind may also be used on a root
 * inflated elsewhere. bind resolves the five children one after another and stops at the first one
 * missing, throwing NullPointerException with its name. An instance therefore exists only when all
 * five views were found.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.elvitia.detail.view.GradientTextView;
import com.elvitia.mylibrary.R;

public final class ItemAntiqueDeitalPublistItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivPublishIcon;

    @NonNull
    public final GradientTextView tvPublishCount;

    @NonNull
    public final GradientTextView tvPublishTag;

    @NonNull
    public final GradientTextView tvPublishTagXianliang;

    @NonNull
    public final TextView tvPublishTitle;

    /**
     * Private; every instance comes from bind, so all six references are non-null.
     */
    private ItemAntiqueDeitalPublistItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivPublishIcon, @NonNull GradientTextView tvPublishCount,
            @NonNull GradientTextView tvPublishTag,
            @NonNull GradientTextView tvPublishTagXianliang, @NonNull TextView tvPublishTitle) {
        this.rootView = rootView;
        this.ivPublishIcon = ivPublishIcon;
        this.tvPublishCount = tvPublishCount;
        this.tvPublishTag = tvPublishTag;
        this.tvPublishTagXianliang = tvPublishTagXianliang;
        this.tvPublishTitle = tvPublishTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAntiqueDeitalPublistItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent, which leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAntiqueDeitalPublistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout root, which bind requires; the root
        // is attached afterwards only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_antique_deital_publist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAntiqueDeitalPublistItemBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        // The lookup order is iv_publish_icon, tv_publish_count, tv_publish_tag,
        // tv_publish_tag_xianliang, tv_publish_title. If, for example, the first three exist but
        // tv_publish_tag_xianliang does not, the break leaves id at R.id.tv_publish_tag_xianliang,
        // tv_publish_title is never searched, and the message names tv_publish_tag_xianliang.
        missingId: {
            id = R.id.iv_publish_icon;
            ShapeableImageView ivPublishIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPublishIcon == null) {
                break missingId;
            }

            // Three children share the GradientTextView type, so each one is told apart only by
            // its ID; reordering these steps changes which view is reported when several are
            // missing.
            id = R.id.tv_publish_count;
            GradientTextView tvPublishCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishCount == null) {
                break missingId;
            }

            id = R.id.tv_publish_tag;
            GradientTextView tvPublishTag = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishTag == null) {
                break missingId;
            }

            id = R.id.tv_publish_tag_xianliang;
            GradientTextView tvPublishTagXianliang = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishTagXianliang == null) {
                break missingId;
            }

            id = R.id.tv_publish_title;
            TextView tvPublishTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishTitle == null) {
                break missingId;
            }

            // Casting the root requires the layout's top view to be a ConstraintLayout; any other
            // type throws ClassCastException here.
            return new ItemAntiqueDeitalPublistItemBinding((ConstraintLayout) rootView,
                    ivPublishIcon, tvPublishCount, tvPublishTag, tvPublishTagXianliang,
                    tvPublishTitle);
        }
        // Reached only by a break; getResourceName turns the failed ID into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
