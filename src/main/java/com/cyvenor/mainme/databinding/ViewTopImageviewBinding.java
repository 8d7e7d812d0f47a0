/*
 * Binds the view_top_imageview layout by adding its views straight into a caller-supplied parent,
 * so the binding's root is that parent rather than a view of its own. It holds the background
 * ImageView and two TextViews found under the parent. Unlike single-argument inflate methods, the
 * only inflate overload here requires a parent and always attaches.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainme.R;

public final class ViewTopImageviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  private ViewTopImageviewBinding(@NonNull View rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvIntro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's views are added directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent at once, placing the layout's views
    // under parent.
    inflater.inflate(R.layout.view_top_imageview, parent);
    // Binding against parent, not the inflated result, makes parent the root returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static ViewTopImageviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View, so any parent class is accepted.
      return new ViewTopImageviewBinding(rootView, ivBg, tvIntro, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
