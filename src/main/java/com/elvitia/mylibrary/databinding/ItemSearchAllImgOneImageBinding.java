/*
 * Binds the one-image search item: the head, content and topic blocks plus a single
 * FixSizeImageView. bind looks up forum_content, iv_forum_content_image, ll_top_head and ll_topic
 * in that order, and wraps each block in its own binding as soon as it is found. The first missing
 * view, at this level or inside the head or content block, ends with a NullPointerException naming
 * its id.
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

public final class ItemSearchAllImgOneImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSearchAllImgHeadContentBinding forumContent;

  /**
   * The one plain view among the fields, found directly under the root instead of through a nested
   * binding.
   */
  @NonNull
  public final FixSizeImageView ivForumContentImage;

  @NonNull
  public final ItemSearchAllHeadCommonBinding llTopHead;

  @NonNull
  public final LayoutSearchImgTopicListBinding llTopic;

  private ItemSearchAllImgOneImageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSearchAllImgHeadContentBinding forumContent,
      @NonNull FixSizeImageView ivForumContentImage,
      @NonNull ItemSearchAllHeadCommonBinding llTopHead,
      @NonNull LayoutSearchImgTopicListBinding llTopic) {
    this.rootView = rootView;
    this.forumContent = forumContent;
    this.ivForumContentImage = ivForumContentImage;
    this.llTopHead = llTopHead;
    this.llTopic = llTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllImgOneImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllImgOneImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_all_img_one_image, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllImgOneImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The content block is bound before the image is looked up. So a layout missing both
    // tv_forum_title inside forum_content and iv_forum_content_image reports tv_forum_title.
    missingId: {
      id = R.id.forum_content;
      View forumContent = ViewBindings.findChildViewById(rootView, id);
      if (forumContent == null) {
        break missingId;
      }
      ItemSearchAllImgHeadContentBinding binding_forumContent = ItemSearchAllImgHeadContentBinding.bind(forumContent);

      id = R.id.iv_forum_content_image;
      // A view under this id that is not a FixSizeImageView fails with a ClassCastException rather
      // than giving null.
      FixSizeImageView ivForumContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivForumContentImage == null) {
        break missingId;
      }

      id = R.id.ll_top_head;
      View llTopHead = ViewBindings.findChildViewById(rootView, id);
      if (llTopHead == null) {
        break missingId;
      }
      ItemSearchAllHeadCommonBinding binding_llTopHead = ItemSearchAllHeadCommonBinding.bind(llTopHead);

      id = R.id.ll_topic;
      View llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }
      LayoutSearchImgTopicListBinding binding_llTopic = LayoutSearchImgTopicListBinding.bind(llTopic);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemSearchAllImgOneImageBinding((LinearLayout) rootView, binding_forumContent,
          ivForumContentImage, binding_llTopHead, binding_llTopic);
    }
    // For example, a missing image view gives a message ending in id/iv_forum_content_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
