/*
 * Binds the item_search_all_img_head_content layout, whose ConstraintLayout root holds a content
 * text view and a title text view. Each image item binding finds its forum_content child and
 * passes it to this bind. That makes this class define what the shared content block must contain
 * in every one of those layouts.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EllipsizeTipsTextView;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mylibrary.R;

public final class ItemSearchAllImgHeadContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view found under tv_forum_content that is not an EllipsizeTipsTextView fails the lookup
   * below with a ClassCastException instead of giving null.
   */
  @NonNull
  public final EllipsizeTipsTextView tvForumContent;

  @NonNull
  public final FakeBoldTextView tvForumTitle;

  private ItemSearchAllImgHeadContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EllipsizeTipsTextView tvForumContent, @NonNull FakeBoldTextView tvForumTitle) {
    this.rootView = rootView;
    this.tvForumContent = tvForumContent;
    this.tvForumTitle = tvForumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllImgHeadContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllImgHeadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split so bind receives the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_search_all_img_head_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllImgHeadContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // tv_forum_content is checked before tv_forum_title, so it is the one reported when both are
    // absent.
    missingId: {
      id = R.id.tv_forum_content;
      EllipsizeTipsTextView tvForumContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForumContent == null) {
        break missingId;
      }

      id = R.id.tv_forum_title;
      FakeBoldTextView tvForumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForumTitle == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to ConstraintLayout, so the layout root
      // must be of that type.
      return new ItemSearchAllImgHeadContentBinding((ConstraintLayout) rootView, tvForumContent,
          tvForumTitle);
    }
    // For example, a missing title view gives a message ending in id/tv_forum_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
