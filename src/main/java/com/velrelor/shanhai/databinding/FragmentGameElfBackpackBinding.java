/*
 * Binds the fragment_game_elf_backpack layout to fourteen typed fields. inflate builds the tree
 * from that layout and passes its root to bind. bind looks up each child ID in a fixed order and,
 * if all are found, hands them to the private constructor; otherwise it throws
 * NullPointerException with the resource name of the first ID it could not find. The root is cast
 * to FrameLayout, and the binding holds only final references, so the same view objects are
 * returned for its lifetime.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.component.ElfSelectLayout;

public final class FragmentGameElfBackpackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElfSelectLayout gameBackpackElfselect;

  /**
   * Typed only as View, so callers needing more than the View API must cast it themselves; the
   * same holds for gameCollectionParentLayout, splitLine and splitLineBg.
   */
  @NonNull
  public final View gameCollectionBack;

  @NonNull
  public final TextView gameCollectionCommit;

  @NonNull
  public final View gameCollectionParentLayout;

  @NonNull
  public final TextView gameElfBackpackSpeed;

  /**
   * gameMainGuide, gameMainGuide3 and gameMainGuide4 are three distinct views found under separate
   * IDs; the number suffixes come from the IDs game_main_guide_3 and game_main_guide_4.
   */
  @NonNull
  public final FrameLayout gameMainGuide;

  @NonNull
  public final FrameLayout gameMainGuide3;

  @NonNull
  public final FrameLayout gameMainGuide4;

  @NonNull
  public final FrameLayout gameMainGuideTipsLayout;

  @NonNull
  public final RecyclerView gameMainSelectRecyclerview;

  @NonNull
  public final FrameLayout gameMainSelectRecyclerviewRoot;

  @NonNull
  public final View splitLine;

  @NonNull
  public final View splitLineBg;

  @NonNull
  public final TextView time;

  /**
   * Private; only bind calls it, and only after all fourteen lookups succeed, so no field is ever
   * null.
   */
  private FragmentGameElfBackpackBinding(@NonNull FrameLayout rootView,
      @NonNull ElfSelectLayout gameBackpackElfselect, @NonNull View gameCollectionBack,
      @NonNull TextView gameCollectionCommit, @NonNull View gameCollectionParentLayout,
      @NonNull TextView gameElfBackpackSpeed, @NonNull FrameLayout gameMainGuide,
      @NonNull FrameLayout gameMainGuide3, @NonNull FrameLayout gameMainGuide4,
      @NonNull FrameLayout gameMainGuideTipsLayout,
      @NonNull RecyclerView gameMainSelectRecyclerview,
      @NonNull FrameLayout gameMainSelectRecyclerviewRoot, @NonNull View splitLine,
      @NonNull View splitLineBg, @NonNull TextView time) {
    this.rootView = rootView;
    this.gameBackpackElfselect = gameBackpackElfselect;
    this.gameCollectionBack = gameCollectionBack;
    this.gameCollectionCommit = gameCollectionCommit;
    this.gameCollectionParentLayout = gameCollectionParentLayout;
    this.gameElfBackpackSpeed = gameElfBackpackSpeed;
    this.gameMainGuide = gameMainGuide;
    this.gameMainGuide3 = gameMainGuide3;
    this.gameMainGuide4 = gameMainGuide4;
    this.gameMainGuideTipsLayout = gameMainGuideTipsLayout;
    this.gameMainSelectRecyclerview = gameMainSelectRecyclerview;
    this.gameMainSelectRecyclerviewRoot = gameMainSelectRecyclerviewRoot;
    this.splitLine = splitLine;
    this.splitLineBg = splitLineBg;
    this.time = time;
  }

  /**
   * Returns the same object that was passed to bind, after bind cast it to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameElfBackpackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the caller then has to place getRoot()
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameElfBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout parameters here. The
    // addView below does the attaching, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_game_elf_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameElfBackpackBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the same order as the constructor's parameters. Any null result jumps to the
    // code after this block with id left at the failing ID. For example, if game_main_guide_3 and
    // time are both missing, the exception names game_main_guide_3 because it is checked earlier.
    missingId: {
      id = R.id.game_backpack_elfselect;
      ElfSelectLayout gameBackpackElfselect = ViewBindings.findChildViewById(rootView, id);
      if (gameBackpackElfselect == null) {
        break missingId;
      }

      id = R.id.game_collection_back;
      View gameCollectionBack = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionBack == null) {
        break missingId;
      }

      id = R.id.game_collection_commit;
      TextView gameCollectionCommit = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionCommit == null) {
        break missingId;
      }

      id = R.id.game_collection_parent_layout;
      View gameCollectionParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionParentLayout == null) {
        break missingId;
      }

      id = R.id.game_elf_backpack_speed;
      TextView gameElfBackpackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (gameElfBackpackSpeed == null) {
        break missingId;
      }

      id = R.id.game_main_guide;
      FrameLayout gameMainGuide = ViewBindings.findChildViewById(rootView, id);
      if (gameMainGuide == null) {
        break missingId;
      }

      id = R.id.game_main_guide_3;
      FrameLayout gameMainGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainGuide3 == null) {
        break missingId;
      }

      id = R.id.game_main_guide_4;
      FrameLayout gameMainGuide4 = ViewBindings.findChildViewById(rootView, id);
      if (gameMainGuide4 == null) {
        break missingId;
      }

      id = R.id.game_main_guide_tips_layout;
      FrameLayout gameMainGuideTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameMainGuideTipsLayout == null) {
        break missingId;
      }

      id = R.id.game_main_select_recyclerview;
      RecyclerView gameMainSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gameMainSelectRecyclerview == null) {
        break missingId;
      }

      id = R.id.game_main_select_recyclerview_root;
      FrameLayout gameMainSelectRecyclerviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (gameMainSelectRecyclerviewRoot == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.split_line_bg;
      View splitLineBg = ViewBindings.findChildViewById(rootView, id);
      if (splitLineBg == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even when
      // every child was found.
      return new FragmentGameElfBackpackBinding((FrameLayout) rootView, gameBackpackElfselect,
          gameCollectionBack, gameCollectionCommit, gameCollectionParentLayout, gameElfBackpackSpeed,
          gameMainGuide, gameMainGuide3, gameMainGuide4, gameMainGuideTipsLayout,
          gameMainSelectRecyclerview, gameMainSelectRecyclerviewRoot, splitLine, splitLineBg, time);
    }
    // getResourceName turns the numeric ID into its full resource name, which is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
