/*
 * Binds the views of layout_main_tab_item_new to typed fields. It uses the same view ids, field
 * types and lookup order as the other main tab item binding, but inflates a different layout
 * resource. inflate passes the new root to bind. bind casts the root to RelativeLayout for both
 * rootView and imgClick, then resolves six child ids and throws, naming the first one that is
 * missing.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class LayoutMainTabItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken by cast in bind, so both names always point at the item root.
   */
  @NonNull
  public final RelativeLayout imgClick;

  @NonNull
  public final ImageView ivDynTabIcon;

  @NonNull
  public final TextView mainTabNotify;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final View viewTabPlaceholder;

  /**
   * Private; the only caller is bind, after every lookup has returned non-null.
   */
  private LayoutMainTabItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imgClick, @NonNull ImageView ivDynTabIcon,
      @NonNull TextView mainTabNotify, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvTabName,
      @NonNull View viewTabPlaceholder) {
    this.rootView = rootView;
    this.imgClick = imgClick;
    this.ivDynTabIcon = ivDynTabIcon;
    this.mainTabNotify = mainTabNotify;
    this.progressBar = progressBar;
    this.rlBottom = rlBottom;
    this.tvTabName = tvTabName;
    this.viewTabPlaceholder = viewTabPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching, when requested,
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_tab_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabItemNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view exception.
      RelativeLayout imgClick = (RelativeLayout) rootView;

      // Lookups follow the order below. If both ivDynTabIcon and tvTabName are absent, the message
      // names ivDynTabIcon, because the first break ends the block.
      id = R.id.ivDynTabIcon;
      ImageView ivDynTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDynTabIcon == null) {
        break missingId;
      }

      id = R.id.main_tab_notify;
      TextView mainTabNotify = ViewBindings.findChildViewById(rootView, id);
      if (mainTabNotify == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.viewTabPlaceholder;
      View viewTabPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewTabPlaceholder == null) {
        break missingId;
      }

      return new LayoutMainTabItemNewBinding((RelativeLayout) rootView, imgClick, ivDynTabIcon,
          mainTabNotify, progressBar, rlBottom, tvTabName, viewTabPlaceholder);
    }
    // Reached only through a break, with id still holding the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
