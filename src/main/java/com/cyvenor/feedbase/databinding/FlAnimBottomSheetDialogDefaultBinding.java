/*
 * View binding for a layout whose root is a single FrameLayout. inflate builds the layout,
 * optionally attaches it to a parent, and passes it to bind, which wraps the root without any
 * child lookups.
 */
package com.cyvenor.feedbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.feedbase.R;

import java.util.Objects;

public final class FlAnimBottomSheetDialogDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAnimBottomSheetDialogRoot;

  /**
   * Both arguments are the same view, since the layout's only named view is its root.
   */
  private FlAnimBottomSheetDialogDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAnimBottomSheetDialogRoot) {
    this.rootView = rootView;
    this.flAnimBottomSheetDialogRoot = flAnimBottomSheetDialogRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlAnimBottomSheetDialogDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlAnimBottomSheetDialogDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so parent only supplies layout parameters; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fl_anim_bottom_sheet_dialog_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlAnimBottomSheetDialogDefaultBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // No findViewById and no missing-id check here, because the root itself is the named view; a
    // root that is not a FrameLayout fails this cast with ClassCastException.
    FrameLayout flAnimBottomSheetDialogRoot = (FrameLayout) rootView;

    return new FlAnimBottomSheetDialogDefaultBinding((FrameLayout) rootView,
        flAnimBottomSheetDialogRoot);
  }
}
