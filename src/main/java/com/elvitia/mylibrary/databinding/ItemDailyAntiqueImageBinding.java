/*
 * Holds the views of the item_daily_antique_image layout: a CardView root, an ImageView and a
 * FakeBoldTextView. Both inflate overloads create the view tree and hand it to bind, which looks
 * up each child by ID. bind throws a NullPointerException naming the first child it cannot find.
 * Callers then read the public fields and pass getRoot to a container.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mylibrary.R;

public final class ItemDailyAntiqueImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cardRoot and the private rootView refer to the same CardView, since bind casts the one root
   * view for both.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FakeBoldTextView tvDate;

  private ItemDailyAntiqueImageBinding(@NonNull CardView rootView, @NonNull CardView cardRoot,
      @NonNull ImageView ivImage, @NonNull FakeBoldTextView tvDate) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivImage = ivImage;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyAntiqueImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyAntiqueImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the view.
    // Attaching is then done explicitly, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_antique_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyAntiqueImageBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException first.
    CardView cardRoot = (CardView) rootView;

    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FakeBoldTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemDailyAntiqueImageBinding((CardView) rootView, cardRoot, ivImage, tvDate);
    }
    // id still holds the ID that was missing, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
