/*
 * Holds typed references to the views of the PK comment layout: a PKProgressView and text views
 * for the blue and red opinions and values, the participation line, the title and the select
 * label. inflate creates the layout and hands its root to bind. bind looks up each child by id and
 * builds the binding only when every one is found. getRoot returns the ConstraintLayout those
 * views were found under, so callers add that view to the screen and then fill the public fields.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.comment.R;
import com.elvitia.comment.ui.PKProgressView;

public final class ViewCommentPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PKProgressView pkView;

  @NonNull
  public final TextView tvBlueOpinion;

  @NonNull
  public final FakeBoldTextView tvBlueValue;

  @NonNull
  public final TextView tvParticipate;

  @NonNull
  public final TextView tvPkTitle;

  @NonNull
  public final TextView tvRedOpinion;

  @NonNull
  public final FakeBoldTextView tvRedValue;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private, so instances come only from bind, after every view lookup has succeeded; none of the
   * fields can be null.
   */
  private ViewCommentPkBinding(@NonNull ConstraintLayout rootView, @NonNull PKProgressView pkView,
      @NonNull TextView tvBlueOpinion, @NonNull FakeBoldTextView tvBlueValue,
      @NonNull TextView tvParticipate, @NonNull TextView tvPkTitle, @NonNull TextView tvRedOpinion,
      @NonNull FakeBoldTextView tvRedValue, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.pkView = pkView;
    this.tvBlueOpinion = tvBlueOpinion;
    this.tvBlueValue = tvBlueValue;
    this.tvParticipate = tvParticipate;
    this.tvPkTitle = tvPkTitle;
    this.tvRedOpinion = tvRedOpinion;
    this.tvRedValue = tvRedValue;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentPkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores layout_ attributes on the layout's root, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because attaching here would make inflate return
    // the parent instead of the layout root. The root is added by hand below, and the parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.view_comment_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentPkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching. A null result breaks out of this block with id
    // still naming that view, so the exception below reports the first missing one.
    missingId: {
      id = R.id.pk_view;
      PKProgressView pkView = ViewBindings.findChildViewById(rootView, id);
      if (pkView == null) {
        break missingId;
      }

      id = R.id.tv_blue_opinion;
      TextView tvBlueOpinion = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueOpinion == null) {
        break missingId;
      }

      id = R.id.tv_blue_value;
      FakeBoldTextView tvBlueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueValue == null) {
        break missingId;
      }

      id = R.id.tv_participate;
      TextView tvParticipate = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipate == null) {
        break missingId;
      }

      id = R.id.tv_pk_title;
      TextView tvPkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTitle == null) {
        break missingId;
      }

      id = R.id.tv_red_opinion;
      TextView tvRedOpinion = ViewBindings.findChildViewById(rootView, id);
      if (tvRedOpinion == null) {
        break missingId;
      }

      id = R.id.tv_red_value;
      FakeBoldTextView tvRedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedValue == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root view of another type raises ClassCastException
      // here.
      return new ViewCommentPkBinding((ConstraintLayout) rootView, pkView, tvBlueOpinion,
          tvBlueValue, tvParticipate, tvPkTitle, tvRedOpinion, tvRedValue, tvSelect);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
