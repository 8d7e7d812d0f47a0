/*
 * Binds the srl_home_two_header layout to a holder with typed access to its parts. The root is the
 * custom HomeTwoLeverHeader view, and it contains a HeaderBitmapView and a LoadingAnimationView
 * with its title. The inflate overloads build the tree and delegate to bind. bind resolves
 * iv_two_level, srl_header_image and srl_header_title in that order, and only then builds the
 * holder.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.fameanimation.LoadingAnimationView;
import com.elvitia.basecore.ui.refresh.HeaderBitmapView;
import com.elvitia.basecore.ui.refresh.HomeTwoLeverHeader;

public final class SrlHomeTwoHeaderBinding implements ViewBinding {
  /**
   * Typed as HomeTwoLeverHeader rather than a framework layout, so getRoot gives callers that
   * view's own API without a cast.
   */
  @NonNull
  private final HomeTwoLeverHeader rootView;

  @NonNull
  public final HeaderBitmapView ivTwoLevel;

  @NonNull
  public final LoadingAnimationView srlHeaderImage;

  @NonNull
  public final TextView srlHeaderTitle;

  private SrlHomeTwoHeaderBinding(@NonNull HomeTwoLeverHeader rootView,
      @NonNull HeaderBitmapView ivTwoLevel, @NonNull LoadingAnimationView srlHeaderImage,
      @NonNull TextView srlHeaderTitle) {
    this.rootView = rootView;
    this.ivTwoLevel = ivTwoLevel;
    this.srlHeaderImage = srlHeaderImage;
    this.srlHeaderTitle = srlHeaderTitle;
  }

  @Override
  @NonNull
  public HomeTwoLeverHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlHomeTwoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrlHomeTwoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the HomeTwoLeverHeader root itself, which bind
    // casts. Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.srl_home_two_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrlHomeTwoHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // If iv_two_level and srl_header_image are found but srl_header_title is not, id is left at
    // R.id.srl_header_title and the message names it.
    missingId: {
      id = R.id.iv_two_level;
      HeaderBitmapView ivTwoLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoLevel == null) {
        break missingId;
      }

      id = R.id.srl_header_image;
      LoadingAnimationView srlHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (srlHeaderImage == null) {
        break missingId;
      }

      id = R.id.srl_header_title;
      TextView srlHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlHeaderTitle == null) {
        break missingId;
      }

      // Because of this cast, bind accepts only a HomeTwoLeverHeader root; a plain ViewGroup
      // holding the same children throws ClassCastException.
      return new SrlHomeTwoHeaderBinding((HomeTwoLeverHeader) rootView, ivTwoLevel,
          srlHeaderImage, srlHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
