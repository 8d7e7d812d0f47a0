/*
 * Gives typed access to the fragment_game_elf_list layout, which is a TextView, a RecyclerView and
 * an EmptyView under a FrameLayout root. inflate builds the layout and passes its root to bind.
 * bind finds all three children by id before the private constructor stores them in final fields.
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

public final class FragmentGameElfListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView gameElfListEmptyRetry;

  @NonNull
  public final RecyclerView gameElfListRecycler;

  @NonNull
  public final EmptyView vEmpty;

  private FragmentGameElfListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView gameElfListEmptyRetry, @NonNull RecyclerView gameElfListRecycler,
      @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.gameElfListEmptyRetry = gameElfListEmptyRetry;
    this.gameElfListRecycler = gameElfListRecycler;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameElfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameElfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root and not parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_game_elf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameElfListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in the order text view, recycler, empty view. If the recycler and empty view are
    // both absent, the error names game_elf_list_recycler, the first miss.
    missingId: {
      id = R.id.game_elf_list_empty_retry;
      TextView gameElfListEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (gameElfListEmptyRetry == null) {
        break missingId;
      }

      id = R.id.game_elf_list_recycler;
      RecyclerView gameElfListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gameElfListRecycler == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout, so bind must get this layout's root. getRoot
      // later returns it with that type.
      return new FragmentGameElfListBinding((FrameLayout) rootView, gameElfListEmptyRetry,
          gameElfListRecycler, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
