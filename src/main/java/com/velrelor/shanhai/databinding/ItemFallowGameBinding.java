/*
 * Holds the views of one item_fallow_game layout, a RelativeLayout with two titles and a
 * background image. inflate hands the new root to bind. bind finds the three children by id in
 * declaration order and either returns a fully filled binding or throws, naming the first missing
 * id.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class ItemFallowGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fallowGameMainTitle;

  @NonNull
  public final TextView fallowGameSubTitle;

  @NonNull
  public final ImageView ivBgFallowGame;

  /**
   * Private constructor; the fields are final and set once from the views that bind found.
   */
  private ItemFallowGameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fallowGameMainTitle, @NonNull TextView fallowGameSubTitle,
      @NonNull ImageView ivBgFallowGame) {
    this.rootView = rootView;
    this.fallowGameMainTitle = fallowGameMainTitle;
    this.fallowGameSubTitle = fallowGameSubTitle;
    this.ivBgFallowGame = ivBgFallowGame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFallowGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while not attaching lets the root get layout parameters for that parent
   * type. Attaching, when asked, is done by addView and needs a non-null parent.
   */
  @NonNull
  public static ItemFallowGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fallow_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFallowGameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each break leaves id on the lookup that failed, for example fallow_game_sub_title if the
    // main title was found but the subtitle was not.
    missingId: {
      id = R.id.fallow_game_main_title;
      TextView fallowGameMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (fallowGameMainTitle == null) {
        break missingId;
      }

      id = R.id.fallow_game_sub_title;
      TextView fallowGameSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fallowGameSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_bg_fallow_game;
      ImageView ivBgFallowGame = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFallowGame == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all three children were found, so a root of
      // another type throws ClassCastException at this point.
      return new ItemFallowGameBinding((RelativeLayout) rootView, fallowGameMainTitle,
          fallowGameSubTitle, ivBgFallowGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
