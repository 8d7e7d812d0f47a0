/*
 * Binds the large story item: a ConstraintLayout root with a rounded image, an antique name text
 * and a title shown in a FakeBoldTextView. inflate builds the tree and passes it to bind. bind
 * finds iv, tv_antique_name and tv_title in that order and constructs the binding only when all
 * three exist, so every public field is non-null.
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

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemAntiqueStoryBigBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerImageView iv;

    @NonNull
    public final TextView tvAntiqueName;

    @NonNull
    public final FakeBoldTextView tvTitle;

    private ItemAntiqueStoryBigBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerImageView iv, @NonNull TextView tvAntiqueName,
            @NonNull FakeBoldTextView tvTitle) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvAntiqueName = tvAntiqueName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAntiqueStoryBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAntiqueStoryBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching is done by addView below, and a true
        // attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.item_antique_story_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAntiqueStoryBigBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup records its id before searching, so the shared error path after the block
        // reports the first missing view. For example, if iv is found but tv_antique_name is not,
        // the message names tv_antique_name.
        missingId: {
            id = R.id.iv;
            RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_antique_name;
            TextView tvAntiqueName = ViewBindings.findChildViewById(rootView, id);
            if (tvAntiqueName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // findChildViewById returns a generic type, so a tv_title view that is not a
            // FakeBoldTextView fails with ClassCastException at this assignment, not with the
            // missing-view message.
            FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here; a root that is not a ConstraintLayout throws
            // ClassCastException after all three children were found.
            return new ItemAntiqueStoryBigBinding((ConstraintLayout) rootView, iv, tvAntiqueName,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
