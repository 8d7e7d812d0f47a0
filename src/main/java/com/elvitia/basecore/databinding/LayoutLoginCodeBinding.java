/*
 * Gives typed access to the layout_login_code layout: a ConstraintLayout root holding a
 * SplitEditText and four TextViews. Either inflate path produces the root and delegates to bind.
 * bind finds etCode, tvGetCodeAgain, tvLeft, tvNum and tvRight in that order and fails on the
 * first one it cannot find. A binding exists only when all five views were found, and its fields
 * never change afterwards.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.widget.SplitEditText;

public final class LayoutLoginCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SplitEditText etCode;

  @NonNull
  public final TextView tvGetCodeAgain;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRight;

  private LayoutLoginCodeBinding(@NonNull ConstraintLayout rootView, @NonNull SplitEditText etCode,
      @NonNull TextView tvGetCodeAgain, @NonNull TextView tvLeft, @NonNull TextView tvNum,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvGetCodeAgain = tvGetCodeAgain;
    this.tvLeft = tvLeft;
    this.tvNum = tvNum;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; parent only shapes the layout params. Attaching is
    // done below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginCodeBinding bind(@NonNull View rootView) {
    int id;
    // If etCode is found but tvLeft is not, the breaks skip the tvNum and tvRight lookups and the
    // thrown message names the tv_left id.
    missingId: {
      id = R.id.et_code;
      SplitEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code_again;
      TextView tvGetCodeAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCodeAgain == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // after all lookups succeed.
      return new LayoutLoginCodeBinding((ConstraintLayout) rootView, etCode, tvGetCodeAgain, tvLeft,
          tvNum, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
