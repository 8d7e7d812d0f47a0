/*
 * Binds the dialog_share_new layout to its cancel text, the ll_h5 container and two recycler
 * views, and requires that layout's root to be a LinearLayout. inflate produces the tree, and bind
 * checks each of the four children in turn. It returns a binding only when all four exist, and
 * otherwise throws with the resource name of the first missing one. Code reading the public fields
 * can therefore rely on none being null once a binding exists.
 */
package com.cyvenor.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.share.R;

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

  private DialogShareNewBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
      @NonNull LinearLayout llH5, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewOther) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.llH5 = llH5;
    this.recyclerView = recyclerView;
    this.recyclerViewOther = recyclerViewOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays unattached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; if attachToParent is true, the addView below attaches the view,
    // and it needs a non-null parent.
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
    // Lookups run dialog_cancel, ll_h5, recyclerView, recyclerView_other; if both recycler views
    // were missing, only recyclerView would appear in the exception.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.ll_h5;
      LinearLayout llH5 = rootView.findViewById(id);
      if (llH5 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_other;
      RecyclerView recyclerViewOther = rootView.findViewById(id);
      if (recyclerViewOther == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogShareNewBinding((LinearLayout) rootView, dialogCancel, llH5, recyclerView,
          recyclerViewOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
