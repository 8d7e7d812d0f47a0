/*
 * Holds typed references to the views of R.layout.activity_select_diy_pic so callers can use them
 * without searching the tree again. inflate builds the tree and passes its root to bind. bind
 * looks up thirteen children by id in a fixed order and throws on the first one absent. Only when
 * all are found does it call the private constructor, so each public field of a returned instance
 * is non-null. getRoot returns the FrameLayout root.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class ActivitySelectDiyPicBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAnimLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivAnimImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressAnim;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final RecyclerView rvElement;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleElement;

  @NonNull
  public final TextView tvTitleMain;

  /**
   * Declared as plain View, so the layout may use any view class under this id without causing a
   * cast failure in bind.
   */
  @NonNull
  public final View viewDiyAnim;

  private ActivitySelectDiyPicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAnimLayout, @NonNull ImageView icBack, @NonNull ImageView ivAnimImg,
      @NonNull LinearLayout llContent, @NonNull ProgressBar progressAnim,
      @NonNull RelativeLayout rlTopLayout, @NonNull RecyclerView rvElement,
      @NonNull RecyclerView rvMain, @NonNull TextView tvCreate, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleElement, @NonNull TextView tvTitleMain, @NonNull View viewDiyAnim) {
    this.rootView = rootView;
    this.flAnimLayout = flAnimLayout;
    this.icBack = icBack;
    this.ivAnimImg = ivAnimImg;
    this.llContent = llContent;
    this.progressAnim = progressAnim;
    this.rlTopLayout = rlTopLayout;
    this.rvElement = rvElement;
    this.rvMain = rvMain;
    this.tvCreate = tvCreate;
    this.tvTitle = tvTitle;
    this.tvTitleElement = tvTitleElement;
    this.tvTitleMain = tvTitleMain;
    this.viewDiyAnim = viewDiyAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDiyPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, so the caller is responsible for placing getRoot in a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDiyPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than the parent, which
    // bind needs; when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_select_diy_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDiyPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // id is assigned before each lookup, so at a break it names the view that was absent; lookups
    // go in the listed order, and only the first missing view is reported.
    missingId: {
      id = R.id.fl_anim_layout;
      // The result is cast to the declared type, so a view found under this id but of another
      // class throws ClassCastException rather than the missing-view error.
      FrameLayout flAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (flAnimLayout == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_anim_img;
      ImageView ivAnimImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimImg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progress_anim;
      ProgressBar progressAnim = ViewBindings.findChildViewById(rootView, id);
      if (progressAnim == null) {
        break missingId;
      }

      id = R.id.rl_top_layout;
      RelativeLayout rlTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLayout == null) {
        break missingId;
      }

      id = R.id.rv_element;
      RecyclerView rvElement = ViewBindings.findChildViewById(rootView, id);
      if (rvElement == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_element;
      TextView tvTitleElement = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleElement == null) {
        break missingId;
      }

      id = R.id.tv_title_main;
      TextView tvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMain == null) {
        break missingId;
      }

      // Any view type passes this lookup because the target type is View; only absence breaks out.
      id = R.id.view_diy_anim;
      View viewDiyAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewDiyAnim == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ActivitySelectDiyPicBinding((FrameLayout) rootView, flAnimLayout, icBack, ivAnimImg,
          llContent, progressAnim, rlTopLayout, rvElement, rvMain, tvCreate, tvTitle,
          tvTitleElement, tvTitleMain, viewDiyAnim);
    }
    // The id is turned into its full resource name for the message; for example, a missing rv_main
    // gives a message ending in ":id/rv_main".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
