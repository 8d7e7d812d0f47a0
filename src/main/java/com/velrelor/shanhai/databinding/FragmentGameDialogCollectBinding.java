/*
 * Binds the fragment_game_dialog_collect layout to typed fields. inflate builds the tree and hands
 * its root to bind, which finds four required child views by ID in declaration order. bind then
 * returns an immutable binding, or throws NullPointerException naming the first absent ID. bind
 * casts the root to FrameLayout, so the layout's root must be one.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.customview.EmptyView;

public final class FragmentGameDialogCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnGetMore;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final TextView vRetry;

  private FragmentGameDialogCollectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnGetMore, @NonNull RecyclerView rv, @NonNull EmptyView vEmpty,
      @NonNull TextView vRetry) {
    this.rootView = rootView;
    this.btnGetMore = btnGetMore;
    this.rv = rv;
    this.vEmpty = vEmpty;
    this.vRetry = vRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDialogCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDialogCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView rather than by the inflater, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_dialog_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDialogCollectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The return is reached only if all four lookups succeed; any failure leaves id holding the ID
    // that was not found. For example, a layout lacking both v_empty and v_retry reports v_empty.
    missingId: {
      id = R.id.btn_get_more;
      TextView btnGetMore = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMore == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.v_retry;
      TextView vRetry = ViewBindings.findChildViewById(rootView, id);
      if (vRetry == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentGameDialogCollectBinding((FrameLayout) rootView, btnGetMore, rv, vEmpty,
          vRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
