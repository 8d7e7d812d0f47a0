/*
 * View binding for a layout with a LinearLayout root and one required FrameLayout content
 * container. inflate creates the layout, optionally attaches it, and passes it to bind, which
 * looks the container up by id and either wraps both views or throws if the container is absent.
 */
package com.cyvenor.feedbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.feedbase.R;

public final class LayoutBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so parent is used for layout parameters and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child; id is set first so the throw below can report it.
      id = R.id.fl_content_container;
      FrameLayout flContentContainer = rootView.findViewById(id);
      if (flContentContainer == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a LinearLayout fails with
      // ClassCastException.
      return new LayoutBottomsheetBinding((LinearLayout) rootView, flContentContainer);
    }
    // Only reached after a break; the id is turned into its resource name so the exception says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
