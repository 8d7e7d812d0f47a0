/*
 * Wraps an inflated dialog_ab_home_change layout so callers reach seven of its child views through
 * typed public final fields, while the root itself is exposed only by getRoot. Both inflate
 * overloads funnel into bind, which looks up each child by id and then calls the private
 * constructor, so an instance exists only when every lookup succeeded. When a view is absent, bind
 * stops at the first one in lookup order and throws with that view's resource name.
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

public final class DialogAbHomeChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final ImageView ivSelectAntique;

  @NonNull
  public final ImageView ivSelectStory;

  @NonNull
  public final FakeBoldTextView tvAntique;

  @NonNull
  public final TextView tvGoGet;

  @NonNull
  public final FakeBoldTextView tvStory;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to build an instance and no field is ever null.
   */
  private DialogAbHomeChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView iv, @NonNull ImageView ivSelectAntique,
      @NonNull ImageView ivSelectStory, @NonNull FakeBoldTextView tvAntique,
      @NonNull TextView tvGoGet, @NonNull FakeBoldTextView tvStory, @NonNull View vLine) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivSelectAntique = ivSelectAntique;
    this.ivSelectStory = ivSelectStory;
    this.tvAntique = tvAntique;
    this.tvGoGet = tvGoGet;
    this.tvStory = tvStory;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAbHomeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAbHomeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and
    // attaching happens through addView below. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ab_home_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAbHomeChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_select_antique;
      ImageView ivSelectAntique = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAntique == null) {
        break missingId;
      }

      id = R.id.iv_select_story;
      ImageView ivSelectStory = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStory == null) {
        break missingId;
      }

      id = R.id.tv_antique;
      FakeBoldTextView tvAntique = ViewBindings.findChildViewById(rootView, id);
      if (tvAntique == null) {
        break missingId;
      }

      id = R.id.tv_go_get;
      TextView tvGoGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGoGet == null) {
        break missingId;
      }

      id = R.id.tv_story;
      FakeBoldTextView tvStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example a
      // root inflated from a different layout.
      return new DialogAbHomeChangeBinding((ConstraintLayout) rootView, iv, ivSelectAntique,
          ivSelectStory, tvAntique, tvGoGet, tvStory, vLine);
    }
    // getResourceName turns the int id left by the break into its package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
