/*
 * Binds item_msg_comment, whose RelativeLayout root holds five children, to final typed fields.
 * inflate builds the tree and passes the root to bind. bind looks up the children one after
 * another and reaches the private constructor only when all five are found; otherwise it throws an
 * exception naming the first missing ID. The fields are final, so a binding keeps the same views
 * for its whole life.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.EllipsizeTipsTextView;
import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mainme.R;

public final class ItemMsgCommentBinding implements ViewBinding {
    @NonNull
    public final RoundCornerImageView ivAvatar;
    /**
     * Held as a plain View, so no cast is applied and any view class at R.id.red_dot is accepted.
     */
    @NonNull
    public final View redDot;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EllipsizeTipsTextView tvContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    /**
     * Arguments must follow the order bind passes them; tvName and tvTime share the TextView type,
     * so swapping them would compile but bind the wrong views.
     */
    private ItemMsgCommentBinding(@NonNull RelativeLayout relativeLayout, @NonNull RoundCornerImageView roundCornerImageView, @NonNull View view, @NonNull EllipsizeTipsTextView ellipsizeTipsTextView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.ivAvatar = roundCornerImageView;
        this.redDot = view;
        this.tvContent = ellipsizeTipsTextView;
        this.tvName = textView;
        this.tvTime = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMsgCommentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false; when z is true the view is added to viewGroup here, and a
     * null viewGroup then throws NullPointerException.
     */
    @NonNull
    public static ItemMsgCommentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_msg_comment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemMsgCommentBinding bind(@NonNull View view) {
        // i holds the ID of the lookup in progress; if red_dot were missing after iv_avatar was
        // found, the message would name red_dot.
        int i = R.id.iv_avatar;
        RoundCornerImageView roundCornerImageView = (RoundCornerImageView) view.findViewById(R.id.iv_avatar);
        if (roundCornerImageView != null) {
            i = R.id.red_dot;
            View findViewById = view.findViewById(R.id.red_dot);
            if (findViewById != null) {
                i = R.id.tv_content;
                EllipsizeTipsTextView ellipsizeTipsTextView = (EllipsizeTipsTextView) view.findViewById(R.id.tv_content);
                if (ellipsizeTipsTextView != null) {
                    i = R.id.tv_name;
                    TextView textView = (TextView) view.findViewById(R.id.tv_name);
                    if (textView != null) {
                        i = R.id.tv_time;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_time);
                        if (textView2 != null) {
                            return new ItemMsgCommentBinding((RelativeLayout) view, roundCornerImageView, findViewById, ellipsizeTipsTextView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
