/*
 * Binds the fragment_diy_power_edit layout: a ConstraintLayout root with three TextViews and two
 * plain Views. bind looks the five views up in a fixed order and either returns a complete object
 * or throws a NullPointerException naming the first missing id.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

public final class FragmentDiyPowerEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCacel;

  @NonNull
  public final TextView tvOptionClose;

  @NonNull
  public final TextView tvOptionOpen;

  /**
   * viewOptionCloseCheck and viewOptionOpenCheck are typed as plain View, so only a missing id,
   * never the view's class, can make their lookups fail.
   */
  @NonNull
  public final View viewOptionCloseCheck;

  @NonNull
  public final View viewOptionOpenCheck;

  private FragmentDiyPowerEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCacel, @NonNull TextView tvOptionClose, @NonNull TextView tvOptionOpen,
      @NonNull View viewOptionCloseCheck, @NonNull View viewOptionOpenCheck) {
    this.rootView = rootView;
    this.tvCacel = tvCacel;
    this.tvOptionClose = tvOptionClose;
    this.tvOptionOpen = tvOptionOpen;
    this.viewOptionCloseCheck = viewOptionCloseCheck;
    this.viewOptionOpenCheck = viewOptionOpenCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiyPowerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiyPowerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; when
    // attachToParent is true the root is then added with addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_diy_power_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiyPowerEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The five checks run in field order from tv_cacel to view_option_open_check; if several views
    // are missing, only the earliest in that order is named.
    missingId: {
      id = R.id.tv_cacel;
      TextView tvCacel = rootView.findViewById(id);
      if (tvCacel == null) {
        break missingId;
      }

      id = R.id.tv_option_close;
      TextView tvOptionClose = rootView.findViewById(id);
      if (tvOptionClose == null) {
        break missingId;
      }

      id = R.id.tv_option_open;
      TextView tvOptionOpen = rootView.findViewById(id);
      if (tvOptionOpen == null) {
        break missingId;
      }

      id = R.id.view_option_close_check;
      View viewOptionCloseCheck = rootView.findViewById(id);
      if (viewOptionCloseCheck == null) {
        break missingId;
      }

      id = R.id.view_option_open_check;
      View viewOptionOpenCheck = rootView.findViewById(id);
      if (viewOptionOpenCheck == null) {
        break missingId;
      }

      return new FragmentDiyPowerEditBinding((ConstraintLayout) rootView, tvCacel, tvOptionClose,
          tvOptionOpen, viewOptionCloseCheck, viewOptionOpenCheck);
    }
    // For example, a layout lacking only tv_option_open leaves id equal to R.id.tv_option_open
    // here and gives a message ending in id/tv_option_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
