/*
 * Holds typed references to the views of the fragment_interact_fallow layout, so callers can reach
 * them without their own lookups. Both inflate overloads end in bind, which looks up every
 * required view by id under the given root and passes them all to the private constructor, so an
 * instance always has every view field set. If any id is not found, bind throws instead of
 * returning a partial object, and the message names the first missing id in its lookup order. All
 * fields are final and set once, so an instance only reflects the view tree it was built from.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.comment.widget.LoopRecyclerView;

public final class FragmentInteractFallowBinding implements ViewBinding {
  /**
   * The layout's root, kept private and handed out only through getRoot; bind fills it by casting
   * the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerInteractFallowGames;

  @NonNull
  public final View bg;

  @NonNull
  public final ScrollView fallowScrollView;

  @NonNull
  public final ImageView ivInteractFallowBotGift;

  /**
   * Declared as a TextView despite its iv prefix, because bind looks it up and stores it with that
   * type.
   */
  @NonNull
  public final TextView ivInteractFallowGiftText;

  @NonNull
  public final TextView ivInteractFallowGiftTips;

  @NonNull
  public final ImageView ivInteractFallowIcGift;

  @NonNull
  public final ImageView ivInteractFallowIcRule;

  /**
   * Typed as LoopRecyclerView, unlike rvInteractFallowIndicator below, so callers can use that
   * subclass's own members without a cast.
   */
  @NonNull
  public final LoopRecyclerView rvInteractFallowGifts;

  @NonNull
  public final RecyclerView rvInteractFallowIndicator;

  /**
   * space1 through space6 are looked up and checked like the other views, so removing any of these
   * Space views from the layout makes bind throw even if no caller ever reads them.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final Space space6;

  @NonNull
  public final TextView tvInteractFallowContinue;

  @NonNull
  public final TextView tvInteractFallowRuleText;

  @NonNull
  public final TextView tvInteractFallowTips;

  @NonNull
  public final TextView tvInteractFallowTodo;

  @NonNull
  public final TextView tvInteractFallowTodoRight;

  @NonNull
  public final View viewInteractFallowGiftsBg;

  private FragmentInteractFallowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerInteractFallowGames, @NonNull View bg, @NonNull ScrollView fallowScrollView,
      @NonNull ImageView ivInteractFallowBotGift, @NonNull TextView ivInteractFallowGiftText,
      @NonNull TextView ivInteractFallowGiftTips, @NonNull ImageView ivInteractFallowIcGift,
      @NonNull ImageView ivInteractFallowIcRule, @NonNull LoopRecyclerView rvInteractFallowGifts,
      @NonNull RecyclerView rvInteractFallowIndicator, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull Space space4, @NonNull Space space5, @NonNull Space space6,
      @NonNull TextView tvInteractFallowContinue, @NonNull TextView tvInteractFallowRuleText,
      @NonNull TextView tvInteractFallowTips, @NonNull TextView tvInteractFallowTodo,
      @NonNull TextView tvInteractFallowTodoRight, @NonNull View viewInteractFallowGiftsBg) {
    this.rootView = rootView;
    this.bannerInteractFallowGames = bannerInteractFallowGames;
    this.bg = bg;
    this.fallowScrollView = fallowScrollView;
    this.ivInteractFallowBotGift = ivInteractFallowBotGift;
    this.ivInteractFallowGiftText = ivInteractFallowGiftText;
    this.ivInteractFallowGiftTips = ivInteractFallowGiftTips;
    this.ivInteractFallowIcGift = ivInteractFallowIcGift;
    this.ivInteractFallowIcRule = ivInteractFallowIcRule;
    this.rvInteractFallowGifts = rvInteractFallowGifts;
    this.rvInteractFallowIndicator = rvInteractFallowIndicator;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.space6 = space6;
    this.tvInteractFallowContinue = tvInteractFallowContinue;
    this.tvInteractFallowRuleText = tvInteractFallowRuleText;
    this.tvInteractFallowTips = tvInteractFallowTips;
    this.tvInteractFallowTodo = tvInteractFallowTodo;
    this.tvInteractFallowTodoRight = tvInteractFallowTodoRight;
    this.viewInteractFallowGiftsBg = viewInteractFallowGiftsBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractFallowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractFallowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: a given parent only supplies layout params
    // here, and attaching is done by hand below so that the inflated root itself, not the parent,
    // is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_interact_fallow, parent, false);
    // Asking to attach requires a non-null parent, since the parent is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractFallowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then holds its resource id.
    int id;
    // Checks run in field order; findChildViewById searches the views below rootView, not rootView
    // itself, and yields null when rootView is not a ViewGroup.
    missingId: {
      id = R.id.banner_interact_fallow_games;
      Banner bannerInteractFallowGames = ViewBindings.findChildViewById(rootView, id);
      if (bannerInteractFallowGames == null) {
        break missingId;
      }

      // If both bg and space_3 were absent, the break here fires first, so the error names bg and
      // space_3 is never looked up.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.fallow_scroll_view;
      ScrollView fallowScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fallowScrollView == null) {
        break missingId;
      }

      id = R.id.iv_interact_fallow_bot_gift;
      ImageView ivInteractFallowBotGift = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractFallowBotGift == null) {
        break missingId;
      }

      id = R.id.iv_interact_fallow_gift_text;
      TextView ivInteractFallowGiftText = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractFallowGiftText == null) {
        break missingId;
      }

      id = R.id.iv_interact_fallow_gift_tips;
      TextView ivInteractFallowGiftTips = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractFallowGiftTips == null) {
        break missingId;
      }

      id = R.id.iv_interact_fallow_ic_gift;
      ImageView ivInteractFallowIcGift = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractFallowIcGift == null) {
        break missingId;
      }

      id = R.id.iv_interact_fallow_ic_rule;
      ImageView ivInteractFallowIcRule = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractFallowIcRule == null) {
        break missingId;
      }

      id = R.id.rv_interact_fallow_gifts;
      LoopRecyclerView rvInteractFallowGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvInteractFallowGifts == null) {
        break missingId;
      }

      id = R.id.rv_interact_fallow_indicator;
      RecyclerView rvInteractFallowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvInteractFallowIndicator == null) {
        break missingId;
      }

      // Each Space lookup fails the whole bind just as a missing banner or text view would; none
      // of these checks is optional.
      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space_4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space_5;
      Space space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.space_6;
      Space space6 = ViewBindings.findChildViewById(rootView, id);
      if (space6 == null) {
        break missingId;
      }

      id = R.id.tv_interact_fallow_continue;
      TextView tvInteractFallowContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractFallowContinue == null) {
        break missingId;
      }

      id = R.id.tv_interact_fallow_rule_text;
      TextView tvInteractFallowRuleText = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractFallowRuleText == null) {
        break missingId;
      }

      id = R.id.tv_interact_fallow_tips;
      TextView tvInteractFallowTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractFallowTips == null) {
        break missingId;
      }

      id = R.id.tv_interact_fallow_todo;
      TextView tvInteractFallowTodo = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractFallowTodo == null) {
        break missingId;
      }

      id = R.id.tv_interact_fallow_todo_right;
      TextView tvInteractFallowTodoRight = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractFallowTodoRight == null) {
        break missingId;
      }

      id = R.id.view_interact_fallow_gifts_bg;
      View viewInteractFallowGiftsBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInteractFallowGiftsBg == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentInteractFallowBinding((ConstraintLayout) rootView,
          bannerInteractFallowGames, bg, fallowScrollView, ivInteractFallowBotGift,
          ivInteractFallowGiftText, ivInteractFallowGiftTips, ivInteractFallowIcGift,
          ivInteractFallowIcRule, rvInteractFallowGifts, rvInteractFallowIndicator, space1, space2,
          space3, space4, space5, space6, tvInteractFallowContinue, tvInteractFallowRuleText,
          tvInteractFallowTips, tvInteractFallowTodo, tvInteractFallowTodoRight,
          viewInteractFallowGiftsBg);
    }
    // Reached only through a break, so id holds the first failing lookup; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps bind's @NonNull return true; the message is
    // the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
