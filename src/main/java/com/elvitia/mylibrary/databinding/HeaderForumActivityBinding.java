/*
 * Holds typed references to the views of the header_forum_activity layout. The inflate overloads
 * build the view tree and hand its root to bind. bind looks up each required child by id and wraps
 * the root, a ConstraintLayout that getRoot returns. Because every path goes through bind, a
 * layout lacking any of the three ids fails when the binding is created, not later when a field is
 * first used.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.HeaderHistoryTopicRv;

public final class HeaderForumActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderHistoryTopicRv rv;

  @NonNull
  public final FakeBoldTextView tvAll;

  @NonNull
  public final TextView tvTitle;

  private HeaderForumActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderHistoryTopicRv rv, @NonNull FakeBoldTextView tvAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvAll = tvAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderForumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderForumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent's type without adding the view. The addView below then attaches it only on request.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.header_forum_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderForumActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    // Lookups run in field order and stop at the first absent id, so at most one missing view is
    // ever reported.
    missingId: {
      id = R.id.rv;
      HeaderHistoryTopicRv rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_all;
      FakeBoldTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all three lookups succeed.
      return new HeaderForumActivityBinding((ConstraintLayout) rootView, rv, tvAll, tvTitle);
    }
    // getResourceName expands the int id into its package:type/entry form. For example, a layout
    // with rv but no tv_all yields a message ending in id/tv_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
