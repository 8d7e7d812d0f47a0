/*
 * Binds a picture item whose FrameLayout root holds two ImageViews and a RoundCornerImageView. The
 * root doubles as the flContainer field. The inflate overloads delegate to bind, which checks the
 * three children in order and throws on the first absent one. getRoot and flContainer return the
 * same FrameLayout.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemSelectDiyPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cb;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivElement;

  @NonNull
  public final RoundCornerImageView ivMain;

  private ItemSelectDiyPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView cb,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivElement,
      @NonNull RoundCornerImageView ivMain) {
    this.rootView = rootView;
    this.cb = cb;
    this.flContainer = flContainer;
    this.ivElement = ivElement;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDiyPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDiyPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item itself is returned. It is added to the parent only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_diy_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDiyPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ImageView with ID cb is checked first. If it is missing, the exception names cb, even
      // when the later views are also absent.
      id = R.id.cb;
      ImageView cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // flContainer is not looked up. It is the root itself, so the cast throws if the layout's
      // root is not a FrameLayout.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_element;
      ImageView ivElement = ViewBindings.findChildViewById(rootView, id);
      if (ivElement == null) {
        break missingId;
      }

      // RoundCornerImageView is checked last. Its absence is reported only after cb and iv_element
      // have both been found.
      id = R.id.iv_main;
      RoundCornerImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      return new ItemSelectDiyPicBinding((FrameLayout) rootView, cb, flContainer, ivElement, ivMain);
    }
    // id still holds the ID of the failed lookup, so getResourceName produces a message naming
    // that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
