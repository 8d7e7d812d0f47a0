/*
 * Wraps the fragment_curator_game_main layout: the inflate methods build the view tree from that
 * layout and hand its root to bind, which looks up thirty-seven required child views by id in a
 * fixed order and stores them, with the root ConstraintLayout, in final public fields. The only
 * constructor is private and is reached only from bind, so any instance holds every view, each
 * cast to the class its field declares. A missing view stops bind at the first gap in lookup order
 * and throws a NullPointerException naming that id; a view whose class does not match its field
 * fails with a ClassCastException instead.
 */
package com.velrelor.shanhai.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.component.GradientTextView;
import com.velrelor.shanhai.game.component.StrokeTextView;
import com.elvitia.basecore.fameanimation.LoadingAnimationView;

public final class FragmentCuratorGameMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout there, not found
   * by a separate lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout gameCuratorCenterArea;

  @NonNull
  public final FrameLayout gameFragmentCollectionContainer;

  /**
   * Declared with a view class from another package; the view found under game_hook_finish must be
   * of that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingAnimationView gameHookFinish;

  @NonNull
  public final ImageView gameMainBg;

  /**
   * The six booth fields map one to one onto ids game_main_booth_1 to game_main_booth_6 and are
   * held separately rather than in an array, so a seventh would need a field, a constructor
   * parameter, an assignment, a lookup in bind and a constructor argument, all in matching
   * positions.
   */
  @NonNull
  public final ImageView gameMainBooth1;

  @NonNull
  public final ImageView gameMainBooth2;

  @NonNull
  public final ImageView gameMainBooth3;

  @NonNull
  public final ImageView gameMainBooth4;

  @NonNull
  public final ImageView gameMainBooth5;

  @NonNull
  public final ImageView gameMainBooth6;

  /**
   * Paired by number with the booth fields above, from ids game_main_booth_show_1 to
   * game_main_booth_show_6; each is required on its own, so the layout must contain all six.
   */
  @NonNull
  public final ImageView gameMainBoothShow1;

  @NonNull
  public final ImageView gameMainBoothShow2;

  @NonNull
  public final ImageView gameMainBoothShow3;

  @NonNull
  public final ImageView gameMainBoothShow4;

  @NonNull
  public final ImageView gameMainBoothShow5;

  @NonNull
  public final ImageView gameMainBoothShow6;

  @NonNull
  public final FrameLayout gameMainBottomMenu;

  @NonNull
  public final FrameLayout gameMainBottomMenuGuide;

  @NonNull
  public final FrameLayout gameMainBox;

  @NonNull
  public final FrameLayout gameMainBoxProgress;

  @NonNull
  public final ImageView gameMainBoxProgressForeground;

  /**
   * Typed as plain View, so the lookup for game_main_btn_back accepts a view of any class; only
   * its absence fails bind.
   */
  @NonNull
  public final View gameMainBtnBack;

  @NonNull
  public final FrameLayout gameMainBtnBackpack;

  @NonNull
  public final FrameLayout gameMainBtnDebris;

  /**
   * Each text field with a custom class, such as this one and gameProgressTxt below, narrows what
   * the layout may hold under that id; a plain TextView in the layout would not satisfy the cast.
   */
  @NonNull
  public final StrokeTextView gameMainBtnDebrisTxt;

  @NonNull
  public final FrameLayout gameMainBtnIllus;

  @NonNull
  public final LinearLayout gameMainButtonContainer;

  /**
   * Only the unnumbered guide and guides 1 and 5 are bound; other views in the layout are not
   * looked up and do not affect bind.
   */
  @NonNull
  public final FrameLayout gameMainGuide;

  @NonNull
  public final FrameLayout gameMainGuide1;

  @NonNull
  public final FrameLayout gameMainGuide5;

  /**
   * Both RecyclerView fields are only references; no adapter or layout manager is set here, so the
   * caller must configure them after binding.
   */
  @NonNull
  public final RecyclerView gameMainGuideArea;

  @NonNull
  public final RecyclerView gameMainSelectRecyclerview;

  @NonNull
  public final TextView gameMainTextSpeed;

  @NonNull
  public final TextView gameMainTextSpeedGuide;

  @NonNull
  public final StrokeTextView gameProgressTimeTxt;

  @NonNull
  public final GradientTextView gameProgressTxt;

  @NonNull
  public final ImageView metaGameVoiceBtn;

  /**
   * Private, so bind is the only way in; parameters are positional and come in runs of one type,
   * such as the long run of ImageView parameters, so swapping two arguments in bind would still
   * compile and cross the fields without any error.
   */
  private FragmentCuratorGameMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout gameCuratorCenterArea,
      @NonNull FrameLayout gameFragmentCollectionContainer,
      @NonNull LoadingAnimationView gameHookFinish, @NonNull ImageView gameMainBg,
      @NonNull ImageView gameMainBooth1, @NonNull ImageView gameMainBooth2,
      @NonNull ImageView gameMainBooth3, @NonNull ImageView gameMainBooth4,
      @NonNull ImageView gameMainBooth5, @NonNull ImageView gameMainBooth6,
      @NonNull ImageView gameMainBoothShow1, @NonNull ImageView gameMainBoothShow2,
      @NonNull ImageView gameMainBoothShow3, @NonNull ImageView gameMainBoothShow4,
      @NonNull ImageView gameMainBoothShow5, @NonNull ImageView gameMainBoothShow6,
      @NonNull FrameLayout gameMainBottomMenu, @NonNull FrameLayout gameMainBottomMenuGuide,
      @NonNull FrameLayout gameMainBox, @NonNull FrameLayout gameMainBoxProgress,
      @NonNull ImageView gameMainBoxProgressForeground, @NonNull View gameMainBtnBack,
      @NonNull FrameLayout gameMainBtnBackpack, @NonNull FrameLayout gameMainBtnDebris,
      @NonNull StrokeTextView gameMainBtnDebrisTxt, @NonNull FrameLayout gameMainBtnIllus,
      @NonNull LinearLayout gameMainButtonContainer, @NonNull FrameLayout gameMainGuide,
      @NonNull FrameLayout gameMainGuide1, @NonNull FrameLayout gameMainGuide5,
      @NonNull RecyclerView gameMainGuideArea,
      @NonNull RecyclerView gameMainSelectRecyclerview, @NonNull TextView gameMainTextSpeed,
      @NonNull TextView gameMainTextSpeedGuide, @NonNull StrokeTextView gameProgressTimeTxt,
      @NonNull GradientTextView gameProgressTxt, @NonNull ImageView metaGameVoiceBtn) {
    // Fields are final and set once here, so a binding never points at a different view later;
    // re-inflating needs a new binding.
    this.rootView = rootView;
    this.gameCuratorCenterArea = gameCuratorCenterArea;
    this.gameFragmentCollectionContainer = gameFragmentCollectionContainer;
    this.gameHookFinish = gameHookFinish;
    this.gameMainBg = gameMainBg;
    this.gameMainBooth1 = gameMainBooth1;
    this.gameMainBooth2 = gameMainBooth2;
    this.gameMainBooth3 = gameMainBooth3;
    this.gameMainBooth4 = gameMainBooth4;
    this.gameMainBooth5 = gameMainBooth5;
    this.gameMainBooth6 = gameMainBooth6;
    this.gameMainBoothShow1 = gameMainBoothShow1;
    this.gameMainBoothShow2 = gameMainBoothShow2;
    this.gameMainBoothShow3 = gameMainBoothShow3;
    this.gameMainBoothShow4 = gameMainBoothShow4;
    this.gameMainBoothShow5 = gameMainBoothShow5;
    this.gameMainBoothShow6 = gameMainBoothShow6;
    this.gameMainBottomMenu = gameMainBottomMenu;
    this.gameMainBottomMenuGuide = gameMainBottomMenuGuide;
    this.gameMainBox = gameMainBox;
    this.gameMainBoxProgress = gameMainBoxProgress;
    this.gameMainBoxProgressForeground = gameMainBoxProgressForeground;
    this.gameMainBtnBack = gameMainBtnBack;
    this.gameMainBtnBackpack = gameMainBtnBackpack;
    this.gameMainBtnDebris = gameMainBtnDebris;
    this.gameMainBtnDebrisTxt = gameMainBtnDebrisTxt;
    this.gameMainBtnIllus = gameMainBtnIllus;
    this.gameMainButtonContainer = gameMainButtonContainer;
    this.gameMainGuide = gameMainGuide;
    this.gameMainGuide1 = gameMainGuide1;
    this.gameMainGuide5 = gameMainGuide5;
    this.gameMainGuideArea = gameMainGuideArea;
    this.gameMainSelectRecyclerview = gameMainSelectRecyclerview;
    this.gameMainTextSpeed = gameMainTextSpeed;
    this.gameMainTextSpeedGuide = gameMainTextSpeedGuide;
    this.gameProgressTimeTxt = gameProgressTimeTxt;
    this.gameProgressTxt = gameProgressTxt;
    this.metaGameVoiceBtn = metaGameVoiceBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call; it is what a caller attaches to a container
    // or shows as content.
    return rootView;
  }

  @NonNull
  public static FragmentCuratorGameMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuratorGameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching; the parent only lends layout params
    // here, and attaching is done by addView below so that bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_curator_game_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Both inflate paths end here, so the checks in bind apply to freshly inflated views as well
    // as to roots passed in directly.
    return bind(root);
  }

  @NonNull
  public static FragmentCuratorGameMainBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Every lookup that returns null breaks out of this labeled block, skipping the return and
    // falling through to the exception code; id keeps the id of the lookup that failed, and later
    // lookups are never tried.
    missingId: {
      // Lookups run in this order, which decides which id is reported when several are absent:
      // with both game_main_bg and game_main_btn_back absent, only game_main_bg is named.
      id = R.id.game_curator_center_area;
      RelativeLayout gameCuratorCenterArea = ViewBindings.findChildViewById(rootView, id);
      if (gameCuratorCenterArea == null) {
        break missingId;
      }

      id = R.id.game_fragment_collection_container;
      // findChildViewById searches the views below rootView, so the root's own id never satisfies
      // one of these lookups.
      FrameLayout gameFragmentCollectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameFragmentCollectionContainer == null) {
        break missingId;
      }

      id = R.id.game_hook_finish;
      LoadingAnimationView gameHookFinish = ViewBindings.findChildViewById(rootView, id);
      if (gameHookFinish == null) {
        break missingId;
      }

      id = R.id.game_main_bg;
      ImageView gameMainBg = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBg == null) {
        break missingId;
      }

      id = R.id.game_main_booth_1;
      ImageView gameMainBooth1 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBooth1 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_2;
      ImageView gameMainBooth2 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBooth2 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_3;
      ImageView gameMainBooth3 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBooth3 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_4;
      ImageView gameMainBooth4 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBooth4 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_5;
      ImageView gameMainBooth5 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBooth5 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_6;
      ImageView gameMainBooth6 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBooth6 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_show_1;
      ImageView gameMainBoothShow1 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBoothShow1 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_show_2;
      ImageView gameMainBoothShow2 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBoothShow2 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_show_3;
      ImageView gameMainBoothShow3 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBoothShow3 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_show_4;
      ImageView gameMainBoothShow4 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBoothShow4 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_show_5;
      ImageView gameMainBoothShow5 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBoothShow5 == null) {
        break missingId;
      }

      id = R.id.game_main_booth_show_6;
      ImageView gameMainBoothShow6 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBoothShow6 == null) {
        break missingId;
      }

      id = R.id.game_main_bottom_menu;
      FrameLayout gameMainBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBottomMenu == null) {
        break missingId;
      }

      id = R.id.game_main_bottom_menu_guide;
      FrameLayout gameMainBottomMenuGuide = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBottomMenuGuide == null) {
        break missingId;
      }

      id = R.id.game_main_box;
      FrameLayout gameMainBox = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBox == null) {
        break missingId;
      }

      id = R.id.game_main_box_progress;
      FrameLayout gameMainBoxProgress = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBoxProgress == null) {
        break missingId;
      }

      id = R.id.game_main_box_progress_foreground;
      ImageView gameMainBoxProgressForeground = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBoxProgressForeground == null) {
        break missingId;
      }

      id = R.id.game_main_btn_back;
      View gameMainBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBtnBack == null) {
        break missingId;
      }

      id = R.id.game_main_btn_backpack;
      FrameLayout gameMainBtnBackpack = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBtnBackpack == null) {
        break missingId;
      }

      id = R.id.game_main_btn_debris;
      FrameLayout gameMainBtnDebris = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBtnDebris == null) {
        break missingId;
      }

      // The generic result is cast at this assignment, so a view of the wrong class under
      // game_main_btn_debris_txt throws here instead of being reported as missing.
      id = R.id.game_main_btn_debris_txt;
      StrokeTextView gameMainBtnDebrisTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBtnDebrisTxt == null) {
        break missingId;
      }

      id = R.id.game_main_btn_illus;
      FrameLayout gameMainBtnIllus = ViewBindings.findChildViewById(rootView, id);
      if (gameMainBtnIllus == null) {
        break missingId;
      }

      id = R.id.game_main_button_container;
      LinearLayout gameMainButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameMainButtonContainer == null) {
        break missingId;
      }

      id = R.id.game_main_guide;
      FrameLayout gameMainGuide = ViewBindings.findChildViewById(rootView, id);
      if (gameMainGuide == null) {
        break missingId;
      }

      id = R.id.game_main_guide_1;
      FrameLayout gameMainGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainGuide1 == null) {
        break missingId;
      }

      id = R.id.game_main_guide_5;
      FrameLayout gameMainGuide5 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainGuide5 == null) {
        break missingId;
      }

      id = R.id.game_main_guide_area;
      RecyclerView gameMainGuideArea = ViewBindings.findChildViewById(rootView, id);
      if (gameMainGuideArea == null) {
        break missingId;
      }

      id = R.id.game_main_select_recyclerview;
      RecyclerView gameMainSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gameMainSelectRecyclerview == null) {
        break missingId;
      }

      id = R.id.game_main_text_speed;
      TextView gameMainTextSpeed = ViewBindings.findChildViewById(rootView, id);
      if (gameMainTextSpeed == null) {
        break missingId;
      }

      id = R.id.game_main_text_speed_guide;
      TextView gameMainTextSpeedGuide = ViewBindings.findChildViewById(rootView, id);
      if (gameMainTextSpeedGuide == null) {
        break missingId;
      }

      id = R.id.game_progress_time_txt;
      StrokeTextView gameProgressTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameProgressTimeTxt == null) {
        break missingId;
      }

      id = R.id.game_progress_txt;
      GradientTextView gameProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameProgressTxt == null) {
        break missingId;
      }

      // Last of the thirty-seven lookups; reaching the return below means every required id was
      // found.
      id = R.id.meta_game_voice_btn;
      ImageView metaGameVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (metaGameVoiceBtn == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other class makes this cast throw
      // ClassCastException even when all child views are present.
      return new FragmentCuratorGameMainBinding((ConstraintLayout) rootView, gameCuratorCenterArea,
          gameFragmentCollectionContainer, gameHookFinish, gameMainBg, gameMainBooth1,
          gameMainBooth2, gameMainBooth3, gameMainBooth4, gameMainBooth5, gameMainBooth6,
          gameMainBoothShow1, gameMainBoothShow2, gameMainBoothShow3, gameMainBoothShow4,
          gameMainBoothShow5, gameMainBoothShow6, gameMainBottomMenu, gameMainBottomMenuGuide,
          gameMainBox, gameMainBoxProgress, gameMainBoxProgressForeground, gameMainBtnBack,
          gameMainBtnBackpack, gameMainBtnDebris, gameMainBtnDebrisTxt, gameMainBtnIllus,
          gameMainButtonContainer, gameMainGuide, gameMainGuide1, gameMainGuide5,
          gameMainGuideArea, gameMainSelectRecyclerview, gameMainTextSpeed, gameMainTextSpeedGuide,
          gameProgressTimeTxt, gameProgressTxt, metaGameVoiceBtn);
    }
    // For example, if the first twenty lookups succeed and game_main_box_progress_foreground finds
    // nothing, id holds R.id.game_main_box_progress_foreground, and getResourceName turns it into
    // its full package:id/game_main_box_progress_foreground name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a complete binding or throws, so callers need no
    // null check on its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
