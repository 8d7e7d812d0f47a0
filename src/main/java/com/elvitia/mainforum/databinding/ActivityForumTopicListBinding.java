/*
 * Binds the views of the forum topic list screen, 23 views found under a ConstraintLayout root, to
 * typed fields. inflate creates the tree and passes it to bind. bind looks each view up by id in a
 * fixed order and either builds the binding with all of them or throws naming the first id not
 * found. Callers use the public fields in place of their own findViewById calls; the object keeps
 * no other state.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.mainforum.R;

/**
 * Construction happens only in bind after all 23 lookups succeed, so no public field is ever null
 * on an instance.
 */
public final class ActivityForumTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnImage;

  @NonNull
  public final TextView btnVideo;

  @NonNull
  public final ConstraintLayout clPub;

  @NonNull
  public final ConstraintLayout clPubTop;

  @NonNull
  public final ViewPager collectionViewpager;

  @NonNull
  public final ConstraintLayout dialogFilter;

  @NonNull
  public final TextView forumTopicTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final SlidingTabLayout tl9;

  @NonNull
  public final TextView tvFilter;

  /**
   * Declared as a FrameLayout, not a TextView; the view under tv_forum_topic_publish must be
   * assignable to FrameLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout tvForumTopicPublish;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVideo;

  /**
   * vBottom and vTop are typed as plain View, so any view class under these ids binds, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  /**
   * Typed as a Toolbar, so the view under view_white_background must be a Toolbar or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final Toolbar viewWhiteBackground;

  private ActivityForumTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull TextView btnAll, @NonNull TextView btnImage,
      @NonNull TextView btnVideo, @NonNull ConstraintLayout clPub,
      @NonNull ConstraintLayout clPubTop, @NonNull ViewPager collectionViewpager,
      @NonNull ConstraintLayout dialogFilter, @NonNull TextView forumTopicTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull ImageView ivVideo, @NonNull SlidingTabLayout tl9,
      @NonNull TextView tvFilter, @NonNull FrameLayout tvForumTopicPublish,
      @NonNull TextView tvTopicTitle, @NonNull TextView tvType, @NonNull TextView tvVideo,
      @NonNull View vBottom, @NonNull View vTop, @NonNull Toolbar viewWhiteBackground) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.btnAll = btnAll;
    this.btnImage = btnImage;
    this.btnVideo = btnVideo;
    this.clPub = clPub;
    this.clPubTop = clPubTop;
    this.collectionViewpager = collectionViewpager;
    this.dialogFilter = dialogFilter;
    this.forumTopicTitle = forumTopicTitle;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivVideo = ivVideo;
    this.tl9 = tl9;
    this.tvFilter = tvFilter;
    this.tvForumTopicPublish = tvForumTopicPublish;
    this.tvTopicTitle = tvTopicTitle;
    this.tvType = tvType;
    this.tvVideo = tvVideo;
    this.vBottom = vBottom;
    this.vTop = vTop;
    this.viewWhiteBackground = viewWhiteBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always returned unattached by inflate; attaching happens only through addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forum_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumTopicListBinding bind(@NonNull View rootView) {
    int id;
    // With 23 sequential lookups, id always holds the most recent one attempted; if, say, the
    // first eight are found and forum_topic_title is not, the break leaves id at
    // R.id.forum_topic_title and the message names it, even when later views are also absent.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.btn_all;
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_image;
      TextView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_video;
      TextView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.cl_pub;
      ConstraintLayout clPub = ViewBindings.findChildViewById(rootView, id);
      if (clPub == null) {
        break missingId;
      }

      id = R.id.cl_pub_top;
      ConstraintLayout clPubTop = ViewBindings.findChildViewById(rootView, id);
      if (clPubTop == null) {
        break missingId;
      }

      id = R.id.collection_viewpager;
      ViewPager collectionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (collectionViewpager == null) {
        break missingId;
      }

      id = R.id.dialog_filter;
      ConstraintLayout dialogFilter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFilter == null) {
        break missingId;
      }

      id = R.id.forum_topic_title;
      TextView forumTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (forumTopicTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tl_9;
      // The typed assignment checks the class: a view with this id that is not a SlidingTabLayout
      // throws ClassCastException here rather than producing null.
      SlidingTabLayout tl9 = ViewBindings.findChildViewById(rootView, id);
      if (tl9 == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_forum_topic_publish;
      FrameLayout tvForumTopicPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvForumTopicPublish == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.view_white_background;
      Toolbar viewWhiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBackground == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the lookups above never check the
      // root's own class.
      return new ActivityForumTopicListBinding((ConstraintLayout) rootView, appbarlayout, btnAll,
          btnImage, btnVideo, clPub, clPubTop, collectionViewpager, dialogFilter, forumTopicTitle,
          ivBack, ivBg, ivClose, ivImage, ivVideo, tl9, tvFilter, tvForumTopicPublish, tvTopicTitle,
          tvType, tvVideo, vBottom, vTop, viewWhiteBackground);
    }
    // Only a break reaches here, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
