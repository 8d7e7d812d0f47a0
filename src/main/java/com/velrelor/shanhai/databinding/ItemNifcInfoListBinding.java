/*
 * Binds the item_nifc_info_list layout to typed fields, so callers reach its two rounded images,
 * the frame holding them, two RationalLayout views and the title without looking them up again.
 * Either inflate overload builds the view tree and hands it to bind. bind can also be called on a
 * tree inflated elsewhere; it resolves every child by id and throws if any is absent.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.widget.RationalLayout;

public final class ItemNifcInfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivImage;

  @NonNull
  public final RoundCornerImageView ivImage2;

  @NonNull
  public final FrameLayout llImageContainer;

  @NonNull
  public final RationalLayout rationalLayout;

  @NonNull
  public final RationalLayout rationalLayout2;

  @NonNull
  public final TextView tvTitle;

  private ItemNifcInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivImage, @NonNull RoundCornerImageView ivImage2,
      @NonNull FrameLayout llImageContainer, @NonNull RationalLayout rationalLayout,
      @NonNull RationalLayout rationalLayout2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivImage2 = ivImage2;
    this.llImageContainer = llImageContainer;
    this.rationalLayout = rationalLayout;
    this.rationalLayout2 = rationalLayout2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNifcInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container supplies layout params and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNifcInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the result is the layout's own root, with layout
    // params built from parent if one is given, rather than the parent itself. Attaching is then
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nifc_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNifcInfoListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. When a lookup returns null and breaks out of
    // the block, id still holds the id that failed. For example, if iv_image2 and tv_title are
    // both absent, the break happens at iv_image2, and only that name reaches the message.
    missingId: {
      id = R.id.iv_image;
      RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      RoundCornerImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ll_image_container;
      FrameLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.rational_layout;
      RationalLayout rationalLayout = ViewBindings.findChildViewById(rootView, id);
      if (rationalLayout == null) {
        break missingId;
      }

      id = R.id.rational_layout2;
      RationalLayout rationalLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rationalLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six children are found; the cast then requires the layout root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new ItemNifcInfoListBinding((ConstraintLayout) rootView, ivImage, ivImage2,
          llImageContainer, rationalLayout, rationalLayout2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
