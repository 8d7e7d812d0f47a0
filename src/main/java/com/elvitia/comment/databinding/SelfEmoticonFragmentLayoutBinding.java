/*
 * Binds the self-emoticon fragment layout under a RelativeLayout root. inflate builds the tree,
 * and bind finds seven views by id: two LinearLayouts, a RelativeLayout, a NestRecyclerView and
 * three TextViews. The returned object is how callers reach those views. bind throws on the first
 * missing id, so a returned binding always has every field set.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;
import com.elvitia.comment.widget.NestRecyclerView;

public final class SelfEmoticonFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final NestRecyclerView rvList;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEdit;

  private SelfEmoticonFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout rlEmpty, @NonNull NestRecyclerView rvList, @NonNull TextView tvDel,
      @NonNull TextView tvDone, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.llEdit = llEdit;
    this.llEmpty = llEmpty;
    this.rlEmpty = rlEmpty;
    this.rvList = rvList;
    this.tvDel = tvDel;
    this.tvDone = tvDone;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfEmoticonFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfEmoticonFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here, and attaching happens next, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.self_emoticon_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfEmoticonFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run top to bottom and stop at the first gap. For example, if llEmpty is the first
    // absent view, id holds R.id.llEmpty when the block is left and the five lookups after it are
    // skipped.
    missingId: {
      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rlEmpty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rvList;
      // The assignment casts the found view to NestRecyclerView, so a view of another class with
      // this id throws ClassCastException instead of failing the null check.
      NestRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // seven lookups succeed.
      return new SelfEmoticonFragmentLayoutBinding((RelativeLayout) rootView, llEdit, llEmpty,
          rlEmpty, rvList, tvDel, tvDone, tvEdit);
    }
    // getResourceName turns the stored id into its package:id/entry name so the exception names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
