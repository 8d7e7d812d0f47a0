/*
 * Binds the NFC list screen: a RecyclerView, a tip text, a next button, a bottom container and a
 * shared title bar. bind looks up the five children in a fixed order and wraps the included title
 * layout in CommonTitleBinding. It returns the binding only when every lookup succeeds; otherwise
 * it throws a NullPointerException naming the first missing id. Both inflate overloads end in
 * bind, so the same check covers freshly inflated and existing views.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.databinding.CommonTitleBinding;

public final class ActivityNfcListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A nested binding for the included title layout, so its children are reached through this field
   * rather than held as views here.
   */
  @NonNull
  public final CommonTitleBinding titleLayout;

  @NonNull
  public final TextView tvTip;

  private ActivityNfcListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull TextView btnNext, @NonNull RecyclerView rvList,
      @NonNull CommonTitleBinding titleLayout, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnNext = btnNext;
    this.rvList = rvList;
    this.titleLayout = titleLayout;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_nfc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any break lands on the error path after this block, with id left at the failing lookup.
    // Later lookups are not tried, so only one missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Unlike the other ids this one is camel-case, so the layout must declare it with exactly
      // this spelling.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view found above is wrapped in its own binding before tv_tip is looked up.
      CommonTitleBinding binding_titleLayout = CommonTitleBinding.bind(titleLayout);

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityNfcListBinding((ConstraintLayout) rootView, bottomLayout, btnNext, rvList,
          binding_titleLayout, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
