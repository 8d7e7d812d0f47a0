/*
 * View binding for R.layout.activity_game_main: a GameLoadingLayout and a FrameLayout under a
 * ConstraintLayout root. inflate hands the inflated root to bind, which looks up both children by
 * ID. bind throws, naming the view, at the first one that is absent.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.component.GameLoadingLayout;

@SuppressWarnings("unused") public final class ActivityGameMainBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * findChildViewById casts to the declared field type, so the view with this ID must be a
   * GameLoadingLayout or the lookup throws ClassCastException.
   */
  @NonNull public final GameLoadingLayout gameLoadingLayout;

  @NonNull public final FrameLayout gameMainLayout;

  private ActivityGameMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameLoadingLayout gameLoadingLayout, @NonNull FrameLayout gameMainLayout) {
    this.rootView = rootView;
    this.gameLoadingLayout = gameLoadingLayout;
    this.gameMainLayout = gameMainLayout;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent only when asked, so bind always gets the layout
    // root.
    View root = inflater.inflate(R.layout.activity_game_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // game_loading_layout is checked before game_main_layout; if both are missing, only the first
    // is reported.
    missingId: {
      id = R.id.game_loading_layout;
      GameLoadingLayout gameLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLoadingLayout == null) {
        break missingId;
      }

      id = R.id.game_main_layout;
      FrameLayout gameMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameMainLayout == null) {
        break missingId;
      }

      return new ActivityGameMainBinding((ConstraintLayout) rootView, gameLoadingLayout,
          gameMainLayout);
    }
    // For example, a missing game_main_layout gives a message ending in "id/game_main_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
