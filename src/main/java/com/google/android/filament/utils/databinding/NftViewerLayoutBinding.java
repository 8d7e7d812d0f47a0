/*
 * Binds nft_viewer_layout, which groups five viewer layouts: image, music, web view, 3D model and
 * video. Each has its own custom layout type. inflate attaches the layout's children to a required
 * parent, and the parent becomes the binding's root. bind needs every one of the five viewers
 * present under that root. It resolves them in a fixed order and throws with the resource name of
 * the first one absent. The public fields give callers direct typed access to each viewer.
 */
package com.google.android.filament.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.filament.utils.R;
import com.elvitia.rallerel.nft.threed.NftModelLayout;
import com.elvitia.rallerel.nft.threed.NftWebviewLayout;
import com.elvitia.rallerel.nft.twod.NftImageLayout;
import com.elvitia.rallerel.nft.twod.NftMusicLayout;
import com.elvitia.rallerel.nft.twod.NftVideoLayout;

public final class NftViewerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NftImageLayout imageViewer;

  @NonNull
  public final NftMusicLayout musicViewer;

  @NonNull
  public final NftWebviewLayout nftWebview;

  @NonNull
  public final NftModelLayout threedViewer;

  @NonNull
  public final NftVideoLayout videoViewer;

  private NftViewerLayoutBinding(@NonNull View rootView, @NonNull NftImageLayout imageViewer,
      @NonNull NftMusicLayout musicViewer, @NonNull NftWebviewLayout nftWebview,
      @NonNull NftModelLayout threedViewer, @NonNull NftVideoLayout videoViewer) {
    this.rootView = rootView;
    this.imageViewer = imageViewer;
    this.musicViewer = musicViewer;
    this.nftWebview = nftWebview;
    this.threedViewer = threedViewer;
    this.videoViewer = videoViewer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NftViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nothing to attach into or bind against, so it is rejected before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent because a root is passed with the default attach
    // behaviour.
    inflater.inflate(R.layout.nft_viewer_layout, parent);
    // The root is the caller's container, not a view created by inflation.
    return bind(parent);
  }

  @NonNull
  public static NftViewerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Each viewer is assigned to its own custom type, so a view under this id of another class
      // throws ClassCastException rather than being reported missing.
      id = R.id.image_viewer;
      NftImageLayout imageViewer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewer == null) {
        break missingId;
      }

      id = R.id.music_viewer;
      NftMusicLayout musicViewer = ViewBindings.findChildViewById(rootView, id);
      if (musicViewer == null) {
        break missingId;
      }

      id = R.id.nft_webview;
      NftWebviewLayout nftWebview = ViewBindings.findChildViewById(rootView, id);
      if (nftWebview == null) {
        break missingId;
      }

      // The field is named threedViewer, but its type is NftModelLayout; the id and the field name
      // follow threed_viewer.
      id = R.id.threed_viewer;
      NftModelLayout threedViewer = ViewBindings.findChildViewById(rootView, id);
      if (threedViewer == null) {
        break missingId;
      }

      id = R.id.video_viewer;
      NftVideoLayout videoViewer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewer == null) {
        break missingId;
      }

      // Construction happens only after all five viewers are found, so every public field is
      // non-null.
      return new NftViewerLayoutBinding(rootView, imageViewer, musicViewer, nftWebview, threedViewer,
          videoViewer);
    }
    // id still holds the id of the lookup that failed. For example, if music_viewer is absent,
    // image_viewer has already been found and the message names music_viewer.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
