/*
 * Binds the item_search_all_img_head_content layout, a ConstraintLayout holding a forum title and
 * an ellipsizing content text, to typed fields. inflate builds the tree and passes it to bind,
 * which resolves both children and throws if either is missing.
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
import com.elvitia.basecore.ui.customview.EllipsizeTipsTextView;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;

public final class ItemSearchAllImgHeadContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
    // Always inflates unattached so the layout's own root is returned; a true attachToParent then
    // adds it by hand and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_all_img_head_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllImgHeadContentBinding bind(@NonNull View rootView) {
    int id;
    // Content is looked up before title, and id always holds the id being searched. If both views
    // are absent, the break happens at tv_forum_content and only that name is reported.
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

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ItemSearchAllImgHeadContentBinding((ConstraintLayout) rootView, tvForumContent,
          tvForumTitle);
    }
    // getResourceName turns the failed id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
