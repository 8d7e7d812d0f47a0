/*
 * Wraps an inflated dialog_share_daily_antique layout, exposing four looked-up children plus
 * rlRoot, which is the RelativeLayout root itself. inflate hands the new view to bind, which
 * checks the four children by id in a fixed order. bind throws NullPointerException naming the
 * first missing child and otherwise builds the binding through the private constructor.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class DialogShareDailyAntiqueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, so getRoot() and rlRoot are interchangeable.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private DialogShareDailyAntiqueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogCancel, @NonNull ImageView ivPoster, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.ivPoster = ivPoster;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareDailyAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareDailyAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent adds the root to parent afterwards and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_share_daily_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareDailyAntiqueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Found among rootView's descendants, not the root itself, so a root with this id would
      // still count as missing.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup for rlRoot: the root is cast directly, so it has no missing-id case and
      // fails only with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new DialogShareDailyAntiqueBinding((RelativeLayout) rootView, dialogCancel, ivPoster,
          llBottom, recyclerView, rlRoot);
    }
    // Example: with ll_bottom absent, the recyclerView lookup never runs and the message names
    // ll_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
