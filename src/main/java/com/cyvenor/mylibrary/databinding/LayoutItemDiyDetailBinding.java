/*
 * Holds typed references to the views of the layout_item_diy_detail layout, whose root must be a
 * ConstraintLayout. Both inflate overloads end in bind. bind checks every required id under the
 * root in a fixed order and builds the instance through the private constructor only when all are
 * found. Otherwise it throws a NullPointerException naming the first id that was missing. Once
 * built, the fields never change, though the views they point to can still be modified by callers.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvenor.basecore.ui.banner.Banner;
import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.mylibrary.R;

/**
 * Typed handles to the eighteen child views of layout_item_diy_detail. Banner and LikeView come
 * from com.cyvenor.basecore.ui. Each found view must be an instance of its declared field type.
 */
public final class LayoutItemDiyDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout after every child
   * lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup requires the view under banner_diy_detail to be a Banner or a subclass of it.
   */
  @NonNull
  public final Banner bannerDiyDetail;

  @NonNull
  public final FrameLayout flBottomIndicator;

  @NonNull
  public final ImageView ivAddFollow;

  /**
   * Typed as TextView, so the view under iv_diy_close_clean must be a TextView or a subclass of it
   * for bind to succeed.
   */
  @NonNull
  public final TextView ivDiyCloseClean;

  @NonNull
  public final ShapeableImageView ivDiyIcon;

  /**
   * This field and the two other ShapeableImageView fields need a Material ShapeableImageView, or
   * a subclass, under their ids.
   */
  @NonNull
  public final ShapeableImageView ivRelationCollect;

  @NonNull
  public final ShapeableImageView ivUploadAvatar;

  /**
   * A ConstraintLayout Layer; rotation, scale and translation set on it apply to the views it
   * references.
   */
  @NonNull
  public final Layer layerDiyCleanMode;

  @NonNull
  public final Layer layerRelationCollect;

  @NonNull
  public final LinearLayoutCompat llDiyDetailInfo;

  /**
   * An android.widget.Space, which takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDiyDesc;

  @NonNull
  public final TextView tvDiyDetailAction;

  @NonNull
  public final TextView tvFeedComment;

  /**
   * Typed as LikeView, so the view under tv_feed_like must be a LikeView or a subclass of it.
   */
  @NonNull
  public final LikeView tvFeedLike;

  @NonNull
  public final TextView tvFeedShare;

  @NonNull
  public final TextView tvRelationCollect;

  @NonNull
  public final TextView tvUploaderName;

  /**
   * The arguments are positional and match the call at the end of bind one for one. Adding a view
   * means adding a field, a parameter, an assignment and a lookup, with the call kept in the same
   * order.
   */
  private LayoutItemDiyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerDiyDetail, @NonNull FrameLayout flBottomIndicator,
      @NonNull ImageView ivAddFollow, @NonNull TextView ivDiyCloseClean,
      @NonNull ShapeableImageView ivDiyIcon, @NonNull ShapeableImageView ivRelationCollect,
      @NonNull ShapeableImageView ivUploadAvatar, @NonNull Layer layerDiyCleanMode,
      @NonNull Layer layerRelationCollect, @NonNull LinearLayoutCompat llDiyDetailInfo,
      @NonNull Space space, @NonNull TextView tvDiyDesc, @NonNull TextView tvDiyDetailAction,
      @NonNull TextView tvFeedComment, @NonNull LikeView tvFeedLike,
      @NonNull TextView tvFeedShare, @NonNull TextView tvRelationCollect,
      @NonNull TextView tvUploaderName) {
    // Each argument is stored as given; fields are final, so the instance never points to other
    // views later.
    this.rootView = rootView;
    this.bannerDiyDetail = bannerDiyDetail;
    this.flBottomIndicator = flBottomIndicator;
    this.ivAddFollow = ivAddFollow;
    this.ivDiyCloseClean = ivDiyCloseClean;
    this.ivDiyIcon = ivDiyIcon;
    this.ivRelationCollect = ivRelationCollect;
    this.ivUploadAvatar = ivUploadAvatar;
    this.layerDiyCleanMode = layerDiyCleanMode;
    this.layerRelationCollect = layerRelationCollect;
    this.llDiyDetailInfo = llDiyDetailInfo;
    this.space = space;
    this.tvDiyDesc = tvDiyDesc;
    this.tvDiyDetailAction = tvDiyDetailAction;
    this.tvFeedComment = tvFeedComment;
    this.tvFeedLike = tvFeedLike;
    this.tvFeedShare = tvFeedShare;
    this.tvRelationCollect = tvRelationCollect;
    this.tvUploaderName = tvUploaderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays unattached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static LayoutItemDiyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDiyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so a non-null parent only supplies layout parameters for the
    // root and does not add it.
    View root = inflater.inflate(R.layout.layout_item_diy_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemDiyDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in declaration order from banner_diy_detail to tv_uploader_name. If
      // tv_feed_comment and tv_feed_share are both missing, the message names tv_feed_comment
      // because it comes first.
      id = R.id.banner_diy_detail;
      // findViewById searches rootView and all its descendants. Assigning to a typed local casts
      // the result, so a view of the wrong class throws ClassCastException rather than the
      // missing-view error.
      Banner bannerDiyDetail = rootView.findViewById(id);
      if (bannerDiyDetail == null) {
        break missingId;
      }

      id = R.id.fl_bottom_indicator;
      FrameLayout flBottomIndicator = rootView.findViewById(id);
      if (flBottomIndicator == null) {
        break missingId;
      }

      id = R.id.iv_add_follow;
      ImageView ivAddFollow = rootView.findViewById(id);
      if (ivAddFollow == null) {
        break missingId;
      }

      id = R.id.iv_diy_close_clean;
      // The view under iv_diy_close_clean is assigned to a TextView local, so an ImageView there
      // would throw ClassCastException.
      TextView ivDiyCloseClean = rootView.findViewById(id);
      if (ivDiyCloseClean == null) {
        break missingId;
      }

      id = R.id.iv_diy_icon;
      ShapeableImageView ivDiyIcon = rootView.findViewById(id);
      if (ivDiyIcon == null) {
        break missingId;
      }

      id = R.id.iv_relation_collect;
      ShapeableImageView ivRelationCollect = rootView.findViewById(id);
      if (ivRelationCollect == null) {
        break missingId;
      }

      id = R.id.iv_upload_avatar;
      ShapeableImageView ivUploadAvatar = rootView.findViewById(id);
      if (ivUploadAvatar == null) {
        break missingId;
      }

      id = R.id.layer_diy_clean_mode;
      Layer layerDiyCleanMode = rootView.findViewById(id);
      if (layerDiyCleanMode == null) {
        break missingId;
      }

      id = R.id.layer_relation_collect;
      Layer layerRelationCollect = rootView.findViewById(id);
      if (layerRelationCollect == null) {
        break missingId;
      }

      id = R.id.ll_diy_detail_info;
      LinearLayoutCompat llDiyDetailInfo = rootView.findViewById(id);
      if (llDiyDetailInfo == null) {
        break missingId;
      }

      id = R.id.space;
      // A missing space id stops the build like any other required view.
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_diy_desc;
      TextView tvDiyDesc = rootView.findViewById(id);
      if (tvDiyDesc == null) {
        break missingId;
      }

      id = R.id.tv_diy_detail_action;
      TextView tvDiyDetailAction = rootView.findViewById(id);
      if (tvDiyDetailAction == null) {
        break missingId;
      }

      id = R.id.tv_feed_comment;
      TextView tvFeedComment = rootView.findViewById(id);
      if (tvFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_feed_like;
      // Assigning to a LikeView local means a plain TextView under tv_feed_like throws
      // ClassCastException here.
      LikeView tvFeedLike = rootView.findViewById(id);
      if (tvFeedLike == null) {
        break missingId;
      }

      id = R.id.tv_feed_share;
      TextView tvFeedShare = rootView.findViewById(id);
      if (tvFeedShare == null) {
        break missingId;
      }

      id = R.id.tv_relation_collect;
      TextView tvRelationCollect = rootView.findViewById(id);
      if (tvRelationCollect == null) {
        break missingId;
      }

      id = R.id.tv_uploader_name;
      TextView tvUploaderName = rootView.findViewById(id);
      if (tvUploaderName == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every child was found.
      return new LayoutItemDiyDetailBinding((ConstraintLayout) rootView, bannerDiyDetail,
          flBottomIndicator, ivAddFollow, ivDiyCloseClean, ivDiyIcon, ivRelationCollect,
          ivUploadAvatar, layerDiyCleanMode, layerRelationCollect, llDiyDetailInfo, space,
          tvDiyDesc, tvDiyDetailAction, tvFeedComment, tvFeedLike, tvFeedShare, tvRelationCollect,
          tvUploaderName);
    }
    // Reached only through a break, with id holding the last id assigned; getResourceName expands
    // it to a package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
