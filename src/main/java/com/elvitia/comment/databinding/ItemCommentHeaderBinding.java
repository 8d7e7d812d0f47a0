/*
 * Binds the item_comment_header layout, a FrameLayout root with one required TextView. Inflating
 * goes through the inflate overloads, and both end in bind. bind fails fast with the resource name
 * when the view is absent and otherwise returns a holder with final fields.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class ItemCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCommentHeader;

  private ItemCommentHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCommentHeader) {
    this.rootView = rootView;
    this.tvCommentHeader = tvCommentHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. Attaching is done by hand below, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the single lookup one exit for failure. Breaking out leaves id equal
    // to tv_comment_header, which the error path turns into a readable name.
    missingId: {
      id = R.id.tv_comment_header;
      TextView tvCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentHeader == null) {
        break missingId;
      }

      // Only reached when the TextView was found. rootView must actually be a FrameLayout for this
      // cast to succeed.
      return new ItemCommentHeaderBinding((FrameLayout) rootView, tvCommentHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
