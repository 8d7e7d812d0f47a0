/*
 * Binds the toast_black layout: a LinearLayout root, plus a LinearLayout and a TextView looked up
 * by id. Both inflate overloads pass the inflated root to bind. bind returns an instance only when
 * both ids resolve and throws otherwise.
 */
package com.cyvenor.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.R;

public final class ToastBlackBinding implements ViewBinding {
  /**
   * getRoot() returns this view. It may be the same object as llToast, because findViewById also
   * matches the root when the root carries that id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llToast;

  @NonNull
  public final TextView tvToast;

  private ToastBlackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llToast,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.llToast = llToast;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and attaching is done by hand when attachToParent
    // is true. A null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.toast_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBlackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // llToast is looked up before tvToast, so if both are missing the exception names llToast.
    missingId: {
      id = R.id.llToast;
      LinearLayout llToast = rootView.findViewById(id);
      if (llToast == null) {
        break missingId;
      }

      id = R.id.tvToast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. Any other root type
      // throws ClassCastException.
      return new ToastBlackBinding((LinearLayout) rootView, llToast, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
