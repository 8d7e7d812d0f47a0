/*
 * Wraps the item_story_detail_antique layout in an object holding typed references to its eight
 * required child views and its ConstraintLayout root. Both inflate overloads inflate the layout
 * and then pass the result to bind, and code that already holds an inflated view can call bind
 * directly. bind resolves every child once and stops at the first one absent, so callers
 * afterwards read final fields instead of searching the view tree again.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

public final class ItemStoryDetailAntiqueBinding implements ViewBinding {

    @NonNull
    public final RoundCornerImageView iv;

    @NonNull
    public final ImageView iv3dLabel;

    /**
     * Private and typed as ConstraintLayout because bind casts the bound view to that class;
     * callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAntiqueAddress;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final FrameLayout tvLabel;

    @NonNull
    public final FakeBoldTextView tvLabelName;

    @NonNull
    public final FakeBoldTextView tvName;

    @NonNull
    public final View vBottom;

    /**
     * Private, so bind is the only way to build an instance and every field has passed its null
     * check before it is stored.
     */
    private ItemStoryDetailAntiqueBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundCornerImageView roundCornerImageView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull FrameLayout frameLayout, @NonNull FakeBoldTextView fakeBoldTextView, @NonNull FakeBoldTextView fakeBoldTextView2, @NonNull View view) {
        this.rootView = constraintLayout;
        this.iv = roundCornerImageView;
        this.iv3dLabel = imageView;
        this.tvAntiqueAddress = textView;
        this.tvDesc = textView2;
        this.tvLabel = frameLayout;
        this.tvLabelName = fakeBoldTextView;
        this.tvName = fakeBoldTextView2;
        this.vBottom = view;
    }

    @NonNull
    public static ItemStoryDetailAntiqueBinding bind(@NonNull View view) {
        // id always holds the id of the lookup that ran last, so when the nested checks fall
        // through it names the first missing child; lookups go in alphabetical id order, so if iv
        // is found but iv_3d_label and tv_desc are both absent, the message reports iv_3d_label.
        int id = R.id.iv;
        // Searches the descendants of view and returns null when none carries the id; a child of
        // another class than the cast expects throws ClassCastException rather than reaching the
        // null check.
        RoundCornerImageView roundCornerImageView = (RoundCornerImageView) ViewBindings.findChildViewById(view, id);
        if (roundCornerImageView != null) {
            id = R.id.iv_3d_label;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tv_antique_address;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_desc;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_label;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            id = R.id.tv_label_name;
                            FakeBoldTextView fakeBoldTextView = (FakeBoldTextView) ViewBindings.findChildViewById(view, id);
                            if (fakeBoldTextView != null) {
                                id = R.id.tv_name;
                                FakeBoldTextView fakeBoldTextView2 = (FakeBoldTextView) ViewBindings.findChildViewById(view, id);
                                if (fakeBoldTextView2 != null) {
                                    id = R.id.v_bottom;
                                    View findChildViewById = ViewBindings.findChildViewById(view, id);
                                    if (findChildViewById != null) {
                                        // The root is cast too, so a layout whose top element is
                                        // not a ConstraintLayout fails here even when all eight
                                        // children exist.
                                        return new ItemStoryDetailAntiqueBinding((ConstraintLayout) view, roundCornerImageView, imageView, textView, textView2, frameLayout, fakeBoldTextView, fakeBoldTextView2, findChildViewById);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemStoryDetailAntiqueBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemStoryDetailAntiqueBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is never told to attach; a non-null viewGroup only supplies layout
        // parameters for the new root, and attaching happens by hand below, so a true
        // attachToParent needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_story_detail_antique, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // while the view is already inside viewGroup.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
