/*
 * Binds R.layout.activity_about_us, whose root must be a ConstraintLayout, to its single required
 * child, title_about_us. Both inflate overloads end in bind, which finds that child, passes it to
 * CommonTitleBinding.bind and stores the result in titleAboutUs. When the child is absent, bind
 * throws an error that names its id.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.mainme.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view found under title_about_us; it is never null once
   * construction succeeds.
   */
  @NonNull
  public final CommonTitleBinding titleAboutUs;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding titleAboutUs) {
    this.rootView = rootView;
    this.titleAboutUs = titleAboutUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can shape the layout params; the view is added in the next
    // step if asked. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.title_about_us;
      View titleAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (titleAboutUs == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleAboutUs = CommonTitleBinding.bind(titleAboutUs);

      return new ActivityAboutUsBinding((ConstraintLayout) rootView, binding_titleAboutUs);
    }
    // Reached only through the break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message tells which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
