/*
 * Wraps an inflated dialog_kacha_unlock_antique layout, exposing nine child views, six of them
 * ImageViews, beneath a ConstraintLayout root. The two inflate overloads both end in bind, which
 * resolves every child by id in declaration order before calling the private constructor. Because
 * the constructor is private and bind reaches it only after all nine lookups succeed, no public
 * field of a returned binding is null. A layout missing any of these ids makes bind throw
 * NullPointerException carrying the first missing id's resource name.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mylibrary.R;

public final class DialogKachaUnlockAntiqueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivAntique;

  @NonNull
  public final ImageView ivAntiqueBg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivUnlockBg;

  @NonNull
  public final RelativeLayout relaAntiqueBg;

  @NonNull
  public final FakeBoldTextView tvLookDetail;

  @NonNull
  public final View vColor;

  /**
   * All ten arguments come from bind; the root is stored privately and the nine children are
   * published as fields.
   */
  private DialogKachaUnlockAntiqueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnim, @NonNull ImageView ivAntique, @NonNull ImageView ivAntiqueBg,
      @NonNull ImageView ivCancel, @NonNull ImageView ivTitle, @NonNull ImageView ivUnlockBg,
      @NonNull RelativeLayout relaAntiqueBg, @NonNull FakeBoldTextView tvLookDetail,
      @NonNull View vColor) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivAntique = ivAntique;
    this.ivAntiqueBg = ivAntiqueBg;
    this.ivCancel = ivCancel;
    this.ivTitle = ivTitle;
    this.ivUnlockBg = ivUnlockBg;
    this.relaAntiqueBg = relaAntiqueBg;
    this.tvLookDetail = tvLookDetail;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKachaUnlockAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKachaUnlockAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attachment under the caller's control; addView then
    // adds the root to parent only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_kacha_unlock_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKachaUnlockAntiqueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_antique;
      ImageView ivAntique = ViewBindings.findChildViewById(rootView, id);
      if (ivAntique == null) {
        break missingId;
      }

      id = R.id.iv_antique_bg;
      ImageView ivAntiqueBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAntiqueBg == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_unlock_bg;
      ImageView ivUnlockBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockBg == null) {
        break missingId;
      }

      // relaAntiqueBg is found by id among the root's descendants, so the lookup succeeds wherever
      // it sits below the root, including inside another child.
      id = R.id.rela_antique_bg;
      RelativeLayout relaAntiqueBg = ViewBindings.findChildViewById(rootView, id);
      if (relaAntiqueBg == null) {
        break missingId;
      }

      id = R.id.tv_look_detail;
      FakeBoldTextView tvLookDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLookDetail == null) {
        break missingId;
      }

      id = R.id.v_color;
      View vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a ConstraintLayout.
      return new DialogKachaUnlockAntiqueBinding((ConstraintLayout) rootView, ivAnim, ivAntique,
          ivAntiqueBg, ivCancel, ivTitle, ivUnlockBg, relaAntiqueBg, tvLookDetail, vColor);
    }
    // Example: with iv_title missing, id was last set to R.id.iv_title, the lookups after it never
    // run, and the message names iv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
