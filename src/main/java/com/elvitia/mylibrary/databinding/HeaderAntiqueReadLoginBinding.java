/*
 * Holds typed references to the seven required children of the header_antique_read_login layout,
 * two of them FakeBoldTextView, plus its ConstraintLayout root. Either inflate overload builds the
 * tree and passes it to bind. bind looks up each view and throws an exception naming the first
 * absent id, so a returned binding has every field non-null.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mylibrary.R;

public final class HeaderAntiqueReadLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabelLeft;

  @NonNull
  public final TextView tvLabelRight;

  @NonNull
  public final FakeBoldTextView tvTitleLeft;

  @NonNull
  public final FakeBoldTextView tvTitleRight;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvWeekNum;

  /**
   * Typed as a plain View, so any view class carrying the v_line id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private HeaderAntiqueReadLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLabelLeft, @NonNull TextView tvLabelRight,
      @NonNull FakeBoldTextView tvTitleLeft, @NonNull FakeBoldTextView tvTitleRight,
      @NonNull TextView tvTotalNum, @NonNull TextView tvWeekNum, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvLabelLeft = tvLabelLeft;
    this.tvLabelRight = tvLabelRight;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
    this.tvTotalNum = tvTotalNum;
    this.tvWeekNum = tvWeekNum;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAntiqueReadLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAntiqueReadLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here. Attaching happens below so that
    // bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.header_antique_read_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAntiqueReadLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. If tv_total_num is absent, the first four succeed, id is left as
    // R.id.tv_total_num, and the thrown message ends with that id's resource name in
    // package:id/tv_total_num form.
    missingId: {
      id = R.id.tv_label_left;
      TextView tvLabelLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLeft == null) {
        break missingId;
      }

      id = R.id.tv_label_right;
      TextView tvLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      FakeBoldTextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      FakeBoldTextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_week_num;
      TextView tvWeekNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekNum == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new HeaderAntiqueReadLoginBinding((ConstraintLayout) rootView, tvLabelLeft,
          tvLabelRight, tvTitleLeft, tvTitleRight, tvTotalNum, tvWeekNum, vLine);
    }
    // getResourceName turns the int id into a readable name for the message, and it can itself
    // throw Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
