/*
 * Wraps an inflated item_setting_data_switch view tree so callers reach its switch and title
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * finds each child by id, casts the root to ConstraintLayout and builds the holder whose getRoot
 * returns that root. If a child is missing, bind throws before any holder exists, so a returned
 * instance has every field set.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class ItemSettingDataSwitchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwitchCompat switchCommonSetting;

    @NonNull
    public final TextView tvSettingTitle;

    private ItemSettingDataSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchCompat switchCommonSetting, @NonNull TextView tvSettingTitle) {
        this.rootView = rootView;
        this.switchCommonSetting = switchCommonSetting;
        this.tvSettingTitle = tvSettingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingDataSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout attributes in the XML are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingDataSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent only supplies layout params, and attaching
        // is done by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_setting_data_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingDataSwitchBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        missingId: {
            id = R.id.switch_common_setting;
            SwitchCompat switchCommonSetting = ViewBindings.findChildViewById(rootView, id);
            if (switchCommonSetting == null) {
                break missingId;
            }

            id = R.id.tv_setting_title;
            TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingTitle == null) {
                break missingId;
            }

            // Throws ClassCastException when handed any view other than a ConstraintLayout root.
            return new ItemSettingDataSwitchBinding((ConstraintLayout) rootView, switchCommonSetting,
                    tvSettingTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
