/*
 * Gives typed access to the tvDrawerNavModuleTitle TextView of the item_main_drawer_nav_title
 * layout, beneath its LinearLayout root. inflate inflates the root detached, optionally adds it to
 * the parent, and calls bind. bind returns an instance only when that TextView is found under the
 * root.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class ItemMainDrawerNavTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDrawerNavModuleTitle;

  private ItemMainDrawerNavTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDrawerNavModuleTitle) {
    this.rootView = rootView;
    this.tvDrawerNavModuleTitle = tvDrawerNavModuleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDrawerNavTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDrawerNavTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through the explicit addView, never through the inflater, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_main_drawer_nav_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDrawerNavTitleBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the labeled block keeps the shared failure path. A miss breaks out
    // with id set, and the code after the block turns it into a named error.
    missingId: {
      id = R.id.tv_drawer_nav_module_title;
      TextView tvDrawerNavModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerNavModuleTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other class fails here with a
      // ClassCastException.
      return new ItemMainDrawerNavTitleBinding((LinearLayout) rootView, tvDrawerNavModuleTitle);
    }
    // Resolves the missing numeric ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
