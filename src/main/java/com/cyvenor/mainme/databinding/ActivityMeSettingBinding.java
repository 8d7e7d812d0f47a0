/*
 * Maps the activity_me_setting layout to a RecyclerView and an included title, under a
 * ConstraintLayout root. inflate creates the view tree and hands it to bind, which resolves
 * recycler_me_setting and then title_me_setting. bind wraps the latter in CommonTitleBinding and
 * stores both in a binding whose fields never change after construction.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.databinding.CommonTitleBinding;
import com.cyvenor.mainme.R;

public final class ActivityMeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerMeSetting;

  /**
   * Typed as the included layout's own binding, not a View.
   */
  @NonNull
  public final CommonTitleBinding titleMeSetting;

  private ActivityMeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerMeSetting, @NonNull CommonTitleBinding titleMeSetting) {
    this.rootView = rootView;
    this.recyclerMeSetting = recyclerMeSetting;
    this.titleMeSetting = titleMeSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-derived layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id trails the lookups so the error can name whichever one failed; with both views present
    // the block returns before reaching the throw.
    missingId: {
      id = R.id.recycler_me_setting;
      RecyclerView recyclerMeSetting = rootView.findViewById(id);
      if (recyclerMeSetting == null) {
        break missingId;
      }

      id = R.id.title_me_setting;
      View titleMeSetting = rootView.findViewById(id);
      if (titleMeSetting == null) {
        break missingId;
      }
      // Runs after the null check, so the include is wrapped only once it is known to exist.
      CommonTitleBinding binding_titleMeSetting = CommonTitleBinding.bind(titleMeSetting);

      return new ActivityMeSettingBinding((ConstraintLayout) rootView, recyclerMeSetting,
          binding_titleMeSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
