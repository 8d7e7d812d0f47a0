/*
 * Binds the two views of the forum play screen, a container FrameLayout and a back button, under a
 * FrameLayout root. inflate creates the tree and passes it to bind, which looks up both children
 * by id and returns the binding or throws naming the missing one.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class ActivityForumPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  private ActivityForumPlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; when attachToParent is true, the
    // root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_forum_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumPlayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if container is found but iv_back is not, the error names
    // iv_back.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, or this cast throws.
      return new ActivityForumPlayBinding((FrameLayout) rootView, container, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
