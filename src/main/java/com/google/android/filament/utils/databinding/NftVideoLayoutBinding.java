/*
 * Binds nft_video_layout into a caller-supplied container that also becomes the root. The layout
 * provides a breath indicator view, its text label, and background and picture images. inflate
 * attaches the inflated children to the parent and then binds against the parent. bind looks up
 * each of the four ids in order and throws on the first one it cannot find.
 */
package com.google.android.filament.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.filament.utils.R;

public final class NftVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View breathPoint;

  @NonNull
  public final TextView breathText;

  @NonNull
  public final ImageView videoBg;

  @NonNull
  public final ImageView videoPic;

  private NftVideoLayoutBinding(@NonNull View rootView, @NonNull View breathPoint,
      @NonNull TextView breathText, @NonNull ImageView videoBg, @NonNull ImageView videoPic) {
    this.rootView = rootView;
    this.breathPoint = breathPoint;
    this.breathText = breathText;
    this.videoBg = videoBg;
    this.videoPic = videoPic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NftVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null parent, this overload attaches the inflated views to it, so nothing else
    // needs adding.
    inflater.inflate(R.layout.nft_video_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NftVideoLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.breath_point;
      // Typed as plain View, so this lookup accepts any widget carrying the id.
      View breathPoint = ViewBindings.findChildViewById(rootView, id);
      if (breathPoint == null) {
        break missingId;
      }

      id = R.id.breath_text;
      // A non-TextView under breath_text fails with ClassCastException on assignment instead of
      // the missing-view exception.
      TextView breathText = ViewBindings.findChildViewById(rootView, id);
      if (breathText == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.video_pic;
      ImageView videoPic = ViewBindings.findChildViewById(rootView, id);
      if (videoPic == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null.
      return new NftVideoLayoutBinding(rootView, breathPoint, breathText, videoBg, videoPic);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
