/*
 * View binding for a retry layout with a FrameLayout root, a LinearLayout container and a TextView
 * for the message. inflate creates the layout, optionally attaches it, and always ends in bind.
 * bind looks up retry_container and then tips, and throws naming the first one that is absent.
 */
package com.cyvenor.feedbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.feedbase.R;

public final class LayoutCornucopiaPlayRetryViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout retryContainer;

  @NonNull
  public final TextView tips;

  private LayoutCornucopiaPlayRetryViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout retryContainer, @NonNull TextView tips) {
    this.rootView = rootView;
    this.retryContainer = retryContainer;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCornucopiaPlayRetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCornucopiaPlayRetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cornucopia_play_retry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCornucopiaPlayRetryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first; if both children are missing, the exception names this id, not tips.
      id = R.id.retry_container;
      LinearLayout retryContainer = rootView.findViewById(id);
      if (retryContainer == null) {
        break missingId;
      }

      // id is overwritten only after the container was found, so a failure here reports tips.
      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutCornucopiaPlayRetryViewBinding((FrameLayout) rootView, retryContainer, tips);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
