/*
 * Binds the fragment_me layout, a LinearLayout root holding a settings icon, an avatar, a
 * LinearLayout llTi, two TopImageViews, a RecyclerView and the money and nickname texts. Callers
 * either inflate it or pass an existing view to bind, then reach each view through final public
 * fields. bind checks all seven looked-up children in order before constructing the holder, so a
 * returned binding never holds a null field.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainme.R;
import com.elvitia.mylibrary.view.TopImageView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icSet;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  /**
   * This is an alias for the root view, not a separate child, so llRoot and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTi;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TopImageView tiLeft;

  @NonNull
  public final TopImageView tiRight;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNickname;

  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icSet,
      @NonNull RoundCornerImageView ivAvatar, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llTi, @NonNull RecyclerView rv, @NonNull TopImageView tiLeft,
      @NonNull TopImageView tiRight, @NonNull TextView tvMoney, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.icSet = icSet;
    this.ivAvatar = ivAvatar;
    this.llRoot = llRoot;
    this.llTi = llTi;
    this.rv = rv;
    this.tiLeft = tiLeft;
    this.tiRight = tiRight;
    this.tvMoney = tvMoney;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate with attach set to false, so the root picks up the parent's layout
   * params without being added to it. Setting attachToParent to true with a null parent throws
   * when addView is called.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // Each step stores the id before its lookup, so after any break id names the first missing
    // view in the order ic_set, iv_avatar, ll_ti, rv, ti_left, ti_right, tv_money, tv_nickname.
    // For example, if both rv and tv_money are absent, the message names rv.
    missingId: {
      id = R.id.ic_set;
      ImageView icSet = ViewBindings.findChildViewById(rootView, id);
      if (icSet == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // llRoot comes from a cast of the root rather than a lookup, so it cannot be missing. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_ti;
      LinearLayout llTi = ViewBindings.findChildViewById(rootView, id);
      if (llTi == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.ti_left;
      TopImageView tiLeft = ViewBindings.findChildViewById(rootView, id);
      if (tiLeft == null) {
        break missingId;
      }

      id = R.id.ti_right;
      TopImageView tiRight = ViewBindings.findChildViewById(rootView, id);
      if (tiRight == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new FragmentMeBinding((LinearLayout) rootView, icSet, ivAvatar, llRoot, llTi, rv,
          tiLeft, tiRight, tvMoney, tvNickname);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. If
    // these Resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
