/*
 * Binds a popup entry made of a rounded image and a title text inside a LinearLayout root. inflate
 * builds the layout_fallow_popup_game_gift tree, and bind finds the image and then the title. bind
 * returns a holder only if both exist; otherwise it throws with the name of the first missing id.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class LayoutFallowPopupGameGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivPopupGameGift;

  @NonNull
  public final TextView tvPopupGameGiftTitle;

  private LayoutFallowPopupGameGiftBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivPopupGameGift, @NonNull TextView tvPopupGameGiftTitle) {
    this.rootView = rootView;
    this.ivPopupGameGift = ivPopupGameGift;
    this.tvPopupGameGiftTitle = tvPopupGameGiftTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFallowPopupGameGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFallowPopupGameGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it, so the optional addView below is the only attach.
    View root = inflater.inflate(R.layout.layout_fallow_popup_game_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFallowPopupGameGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_popup_game_gift;
      RoundCornerImageView ivPopupGameGift = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupGameGift == null) {
        break missingId;
      }

      id = R.id.tv_popup_game_gift_title;
      TextView tvPopupGameGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupGameGiftTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException even though both children were
      // found.
      return new LayoutFallowPopupGameGiftBinding((LinearLayout) rootView, ivPopupGameGift,
          tvPopupGameGiftTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
