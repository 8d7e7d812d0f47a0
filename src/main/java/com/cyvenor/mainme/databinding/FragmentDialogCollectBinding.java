/*
 * Binds the collect dialog fragment layout: a FrameLayout root plus two TextViews, a LinearLayout
 * and a RecyclerView found by id. inflate creates the tree from R.layout.fragment_dialog_collect
 * and calls bind. bind checks the ids in the order btn_get_more, iv_placeholder, rv,
 * tv_place_holder and throws on the first missing one, so a successful result always carries all
 * four views.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainme.R;

public final class FragmentDialogCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnGetMore;

  /**
   * Declared as LinearLayout, so whatever view carries R.id.iv_placeholder in the layout must be a
   * LinearLayout, or bind fails with a ClassCastException at that lookup.
   */
  @NonNull
  public final LinearLayout ivPlaceholder;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPlaceHolder;

  private FragmentDialogCollectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnGetMore, @NonNull LinearLayout ivPlaceholder,
      @NonNull RecyclerView rv, @NonNull TextView tvPlaceHolder) {
    this.rootView = rootView;
    this.btnGetMore = btnGetMore;
    this.ivPlaceholder = ivPlaceholder;
    this.rv = rv;
    this.tvPlaceHolder = tvPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_get_more;
      TextView btnGetMore = rootView.findViewById(id);
      if (btnGetMore == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      LinearLayout ivPlaceholder = rootView.findViewById(id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_place_holder;
      TextView tvPlaceHolder = rootView.findViewById(id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all four lookups have passed.
      return new FragmentDialogCollectBinding((FrameLayout) rootView, btnGetMore, ivPlaceholder, rv,
          tvPlaceHolder);
    }
    // Example: if iv_placeholder is absent, btn_get_more has already been found, id equals
    // R.id.iv_placeholder, and the message ends in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
