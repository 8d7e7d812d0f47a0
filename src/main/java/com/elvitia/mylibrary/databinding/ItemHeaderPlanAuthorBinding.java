/*
 * Binds the item_header_plan_author layout: a LinearLayout root holding a
 * HorizontalAuthorRecyclerView and a title TextView. bind looks up both children by id in a fixed
 * order and builds the binding only when both exist. Otherwise it throws with the resource name of
 * the first absent id. inflate creates the view and routes it through bind.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.activity.HorizontalAuthorRecyclerView;
import com.elvitia.mylibrary.R;

public final class ItemHeaderPlanAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalAuthorRecyclerView rvAuthor;

  @NonNull
  public final TextView tvTitleAuthor;

  private ItemHeaderPlanAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalAuthorRecyclerView rvAuthor, @NonNull TextView tvTitleAuthor) {
    this.rootView = rootView;
    this.rvAuthor = rvAuthor;
    this.tvTitleAuthor = tvTitleAuthor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderPlanAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderPlanAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, so
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.item_header_plan_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderPlanAuthorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that was not found.
    int id;
    missingId: {
      id = R.id.rv_author;
      HorizontalAuthorRecyclerView rvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_title_author;
      TextView tvTitleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAuthor == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded, and a root that is not a LinearLayout
      // fails this cast.
      return new ItemHeaderPlanAuthorBinding((LinearLayout) rootView, rvAuthor, tvTitleAuthor);
    }
    // id still holds the lookup that failed: if rv_author exists but tv_title_author does not, the
    // message names R.id.tv_title_author.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
