/*
 * Binds the fragment_search_image layout, exposing its ConstraintLayout root and the child views
 * btnSearchAll, llEmpty, rvFeed and vEmpty. The inflate overloads inflate the layout and call bind
 * on its root. bind searches for the four IDs in order and stops at the first absent one, throwing
 * a NullPointerException with that ID's resource name; otherwise it builds the binding.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mylibrary.R;

public final class FragmentSearchImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSearchAll;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Unlike the other fields, rvFeed is typed as a plain RecyclerView, so callers get it without
   * any subclass.
   */
  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final EmptyView vEmpty;

  /**
   * Reached only from bind, with every view already checked for null.
   */
  private FragmentSearchImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSearchAll, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvFeed, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.btnSearchAll = btnSearchAll;
    this.llEmpty = llEmpty;
    this.rvFeed = rvFeed;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root itself and not the parent, and
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.fragment_search_image, parent, false);
    // addView is called on parent without a check, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block to the throw; the method returns from inside
    // only when all four views are found.
    missingId: {
      // If btn_search_all and v_empty were both missing, only btn_search_all would be reported,
      // because the search stops at the first absent ID.
      id = R.id.btn_search_all;
      LinearLayout btnSearchAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAll == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      RecyclerView rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new FragmentSearchImageBinding((ConstraintLayout) rootView, btnSearchAll, llEmpty,
          rvFeed, vEmpty);
    }
    // id holds the failed ID, turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
