/*
 * Gives typed access to the views of the activity_me_setting layout: a ConstraintLayout root, a
 * RecyclerView and an included title held as a CommonTitleBinding. inflate builds the layout and
 * passes its root to bind. bind finds each required child by id and either returns a binding
 * holding all of them or throws naming the first id it could not find.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.mainme.R;

public final class ActivityMeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerMeSetting;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not the parent, for
    // bind to use. Attaching is done by hand afterwards, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_me_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.recycler_me_setting;
      RecyclerView recyclerMeSetting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMeSetting == null) {
        break missingId;
      }

      id = R.id.title_me_setting;
      View titleMeSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleMeSetting == null) {
        break missingId;
      }
      // The title is an included layout, so it gets its own binding from CommonTitleBinding.bind
      // instead of being kept as a plain View.
      CommonTitleBinding binding_titleMeSetting = CommonTitleBinding.bind(titleMeSetting);

      return new ActivityMeSettingBinding((ConstraintLayout) rootView, recyclerMeSetting,
          binding_titleMeSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
