/*
 * Binds the dynasty-picker layout: a LinearLayout root with a background image, a LinePatternView,
 * a RecyclerView and three plain views. inflate builds the tree and hands the root to bind, which
 * fetches the six children by id in a fixed order. It throws a NullPointerException naming the
 * first one missing. Otherwise it passes them all to the private constructor, so each field is set
 * once and never null.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.alllibrary.museum.pick.view.LinePatternView;
import com.elvitia.mylibrary.R;

public final class ViewSelectDaynastyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinePatternView lpv;

  @NonNull
  public final RecyclerView rv;

  /**
   * vGray, vTop and view are typed as plain View, so any view class with those ids is accepted.
   */
  @NonNull
  public final View vGray;

  @NonNull
  public final View vTop;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private ViewSelectDaynastyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinePatternView lpv, @NonNull RecyclerView rv, @NonNull View vGray,
      @NonNull View vTop, @NonNull View view) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.lpv = lpv;
    this.rv = rv;
    this.vGray = vGray;
    this.vTop = vTop;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectDaynastyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectDaynastyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does. A true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.view_select_daynasty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectDaynastyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run in the order iv_bg, lpv, rv, v_gray, v_top, view. A break at any step leaves
    // id set to that step's id.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lpv;
      LinePatternView lpv = ViewBindings.findChildViewById(rootView, id);
      if (lpv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.v_gray;
      View vGray = ViewBindings.findChildViewById(rootView, id);
      if (vGray == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ViewSelectDaynastyBinding((LinearLayout) rootView, ivBg, lpv, rv, vGray, vTop,
          view);
    }
    // Reached only via break, so id names the missing child. getResourceName gives it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
