/*
 * Binds the dialog_share_new_fullscreen layout, a RelativeLayout root with one recycler view and
 * one dismiss view, to typed fields. inflate feeds a fresh view tree into bind, which requires
 * both children and throws naming the first missing id.
 */
package com.cyvenor.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.share.R;

public final class DialogShareNewFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewDismiss;

  private DialogShareNewFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View viewDismiss) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewDismiss = viewDismiss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareNewFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareNewFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation: the parent only provides layout params here, and
    // addView attaches the view only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_new_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareNewFullscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // recyclerView is checked before view_dismiss, so a layout missing both reports recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_dismiss;
      View viewDismiss = rootView.findViewById(id);
      if (viewDismiss == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root passed to bind is not a RelativeLayout.
      return new DialogShareNewFullscreenBinding((RelativeLayout) rootView, recyclerView,
          viewDismiss);
    }
    // Resolves the failing id to its resource name so the error identifies the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
