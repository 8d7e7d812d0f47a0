/*
 * Binds a ConstraintLayout-rooted failure panel with a failure image, a close icon, and title and
 * content texts. Both inflate overloads funnel into bind, which resolves the four child views by
 * id in a fixed order. It throws as soon as one is missing and names that id.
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

public final class ViewAiGenFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ImageView ivFailClose;

  @NonNull
  public final TextView tvBetterFailContent;

  @NonNull
  public final TextView tvBetterFailTitle;

  private ViewAiGenFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFail,
      @NonNull ImageView ivFailClose, @NonNull TextView tvBetterFailContent,
      @NonNull TextView tvBetterFailTitle) {
    this.rootView = rootView;
    this.ivFail = ivFail;
    this.ivFailClose = ivFailClose;
    this.tvBetterFailContent = tvBetterFailContent;
    this.tvBetterFailTitle = tvBetterFailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiGenFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiGenFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the inflated root itself. With
    // attachToParent true the root is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.view_ai_gen_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiGenFailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.iv_fail_close;
      ImageView ivFailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFailClose == null) {
        break missingId;
      }

      id = R.id.tv_better_fail_content;
      TextView tvBetterFailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBetterFailContent == null) {
        break missingId;
      }

      id = R.id.tv_better_fail_title;
      TextView tvBetterFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBetterFailTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ViewAiGenFailBinding((ConstraintLayout) rootView, ivFail, ivFailClose,
          tvBetterFailContent, tvBetterFailTitle);
    }
    // Only reached through a break. The error text joins a fixed prefix with the resource name of
    // the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
