/*
 * Binds item_fallow_game_gift, a layout that is a single RoundCornerImageView with no children to
 * look up.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class ItemFallowGameGiftBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  /**
   * Same object as rootView; bind passes the root for both arguments.
   */
  @NonNull
  public final RoundCornerImageView ivFallowGameGift;

  private ItemFallowGameGiftBinding(@NonNull RoundCornerImageView rootView,
      @NonNull RoundCornerImageView ivFallowGameGift) {
    this.rootView = rootView;
    this.ivFallowGameGift = ivFallowGameGift;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFallowGameGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFallowGameGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fallow_game_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFallowGameGiftBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only checks are this null test and
    // the cast below, which throws ClassCastException if the root is not a RoundCornerImageView.
    if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        return new ItemFallowGameGiftBinding((RoundCornerImageView) rootView,
            (RoundCornerImageView) rootView);
  }
}
