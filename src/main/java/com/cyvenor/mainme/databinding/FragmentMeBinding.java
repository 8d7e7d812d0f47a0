/*
 * Binds the me fragment layout: a LinearLayout root holding a RoundCornerImageView, a nested
 * LinearLayout, two TopImageViews, two TextViews and other views, all found by id. inflate builds
 * the tree from R.layout.fragment_me and calls bind. bind looks up eight ids in a fixed order,
 * throws a NullPointerException naming the first absent one, and reuses the root itself as llRoot.
 * Only when all lookups succeed does the private constructor receive the ten references.
 */
package com.cyvenor.mainme.databinding;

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

import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mainme.R;
import com.cyvenor.mylibrary.view.TopImageView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icSet;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  /**
   * Holds the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTi;

  @NonNull
  public final RecyclerView rv;

  /**
   * tiLeft and tiRight share the TopImageView type but come from separate ids, ti_left and
   * ti_right; swapping those ids in the layout would swap the fields without any error.
   */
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
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ic_set;
      ImageView icSet = rootView.findViewById(id);
      if (icSet == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is cast here without a lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before ll_ti and the later ids are checked; id still holds
      // R.id.iv_avatar, but no break can happen at this step.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_ti;
      LinearLayout llTi = rootView.findViewById(id);
      if (llTi == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.ti_left;
      TopImageView tiLeft = rootView.findViewById(id);
      if (tiLeft == null) {
        break missingId;
      }

      id = R.id.ti_right;
      TopImageView tiRight = rootView.findViewById(id);
      if (tiRight == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // rootView and llRoot both receive the same cast root object.
      return new FragmentMeBinding((LinearLayout) rootView, icSet, ivAvatar, llRoot, llTi, rv,
          tiLeft, tiRight, tvMoney, tvNickname);
    }
    // Example: a layout lacking tv_money has passed six lookups; id is R.id.tv_money, so the
    // exception names that id and tv_nickname is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
