/*
 * Wraps a search result row whose LinearLayout root holds a nested head-content block, a
 * FixSizeImageView, a nested topic list and a divider. Both inflate overloads inflate the layout
 * and hand the view to bind, and bind can also be called on an existing view. bind resolves each
 * required child before the private constructor stores them in final fields.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FixSizeImageView;
import com.elvitia.mylibrary.R;

public final class ItemSearchItemOneImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSearchItemHeadContentBinding forumContent;

  @NonNull
  public final FixSizeImageView ivForumContentImage;

  @NonNull
  public final LayoutSearchImgTopicListBinding llTopic;

  @NonNull
  public final View vDivider;

  private ItemSearchItemOneImageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSearchItemHeadContentBinding forumContent,
      @NonNull FixSizeImageView ivForumContentImage,
      @NonNull LayoutSearchImgTopicListBinding llTopic, @NonNull View vDivider) {
    this.rootView = rootView;
    this.forumContent = forumContent;
    this.ivForumContentImage = ivForumContentImage;
    this.llTopic = llTopic;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchItemOneImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchItemOneImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the row itself and not
    // the parent. The parent still supplies layout params, and the row is added by hand below. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_item_one_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchItemOneImageBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so leaving the labeled block reports the
    // first missing child. If forum_content resolves but iv_forum_content_image does not, the
    // message names iv_forum_content_image.
    int id;
    missingId: {
      id = R.id.forum_content;
      View forumContent = ViewBindings.findChildViewById(rootView, id);
      if (forumContent == null) {
        break missingId;
      }
      // The found container gets its own binding, so its children are reached through
      // forumContent.
      ItemSearchItemHeadContentBinding binding_forumContent = ItemSearchItemHeadContentBinding.bind(forumContent);

      id = R.id.iv_forum_content_image;
      FixSizeImageView ivForumContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivForumContentImage == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      View llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }
      LayoutSearchImgTopicListBinding binding_llTopic = LayoutSearchImgTopicListBinding.bind(llTopic);

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemSearchItemOneImageBinding((LinearLayout) rootView, binding_forumContent,
          ivForumContentImage, binding_llTopic, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
