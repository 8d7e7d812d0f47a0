/*
 * Binds the fragment_museum_pick layout's root and eight named child views, found by ID, into
 * final fields. The two inflate overloads inflate the layout and pass its root to bind. bind
 * checks each ID in turn and either builds the binding or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.alllibrary.museum.pick.view.MuseumPickSideIndexBar;
import com.elvitia.mylibrary.R;

/**
 * The constructor is private and bind is the only caller, so every field is non-null once an
 * instance exists.
 */
public final class FragmentMuseumPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final TextView btnReset;

  /**
   * clReset is a ConstraintLayout nested inside the root, which is a separate ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clReset;

  @NonNull
  public final LinearLayout llPick;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final MuseumPickSideIndexBar pkSideIndexBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvOverlay;

  private FragmentMuseumPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnClose, @NonNull TextView btnReset,
      @NonNull ConstraintLayout clReset, @NonNull LinearLayout llPick, @NonNull LinearLayout llTag,
      @NonNull MuseumPickSideIndexBar pkSideIndexBar, @NonNull RecyclerView rvList,
      @NonNull TextView tvOverlay) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.clReset = clReset;
    this.llPick = llPick;
    this.llTag = llTag;
    this.pkSideIndexBar = pkSideIndexBar;
    this.rvList = rvList;
    this.tvOverlay = tvOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMuseumPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root carries no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMuseumPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the value handed to bind is always the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_museum_pick, parent, false);
    // parent is marked Nullable, but this branch calls addView on it, so a true flag needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMuseumPickBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the throw; a full set of found views
    // returns before the block ends.
    missingId: {
      // Order matters for error reporting: if btn_close and rv_list were both absent, the
      // exception would name btn_close, because the search stops at the first miss.
      id = R.id.btn_close;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cl_reset;
      ConstraintLayout clReset = ViewBindings.findChildViewById(rootView, id);
      if (clReset == null) {
        break missingId;
      }

      id = R.id.ll_pick;
      LinearLayout llPick = ViewBindings.findChildViewById(rootView, id);
      if (llPick == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.pk_side_index_bar;
      MuseumPickSideIndexBar pkSideIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (pkSideIndexBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_overlay;
      TextView tvOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlay == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if bind is handed some
      // other view type.
      return new FragmentMuseumPickBinding((ConstraintLayout) rootView, btnClose, btnReset,
          clReset, llPick, llTag, pkSideIndexBar, rvList, tvOverlay);
    }
    // By this point id holds the last ID assigned, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
