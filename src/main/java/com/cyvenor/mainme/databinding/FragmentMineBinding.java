/*
 * Holds typed references to the views of the fragment_mine layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or passes an already inflated root straight to bind. bind resolves
 * every required view by ID in a fixed order and hands them all to the private constructor, so an
 * instance exists only when each lookup succeeded. All fields are final and set once, so the
 * references never change after binding.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvenor.basecore.ui.customview.FakeBoldTextView;
import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.basecore.ui.tablayout.SlidingTabLayout;
import com.cyvenor.mainme.R;
import com.cyvenor.mylibrary.view.Followbutton;
import com.cyvenor.mylibrary.view.RoundViewpager;
import com.cyvenor.mylibrary.view.VoicePlayAnimView;

/**
 * Implements ViewBinding so that code typed against that interface can obtain the root through
 * getRoot without knowing this class.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's outer FrameLayout; it is kept private and exposed only through getRoot, which
   * narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final View bgToolbar;

  @NonNull
  public final Followbutton btnFollow;

  @NonNull
  public final RoundViewpager collectionViewpager;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView ivIdTitle;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRoomVoicePlay;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivVoiceEdit;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final LinearLayout llEditVoice;

  @NonNull
  public final LinearLayout llModian;

  @NonNull
  public final LinearLayoutCompat llRoomVoice;

  @NonNull
  public final LinearLayout llTopTools;

  @NonNull
  public final View redDot;

  @NonNull
  public final SlidingTabLayout tl9;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGetHostCredential;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final FakeBoldTextView tvModian;

  @NonNull
  public final FakeBoldTextView tvName;

  @NonNull
  public final TextView tvRoomMuseumVoice;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final VoicePlayAnimView viewVoicePlayAnim;

  /**
   * Private, so instances come only from bind; it stores each reference without checking, relying
   * on bind having already rejected any null lookup.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarlayout,
      @NonNull View bgToolbar, @NonNull Followbutton btnFollow,
      @NonNull RoundViewpager collectionViewpager, @NonNull CoordinatorLayout coordinator,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivGift,
      @NonNull TextView ivIdTitle, @NonNull ImageView ivMessage,
      @NonNull ImageView ivRoomVoicePlay, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivVoiceEdit, @NonNull ImageView ivVoicePlay,
      @NonNull LinearLayout llEditVoice, @NonNull LinearLayout llModian,
      @NonNull LinearLayoutCompat llRoomVoice, @NonNull LinearLayout llTopTools,
      @NonNull View redDot, @NonNull SlidingTabLayout tl9, @NonNull TextView tvBubble,
      @NonNull TextView tvFans, @NonNull TextView tvFollow, @NonNull TextView tvGetHostCredential,
      @NonNull TextView tvId, @NonNull TextView tvLogin, @NonNull FakeBoldTextView tvModian,
      @NonNull FakeBoldTextView tvName, @NonNull TextView tvRoomMuseumVoice,
      @NonNull TextView tvVoice, @NonNull VoicePlayAnimView viewVoicePlayAnim) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.bgToolbar = bgToolbar;
    this.btnFollow = btnFollow;
    this.collectionViewpager = collectionViewpager;
    this.coordinator = coordinator;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.ivIdTitle = ivIdTitle;
    this.ivMessage = ivMessage;
    this.ivRoomVoicePlay = ivRoomVoicePlay;
    this.ivSetting = ivSetting;
    this.ivTopBg = ivTopBg;
    this.ivVoiceEdit = ivVoiceEdit;
    this.ivVoicePlay = ivVoicePlay;
    this.llEditVoice = llEditVoice;
    this.llModian = llModian;
    this.llRoomVoice = llRoomVoice;
    this.llTopTools = llTopTools;
    this.redDot = redDot;
    this.tl9 = tl9;
    this.tvBubble = tvBubble;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvGetHostCredential = tvGetHostCredential;
    this.tvId = tvId;
    this.tvLogin = tvLogin;
    this.tvModian = tvModian;
    this.tvName = tvName;
    this.tvRoomMuseumVoice = tvRoomMuseumVoice;
    this.tvVoice = tvVoice;
    this.viewVoicePlayAnim = viewVoicePlayAnim;
  }

  /**
   * Returns the stored FrameLayout unchanged on every call; it is the view to add to a hierarchy
   * when inflate was called without attaching.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root is inflated standalone and the root's
   * layout parameters from the XML are not applied.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the parent supplies the layout parameters for the root; attachToParent
   * only decides whether the root is also added to it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs; attaching is then done separately below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when attachToParent is true a missing view is reported
    // with the root already added to the parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, provided it is a FrameLayout containing every
   * required ID; views are found anywhere below the root, not only among its direct children.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup leave with break while id still holds the ID that
    // failed; a run where every lookup succeeds returns from inside the block and never reaches
    // the code after it.
    missingId: {
      id = R.id.appbarlayout;
      // Each cast fixes the class expected for that ID; a view with the right ID but an
      // incompatible class fails with ClassCastException instead of being reported as missing.
      AppBarLayout appbarlayout = (AppBarLayout) rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.bg_toolbar;
      // No cast here, since the field is typed as plain View and any view class is accepted under
      // this ID.
      View bgToolbar = rootView.findViewById(id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      Followbutton btnFollow = (Followbutton) rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.collection_viewpager;
      RoundViewpager collectionViewpager = (RoundViewpager) rootView.findViewById(id);
      if (collectionViewpager == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = (RoundCornerImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_id_title;
      TextView ivIdTitle = (TextView) rootView.findViewById(id);
      if (ivIdTitle == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = (ImageView) rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_room_voice_play;
      ImageView ivRoomVoicePlay = (ImageView) rootView.findViewById(id);
      if (ivRoomVoicePlay == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_voice_edit;
      ImageView ivVoiceEdit = (ImageView) rootView.findViewById(id);
      if (ivVoiceEdit == null) {
        break missingId;
      }

      id = R.id.iv_voice_play;
      ImageView ivVoicePlay = (ImageView) rootView.findViewById(id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R.id.ll_edit_voice;
      LinearLayout llEditVoice = (LinearLayout) rootView.findViewById(id);
      if (llEditVoice == null) {
        break missingId;
      }

      id = R.id.ll_modian;
      LinearLayout llModian = (LinearLayout) rootView.findViewById(id);
      if (llModian == null) {
        break missingId;
      }

      id = R.id.ll_room_voice;
      // Expects LinearLayoutCompat rather than the platform LinearLayout used by the other row
      // containers, so a platform LinearLayout at this ID would fail the cast.
      LinearLayoutCompat llRoomVoice = (LinearLayoutCompat) rootView.findViewById(id);
      if (llRoomVoice == null) {
        break missingId;
      }

      id = R.id.ll_top_tools;
      LinearLayout llTopTools = (LinearLayout) rootView.findViewById(id);
      if (llTopTools == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tl_9;
      SlidingTabLayout tl9 = (SlidingTabLayout) rootView.findViewById(id);
      if (tl9 == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      TextView tvBubble = (TextView) rootView.findViewById(id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = (TextView) rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_get_host_credential;
      TextView tvGetHostCredential = (TextView) rootView.findViewById(id);
      if (tvGetHostCredential == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_modian;
      FakeBoldTextView tvModian = (FakeBoldTextView) rootView.findViewById(id);
      if (tvModian == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FakeBoldTextView tvName = (FakeBoldTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_room_museum_voice;
      TextView tvRoomMuseumVoice = (TextView) rootView.findViewById(id);
      if (tvRoomMuseumVoice == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = (TextView) rootView.findViewById(id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.view_voice_play_anim;
      VoicePlayAnimView viewVoicePlayAnim = (VoicePlayAnimView) rootView.findViewById(id);
      if (viewVoicePlayAnim == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root itself must be a FrameLayout,
      // or this cast throws.
      return new FragmentMineBinding((FrameLayout) rootView, appbarlayout, bgToolbar, btnFollow,
          collectionViewpager, coordinator, ivAvatar, ivGift, ivIdTitle, ivMessage, ivRoomVoicePlay,
          ivSetting, ivTopBg, ivVoiceEdit, ivVoicePlay, llEditVoice, llModian, llRoomVoice,
          llTopTools, redDot, tl9, tvBubble, tvFans, tvFollow, tvGetHostCredential, tvId, tvLogin,
          tvModian, tvName, tvRoomMuseumVoice, tvVoice, viewVoicePlayAnim);
    }
    // Example: if iv_gift is the first absent view, id still holds R.id.iv_gift here, and
    // getResourceName returns its full package:id/entry name, so the message names iv_gift rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a view this binding requires; lookups
    // after the failed one are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
