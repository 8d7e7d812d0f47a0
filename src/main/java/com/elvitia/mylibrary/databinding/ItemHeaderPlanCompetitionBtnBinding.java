/*
 * Binds the item_header_plan_competition_btn layout: a ConstraintLayout root with one ImageView
 * child found by R.id.iv. inflate creates the view and passes it to bind, which throws a
 * NullPointerException naming the id when the child is absent.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class ItemHeaderPlanCompetitionBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  private ItemHeaderPlanCompetitionBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderPlanCompetitionBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderPlanCompetitionBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. Attaching happens below, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_plan_competition_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderPlanCompetitionBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view that was not found.
    int id;
    missingId: {
      id = R.id.iv;
      // The lookup searches beneath rootView, so a root without an iv child leaves iv null and
      // jumps to the error path.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new ItemHeaderPlanCompetitionBtnBinding((ConstraintLayout) rootView, iv);
    }
    // There is only one lookup, so id here is always R.id.iv and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
