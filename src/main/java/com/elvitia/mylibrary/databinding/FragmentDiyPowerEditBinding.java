/*
 * Binds the fragment_diy_power_edit layout, three text views and two plain views under a
 * ConstraintLayout root, to typed final fields. inflate creates the tree without attaching it,
 * adds it to parent only on request, and then calls bind. bind looks up the five children in a
 * fixed order and throws with the name of the first one that is absent. The private constructor
 * only stores what bind has already checked.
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

import com.elvitia.mylibrary.R;

public final class FragmentDiyPowerEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCacel;

  @NonNull
  public final TextView tvOptionClose;

  @NonNull
  public final TextView tvOptionOpen;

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
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; addView does so when attachToParent is true,
   * which requires parent to be non-null.
   */
  @NonNull
  public static FragmentDiyPowerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_diy_power_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding the five IDs below; otherwise it
   * throws NullPointerException for a missing view or ClassCastException for a wrong type.
   */
  @NonNull
  public static FragmentDiyPowerEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // If tv_cacel and tv_option_close are found but tv_option_open is missing, id is left at
    // R.id.tv_option_open and the last two lookups never run.
    missingId: {
      id = R.id.tv_cacel;
      TextView tvCacel = ViewBindings.findChildViewById(rootView, id);
      if (tvCacel == null) {
        break missingId;
      }

      id = R.id.tv_option_close;
      TextView tvOptionClose = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionClose == null) {
        break missingId;
      }

      id = R.id.tv_option_open;
      TextView tvOptionOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOpen == null) {
        break missingId;
      }

      id = R.id.view_option_close_check;
      // Typed as plain View, so any view with this ID satisfies the lookup; only its presence is
      // checked.
      View viewOptionCloseCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionCloseCheck == null) {
        break missingId;
      }

      id = R.id.view_option_open_check;
      View viewOptionOpenCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionOpenCheck == null) {
        break missingId;
      }

      return new FragmentDiyPowerEditBinding((ConstraintLayout) rootView, tvCacel, tvOptionClose,
          tvOptionOpen, viewOptionCloseCheck, viewOptionOpenCheck);
    }
    // Only reachable through a break, because the block always ends in a return. So id always
    // holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
