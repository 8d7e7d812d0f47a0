package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemAntiqueStoryRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvAntiqueName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final FakeBoldTextView tvTitle;

  /**
   * Private, so instances only come out of bind, which has already confirmed that every argument
   * is non-null.
   */
  private ItemAntiqueStoryRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView iv, @NonNull View line, @NonNull LinearLayout llText,
      @NonNull TextView tvAntiqueName, @NonNull TextView tvSubtitle,
      @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.line = line;
    this.llText = llText;
    this.tvAntiqueName = tvAntiqueName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueStoryRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueStoryRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; a non-null parent only provides layout params
    // here, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_antique_story_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueStoryRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first miss, so when several views are
    // absent only the first of iv, line, ll_text, tv_antique_name, tv_subtitle and tv_title is
    // reported.
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_antique_name;
      TextView tvAntiqueName = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The result is assigned to a FakeBoldTextView variable, so a view of another type under
      // tv_title fails with a ClassCastException rather than the missing-view error.
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAntiqueStoryRecommendBinding((ConstraintLayout) rootView, iv, line, llText,
          tvAntiqueName, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
