/*
 * Maps the header_antique_topic_new layout onto typed fields: a RoundCornerImageView, a
 * HeaderAntiqueTopicNewRv, two TextViews and a plain View, all under a ConstraintLayout root.
 * inflate creates the tree and always passes the inflated root to bind. bind resolves the five
 * children in order and throws an exception naming the first one not found.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.HeaderAntiqueTopicNewRv;

public final class HeaderAntiqueTopicNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivBg;

  /**
   * Declared as HeaderAntiqueTopicNewRv, so the rv id must sit on a view of that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final HeaderAntiqueTopicNewRv rv;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final View vBg;

  private HeaderAntiqueTopicNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivBg, @NonNull HeaderAntiqueTopicNewRv rv,
      @NonNull TextView tvIntro, @NonNull TextView tvTopicName, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.rv = rv;
    this.tvIntro = tvIntro;
    this.tvTopicName = tvTopicName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAntiqueTopicNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAntiqueTopicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_antique_topic_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAntiqueTopicNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_bg, rv, tv_intro, tv_topic_name, v_bg. id is updated before each search
    // so that, on a break, it names exactly the view that failed.
    missingId: {
      id = R.id.iv_bg;
      RoundCornerImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rv;
      HeaderAntiqueTopicNewRv rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new HeaderAntiqueTopicNewBinding((ConstraintLayout) rootView, ivBg, rv, tvIntro,
          tvTopicName, vBg);
    }
    // Reached only through a break, so at least one required child is missing whenever this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
