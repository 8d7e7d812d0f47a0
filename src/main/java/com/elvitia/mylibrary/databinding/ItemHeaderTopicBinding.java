/*
 * Holds typed references to the views of the item_header_topic layout: a LinearLayout root, two
 * RoundCornerImageView children and four TextView children. Callers either use inflate, which
 * builds the layout and passes its root to bind, or call bind on a view tree that already exists.
 * bind looks up all six children by id and creates an instance only when every one is found, so
 * each public field is non-null on any instance.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemHeaderTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView rivLeft;

  @NonNull
  public final RoundCornerImageView rivRight;

  @NonNull
  public final TextView tvIntroLeft;

  @NonNull
  public final TextView tvIntroRight;

  @NonNull
  public final TextView tvNameLeft;

  @NonNull
  public final TextView tvNameRight;

  /**
   * Private so that instances come only from bind, after all six views have been found; the fields
   * are final and set once here.
   */
  private ItemHeaderTopicBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView rivLeft, @NonNull RoundCornerImageView rivRight,
      @NonNull TextView tvIntroLeft, @NonNull TextView tvIntroRight,
      @NonNull TextView tvNameLeft, @NonNull TextView tvNameRight) {
    this.rootView = rootView;
    this.rivLeft = rivLeft;
    this.rivRight = rivRight;
    this.tvIntroLeft = tvIntroLeft;
    this.tvIntroRight = tvIntroRight;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated root rather than parent, which
    // bind needs, while parent still supplies layout parameters. Attaching is then done by hand,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_header_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTopicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    // id is set before each lookup, so when a break leaves the block it still names the first view
    // that was not found, and views after it are not searched.
    missingId: {
      id = R.id.riv_left;
      RoundCornerImageView rivLeft = ViewBindings.findChildViewById(rootView, id);
      if (rivLeft == null) {
        break missingId;
      }

      id = R.id.riv_right;
      RoundCornerImageView rivRight = ViewBindings.findChildViewById(rootView, id);
      if (rivRight == null) {
        break missingId;
      }

      id = R.id.tv_intro_left;
      TextView tvIntroLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroLeft == null) {
        break missingId;
      }

      id = R.id.tv_intro_right;
      TextView tvIntroRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroRight == null) {
        break missingId;
      }

      id = R.id.tv_name_left;
      TextView tvNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      TextView tvNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemHeaderTopicBinding((LinearLayout) rootView, rivLeft, rivRight, tvIntroLeft,
          tvIntroRight, tvNameLeft, tvNameRight);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message, for
    // example one ending in id/tv_name_left when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
