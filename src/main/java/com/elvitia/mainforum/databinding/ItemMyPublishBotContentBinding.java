/*
 * Holds typed references to the two text views of the item_my_publish_bot_content layout under its
 * FrameLayout root. inflate inflates the layout and passes the root to bind, which finds
 * tv_address and then tv_delete by id and throws naming the first one that is absent.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class ItemMyPublishBotContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDelete;

  private ItemMyPublishBotContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPublishBotContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPublishBotContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, while false keeps it unattached until the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_publish_bot_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPublishBotContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If tv_address is missing, tv_delete is never looked up and id still holds tv_address for the
    // message.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ItemMyPublishBotContentBinding((FrameLayout) rootView, tvAddress, tvDelete);
    }
    // getResourceName converts the stored id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
