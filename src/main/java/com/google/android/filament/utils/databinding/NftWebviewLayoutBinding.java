/*
 * View binding for a layout with one WebView. inflate adds the layout's views straight into the
 * given parent, and bind then looks up the WebView by id under that parent and wraps both. If the
 * WebView cannot be found, bind throws with the missing id's resource name in the message.
 */
package com.google.android.filament.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.filament.utils.R;

/**
 * The root is the parent passed to inflate. It holds the WebView that NftWebviewLayout loads
 * its page into.
 */
public final class NftWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind.
   */
  private NftWebviewLayoutBinding(@NonNull View rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * nft_webview_layout's views go straight into parent, which bind then searches as the root.
   */
  @NonNull
  public static NftWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation: a null parent throws an NPE naming "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the returned view is
    // not needed and parent becomes the root.
    inflater.inflate(R.layout.nft_webview_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NftWebviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the break skips the return and falls through to the error path, with id still
    // holding the id that was looked up.
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new NftWebviewLayoutBinding(rootView, webview);
    }
    // getResourceName gives the full "package:type/name" form of the id, which makes the message
    // readable.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
