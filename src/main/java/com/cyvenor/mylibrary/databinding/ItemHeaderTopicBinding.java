/*
 * Inflates item_header_topic and binds its LinearLayout root with six children: two
 * RoundCornerImageViews and four TextViews forming left and right sets of image, name and intro.
 * Both inflate overloads end in bind, which looks each child up by id and builds the binding only
 * once all six are found.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mylibrary.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps the returned view the root itself;
    // attachToParent true with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.item_header_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTopicBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Lookups run riv_left, riv_right, tv_intro_left, tv_intro_right, tv_name_left, tv_name_right
    // and stop at the first miss. For example, if the first three are found but tv_intro_right is
    // absent, the break leaves id at R.id.tv_intro_right, the exception names it, and the two name
    // views are never searched.
    missingId: {
      id = R.id.riv_left;
      RoundCornerImageView rivLeft = rootView.findViewById(id);
      if (rivLeft == null) {
        break missingId;
      }

      id = R.id.riv_right;
      RoundCornerImageView rivRight = rootView.findViewById(id);
      if (rivRight == null) {
        break missingId;
      }

      id = R.id.tv_intro_left;
      TextView tvIntroLeft = rootView.findViewById(id);
      if (tvIntroLeft == null) {
        break missingId;
      }

      id = R.id.tv_intro_right;
      TextView tvIntroRight = rootView.findViewById(id);
      if (tvIntroRight == null) {
        break missingId;
      }

      id = R.id.tv_name_left;
      TextView tvNameLeft = rootView.findViewById(id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      TextView tvNameRight = rootView.findViewById(id);
      if (tvNameRight == null) {
        break missingId;
      }

      // Argument order must match the constructor, which takes intro views before name views.
      // Swapping two TextView arguments would still compile because they share a type.
      return new ItemHeaderTopicBinding((LinearLayout) rootView, rivLeft, rivRight, tvIntroLeft,
          tvIntroRight, tvNameLeft, tvNameRight);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
