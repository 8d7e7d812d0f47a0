/*
 * Binds item_fallow_game_indicator, a FrameLayout root whose descendants include a TextView and a
 * ConstraintLayout container plus title, subtitle and background views. inflate hands the root to
 * bind, which finds all five by id under the root, whatever their nesting, and throws naming the
 * first missing id. A returned binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class ItemFallowGameIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView containerGameNormal;

  /**
   * Typed ConstraintLayout. The findChildViewById result is assigned to this type, so a view of
   * another class under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout containerGameSelected;

  @NonNull
  public final TextView tvGameSubTitle;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final View viewGameSelectedBg;

  private ItemFallowGameIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView containerGameNormal,
      @NonNull ConstraintLayout containerGameSelected, @NonNull TextView tvGameSubTitle,
      @NonNull TextView tvGameTitle, @NonNull View viewGameSelectedBg) {
    this.rootView = rootView;
    this.containerGameNormal = containerGameNormal;
    this.containerGameSelected = containerGameSelected;
    this.tvGameSubTitle = tvGameSubTitle;
    this.tvGameTitle = tvGameTitle;
    this.viewGameSelectedBg = viewGameSelectedBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFallowGameIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFallowGameIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, then addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fallow_game_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFallowGameIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is container_game_normal, container_game_selected, tv_game_sub_title,
    // tv_game_title, view_game_selected_bg. The first null breaks out with id on that entry.
    missingId: {
      id = R.id.container_game_normal;
      TextView containerGameNormal = ViewBindings.findChildViewById(rootView, id);
      if (containerGameNormal == null) {
        break missingId;
      }

      id = R.id.container_game_selected;
      ConstraintLayout containerGameSelected = ViewBindings.findChildViewById(rootView, id);
      if (containerGameSelected == null) {
        break missingId;
      }

      id = R.id.tv_game_sub_title;
      TextView tvGameSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.view_game_selected_bg;
      // Plain View type, so any view class with this id is accepted.
      View viewGameSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (viewGameSelectedBg == null) {
        break missingId;
      }

      return new ItemFallowGameIndicatorBinding((FrameLayout) rootView, containerGameNormal,
          containerGameSelected, tvGameSubTitle, tvGameTitle, viewGameSelectedBg);
    }
    // Turns the failing id into its resource name and throws it as a NullPointerException; for
    // example, the name ends in id/tv_game_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
