/*
 * Binds one expression tab item, holding its root LinearLayout and the icon ImageView. inflate
 * loads the layout and calls bind, which looks up the icon by ID and either builds the binding or
 * throws a NullPointerException naming the missing ID.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

public final class ExpressionTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  private ExpressionTabItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressionTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressionTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; with attachToParent true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.expression_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressionTabItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in id.
    int id;
    missingId: {
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ExpressionTabItemLayoutBinding((LinearLayout) rootView, icon);
    }
    // getResourceName gives the readable package:id/icon form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
