/*
 * Wraps the view tree of R.layout.fragment_mine as typed, non-null fields so callers can reach
 * each child view without their own lookups and casts. Both inflate overloads build the tree and
 * pass its root to bind, which can also be called directly on a tree that is already inflated.
 * bind resolves each id in a fixed order, stops at the first id it cannot find and throws, and
 * otherwise passes every view found to the private constructor. An instance only holds these
 * references and changes no view itself.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.mainme.R;
import com.elvitia.mylibrary.view.MyIntroductionView;
import com.elvitia.mylibrary.view.RoundViewpager;
import com.elvitia.mylibrary.view.VoicePlayAnimView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the given root to
   * FrameLayout, so the root of any tree passed in must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds the view that bind found under the id of the same name, with
   * underscores dropped and words camel-cased. Because bind throws before construction if any
   * lookup fails, none of these final fields is ever null on a built instance.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final View bgToolbar;

  @NonNull
  public final NewFollowbutton btnFollow;

  /**
   * Found under R.id.classics and typed as CustomRefreshHeader, so the view with that id in the
   * layout must be that class or a subclass.
   */
  @NonNull
  public final CustomRefreshHeader classics;

  @NonNull
  public final RoundViewpager collectionViewpager;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGoRecord;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivRoomVoicePlay;

  /**
   * Matches R.id.iv_set_2; the digit stays attached to the camel-cased name.
   */
  @NonNull
  public final ImageView ivSet2;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llModian;

  @NonNull
  public final LinearLayout llName;

  /**
   * Typed as ConstraintLayout even though the name starts with ll like the LinearLayout fields;
   * code that casts it must use ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llRecordContainer;

  /**
   * Typed as LinearLayoutCompat rather than LinearLayout, unlike the other ll fields.
   */
  @NonNull
  public final LinearLayoutCompat llRoomVoice;

  @NonNull
  public final LinearLayout llTopTools;

  @NonNull
  public final LinearLayout llTwoLevelTitle;

  @NonNull
  public final View redDotGift;

  @NonNull
  public final View redDotMsg;

  @NonNull
  public final View redDotSetting;

  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlUserRoot;

  /**
   * Matches R.id.tl_9 and is typed as SlidingTabLayout.
   */
  @NonNull
  public final SlidingTabLayout tl9;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * tvFans and tvFollow are FakeBoldTextView, while their matching title fields are plain
   * TextView.
   */
  @NonNull
  public final FakeBoldTextView tvFans;

  @NonNull
  public final TextView tvFansTitle;

  @NonNull
  public final FakeBoldTextView tvFollow;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final MyIntroductionView tvIntroView;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final FakeBoldTextView tvModian;

  @NonNull
  public final FakeBoldTextView tvName;

  @NonNull
  public final TextView tvRoomMuseumVoice;

  @NonNull
  public final TextView tvTwoLevelTitle;

  @NonNull
  public final TextView tvUnregister;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final View vDivider;

  /**
   * Last view checked in bind, so it is reported as missing only when every earlier id was found.
   */
  @NonNull
  public final VoicePlayAnimView viewVoicePlayAnim;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so each argument
   * already has its declared type and is non-null. Arguments are positional and all but the root
   * are of view types, so several share a type; swapping two of the same type would compile and
   * bind the wrong views.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarlayout,
      @NonNull View bgToolbar, @NonNull NewFollowbutton btnFollow,
      @NonNull CustomRefreshHeader classics, @NonNull RoundViewpager collectionViewpager,
      @NonNull CoordinatorLayout coordinator, @NonNull RoundCornerImageView ivAvatar,
      @NonNull ImageView ivBackground, @NonNull ImageView ivGift, @NonNull ImageView ivGoRecord,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMsg, @NonNull ImageView ivRoomVoicePlay,
      @NonNull ImageView ivSet2, @NonNull ImageView ivSetting, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llModian, @NonNull LinearLayout llName,
      @NonNull ConstraintLayout llRecordContainer, @NonNull LinearLayoutCompat llRoomVoice,
      @NonNull LinearLayout llTopTools, @NonNull LinearLayout llTwoLevelTitle,
      @NonNull View redDotGift, @NonNull View redDotMsg, @NonNull View redDotSetting,
      @NonNull SmartRefreshLayout refreshLayoutMain, @NonNull RelativeLayout rlGift,
      @NonNull RelativeLayout rlMsg, @NonNull RelativeLayout rlSetting,
      @NonNull RelativeLayout rlUserRoot, @NonNull SlidingTabLayout tl9, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull FakeBoldTextView tvFans, @NonNull TextView tvFansTitle,
      @NonNull FakeBoldTextView tvFollow, @NonNull TextView tvFollowTitle,
      @NonNull MyIntroductionView tvIntroView, @NonNull TextView tvLogin,
      @NonNull FakeBoldTextView tvModian, @NonNull FakeBoldTextView tvName,
      @NonNull TextView tvRoomMuseumVoice, @NonNull TextView tvTwoLevelTitle,
      @NonNull TextView tvUnregister, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
      @NonNull TextView tvValue3, @NonNull TextView tvValue4, @NonNull View vDivider,
      @NonNull VoicePlayAnimView viewVoicePlayAnim) {
    // References are stored as given, with no copying, so the fields and the view tree refer to
    // the same objects.
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.bgToolbar = bgToolbar;
    this.btnFollow = btnFollow;
    this.classics = classics;
    this.collectionViewpager = collectionViewpager;
    this.coordinator = coordinator;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivGift = ivGift;
    this.ivGoRecord = ivGoRecord;
    this.ivLogo = ivLogo;
    this.ivMsg = ivMsg;
    this.ivRoomVoicePlay = ivRoomVoicePlay;
    this.ivSet2 = ivSet2;
    this.ivSetting = ivSetting;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llFollow = llFollow;
    this.llModian = llModian;
    this.llName = llName;
    this.llRecordContainer = llRecordContainer;
    this.llRoomVoice = llRoomVoice;
    this.llTopTools = llTopTools;
    this.llTwoLevelTitle = llTwoLevelTitle;
    this.redDotGift = redDotGift;
    this.redDotMsg = redDotMsg;
    this.redDotSetting = redDotSetting;
    this.refreshLayoutMain = refreshLayoutMain;
    this.rlGift = rlGift;
    this.rlMsg = rlMsg;
    this.rlSetting = rlSetting;
    this.rlUserRoot = rlUserRoot;
    this.tl9 = tl9;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvFans = tvFans;
    this.tvFansTitle = tvFansTitle;
    this.tvFollow = tvFollow;
    this.tvFollowTitle = tvFollowTitle;
    this.tvIntroView = tvIntroView;
    this.tvLogin = tvLogin;
    this.tvModian = tvModian;
    this.tvName = tvName;
    this.tvRoomMuseumVoice = tvRoomMuseumVoice;
    this.tvTwoLevelTitle = tvTwoLevelTitle;
    this.tvUnregister = tvUnregister;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.vDivider = vDivider;
    this.viewVoicePlayAnim = viewVoicePlayAnim;
  }

  /**
   * Returns the root as FrameLayout rather than View, which ViewBinding allows as a narrower
   * return type; a fragment can return it from onCreateView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater has no parent to build layout params for
   * the root from; the caller must set them when adding the root to a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used to add the root.
   * Passing a parent with attachToParent false still lets the inflater build layout params from
   * it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the return value is the layout's own root,
    // not the parent; attaching is done by hand below if requested.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Adding after inflation gives the same end state as letting the inflater attach, but keeps
    // root pointing at the FrameLayout that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after any attach, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Each id is looked up in turn beneath rootView; the first that returns null ends the search and
   * is named in the exception, so at most one missing id is reported per call, for example
   * R.id.iv_gift when appbarlayout through iv_background were all found.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Shared across every lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Labeled block used as a single exit for failures: any break jumps to the code after the
    // closing brace, while full success returns from inside, so the throw below runs only on
    // failure.
    missingId: {
      // The id is assigned before the lookup on purpose; if this order were reversed, a failed
      // lookup would report the previous id instead.
      id = R.id.appbarlayout;
      // findChildViewById searches the children of rootView and their descendants. Its generic
      // result is cast to the declared type on assignment, so a view of the wrong class throws
      // ClassCastException here rather than reaching the null check.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view in the tree has this id; every later lookup follows the same
      // check.
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.bg_toolbar;
      View bgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      NewFollowbutton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.classics;
      CustomRefreshHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.collection_viewpager;
      RoundViewpager collectionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (collectionViewpager == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_go_record;
      ImageView ivGoRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivGoRecord == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_room_voice_play;
      ImageView ivRoomVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomVoicePlay == null) {
        break missingId;
      }

      id = R.id.iv_set_2;
      ImageView ivSet2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSet2 == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_modian;
      LinearLayout llModian = ViewBindings.findChildViewById(rootView, id);
      if (llModian == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // The layout must give this id a ConstraintLayout, or the assignment fails with
      // ClassCastException.
      id = R.id.ll_record_container;
      ConstraintLayout llRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecordContainer == null) {
        break missingId;
      }

      id = R.id.ll_room_voice;
      LinearLayoutCompat llRoomVoice = ViewBindings.findChildViewById(rootView, id);
      if (llRoomVoice == null) {
        break missingId;
      }

      id = R.id.ll_top_tools;
      LinearLayout llTopTools = ViewBindings.findChildViewById(rootView, id);
      if (llTopTools == null) {
        break missingId;
      }

      id = R.id.ll_two_level_title;
      LinearLayout llTwoLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTwoLevelTitle == null) {
        break missingId;
      }

      id = R.id.red_dot_gift;
      View redDotGift = ViewBindings.findChildViewById(rootView, id);
      if (redDotGift == null) {
        break missingId;
      }

      id = R.id.red_dot_msg;
      View redDotMsg = ViewBindings.findChildViewById(rootView, id);
      if (redDotMsg == null) {
        break missingId;
      }

      id = R.id.red_dot_setting;
      View redDotSetting = ViewBindings.findChildViewById(rootView, id);
      if (redDotSetting == null) {
        break missingId;
      }

      id = R.id.refresh_layout_main;
      SmartRefreshLayout refreshLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutMain == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RelativeLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_user_root;
      RelativeLayout rlUserRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlUserRoot == null) {
        break missingId;
      }

      // The id resource name is tl_9, which becomes the field tl9.
      id = R.id.tl_9;
      SlidingTabLayout tl9 = ViewBindings.findChildViewById(rootView, id);
      if (tl9 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      FakeBoldTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_title;
      TextView tvFansTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      FakeBoldTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tv_intro_view;
      MyIntroductionView tvIntroView = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroView == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_modian;
      FakeBoldTextView tvModian = ViewBindings.findChildViewById(rootView, id);
      if (tvModian == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FakeBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_room_museum_voice;
      TextView tvRoomMuseumVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMuseumVoice == null) {
        break missingId;
      }

      id = R.id.tv_two_level_title;
      TextView tvTwoLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView tvUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregister == null) {
        break missingId;
      }

      id = R.id.tv_value_1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value_3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tv_value_4;
      TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Final lookup; passing this check means every id was found and construction can proceed.
      id = R.id.view_voice_play_anim;
      VoicePlayAnimView viewVoicePlayAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewVoicePlayAnim == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast to FrameLayout throws ClassCastException
      // if the root is some other ViewGroup.
      return new FragmentMineBinding((FrameLayout) rootView, appbarlayout, bgToolbar, btnFollow,
          classics, collectionViewpager, coordinator, ivAvatar, ivBackground, ivGift, ivGoRecord,
          ivLogo, ivMsg, ivRoomVoicePlay, ivSet2, ivSetting, line1, line2, line3, llFollow,
          llModian, llName, llRecordContainer, llRoomVoice, llTopTools, llTwoLevelTitle,
          redDotGift, redDotMsg, redDotSetting, refreshLayoutMain, rlGift, rlMsg, rlSetting,
          rlUserRoot, tl9, tv1, tv2, tv3, tv4, tvFans, tvFansTitle, tvFollow, tvFollowTitle,
          tvIntroView, tvLogin, tvModian, tvName, tvRoomMuseumVoice, tvTwoLevelTitle, tvUnregister,
          tvValue1, tvValue2, tvValue3, tvValue4, vDivider, viewVoicePlayAnim);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the missing view's resource name and ends bind without building
    // a binding, so callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
