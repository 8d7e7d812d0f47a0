/*
 * Binds the layout_bottomsheet layout, a LinearLayout root that holds one required FrameLayout,
 * fl_content_container. Inflation and direct binding both go through bind, which checks that the
 * frame exists before it builds the holder. When the frame is missing, bind throws a
 * NullPointerException that names its resource.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;

public final class LayoutBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from fl_content_container by bind; this binding stores no other child view.
   */
  @NonNull
  public final FrameLayout flContentContainer;

  private LayoutBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContentContainer) {
    this.rootView = rootView;
    this.flContentContainer = flContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here, because attachToRoot is false; adding
    // the root to it happens separately.
    View root = inflater.inflate(R.layout.layout_bottomsheet, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers must pass both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only id checked, so any failure message names fl_content_container.
      id = R.id.fl_content_container;
      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new LayoutBottomsheetBinding((LinearLayout) rootView, flContentContainer);
    }
    // Reached only after the break, when the frame lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
