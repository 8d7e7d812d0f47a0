/*
 * Wraps the header_hot_topic layout in an object exposing twelve of its descendant views as final
 * fields, plus the root ConstraintLayout. Creation always ends in bind, whether it starts from
 * inflate or from an already inflated tree. bind resolves every id before constructing anything,
 * so a successfully built binding never holds a null field. Callers read the public fields
 * directly; the class keeps no other state and does no work after construction.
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
import com.elvitia.mylibrary.view.HeaderHotTopicRv;
import com.elvitia.mylibrary.view.RoundedConstraintLayout;

public final class HeaderHotTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedConstraintLayout clRoot;

  @NonNull
  public final RoundCornerImageView ivBg;

  @NonNull
  public final ImageView ivDh;

  @NonNull
  public final RoundCornerImageView ivUser;

  @NonNull
  public final FakeBoldTextView more;

  @NonNull
  public final HeaderHotTopicRv rv;

  @NonNull
  public final FakeBoldTextView tvCardTitle;

  /**
   * Declared as a plain View, so whatever widget class sits under tv_go is accepted. Callers get
   * only View methods without a cast of their own.
   */
  @NonNull
  public final View tvGo;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FakeBoldTextView tvUser;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private HeaderHotTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedConstraintLayout clRoot, @NonNull RoundCornerImageView ivBg,
      @NonNull ImageView ivDh, @NonNull RoundCornerImageView ivUser,
      @NonNull FakeBoldTextView more, @NonNull HeaderHotTopicRv rv,
      @NonNull FakeBoldTextView tvCardTitle, @NonNull View tvGo, @NonNull TextView tvIntro,
      @NonNull TextView tvLabel, @NonNull TextView tvTitle, @NonNull FakeBoldTextView tvUser) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.ivDh = ivDh;
    this.ivUser = ivUser;
    this.more = more;
    this.rv = rv;
    this.tvCardTitle = tvCardTitle;
    this.tvGo = tvGo;
    this.tvIntro = tvIntro;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root receives no container-specific layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false here keeps bind working on the layout's own root rather than on
    // parent. The parent is still used to build matching layout params. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.header_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHotTopicBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    // The labelled block replaces a chain of nested ifs: each failed lookup breaks out with id
    // still holding the id that was not found. Lookups go in field order from cl_root to tv_user.
    // For example, if cl_root exists but iv_bg does not, iv_bg is reported and the remaining ten
    // ids are never searched.
    missingId: {
      id = R.id.cl_root;
      // The result is cast to the declared local type. A view of another class under that id
      // throws ClassCastException instead of taking the missing-view path.
      RoundedConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      RoundCornerImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_dh;
      ImageView ivDh = ViewBindings.findChildViewById(rootView, id);
      if (ivDh == null) {
        break missingId;
      }

      id = R.id.iv_user;
      RoundCornerImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.more;
      FakeBoldTextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rv;
      HeaderHotTopicRv rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      FakeBoldTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_go;
      View tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      FakeBoldTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root itself must be a
      // ConstraintLayout or this cast throws.
      return new HeaderHotTopicBinding((ConstraintLayout) rootView, clRoot, ivBg, ivDh, ivUser,
          more, rv, tvCardTitle, tvGo, tvIntro, tvLabel, tvTitle, tvUser);
    }
    // Runs only after a break. It converts the numeric id held in id to its resource name so the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
