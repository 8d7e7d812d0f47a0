/*
 * Binds the views of fragment_ai_speaker_report to typed fields. inflate builds the layout and
 * hands its root to bind, which finds each of the ten required child views by id and passes them,
 * with the root, to the private constructor. If any one of them is missing, bind throws instead of
 * returning a partial binding, so every field of a built binding is non-null.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

/**
 * Typed references to the views of fragment_ai_speaker_report: the close icon, five play speed
 * labels and the publish, look, error and caution actions, under a LinearLayout root.
 */
public final class FragmentAiSpeakerReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPlaySpeed1;

  @NonNull
  public final TextView tvPlaySpeed2;

  @NonNull
  public final TextView tvPlaySpeed3;

  @NonNull
  public final TextView tvPlaySpeed4;

  @NonNull
  public final TextView tvPlaySpeed5;

  @NonNull
  public final FrameLayout flPublish;

  @NonNull
  public final FrameLayout flLook;

  @NonNull
  public final FrameLayout flError;

  @NonNull
  public final FrameLayout flCaution;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private FragmentAiSpeakerReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvPlaySpeed1, @NonNull TextView tvPlaySpeed2, @NonNull TextView tvPlaySpeed3, @NonNull TextView tvPlaySpeed4, @NonNull TextView tvPlaySpeed5, @NonNull FrameLayout flPublish, @NonNull FrameLayout flLook, @NonNull FrameLayout flError, @NonNull FrameLayout flCaution) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvPlaySpeed1 = tvPlaySpeed1;
    this.tvPlaySpeed2 = tvPlaySpeed2;
    this.tvPlaySpeed3 = tvPlaySpeed3;
    this.tvPlaySpeed4 = tvPlaySpeed4;
    this.tvPlaySpeed5 = tvPlaySpeed5;
    this.flPublish = flPublish;
    this.flLook = flLook;
    this.flError = flError;
    this.flCaution = flCaution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiSpeakerReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiSpeakerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand when attachToParent is true,
    // which needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_ai_speaker_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiSpeakerReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves the
    // id of the first missing view for the message below; the block only ends normally through the
    // return.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_play_speed_1;
      TextView tvPlaySpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeed1 == null) {
        break missingId;
      }

      id = R.id.tv_play_speed_2;
      TextView tvPlaySpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeed2 == null) {
        break missingId;
      }

      id = R.id.tv_play_speed_3;
      TextView tvPlaySpeed3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeed3 == null) {
        break missingId;
      }

      id = R.id.tv_play_speed_4;
      TextView tvPlaySpeed4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeed4 == null) {
        break missingId;
      }

      id = R.id.tv_play_speed_5;
      TextView tvPlaySpeed5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeed5 == null) {
        break missingId;
      }

      id = R.id.fl_publish;
      FrameLayout flPublish = ViewBindings.findChildViewById(rootView, id);
      if (flPublish == null) {
        break missingId;
      }

      id = R.id.fl_look;
      FrameLayout flLook = ViewBindings.findChildViewById(rootView, id);
      if (flLook == null) {
        break missingId;
      }

      id = R.id.fl_error;
      FrameLayout flError = ViewBindings.findChildViewById(rootView, id);
      if (flError == null) {
        break missingId;
      }

      id = R.id.fl_caution;
      FrameLayout flCaution = ViewBindings.findChildViewById(rootView, id);
      if (flCaution == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new FragmentAiSpeakerReportBinding((LinearLayout) rootView, ivClose, tvPlaySpeed1, tvPlaySpeed2, tvPlaySpeed3, tvPlaySpeed4, tvPlaySpeed5, flPublish, flLook, flError, flCaution);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
