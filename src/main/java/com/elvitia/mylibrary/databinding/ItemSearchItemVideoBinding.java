/*
 * Binds a search result video row: a LinearLayout root holding two RoundCornerImageViews, a play
 * ImageView, a nested LinearLayout, a TextView and a TagTextView. The inflate overloads inflate
 * the layout and delegate to bind. bind looks up each child in a fixed order and stops at the
 * first one it cannot find. Callers then work with the public final fields and never repeat
 * findViewById.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.TagTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemSearchItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar1;

  @NonNull
  public final RoundCornerImageView ivImage1;

  @NonNull
  public final ImageView ivPlay1;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TagTextView tvTitle1;

  private ItemSearchItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivAvatar1, @NonNull RoundCornerImageView ivImage1,
      @NonNull ImageView ivPlay1, @NonNull LinearLayout llContent1, @NonNull TextView tvName1,
      @NonNull TagTextView tvTitle1) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivImage1 = ivImage1;
    this.ivPlay1 = ivPlay1;
    this.llContent1 = llContent1;
    this.tvName1 = tvName1;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself. A non-null parent still
    // shapes its layout params. Adding the row happens only when attachToParent is true, and then
    // the parent must not be null.
    View root = inflater.inflate(R.layout.item_search_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order: avatar, image, play, content, name, title. When one
    // returns null, control breaks out while id still holds that lookup's ID. If iv_avatar1 and
    // iv_image1 resolve but iv_play1 is absent, the exception names iv_play1, and the remaining
    // three are never searched.
    missingId: {
      id = R.id.iv_avatar1;
      RoundCornerImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_image1;
      RoundCornerImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_play1;
      ImageView ivPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.ll_content1;
      // This LinearLayout is a child found inside the root and is a different view from rootView.
      LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TagTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast throws if the layout's root is anything other than a LinearLayout.
      return new ItemSearchItemVideoBinding((LinearLayout) rootView, ivAvatar1, ivImage1, ivPlay1,
          llContent1, tvName1, tvTitle1);
    }
    // getResourceName turns the numeric ID into its resource name, so the failure message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
