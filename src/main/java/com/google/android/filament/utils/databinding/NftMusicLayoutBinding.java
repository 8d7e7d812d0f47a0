/*
 * Binds nft_music_layout, with two VoiceAnimView animations and two ImageViews, into a
 * caller-supplied container. That container becomes the binding's root. inflate attaches the
 * layout's children to the parent and then binds against the parent. bind resolves the four ids in
 * a fixed order. It builds the binding only if each one is found, otherwise it throws with the
 * resource name of the first missing view.
 */
package com.google.android.filament.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.filament.utils.R;
import com.rallerel.nft.effect.VoiceAnimView;

public final class NftMusicLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VoiceAnimView audioAnimLeft;

  @NonNull
  public final VoiceAnimView audioAnimRight;

  @NonNull
  public final ImageView musicBg;

  @NonNull
  public final ImageView musicPic;

  private NftMusicLayoutBinding(@NonNull View rootView, @NonNull VoiceAnimView audioAnimLeft,
      @NonNull VoiceAnimView audioAnimRight, @NonNull ImageView musicBg,
      @NonNull ImageView musicPic) {
    this.rootView = rootView;
    this.audioAnimLeft = audioAnimLeft;
    this.audioAnimRight = audioAnimRight;
    this.musicBg = musicBg;
    this.musicPic = musicPic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NftMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the views are added
    // as parent's children here.
    inflater.inflate(R.layout.nft_music_layout, parent);
    // Looks up the children under parent, the same view that getRoot will return.
    return bind(parent);
  }

  @NonNull
  public static NftMusicLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Checked first, so if this view is missing, the exception names audioAnimLeft even when the
      // others are also missing.
      id = R.id.audioAnimLeft;
      VoiceAnimView audioAnimLeft = ViewBindings.findChildViewById(rootView, id);
      if (audioAnimLeft == null) {
        break missingId;
      }

      id = R.id.audioAnimRight;
      VoiceAnimView audioAnimRight = ViewBindings.findChildViewById(rootView, id);
      if (audioAnimRight == null) {
        break missingId;
      }

      id = R.id.music_bg;
      ImageView musicBg = ViewBindings.findChildViewById(rootView, id);
      if (musicBg == null) {
        break missingId;
      }

      id = R.id.music_pic;
      ImageView musicPic = ViewBindings.findChildViewById(rootView, id);
      if (musicPic == null) {
        break missingId;
      }

      // The root is stored uncast, so no particular container type is required.
      return new NftMusicLayoutBinding(rootView, audioAnimLeft, audioAnimRight, musicBg, musicPic);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
