/*
 * Binds the activity_about_us layout. bind finds the included title view under the
 * ConstraintLayout root and wraps it in its own CommonTitleBinding, which the holder exposes as
 * titleAboutUs. inflate builds the tree and calls bind, and a missing title id ends in a
 * NullPointerException naming that id.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.databinding.CommonTitleBinding;
import com.cyvenor.mainme.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the title is reached through that binding's own
   * fields.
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
    // Inflated unattached so parent only provides layout params; with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_about_us;
      View titleAboutUs = rootView.findViewById(id);
      if (titleAboutUs == null) {
        break missingId;
      }
      // The found view is passed to CommonTitleBinding.bind, so this holder keeps the title's
      // binding object rather than the raw view.
      CommonTitleBinding binding_titleAboutUs = CommonTitleBinding.bind(titleAboutUs);

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, binding_titleAboutUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
