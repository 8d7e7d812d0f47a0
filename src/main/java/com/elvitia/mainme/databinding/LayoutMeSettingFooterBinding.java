/*
 * Binds the four text views of a layout_me_setting_footer layout, held under a LinearLayout root,
 * to named fields. inflate creates and optionally attaches the view, then bind looks the children
 * up one by one in a fixed order, builds the holder once all four are found and otherwise throws
 * naming the first missing id.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class LayoutMeSettingFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvListPrivacy;

    @NonNull
    public final TextView tvListThird;

    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final TextView tvUserPrivacy;

    private LayoutMeSettingFooterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvListPrivacy, @NonNull TextView tvListThird,
            @NonNull TextView tvUserAgreement, @NonNull TextView tvUserPrivacy) {
        this.rootView = rootView;
        this.tvListPrivacy = tvListPrivacy;
        this.tvListThird = tvListThird;
        this.tvUserAgreement = tvUserAgreement;
        this.tvUserPrivacy = tvUserPrivacy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMeSettingFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMeSettingFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent shape the layout params without attaching; the manual addView
        // below requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_me_setting_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMeSettingFooterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        missingId: {
            // Lookups run in the order list privacy, list third, user agreement, user privacy;
            // when several ids are absent only the earliest in this order appears in the message.
            id = R.id.tv_list_privacy;
            TextView tvListPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvListPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_list_third;
            TextView tvListThird = ViewBindings.findChildViewById(rootView, id);
            if (tvListThird == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_user_privacy;
            TextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvUserPrivacy == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout or this cast throws ClassCastException; the
            // children were found among its descendants, not the root itself.
            return new LayoutMeSettingFooterBinding((LinearLayout) rootView, tvListPrivacy,
                    tvListThird, tvUserAgreement, tvUserPrivacy);
        }
        // id still holds the failed lookup when the break lands here; getResourceName turns it
        // into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
