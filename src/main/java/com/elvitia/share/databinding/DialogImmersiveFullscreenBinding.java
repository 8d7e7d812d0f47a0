/*
 * Binds the dialog_immersive_fullscreen layout, whose root must be a RelativeLayout, to typed
 * references for a divider, a share container, two RecyclerViews and a dismiss view. inflate
 * builds the view tree and passes it to bind. bind looks up each child by ID in a fixed order and
 * creates the binding only when all five views are found; otherwise it throws with the name of the
 * first missing ID.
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

  private DialogImmersiveFullscreenBinding(@NonNull RelativeLayout rootView, @NonNull View ivDivider,
      @NonNull RelativeLayout rlShare, @NonNull RecyclerView rvExtendList,
      @NonNull RecyclerView rvShareList, @NonNull View viewDismiss) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImmersiveFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent only supplies layout parameters; attaching
    // is done by hand below, and a true attachToParent with a null parent fails in addView.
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
    // Each failed lookup breaks out of this labeled block with id still holding that view's ID, so
    // the code after the block knows which one was missing.
    missingId: {
      id = R.id.ivDivider;
      View ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.rlShare;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rvExtendList;
      RecyclerView rvExtendList = ViewBindings.findChildViewById(rootView, id);
      if (rvExtendList == null) {
        break missingId;
      }

      id = R.id.rvShareList;
      RecyclerView rvShareList = ViewBindings.findChildViewById(rootView, id);
      if (rvShareList == null) {
        break missingId;
      }

      id = R.id.view_dismiss;
      View viewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDismiss == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogImmersiveFullscreenBinding((RelativeLayout) rootView, ivDivider, rlShare,
          rvExtendList, rvShareList, viewDismiss);
    }
    // getResourceName turns the int ID into a package:id/entry name, e.g. one ending in
    // id/rlShare, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
