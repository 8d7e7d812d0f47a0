/*
 * Turns popup_publish, a LinearLayout root with three TextViews, into a holder. inflate loads the
 * layout and passes its root to bind. bind looks up tv_ai_explain, tv_image and tv_video in that
 * order and throws an exception naming the first one it does not find.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class PopupPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID tv_ai_explain.
   */
  @NonNull
  public final TextView tvIxtaVia;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvVideo;

  private PopupPublishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIxtaVia,
      @NonNull TextView tvImage, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.tvIxtaVia = tvIxtaVia;
    this.tvImage = tvImage;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPublishBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it identifies the missing view. For example, if
    // tv_image is absent, the search stops there and tv_video is never checked.
    int id;
    missingId: {
      id = R.id.tv_ai_explain;
      TextView tvIxtaVia = ViewBindings.findChildViewById(rootView, id);
      if (tvIxtaVia == null) {
        break missingId;
      }

      id = R.id.tv_image;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new PopupPublishBinding((LinearLayout) rootView, tvIxtaVia, tvImage, tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
