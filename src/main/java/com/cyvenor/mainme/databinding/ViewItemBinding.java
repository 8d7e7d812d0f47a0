/*
 * Inflates or wraps the view_item layout and keeps three ImageViews and one TextView under a
 * RelativeLayout root. Each inflate overload inflates the layout and then calls bind, which
 * resolves all four children by ID in turn. A binding is returned only when every lookup succeeds;
 * otherwise bind throws naming the first missing ID.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainme.R;

/**
 * All references are final and set only in the private constructor, so a caller holding an
 * instance can rely on every field being non-null.
 */
public final class ViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLook;

  @NonNull
  public final ImageView ivPlatform;

  @NonNull
  public final ImageView ivShowAntique;

  @NonNull
  public final TextView tvName;

  private ViewItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLook,
      @NonNull ImageView ivPlatform, @NonNull ImageView ivShowAntique, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLook = ivLook;
    this.ivPlatform = ivPlatform;
    this.ivShowAntique = ivShowAntique;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false; attaching happens
    // in addView below, which throws NullPointerException when attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order iv_look, iv_platform, iv_show_antique, tv_name decides which ID the error names
    // when more than one view is missing.
    missingId: {
      id = R.id.iv_look;
      ImageView ivLook = rootView.findViewById(id);
      if (ivLook == null) {
        break missingId;
      }

      id = R.id.iv_platform;
      ImageView ivPlatform = rootView.findViewById(id);
      if (ivPlatform == null) {
        break missingId;
      }

      id = R.id.iv_show_antique;
      ImageView ivShowAntique = rootView.findViewById(id);
      if (ivShowAntique == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other class throws ClassCastException here.
      return new ViewItemBinding((RelativeLayout) rootView, ivLook, ivPlatform, ivShowAntique,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
