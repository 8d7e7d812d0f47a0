/*
 * Holds typed references to the views of the fragment_interact_talk layout, so callers can reach
 * them without their own lookups. Either inflate the layout with inflate, which ends in bind, or
 * pass an already inflated root to bind directly. bind looks up each required child by id in a
 * fixed order, wraps the layout_mask child in its own LayoutInteractBetaMaskBinding, and hands
 * everything to the private constructor, so every public field is set once and never reassigned. A
 * missing child stops binding with a NullPointerException naming that child's id.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.widget.ActionEditText;
import com.velrelor.shanhai.interact.widget.AiAnswerVideoView;
import com.velrelor.shanhai.interact.widget.TalkGameLayout;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentInteractTalkBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the view it was given to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAsk;

  @NonNull
  public final ActionEditText etTalk;

  @NonNull
  public final TalkGameLayout gameSceneRoot;

  @NonNull
  public final ImageView ivGame1;

  @NonNull
  public final ImageView ivGame2;

  @NonNull
  public final ImageView ivGameSmall;

  /**
   * Unlike the other fields this is a nested binding, not a view.
   * LayoutInteractBetaMaskBinding.bind builds it from the child with id layout_mask, and its views
   * are reached through it.
   */
  @NonNull
  public final LayoutInteractBetaMaskBinding layoutMask;

  @NonNull
  public final RecyclerView rvTalkContent;

  @NonNull
  public final CustomRefreshHeader srlHeadTalk;

  @NonNull
  public final SmartRefreshLayout srlTalkListContent;

  @NonNull
  public final TextView tvTalkStop;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final AiAnswerVideoView videoAiAnswer;

  @NonNull
  public final View viewEditContainer;

  @NonNull
  public final View viewFastToFoot;

  @NonNull
  public final View viewKeyboardSpace;

  @NonNull
  public final View viewTalkLoginCheck;

  @NonNull
  public final View viewTalkTopArea;

  /**
   * Private, so bind is the only way to build an instance. It assigns the arguments as given and
   * checks nothing, relying on bind to have found all of them.
   */
  private FragmentInteractTalkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAsk,
      @NonNull ActionEditText etTalk, @NonNull TalkGameLayout gameSceneRoot,
      @NonNull ImageView ivGame1, @NonNull ImageView ivGame2, @NonNull ImageView ivGameSmall,
      @NonNull LayoutInteractBetaMaskBinding layoutMask, @NonNull RecyclerView rvTalkContent,
      @NonNull CustomRefreshHeader srlHeadTalk, @NonNull SmartRefreshLayout srlTalkListContent,
      @NonNull TextView tvTalkStop, @NonNull EmptyView vEmpty,
      @NonNull AiAnswerVideoView videoAiAnswer, @NonNull View viewEditContainer,
      @NonNull View viewFastToFoot, @NonNull View viewKeyboardSpace,
      @NonNull View viewTalkLoginCheck, @NonNull View viewTalkTopArea) {
    this.rootView = rootView;
    this.btnAsk = btnAsk;
    this.etTalk = etTalk;
    this.gameSceneRoot = gameSceneRoot;
    this.ivGame1 = ivGame1;
    this.ivGame2 = ivGame2;
    this.ivGameSmall = ivGameSmall;
    this.layoutMask = layoutMask;
    this.rvTalkContent = rvTalkContent;
    this.srlHeadTalk = srlHeadTalk;
    this.srlTalkListContent = srlTalkListContent;
    this.tvTalkStop = tvTalkStop;
    this.vEmpty = vEmpty;
    this.videoAiAnswer = videoAiAnswer;
    this.viewEditContainer = viewEditContainer;
    this.viewFastToFoot = viewFastToFoot;
    this.viewKeyboardSpace = viewKeyboardSpace;
    this.viewTalkLoginCheck = viewTalkLoginCheck;
    this.viewTalkTopArea = viewTalkTopArea;
  }

  /**
   * Returns the same root instance on every call; this is the view to hand to a fragment or add to
   * a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters from the XML
   * have no parent to resolve against, and the caller adds the returned root itself.
   */
  @NonNull
  public static FragmentInteractTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout parameters
    // suited to it. The attach itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_interact_talk, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent; with null,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractTalkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labelled block: each failed lookup breaks out of it with id still holding the id just tried,
    // and only a full run reaches the return inside it.
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the first
      // one here. findChildViewById searches the views under rootView.
      id = R.id.btn_ask;
      ImageView btnAsk = ViewBindings.findChildViewById(rootView, id);
      if (btnAsk == null) {
        break missingId;
      }

      id = R.id.et_talk;
      ActionEditText etTalk = ViewBindings.findChildViewById(rootView, id);
      if (etTalk == null) {
        break missingId;
      }

      id = R.id.game_scene_root;
      TalkGameLayout gameSceneRoot = ViewBindings.findChildViewById(rootView, id);
      if (gameSceneRoot == null) {
        break missingId;
      }

      id = R.id.iv_game1;
      ImageView ivGame1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame1 == null) {
        break missingId;
      }

      id = R.id.iv_game2;
      ImageView ivGame2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame2 == null) {
        break missingId;
      }

      id = R.id.iv_game_small;
      ImageView ivGameSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivGameSmall == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      View layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view; the
      // raw view itself is not kept as a field.
      LayoutInteractBetaMaskBinding binding_layoutMask = LayoutInteractBetaMaskBinding.bind(layoutMask);

      id = R.id.rv_talk_content;
      RecyclerView rvTalkContent = ViewBindings.findChildViewById(rootView, id);
      if (rvTalkContent == null) {
        break missingId;
      }

      id = R.id.srl_head_talk;
      CustomRefreshHeader srlHeadTalk = ViewBindings.findChildViewById(rootView, id);
      if (srlHeadTalk == null) {
        break missingId;
      }

      id = R.id.srl_talk_list_content;
      SmartRefreshLayout srlTalkListContent = ViewBindings.findChildViewById(rootView, id);
      if (srlTalkListContent == null) {
        break missingId;
      }

      id = R.id.tv_talk_stop;
      TextView tvTalkStop = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkStop == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.video_ai_answer;
      AiAnswerVideoView videoAiAnswer = ViewBindings.findChildViewById(rootView, id);
      if (videoAiAnswer == null) {
        break missingId;
      }

      id = R.id.view_edit_container;
      View viewEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewEditContainer == null) {
        break missingId;
      }

      id = R.id.view_fast_to_foot;
      View viewFastToFoot = ViewBindings.findChildViewById(rootView, id);
      if (viewFastToFoot == null) {
        break missingId;
      }

      id = R.id.view_keyboard_space;
      View viewKeyboardSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardSpace == null) {
        break missingId;
      }

      id = R.id.view_talk_login_check;
      View viewTalkLoginCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewTalkLoginCheck == null) {
        break missingId;
      }

      id = R.id.view_talk_top_area;
      View viewTalkTopArea = ViewBindings.findChildViewById(rootView, id);
      if (viewTalkTopArea == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found their view. The root cast happens here, after
      // the lookups, so a wrongly typed root is only noticed once every child was found.
      return new FragmentInteractTalkBinding((ConstraintLayout) rootView, btnAsk, etTalk,
          gameSceneRoot, ivGame1, ivGame2, ivGameSmall, binding_layoutMask, rvTalkContent,
          srlHeadTalk, srlTalkListContent, tvTalkStop, vEmpty, videoAiAnswer, viewEditContainer,
          viewFastToFoot, viewKeyboardSpace, viewTalkLoginCheck, viewTalkTopArea);
    }
    // Only reached by a break, with id set to the missing child. getResourceName gives the
    // package:type/name form, so if btn_ask is found but et_talk is not, the message ends in the
    // package name followed by :id/et_talk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
