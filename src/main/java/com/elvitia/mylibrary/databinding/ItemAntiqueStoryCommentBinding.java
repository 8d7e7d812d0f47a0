/*
 * Binds a layout made of a publish area in a FrameLayout, a RecyclerView list and two text views,
 * and exposes each as a typed final field. Both inflate overloads inflate the layout and pass the
 * result to bind. bind looks up the four children in order and either returns the binding or
 * throws NullPointerException naming the first view it did not find.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class ItemAntiqueStoryCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPublish;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  private ItemAntiqueStoryCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPublish, @NonNull RecyclerView rvList, @NonNull TextView tvPublish,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flPublish = flPublish;
    this.rvList = rvList;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueStoryCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueStoryCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent supply layout parameters without
    // adding the view. addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_antique_story_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueStoryCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The lookups run in field order and stop at the first absent view. For example, if rv_list is
    // absent, id still holds R.id.rv_list at the break, so the message names rv_list.
    missingId: {
      id = R.id.fl_publish;
      FrameLayout flPublish = ViewBindings.findChildViewById(rootView, id);
      if (flPublish == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // bind sets nothing on the list, so any adapter or layout manager has to be set later
      // through rvList.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only when all four lookups succeed, and the root must be a
      // ConstraintLayout or the cast throws.
      return new ItemAntiqueStoryCommentBinding((ConstraintLayout) rootView, flPublish, rvList,
          tvPublish, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
