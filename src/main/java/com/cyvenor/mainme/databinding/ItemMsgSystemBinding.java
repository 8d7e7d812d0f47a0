/*
 * Binds item_msg_system, whose LinearLayout root holds seven children, to final typed fields.
 * inflate builds the tree and passes its root to bind, which checks the seven IDs in a fixed
 * order. bind calls the private constructor only after every child is found; any missing child
 * ends in a NullPointerException naming the first missing ID. Several children share the TextView
 * type, so the order of the constructor arguments is what ties each view to its field.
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

public final class ItemMsgSystemBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAvatar;
    /**
     * A plain View, so bind stores whatever view has R.id.red_dot without a cast.
     */
    @NonNull
    public final View redDot;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOfficialLabel;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * The five TextView arguments are assigned by position, as name, official label, subtitle,
     * time and title, and bind passes them in that same order.
     */
    private ItemMsgSystemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = linearLayout;
        this.ivAvatar = imageView;
        this.redDot = view;
        this.tvName = textView;
        this.tvOfficialLabel = textView2;
        this.tvSubtitle = textView3;
        this.tvTime = textView4;
        this.tvTitle = textView5;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root gets no parent-derived layout params and is not attached.
     */
    @NonNull
    public static ItemMsgSystemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false for LayoutInflater; z decides whether addView runs, and
     * viewGroup must then be non-null.
     */
    @NonNull
    public static ItemMsgSystemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_msg_system, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemMsgSystemBinding bind(@NonNull View view) {
        // i is set before each lookup; e.g. with the first four found and tv_subtitle missing, i
        // ends as R.id.tv_subtitle and the message names it.
        int i = R.id.iv_avatar;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_avatar);
        if (imageView != null) {
            i = R.id.red_dot;
            View findViewById = view.findViewById(R.id.red_dot);
            if (findViewById != null) {
                i = R.id.tv_name;
                TextView textView = (TextView) view.findViewById(R.id.tv_name);
                if (textView != null) {
                    i = R.id.tv_official_label;
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_official_label);
                    if (textView2 != null) {
                        i = R.id.tv_subtitle;
                        TextView textView3 = (TextView) view.findViewById(R.id.tv_subtitle);
                        if (textView3 != null) {
                            i = R.id.tv_time;
                            TextView textView4 = (TextView) view.findViewById(R.id.tv_time);
                            if (textView4 != null) {
                                i = R.id.tv_title;
                                TextView textView5 = (TextView) view.findViewById(R.id.tv_title);
                                if (textView5 != null) {
                                    return new ItemMsgSystemBinding((LinearLayout) view, imageView, findViewById, textView, textView2, textView3, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returns null; IDs later in the chain are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
