/*
 * Holds the views of item_header_anim_banner: a ConstraintLayout root and a HeaderNewThrDView
 * child. inflate builds the tree and hands it to bind. bind casts the root, finds the child by the
 * view_td ID and builds the binding, or throws a NullPointerException naming view_td when it is
 * absent.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.HeaderNewThrDView;

public final class ItemHeaderAnimBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * root and the private rootView point to the same ConstraintLayout, so getRoot and this field
   * are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HeaderNewThrDView viewTd;

  private ItemHeaderAnimBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull HeaderNewThrDView viewTd) {
    this.rootView = rootView;
    this.root = root;
    this.viewTd = viewTd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderAnimBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderAnimBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that inflate always returns the layout root. The parent
    // only supplies layout params unless attachToParent asks for an addView.
    View root = inflater.inflate(R.layout.item_header_anim_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderAnimBannerBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of another type fails with ClassCastException before the
    // child search.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.view_td;
      HeaderNewThrDView viewTd = ViewBindings.findChildViewById(rootView, id);
      if (viewTd == null) {
        break missingId;
      }

      return new ItemHeaderAnimBannerBinding((ConstraintLayout) rootView, root, viewTd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
