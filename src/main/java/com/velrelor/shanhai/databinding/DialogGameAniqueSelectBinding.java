/*
 * Builds a typed holder for the dialog_game_anique_select layout: a FrameLayout root with a close
 * ImageView, a divider view, a SlidingTabLayout and a ViewPager. The inflate overloads create the
 * tree and delegate to bind, which looks up each child by id in a fixed order and stops at the
 * first one absent. All four child fields are final and set once, so a binding is either complete
 * or never created.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;

public final class DialogGameAniqueSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View splitLineBg;

  @NonNull
  public final SlidingTabLayout tl9;

  @NonNull
  public final ViewPager vp;

  private DialogGameAniqueSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull View splitLineBg, @NonNull SlidingTabLayout tl9, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.splitLineBg = splitLineBg;
    this.tl9 = tl9;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameAniqueSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameAniqueSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater only borrows parent's layout parameters.
    // Attaching happens on the next lines, which need a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_game_anique_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameAniqueSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. id still
    // holds the last id tried, so if, say, tl_9 is absent, the exception names tl_9 and vp is
    // never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.split_line_bg;
      View splitLineBg = ViewBindings.findChildViewById(rootView, id);
      if (splitLineBg == null) {
        break missingId;
      }

      id = R.id.tl_9;
      SlidingTabLayout tl9 = ViewBindings.findChildViewById(rootView, id);
      if (tl9 == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new DialogGameAniqueSelectBinding((FrameLayout) rootView, ivClose, splitLineBg, tl9,
          vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
