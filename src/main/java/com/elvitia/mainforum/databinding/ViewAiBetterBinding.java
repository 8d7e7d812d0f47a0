/*
 * Binds a LinearLayout-rooted layout that holds a loading area and a failure area, each with its
 * own image and text views, plus a close icon, a progress label and a title. Callers either
 * inflate the layout through one of the two inflate overloads or wrap an existing view with bind.
 * Both routes end in bind, which looks up every child by id and fails fast if any is absent. The
 * resulting object only holds references, so its views stay owned by whatever hierarchy the root
 * sits in.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mainforum.R;

/**
 * Instances come only from bind, so every public field is non-null once an object exists.
 */
public final class ViewAiBetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ConstraintLayout layoutFail;

  @NonNull
  public final ConstraintLayout layoutLoad;

  @NonNull
  public final TextView tvBetterFailContent;

  @NonNull
  public final TextView tvBetterFailTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final FakeBoldTextView tvTitle;

  private ViewAiBetterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnim,
      @NonNull ImageView ivClose, @NonNull ImageView ivFail, @NonNull ConstraintLayout layoutFail,
      @NonNull ConstraintLayout layoutLoad, @NonNull TextView tvBetterFailContent,
      @NonNull TextView tvBetterFailTitle, @NonNull TextView tvProgress,
      @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivClose = ivClose;
    this.ivFail = ivFail;
    this.layoutFail = layoutFail;
    this.layoutLoad = layoutLoad;
    this.tvBetterFailContent = tvBetterFailContent;
    this.tvBetterFailTitle = tvBetterFailTitle;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiBetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiBetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the root still gets layout params from parent
    // when one is given, and attaching is done separately below. With attachToParent true the
    // parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.view_ai_better, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiBetterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing for null, so breaking out of this block
    // reports exactly the first missing view, and later ids are never checked.
    missingId: {
      id = R.id.iv_anim;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when rootView is not a ViewGroup, which sends this first lookup
      // straight to the error path.
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.layout_fail;
      ConstraintLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }

      id = R.id.layout_load;
      ConstraintLayout layoutLoad = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoad == null) {
        break missingId;
      }

      id = R.id.tv_better_fail_content;
      TextView tvBetterFailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBetterFailContent == null) {
        break missingId;
      }

      id = R.id.tv_better_fail_title;
      TextView tvBetterFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBetterFailTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root that happens to contain
      // all nine ids throws ClassCastException here.
      return new ViewAiBetterBinding((LinearLayout) rootView, ivAnim, ivClose, ivFail, layoutFail,
          layoutLoad, tvBetterFailContent, tvBetterFailTitle, tvProgress, tvTitle);
    }
    // Turns the failing numeric id back into its full resource name so the message names the view;
    // for example, a missing tv_progress is reported as a package-qualified name ending in
    // id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
