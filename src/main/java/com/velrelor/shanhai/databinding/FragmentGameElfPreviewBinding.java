/*
 * Gives typed access to the fragment_game_elf_preview layout under a ConstraintLayout root: an
 * ElfSelectLayout, an ElfPreviewLayout, a plain View and a FrameLayout. inflate creates the layout
 * and hands its root to bind. bind finds all four children by id in a fixed order and only then
 * calls the private constructor, so every field of a binding is non-null and stays fixed for its
 * life.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.component.ElfPreviewLayout;
import com.velrelor.shanhai.game.component.ElfSelectLayout;

public final class FragmentGameElfPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElfSelectLayout gameBackpackElfSelect;

  @NonNull
  public final ElfPreviewLayout gameCollectionElfPreview;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View gameCollectionParentLayout;

  @NonNull
  public final FrameLayout gamePreviewDetailContainer;

  private FragmentGameElfPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElfSelectLayout gameBackpackElfSelect,
      @NonNull ElfPreviewLayout gameCollectionElfPreview, @NonNull View gameCollectionParentLayout,
      @NonNull FrameLayout gamePreviewDetailContainer) {
    this.rootView = rootView;
    this.gameBackpackElfSelect = gameBackpackElfSelect;
    this.gameCollectionElfPreview = gameCollectionElfPreview;
    this.gameCollectionParentLayout = gameCollectionParentLayout;
    this.gamePreviewDetailContainer = gamePreviewDetailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameElfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameElfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind. The manual
    // addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_elf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameElfPreviewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // The first of the four ids that finds no view ends the block. If only
    // gamePreviewDetailContainer is missing, the three earlier lookups still run and the error
    // names game_preview_detail_container.
    missingId: {
      id = R.id.game_backpack_elf_select;
      ElfSelectLayout gameBackpackElfSelect = ViewBindings.findChildViewById(rootView, id);
      if (gameBackpackElfSelect == null) {
        break missingId;
      }

      id = R.id.game_collection_elf_preview;
      ElfPreviewLayout gameCollectionElfPreview = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionElfPreview == null) {
        break missingId;
      }

      id = R.id.game_collection_parent_layout;
      View gameCollectionParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionParentLayout == null) {
        break missingId;
      }

      id = R.id.game_preview_detail_container;
      FrameLayout gamePreviewDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (gamePreviewDetailContainer == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout, which holds when rootView
      // is the root produced by inflate.
      return new FragmentGameElfPreviewBinding((ConstraintLayout) rootView, gameBackpackElfSelect,
          gameCollectionElfPreview, gameCollectionParentLayout, gamePreviewDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
