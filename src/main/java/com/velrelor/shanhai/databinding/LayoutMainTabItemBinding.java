/*
 * Binds the views of the main tab item layout, whose root is a RelativeLayout, to typed fields.
 * The inflate methods load the layout and pass its root to bind. bind resolves six child ids in a
 * fixed order, stops at the first absent one, and throws an exception that names it. The root is
 * exposed twice: through getRoot and as imgClick.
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

public final class LayoutMainTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for
   * it. This means no lookup can fail for this field.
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

  private LayoutMainTabItemBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the item is not attached and its root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the item root. It is attached just below, and only when the
    // caller asks, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Obtained by casting rather than by an id lookup. A root that is not a RelativeLayout fails
      // here before any child is searched.
      RelativeLayout imgClick = (RelativeLayout) rootView;

      // id is updated before each lookup, so a break leaves the failing id in it for the message
      // below.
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

      return new LayoutMainTabItemBinding((RelativeLayout) rootView, imgClick, ivDynTabIcon,
          mainTabNotify, progressBar, rlBottom, tvTabName, viewTabPlaceholder);
    }
    // Reached only through a break. The resource name of the most recently assigned id is put into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
