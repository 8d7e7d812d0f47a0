/*
 * Wraps the item_story_detail_text layout in an object holding its ConstraintLayout root and a
 * single JustifyTextView. inflate creates the view and bind resolves the one child or throws
 * naming it.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.main_forum.story.JustifyTextView;
import com.elvitia.mainforum.R;

public final class ItemStoryDetailTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final JustifyTextView tvContent;

    private ItemStoryDetailTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull JustifyTextView justifyTextView) {
        this.rootView = constraintLayout;
        this.tvContent = justifyTextView;
    }

    @NonNull
    public static ItemStoryDetailTextBinding bind(@NonNull View view) {
        int id = R.id.tv_content;
        // With a single child there is no nesting, and id always names tv_content when the lookup
        // fails; a view of another class under that id throws ClassCastException instead.
        JustifyTextView justifyTextView = (JustifyTextView) ViewBindings.findChildViewById(view, id);
        if (justifyTextView != null) {
            return new ItemStoryDetailTextBinding((ConstraintLayout) view, justifyTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemStoryDetailTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemStoryDetailTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup, if given, supplies only layout parameters here; attaching happens in the next
        // step, after which bind still runs and may throw.
        View inflate = layoutInflater.inflate(R.layout.item_story_detail_text, viewGroup, false);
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
