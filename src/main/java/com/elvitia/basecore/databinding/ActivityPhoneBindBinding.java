/*
 * Binds the activity_phone_bind layout by inflating it or taking an already inflated root, finding
 * each required child by id and keeping them in final fields beside the root. Both inflate
 * overloads end in bind, so lookup and validation happen in one place. Three children are included
 * layouts, and each is wrapped by its own binding class. The object has no mutable state, and bind
 * returns only after every looked-up view was found.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;

public final class ActivityPhoneBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LayoutLoginCodeBinding layoutCode;

  @NonNull
  public final LayoutLoginInputBinding layoutInput;

  @NonNull
  public final CommonTitleBinding layoutTitle;

  @NonNull
  public final View vSpace;

  private ActivityPhoneBindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LayoutLoginCodeBinding layoutCode, @NonNull LayoutLoginInputBinding layoutInput,
      @NonNull CommonTitleBinding layoutTitle, @NonNull View vSpace) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutCode = layoutCode;
    this.layoutInput = layoutInput;
    this.layoutTitle = layoutTitle;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent while still
    // returning the inflated root, not parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_phone_bind, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id that was not found.
    int id;
    // Children are looked up in a fixed order, and the first missing one ends the block. For
    // example, if iv_logo is found but layout_code is not, id is left at R.id.layout_code and the
    // message names that resource.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_code;
      View layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class, so the field is typed as
      // that binding rather than as a bare View.
      LayoutLoginCodeBinding binding_layoutCode = LayoutLoginCodeBinding.bind(layoutCode);

      id = R.id.layout_input;
      View layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }
      LayoutLoginInputBinding binding_layoutInput = LayoutLoginInputBinding.bind(layoutInput);

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new ActivityPhoneBindBinding((ConstraintLayout) rootView, ivLogo, binding_layoutCode,
          binding_layoutInput, binding_layoutTitle, vSpace);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/layout_code rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
