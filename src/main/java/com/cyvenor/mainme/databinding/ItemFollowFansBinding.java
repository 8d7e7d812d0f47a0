/*
 * Binds item_follow_fans, whose LinearLayout root holds a RoundCornerImageView, a FakeBoldTextView
 * and a Followbutton, to final typed fields. inflate builds the tree, and bind finds the three
 * children by ID in a fixed order. The private constructor stores them only after all three are
 * found, and a missing one ends in an exception naming its ID.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.FakeBoldTextView;
import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mainme.R;
import com.cyvenor.mylibrary.view.Followbutton;

public final class ItemFollowFansBinding implements ViewBinding {
    @NonNull
    public final RoundCornerImageView iv;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FakeBoldTextView tvName;
    /**
     * bind casts the view at R.id.view_follow to Followbutton, so a different view class at that
     * ID throws ClassCastException.
     */
    @NonNull
    public final Followbutton viewFollow;

    private ItemFollowFansBinding(@NonNull LinearLayout linearLayout, @NonNull RoundCornerImageView roundCornerImageView, @NonNull FakeBoldTextView fakeBoldTextView, @NonNull Followbutton followbutton) {
        this.rootView = linearLayout;
        this.iv = roundCornerImageView;
        this.tvName = fakeBoldTextView;
        this.viewFollow = followbutton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFollowFansBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * LayoutInflater never attaches here; z alone triggers addView, which needs a non-null
     * viewGroup.
     */
    @NonNull
    public static ItemFollowFansBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_follow_fans, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemFollowFansBinding bind(@NonNull View view) {
        // i is reassigned before each lookup; e.g. with iv and tv_name found but view_follow
        // absent, i holds R.id.view_follow when the chain falls through to the throw.
        int i = R.id.iv;
        RoundCornerImageView roundCornerImageView = (RoundCornerImageView) view.findViewById(R.id.iv);
        if (roundCornerImageView != null) {
            i = R.id.tv_name;
            FakeBoldTextView fakeBoldTextView = (FakeBoldTextView) view.findViewById(R.id.tv_name);
            if (fakeBoldTextView != null) {
                i = R.id.view_follow;
                Followbutton followbutton = (Followbutton) view.findViewById(R.id.view_follow);
                if (followbutton != null) {
                    // The root is cast to LinearLayout only after every lookup has succeeded.
                    return new ItemFollowFansBinding((LinearLayout) view, roundCornerImageView, fakeBoldTextView, followbutton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
