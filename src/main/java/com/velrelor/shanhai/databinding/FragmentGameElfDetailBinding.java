/*
 * Binds the fragment_game_elf_detail layout, whose root is a ConstraintLayout, to three typed
 * child fields. inflate builds the tree and passes its root to bind, which finds each child by ID.
 * bind returns an immutable binding, or throws NullPointerException naming the first ID it could
 * not find. Both inflate variants end in bind, so the same checks run however the binding is
 * created.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.component.ElfDetailLayout;
import com.velrelor.shanhai.game.component.ElfPreviewLayout;

public final class FragmentGameElfDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElfPreviewLayout gameCollectionElfPreview;

  /**
   * Declared as plain View, so any subclass-specific methods need a cast by the caller.
   */
  @NonNull
  public final View gameCollectionParentLayout;

  @NonNull
  public final ElfDetailLayout gameElfDetailLayout;

  private FragmentGameElfDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElfPreviewLayout gameCollectionElfPreview, @NonNull View gameCollectionParentLayout,
      @NonNull ElfDetailLayout gameElfDetailLayout) {
    this.rootView = rootView;
    this.gameCollectionElfPreview = gameCollectionElfPreview;
    this.gameCollectionParentLayout = gameCollectionParentLayout;
    this.gameElfDetailLayout = gameElfDetailLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameElfDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameElfDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_elf_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameElfDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The checks run in the order preview, parent layout, detail layout; if the first two are both
    // absent, only game_collection_elf_preview is named.
    missingId: {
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

      id = R.id.game_elf_detail_layout;
      ElfDetailLayout gameElfDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameElfDetailLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after all three lookups pass.
      return new FragmentGameElfDetailBinding((ConstraintLayout) rootView,
          gameCollectionElfPreview, gameCollectionParentLayout, gameElfDetailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
