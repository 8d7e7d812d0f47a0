/*
 * Binds the dialog_interact_video_share layout, whose top view is a ConstraintLayout, to an image,
 * a RecyclerView and two plain View children. inflate builds the tree and bind collects the four
 * children by ID, throwing on the first one absent. The RecyclerView is only located here; this
 * class sets no adapter or layout manager on it.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class DialogInteractVideoShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareImage;

  @NonNull
  public final RecyclerView rvShareList;

  /**
   * viewClose and viewDismiss are typed as plain View, so any view type carrying these IDs
   * satisfies bind.
   */
  @NonNull
  public final View viewClose;

  @NonNull
  public final View viewDismiss;

  private DialogInteractVideoShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareImage, @NonNull RecyclerView rvShareList, @NonNull View viewClose,
      @NonNull View viewDismiss) {
    this.rootView = rootView;
    this.ivShareImage = ivShareImage;
    this.rvShareList = rvShareList;
    this.viewClose = viewClose;
    this.viewDismiss = viewDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInteractVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInteractVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated view rather than the parent; attaching, when
    // asked, happens afterwards via addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.dialog_interact_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInteractVideoShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_share_image;
      ImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      // If iv_share_image is present but this is not, the message names rvShareList; lookups stop
      // at the first missing view.
      id = R.id.rvShareList;
      RecyclerView rvShareList = ViewBindings.findChildViewById(rootView, id);
      if (rvShareList == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.view_dismiss;
      View viewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDismiss == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogInteractVideoShareBinding((ConstraintLayout) rootView, ivShareImage,
          rvShareList, viewClose, viewDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
