/*
 * Wraps the dialog_user_prize layout: it inflates the layout or takes an already inflated root,
 * finds seven required child views by id, and exposes them as final public fields next to the root
 * ConstraintLayout. Both inflate methods end in bind, the only place a binding is built, so every
 * instance holds non-null references to all seven views, or else bind has thrown.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class DialogUserPrizeBinding implements ViewBinding {
  /**
   * Held as the concrete ConstraintLayout so getRoot can return it without a cast; it is the same
   * view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View prizeBg;

  @NonNull
  public final TextView prizeBtn;

  @NonNull
  public final View prizeContentBg;

  @NonNull
  public final TextView prizeCount;

  @NonNull
  public final RoundCornerImageView prizeCover;

  @NonNull
  public final TextView prizeTip;

  @NonNull
  public final TextView prizeTitle;

  private DialogUserPrizeBinding(@NonNull ConstraintLayout rootView, @NonNull View prizeBg,
      @NonNull TextView prizeBtn, @NonNull View prizeContentBg, @NonNull TextView prizeCount,
      @NonNull RoundCornerImageView prizeCover, @NonNull TextView prizeTip,
      @NonNull TextView prizeTitle) {
    this.rootView = rootView;
    this.prizeBg = prizeBg;
    this.prizeBtn = prizeBtn;
    this.prizeContentBg = prizeContentBg;
    this.prizeCount = prizeCount;
    this.prizeCover = prizeCover;
    this.prizeTip = prizeTip;
    this.prizeTitle = prizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent, when given, only supplies layout params, and
    // attaching is done by hand below so bind sees the layout's root either way.
    View root = inflater.inflate(R.layout.dialog_user_prize, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPrizeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception code below, with id
    // still holding the id that was not found; only a full set of seven views reaches the return.
    missingId: {
      id = R.id.prize_bg;
      View prizeBg = ViewBindings.findChildViewById(rootView, id);
      if (prizeBg == null) {
        break missingId;
      }

      id = R.id.prize_btn;
      TextView prizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (prizeBtn == null) {
        break missingId;
      }

      id = R.id.prize_content_bg;
      View prizeContentBg = ViewBindings.findChildViewById(rootView, id);
      if (prizeContentBg == null) {
        break missingId;
      }

      id = R.id.prize_count;
      TextView prizeCount = ViewBindings.findChildViewById(rootView, id);
      if (prizeCount == null) {
        break missingId;
      }

      id = R.id.prize_cover;
      RoundCornerImageView prizeCover = ViewBindings.findChildViewById(rootView, id);
      if (prizeCover == null) {
        break missingId;
      }

      id = R.id.prize_tip;
      TextView prizeTip = ViewBindings.findChildViewById(rootView, id);
      if (prizeTip == null) {
        break missingId;
      }

      id = R.id.prize_title;
      TextView prizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (prizeTitle == null) {
        break missingId;
      }

      return new DialogUserPrizeBinding((ConstraintLayout) rootView, prizeBg, prizeBtn,
          prizeContentBg, prizeCount, prizeCover, prizeTip, prizeTitle);
    }
    // For example, if prize_bg is found but prize_btn is not, id is R.id.prize_btn and the message
    // ends in its full resource name, in package:id/prize_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
