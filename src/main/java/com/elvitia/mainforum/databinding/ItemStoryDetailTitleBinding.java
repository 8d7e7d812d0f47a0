/*
 * Wraps the item_story_detail_title layout in an object holding its ConstraintLayout root and five
 * required children: an ImageView, two TextViews, a JustifyTextView and a plain View. Both inflate
 * overloads route through bind, which resolves each child once and throws naming the first absent
 * id, so a returned instance always has every field set.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.main_forum.story.JustifyTextView;
import com.elvitia.mainforum.R;

public final class ItemStoryDetailTitleBinding implements ViewBinding {

    @NonNull
    public final ImageView ivDou;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final JustifyTextView tvStatement;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLineLine;

    /**
     * The two TextView parameters map by position: textView becomes tvIntroduction and textView2
     * becomes tvTitle, which matches the order bind finds them.
     */
    private ItemStoryDetailTitleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull JustifyTextView justifyTextView, @NonNull TextView textView2, @NonNull View view) {
        this.rootView = constraintLayout;
        this.ivDou = imageView;
        this.tvIntroduction = textView;
        this.tvStatement = justifyTextView;
        this.tvTitle = textView2;
        this.vLineLine = view;
    }

    @NonNull
    public static ItemStoryDetailTitleBinding bind(@NonNull View view) {
        // Ids are tried alphabetically and id is updated before each lookup, so a layout missing
        // tv_statement and v_line_line reports tv_statement.
        int id = R.id.iv_dou;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_introduction;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_statement;
                // tv_statement must be a JustifyTextView or subclass; a plain TextView there
                // throws ClassCastException at this cast rather than the missing-view exception.
                JustifyTextView justifyTextView = (JustifyTextView) ViewBindings.findChildViewById(view, id);
                if (justifyTextView != null) {
                    id = R.id.tv_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.v_line_line;
                        View findChildViewById = ViewBindings.findChildViewById(view, id);
                        if (findChildViewById != null) {
                            // Casting the bound view makes a ConstraintLayout root a precondition
                            // of bind.
                            return new ItemStoryDetailTitleBinding((ConstraintLayout) view, imageView, textView, justifyTextView, textView2, findChildViewById);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemStoryDetailTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemStoryDetailTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only lends layout parameters to the inflated root; attaching is manual and
        // needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_story_detail_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
