/*
 * Binds a small item layout whose FrameLayout root holds a rounded image and a LinearLayout row
 * with an image and a text view. Inflation and binding follow one path: the inflated root goes to
 * bind, which looks up the four children and either returns the binding or throws, naming the
 * first child that is absent.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemAntiqueStoryCreationItemBinding implements ViewBinding {
  /**
   * The root here, and so the return type of getRoot, is a FrameLayout, unlike the
   * ConstraintLayout roots of the other bindings, so the layout root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView ivImage;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final LinearLayout llUp;

  @NonNull
  public final TextView tvUp;

  private ItemAntiqueStoryCreationItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView ivImage, @NonNull ImageView ivUp, @NonNull LinearLayout llUp,
      @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivUp = ivUp;
    this.llUp = llUp;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueStoryCreationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueStoryCreationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters, and addView then needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_antique_story_creation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueStoryCreationItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The lookups stop at the first miss. If ll_up is absent, iv_image and iv_up are found, id is
    // left at R.id.ll_up, tv_up is never looked up, and the message names ll_up.
    missingId: {
      id = R.id.iv_image;
      RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.ll_up;
      LinearLayout llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // A root of any class other than FrameLayout makes this cast throw ClassCastException.
      return new ItemAntiqueStoryCreationItemBinding((FrameLayout) rootView, ivImage, ivUp, llUp,
          tvUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
