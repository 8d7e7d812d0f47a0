/*
 * Binds the fragment_voice_record layout to public final fields: a ConstraintLayout root holding
 * two constraint Groups, two ImageViews, a LoadingAnimationView and ten TextViews. Both inflate
 * overloads hand the new tree to bind, which can also be called on an existing view. bind resolves
 * the fifteen children one by one and stops at the first missing one. Because each step overwrites
 * id before its check, the order of the lookups decides which id is named when several are absent.
 * A caller gets either a binding with every field non-null or a NullPointerException, never a
 * partly filled object.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.fameanimation.LoadingAnimationView;
import com.elvitia.mainme.R;

public final class FragmentVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Groups are bound like any other child, so bind fails if either group is absent from the
   * layout.
   */
  @NonNull
  public final Group groupVoiceContent;

  @NonNull
  public final Group groupVoicePermission;

  @NonNull
  public final ImageView ivVoiceDialogClose;

  /**
   * Typed as LoadingAnimationView despite its iv prefix; the view at this id must be that class or
   * a subclass, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final LoadingAnimationView ivVoiceRecordIcon;

  @NonNull
  public final ImageView ivVoiceRecordStop;

  @NonNull
  public final TextView tvPermissionVoice;

  /**
   * Held as a TextView, so any view class at this id that extends TextView satisfies the lookup.
   */
  @NonNull
  public final TextView tvPermissionVoiceButton;

  @NonNull
  public final TextView tvPermissionVoiceTip;

  @NonNull
  public final TextView tvVoiceRecordAuditing;

  @NonNull
  public final TextView tvVoiceRecordCancel;

  @NonNull
  public final TextView tvVoiceRecordPublish;

  @NonNull
  public final TextView tvVoiceRecordReaction;

  @NonNull
  public final TextView tvVoiceRecordTimer;

  @NonNull
  public final TextView tvVoiceRecordTimerTip;

  @NonNull
  public final TextView tvVoiceRecordTip;

  private FragmentVoiceRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupVoiceContent, @NonNull Group groupVoicePermission,
      @NonNull ImageView ivVoiceDialogClose, @NonNull LoadingAnimationView ivVoiceRecordIcon,
      @NonNull ImageView ivVoiceRecordStop, @NonNull TextView tvPermissionVoice,
      @NonNull TextView tvPermissionVoiceButton, @NonNull TextView tvPermissionVoiceTip,
      @NonNull TextView tvVoiceRecordAuditing, @NonNull TextView tvVoiceRecordCancel,
      @NonNull TextView tvVoiceRecordPublish, @NonNull TextView tvVoiceRecordReaction,
      @NonNull TextView tvVoiceRecordTimer, @NonNull TextView tvVoiceRecordTimerTip,
      @NonNull TextView tvVoiceRecordTip) {
    this.rootView = rootView;
    this.groupVoiceContent = groupVoiceContent;
    this.groupVoicePermission = groupVoicePermission;
    this.ivVoiceDialogClose = ivVoiceDialogClose;
    this.ivVoiceRecordIcon = ivVoiceRecordIcon;
    this.ivVoiceRecordStop = ivVoiceRecordStop;
    this.tvPermissionVoice = tvPermissionVoice;
    this.tvPermissionVoiceButton = tvPermissionVoiceButton;
    this.tvPermissionVoiceTip = tvPermissionVoiceTip;
    this.tvVoiceRecordAuditing = tvVoiceRecordAuditing;
    this.tvVoiceRecordCancel = tvVoiceRecordCancel;
    this.tvVoiceRecordPublish = tvVoiceRecordPublish;
    this.tvVoiceRecordReaction = tvVoiceRecordReaction;
    this.tvVoiceRecordTimer = tvVoiceRecordTimer;
    this.tvVoiceRecordTimerTip = tvVoiceRecordTimerTip;
    this.tvVoiceRecordTip = tvVoiceRecordTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root with its concrete ConstraintLayout type, narrowing the View return type of
    // ViewBinding.getRoot, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached; the caller adds
    // it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives the root layout
    // params from parent without letting the inflater attach it; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceRecordBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Lookups run in field order; for example, if only tv_voice_record_timer is missing, the
      // first twelve succeed, id is left at R.id.tv_voice_record_timer and the message names it.
      id = R.id.group_voice_content;
      Group groupVoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (groupVoiceContent == null) {
        break missingId;
      }

      id = R.id.group_voice_permission;
      Group groupVoicePermission = ViewBindings.findChildViewById(rootView, id);
      if (groupVoicePermission == null) {
        break missingId;
      }

      id = R.id.iv_voice_dialog_close;
      ImageView ivVoiceDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_voice_record_icon;
      LoadingAnimationView ivVoiceRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceRecordIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice_record_stop;
      ImageView ivVoiceRecordStop = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceRecordStop == null) {
        break missingId;
      }

      id = R.id.tv_permission_voice;
      TextView tvPermissionVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionVoice == null) {
        break missingId;
      }

      id = R.id.tv_permission_voice_button;
      TextView tvPermissionVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionVoiceButton == null) {
        break missingId;
      }

      id = R.id.tv_permission_voice_tip;
      TextView tvPermissionVoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionVoiceTip == null) {
        break missingId;
      }

      id = R.id.tv_voice_record_auditing;
      TextView tvVoiceRecordAuditing = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecordAuditing == null) {
        break missingId;
      }

      id = R.id.tv_voice_record_cancel;
      TextView tvVoiceRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecordCancel == null) {
        break missingId;
      }

      id = R.id.tv_voice_record_publish;
      TextView tvVoiceRecordPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecordPublish == null) {
        break missingId;
      }

      id = R.id.tv_voice_record_reaction;
      TextView tvVoiceRecordReaction = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecordReaction == null) {
        break missingId;
      }

      id = R.id.tv_voice_record_timer;
      TextView tvVoiceRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecordTimer == null) {
        break missingId;
      }

      id = R.id.tv_voice_record_timer_tip;
      TextView tvVoiceRecordTimerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecordTimerTip == null) {
        break missingId;
      }

      id = R.id.tv_voice_record_tip;
      TextView tvVoiceRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecordTip == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; it runs only after
      // all fifteen children were found.
      return new FragmentVoiceRecordBinding((ConstraintLayout) rootView, groupVoiceContent,
          groupVoicePermission, ivVoiceDialogClose, ivVoiceRecordIcon, ivVoiceRecordStop,
          tvPermissionVoice, tvPermissionVoiceButton, tvPermissionVoiceTip, tvVoiceRecordAuditing,
          tvVoiceRecordCancel, tvVoiceRecordPublish, tvVoiceRecordReaction, tvVoiceRecordTimer,
          tvVoiceRecordTimerTip, tvVoiceRecordTip);
    }
    // Reached only through a break, so id is the first missing child's id; getResourceName expands
    // it to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
