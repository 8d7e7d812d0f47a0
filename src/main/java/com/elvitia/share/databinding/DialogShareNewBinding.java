/*
 * Binds the dialog_share_new layout, with a LinearLayout root, to a cancel label, an ll_h5
 * container, two RecyclerViews and a divider. inflate builds the tree and passes it to bind. bind
 * looks up the five children in a fixed order and builds the binding only when each one is
 * present; the first missing one stops the search and its resource name goes into the exception.
 */
package com.elvitia.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.share.R;

public final class DialogShareNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final LinearLayout llH5;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewOther;

  @NonNull
  public final View vDividerH5;

  private DialogShareNewBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
      @NonNull LinearLayout llH5, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewOther, @NonNull View vDividerH5) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.llH5 = llH5;
    this.recyclerView = recyclerView;
    this.recyclerViewOther = recyclerViewOther;
    this.vDividerH5 = vDividerH5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run cancel, ll_h5, recyclerView, recyclerView_other, divider; if both ll_h5 and the
    // divider are missing, the error names ll_h5 because it is checked first.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.ll_h5;
      LinearLayout llH5 = ViewBindings.findChildViewById(rootView, id);
      if (llH5 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_other;
      RecyclerView recyclerViewOther = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOther == null) {
        break missingId;
      }

      id = R.id.v_divider_h5;
      View vDividerH5 = ViewBindings.findChildViewById(rootView, id);
      if (vDividerH5 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new DialogShareNewBinding((LinearLayout) rootView, dialogCancel, llH5, recyclerView,
          recyclerViewOther, vDividerH5);
    }
    // id holds the first ID whose lookup returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
