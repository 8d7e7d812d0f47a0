/*
 * Binds the rank-card layout: a ConstraintLayout root holding two rounded images, a background
 * image, a background view, and four text views, two of them FakeBoldTextView. inflate creates the
 * tree and passes its root to bind, which looks up the eight children by id one after another. The
 * first lookup that comes back null aborts binding with a NullPointerException naming that id.
 * When all succeed, the private constructor stores them, so every public field is non-null once a
 * binding exists.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ViewPlanNewRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivAvatar and ivCover are looked up as RoundCornerImageView, so their views must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundCornerImageView ivCover;

  @NonNull
  public final FakeBoldTextView tvHotValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final FakeBoldTextView tvTitle;

  /**
   * Typed as plain View, so any view class with id v_bg satisfies the lookup.
   */
  @NonNull
  public final View vBg;

  /**
   * Private; reached only from bind after all eight lookups succeed.
   */
  private ViewPlanNewRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivBg,
      @NonNull RoundCornerImageView ivCover, @NonNull FakeBoldTextView tvHotValue,
      @NonNull TextView tvName, @NonNull TextView tvRankNum, @NonNull FakeBoldTextView tvTitle,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.tvHotValue = tvHotValue;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanNewRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanNewRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching is done by addView afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_plan_new_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanNewRankBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // With eight sequential lookups, only the first missing child is reported. If tv_rank_num and
    // v_bg were both absent, the throw names tv_rank_num, and v_bg is never searched.
    missingId: {
      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_hot_value;
      FakeBoldTextView tvHotValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHotValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast to succeed.
      return new ViewPlanNewRankBinding((ConstraintLayout) rootView, ivAvatar, ivBg, ivCover,
          tvHotValue, tvName, tvRankNum, tvTitle, vBg);
    }
    // Resolves id, set just before the failing lookup, to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
