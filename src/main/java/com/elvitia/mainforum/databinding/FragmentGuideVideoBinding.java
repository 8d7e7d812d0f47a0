/*
 * Binds the fragment_guide_video layout: a ConstraintLayout root with two image views and three
 * text views. Both inflate overloads produce the view and pass it to bind. bind resolves all five
 * ids in a fixed order before building the object, and fails with a NullPointerException naming
 * the first absent id. A returned binding therefore has every field set.
 */
package com.elvitia.mainforum.databinding;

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

import com.elvitia.mainforum.R;

public final class FragmentGuideVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvGuideText;

  @NonNull
  public final TextView tvSub;

  private FragmentGuideVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTopBg, @NonNull TextView tvGotIt, @NonNull TextView tvGuideText,
      @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.tvGotIt = tvGotIt;
    this.tvGuideText = tvGuideText;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the choice with the caller. With attachToParent true the
    // view is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Each step writes id before the lookup, so the label exit always leaves id pointing at the
      // view just searched for. The check order is close icon, top background, then the three text
      // views.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_guide_text;
      TextView tvGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideText == null) {
        break missingId;
      }

      // Last of the five checks. A failure here means the other four were all found.
      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all children are found, so a root of another type
      // fails here with ClassCastException.
      return new FragmentGuideVideoBinding((ConstraintLayout) rootView, ivClose, ivTopBg, tvGotIt,
          tvGuideText, tvSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
