/*
 * Binds the credits_common_toast layout, a ConstraintLayout root with two text views. inflate
 * builds the view tree and passes its root to bind, which finds both text views or throws a
 * NullPointerException naming the first absent id.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;

public final class CreditsCommonToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private CreditsCommonToastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditsCommonToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout params, and the caller must
    // add it to a container if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditsCommonToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. attachToRoot is false so that inflate
    // returns root rather than parent.
    View root = inflater.inflate(R.layout.credits_common_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditsCommonToastBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_tip1;
      // The generic lookup is cast to TextView on assignment. A view with this id but of another
      // type therefore throws ClassCastException instead of being treated as missing.
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        // If tv_tip1 exists but tv_tip2 does not, the block exits with id equal to R.id.tv_tip2,
        // and that name goes into the exception message.
        break missingId;
      }

      return new CreditsCommonToastBinding((ConstraintLayout) rootView, tvTip1, tvTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
