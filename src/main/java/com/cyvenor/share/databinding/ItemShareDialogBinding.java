/*
 * Binds the item_share_dialog layout to its icon ImageView and label TextView, and requires that
 * layout's root to be a LinearLayout. inflate builds the tree, and bind either returns a binding
 * holding both children or throws, naming the first id it could not find.
 */
package com.cyvenor.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.share.R;

public final class ItemShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final TextView tvShareText;

  private ItemShareDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareIcon,
      @NonNull TextView tvShareText) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView does it when requested, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is recorded before each lookup; iv_share_icon is checked first, then tv_share_text.
    missingId: {
      id = R.id.iv_share_icon;
      ImageView ivShareIcon = rootView.findViewById(id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      TextView tvShareText = rootView.findViewById(id);
      if (tvShareText == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new ItemShareDialogBinding((LinearLayout) rootView, ivShareIcon, tvShareText);
    }
    // Converts the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
