/*
 * Turns layout_publish_activity_select into a holder with a close icon, a title text and the root
 * LinearLayout, which also fills llAntiqueSelect. inflate loads the layout and passes its root to
 * bind. bind needs both child IDs to be present and otherwise throws an exception that names the
 * missing one.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class LayoutPublishActivitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAntiqueSelect;

  @NonNull
  public final TextView tvTitle;

  private LayoutPublishActivitySelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAntiqueSelect,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAntiqueSelect = llAntiqueSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added to it afterwards only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_publish_activity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishActivitySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This view is not looked up by ID: the root is this LinearLayout, so it is cast. It ends up
      // stored in both rootView and llAntiqueSelect, and a root of another type throws
      // ClassCastException here.
      LinearLayout llAntiqueSelect = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPublishActivitySelectBinding((LinearLayout) rootView, ivClose,
          llAntiqueSelect, tvTitle);
    }
    // id still holds whichever of iv_close or tv_title failed, because each ID is assigned before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
