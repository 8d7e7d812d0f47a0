/*
 * Binds the header_exhibition layout: a HeaderNearExhibitionRv, a FakeBoldTextView and a TextView
 * under a ConstraintLayout root. inflate hands the inflated tree to bind, which must find all
 * three by id before it returns a binding.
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
import com.elvitia.mylibrary.view.HeaderNearExhibitionRv;

public final class HeaderExhibitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A HeaderNearExhibitionRv must sit at the rv id. A different view class there fails with
   * ClassCastException in bind, not with the missing-view exception.
   */
  @NonNull
  public final HeaderNearExhibitionRv rv;

  @NonNull
  public final FakeBoldTextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private HeaderExhibitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderNearExhibitionRv rv, @NonNull FakeBoldTextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderExhibitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_exhibition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderExhibitionBinding bind(@NonNull View rootView) {
    int id;
    // Three checks run in the order rv, tv_more, tv_title. If only tv_title is missing, two
    // succeed and the exception names tv_title.
    missingId: {
      id = R.id.rv;
      HeaderNearExhibitionRv rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_more;
      FakeBoldTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderExhibitionBinding((ConstraintLayout) rootView, rv, tvMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
