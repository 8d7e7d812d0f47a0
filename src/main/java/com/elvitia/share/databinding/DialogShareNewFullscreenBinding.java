/*
 * Binds the dialog_share_new_fullscreen layout, with a RelativeLayout root, to a RecyclerView and
 * a dismiss view. inflate builds the tree and passes it to bind, which checks both IDs in order
 * and throws, naming the first missing one, if either is absent.
 */
package com.elvitia.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.share.R;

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
    // Inflates unattached so layout parameters come from the parent; attaching is done by hand and
    // needs a non-null parent when attachToParent is true.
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
    // recyclerView is checked before view_dismiss, so when both are missing the message names
    // recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_dismiss;
      View viewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDismiss == null) {
        break missingId;
      }

      // Both children were found; the cast still needs the root to be a RelativeLayout.
      return new DialogShareNewFullscreenBinding((RelativeLayout) rootView, recyclerView,
          viewDismiss);
    }
    // Converts the leftover id into its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
