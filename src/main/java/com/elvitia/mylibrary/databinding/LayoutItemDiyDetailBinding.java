/*
 * Gives typed access to the views of the DIY detail item layout under a ConstraintLayout root.
 * These include a Banner, a bottom indicator frame, three shaped images, two constraint Layer
 * helpers, an info column, a Space, and the text, like and share controls. A binding is made only
 * through bind, which inflate calls after creating the view. bind looks up eighteen ids in a fixed
 * order and returns only when every one is found; otherwise it throws, naming the first absent id.
 */
package com.elvitia.mylibrary.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.mylibrary.R;

public final class LayoutItemDiyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerDiyDetail;

  @NonNull
  public final FrameLayout flBottomIndicator;

  @NonNull
  public final ImageView ivAddFollow;

  /**
   * Declared as TextView despite the iv prefix; the typed lookup in bind requires the view under
   * iv_diy_close_clean to be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivDiyCloseClean;

  @NonNull
  public final ShapeableImageView ivDiyIcon;

  @NonNull
  public final ShapeableImageView ivRelationCollect;

  @NonNull
  public final ShapeableImageView ivUploadAvatar;

  /**
   * A Layer is a ConstraintLayout helper over the views it references, so visibility, rotation,
   * scale or translation set on it are applied to that whole group; the binding only exposes it.
   */
  @NonNull
  public final Layer layerDiyCleanMode;

  /**
   * Groups its referenced views the same way; which views it covers is set in the layout, not
   * here.
   */
  @NonNull
  public final Layer layerRelationCollect;

  @NonNull
  public final LinearLayoutCompat llDiyDetailInfo;

  /**
   * Bound like any other view, so the layout must give this Space the id space, or bind fails.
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
   * The lookup needs the view under tv_feed_like to be a LikeView or a subclass, despite the tv
   * prefix.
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
   * Private, so instances come only from bind, which passes views it has already checked to be
   * non-null.
   */
  private LayoutItemDiyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerDiyDetail, @NonNull FrameLayout flBottomIndicator,
      @NonNull ImageView ivAddFollow, @NonNull TextView ivDiyCloseClean,
      @NonNull ShapeableImageView ivDiyIcon, @NonNull ShapeableImageView ivRelationCollect,
      @NonNull ShapeableImageView ivUploadAvatar, @NonNull Layer layerDiyCleanMode,
      @NonNull Layer layerRelationCollect, @NonNull LinearLayoutCompat llDiyDetailInfo,
      @NonNull Space space, @NonNull TextView tvDiyDesc, @NonNull TextView tvDiyDetailAction,
      @NonNull TextView tvFeedComment, @NonNull LikeView tvFeedLike, @NonNull TextView tvFeedShare,
      @NonNull TextView tvRelationCollect, @NonNull TextView tvUploaderName) {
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
    return rootView;
  }

  @NonNull
  public static LayoutItemDiyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, and its layout_ attributes are not
    // turned into layout params of any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDiyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below only on request, and in that
    // case parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_item_diy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDiyDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eighteen lookups run in field order, and each stores its id before searching, so the
    // first null breaks out with id naming that view. For example, a layout lacking tv_feed_like
    // stops at the fifteenth check, and the last three ids are never searched.
    missingId: {
      id = R.id.banner_diy_detail;
      // Each lookup searches the views below rootView, not rootView itself, and the result is cast
      // to the declared type. A view of another type under an id therefore throws
      // ClassCastException rather than being reported as missing.
      Banner bannerDiyDetail = ViewBindings.findChildViewById(rootView, id);
      if (bannerDiyDetail == null) {
        break missingId;
      }

      id = R.id.fl_bottom_indicator;
      FrameLayout flBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flBottomIndicator == null) {
        break missingId;
      }

      id = R.id.iv_add_follow;
      ImageView ivAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFollow == null) {
        break missingId;
      }

      id = R.id.iv_diy_close_clean;
      TextView ivDiyCloseClean = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyCloseClean == null) {
        break missingId;
      }

      id = R.id.iv_diy_icon;
      ShapeableImageView ivDiyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyIcon == null) {
        break missingId;
      }

      id = R.id.iv_relation_collect;
      ShapeableImageView ivRelationCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationCollect == null) {
        break missingId;
      }

      id = R.id.iv_upload_avatar;
      ShapeableImageView ivUploadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadAvatar == null) {
        break missingId;
      }

      id = R.id.layer_diy_clean_mode;
      Layer layerDiyCleanMode = ViewBindings.findChildViewById(rootView, id);
      if (layerDiyCleanMode == null) {
        break missingId;
      }

      id = R.id.layer_relation_collect;
      Layer layerRelationCollect = ViewBindings.findChildViewById(rootView, id);
      if (layerRelationCollect == null) {
        break missingId;
      }

      id = R.id.ll_diy_detail_info;
      LinearLayoutCompat llDiyDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDiyDetailInfo == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_diy_desc;
      TextView tvDiyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyDesc == null) {
        break missingId;
      }

      id = R.id.tv_diy_detail_action;
      TextView tvDiyDetailAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyDetailAction == null) {
        break missingId;
      }

      id = R.id.tv_feed_comment;
      TextView tvFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_feed_like;
      LikeView tvFeedLike = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedLike == null) {
        break missingId;
      }

      id = R.id.tv_feed_share;
      TextView tvFeedShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedShare == null) {
        break missingId;
      }

      id = R.id.tv_relation_collect;
      TextView tvRelationCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationCollect == null) {
        break missingId;
      }

      id = R.id.tv_uploader_name;
      TextView tvUploaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvUploaderName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching what getRoot returns.
      return new LayoutItemDiyDetailBinding((ConstraintLayout) rootView, bannerDiyDetail,
          flBottomIndicator, ivAddFollow, ivDiyCloseClean, ivDiyIcon, ivRelationCollect,
          ivUploadAvatar, layerDiyCleanMode, layerRelationCollect, llDiyDetailInfo, space,
          tvDiyDesc, tvDiyDetailAction, tvFeedComment, tvFeedLike, tvFeedShare, tvRelationCollect,
          tvUploaderName);
    }
    // Expands the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
