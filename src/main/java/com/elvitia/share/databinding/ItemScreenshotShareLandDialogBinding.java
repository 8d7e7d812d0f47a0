/*
 * Binds one landscape screenshot-share item layout, with a RelativeLayout root, to its icon
 * ImageView and label TextView. inflate builds the item tree and hands it to bind, which finds
 * both children by ID and throws with the missing view's name if either is absent. The child IDs
 * are the same ones the portrait item binding uses.
 */
package com.elvitia.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.share.R;

public final class ItemScreenshotShareLandDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final TextView tvShareText;

  private ItemScreenshotShareLandDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareIcon, @NonNull TextView tvShareText) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenshotShareLandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenshotShareLandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the landscape item layout; the parent gives layout parameters only, and attaching
    // happens below when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_screenshot_share_land_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenshotShareLandDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The icon is looked up before the text, so if both are missing the error names iv_share_icon.
    missingId: {
      id = R.id.iv_share_icon;
      ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      // Both children exist; the root must still be a RelativeLayout or the cast throws.
      return new ItemScreenshotShareLandDialogBinding((RelativeLayout) rootView, ivShareIcon,
          tvShareText);
    }
    // Resolves the first missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
