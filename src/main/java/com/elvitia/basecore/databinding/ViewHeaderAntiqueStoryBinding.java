/*
 * Binds the three views of the antique-story header layout to public fields. inflate creates the
 * layout (adding it to a parent only when asked) and passes its root to bind. bind looks up each
 * child by id and builds the holder, or throws an error that names the first id it could not find.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;

/**
 * Holds the cover, title and intro views of R.layout.view_header_antique_story, which
 * HeaderAntiqueStoryView inflates into itself.
 */
public final class ViewHeaderAntiqueStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that all three views
   * exist.
   */
  private ViewHeaderAntiqueStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvIntro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderAntiqueStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderAntiqueStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand, so the inflated root is what bind
    // receives; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_header_antique_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderAntiqueStoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still holds the missing view's id,
    // e.g. tv_intro when the cover was found but the intro was not.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ViewHeaderAntiqueStoryBinding((ConstraintLayout) rootView, ivCover, tvIntro,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
