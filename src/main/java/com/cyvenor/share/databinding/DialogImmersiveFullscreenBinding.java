/*
 * Binds the dialog_immersive_fullscreen layout to typed fields for its divider, share container,
 * two recycler lists and dismiss view, and requires that layout's root to be a RelativeLayout.
 * inflate builds the view tree and passes it to bind. bind looks up each required child by id and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 * The fields are final and are set once in the private constructor, so a binding can only be
 * obtained through inflate or bind.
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

public final class DialogImmersiveFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View ivDivider;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RecyclerView rvExtendList;

  @NonNull
  public final RecyclerView rvShareList;

  @NonNull
  public final View viewDismiss;

  private DialogImmersiveFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull View ivDivider, @NonNull RelativeLayout rlShare,
      @NonNull RecyclerView rvExtendList, @NonNull RecyclerView rvShareList,
      @NonNull View viewDismiss) {
    this.rootView = rootView;
    this.ivDivider = ivDivider;
    this.rlShare = rlShare;
    this.rvExtendList = rvExtendList;
    this.rvShareList = rvShareList;
    this.viewDismiss = viewDismiss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImmersiveFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImmersiveFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params and the
    // addView below does the attaching. If attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_immersive_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImmersiveFullscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view; lookups run in field order, from ivDivider to view_dismiss.
    missingId: {
      id = R.id.ivDivider;
      View ivDivider = rootView.findViewById(id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.rlShare;
      RelativeLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rvExtendList;
      RecyclerView rvExtendList = rootView.findViewById(id);
      if (rvExtendList == null) {
        break missingId;
      }

      id = R.id.rvShareList;
      RecyclerView rvShareList = rootView.findViewById(id);
      if (rvShareList == null) {
        break missingId;
      }

      id = R.id.view_dismiss;
      View viewDismiss = rootView.findViewById(id);
      if (viewDismiss == null) {
        break missingId;
      }

      // Throws a ClassCastException if the view passed to bind is not a RelativeLayout, even when
      // all five children were found.
      return new DialogImmersiveFullscreenBinding((RelativeLayout) rootView, ivDivider, rlShare,
          rvExtendList, rvShareList, viewDismiss);
    }
    // Turns the numeric id into its resource name for the message; for example, a layout without
    // rvShareList reports that id's name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
