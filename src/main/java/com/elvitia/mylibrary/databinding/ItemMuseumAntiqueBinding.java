/*
 * Binds the item_museum_antique layout, which consists of one RoundCornerImageView serving as both
 * root and iv. Both inflate overloads finish in bind, which does no search by id and only casts
 * the given view.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemMuseumAntiqueBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  @NonNull
  public final RoundCornerImageView iv;

  /**
   * bind passes the same view for both parameters, so iv and getRoot() return one object.
   */
  private ItemMuseumAntiqueBinding(@NonNull RoundCornerImageView rootView,
      @NonNull RoundCornerImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMuseumAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached, with only the layout's own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMuseumAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since the root is then added to
    // it.
    View root = inflater.inflate(R.layout.item_museum_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMuseumAntiqueBinding bind(@NonNull View rootView) {
    // A null input throws NullPointerException with the message rootView before the cast runs. A
    // view of another class fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundCornerImageView iv = (RoundCornerImageView) rootView;

    return new ItemMuseumAntiqueBinding((RoundCornerImageView) rootView, iv);
  }
}
