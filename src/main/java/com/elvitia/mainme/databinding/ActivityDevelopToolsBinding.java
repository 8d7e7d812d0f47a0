/*
 * Binds R.layout.activity_develop_tools, a ConstraintLayout root with five plain children: an
 * ImageView, a SwitchCompat, a TextView, a Button and a FakeBoldTextView. None is wrapped in a
 * nested binding. bind finds each child by id in a fixed order and passes them straight to the
 * private constructor, while inflate only builds the tree and defers to bind. A missing child
 * stops the lookup and is named in the thrown error.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mainme.R;

public final class ActivityDevelopToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchCompat swLog;

  @NonNull
  public final TextView tvOpenLog;

  /**
   * Typed Button to match how bind reads the tv_share_log view. A view of a non-Button class under
   * that id would make the read throw ClassCastException.
   */
  @NonNull
  public final Button tvShareLog;

  @NonNull
  public final FakeBoldTextView tvTitle;

  private ActivityDevelopToolsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull SwitchCompat swLog, @NonNull TextView tvOpenLog, @NonNull Button tvShareLog,
      @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.swLog = swLog;
    this.tvOpenLog = tvOpenLog;
    this.tvShareLog = tvShareLog;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevelopToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevelopToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_develop_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevelopToolsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sw_log;
      // The read casts to SwitchCompat, so it succeeds only if the layout uses that class or a
      // subclass for sw_log.
      SwitchCompat swLog = ViewBindings.findChildViewById(rootView, id);
      if (swLog == null) {
        break missingId;
      }

      id = R.id.tv_open_log;
      TextView tvOpenLog = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLog == null) {
        break missingId;
      }

      id = R.id.tv_share_log;
      Button tvShareLog = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLog == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDevelopToolsBinding((ConstraintLayout) rootView, ivBack, swLog, tvOpenLog,
          tvShareLog, tvTitle);
    }
    // Example: with iv_back and sw_log present but tv_open_log absent, id holds R.id.tv_open_log
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
