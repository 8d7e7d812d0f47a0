/*
 * Binds the no-image search item: the same head, content and topic blocks as the multi-image item,
 * but with no image view. bind finds each block by id and hands it to that block's own bind, so
 * every public field is a binding rather than a view. A missing block, or a missing child inside
 * the head or content block, ends with a NullPointerException naming that id.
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

import com.elvitia.mylibrary.R;

public final class ItemSearchAllImgNoImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSearchAllImgHeadContentBinding forumContent;

  @NonNull
  public final ItemSearchAllHeadCommonBinding llTopHead;

  @NonNull
  public final LayoutSearchImgTopicListBinding llTopic;

  private ItemSearchAllImgNoImageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSearchAllImgHeadContentBinding forumContent,
      @NonNull ItemSearchAllHeadCommonBinding llTopHead,
      @NonNull LayoutSearchImgTopicListBinding llTopic) {
    this.rootView = rootView;
    this.forumContent = forumContent;
    this.llTopHead = llTopHead;
    this.llTopic = llTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllImgNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllImgNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so that bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.item_search_all_img_no_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllImgNoImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Blocks are found in the order forum_content, ll_top_head, ll_topic, and the first failure
    // skips the rest, so later blocks are never checked.
    missingId: {
      id = R.id.forum_content;
      View forumContent = ViewBindings.findChildViewById(rootView, id);
      if (forumContent == null) {
        break missingId;
      }
      // If the content block lacks tv_forum_content, the error names that inner id, not
      // forum_content.
      ItemSearchAllImgHeadContentBinding binding_forumContent = ItemSearchAllImgHeadContentBinding.bind(forumContent);

      id = R.id.ll_top_head;
      View llTopHead = ViewBindings.findChildViewById(rootView, id);
      if (llTopHead == null) {
        break missingId;
      }
      // The head block's children, ll_top_more and tv_top_title, are checked here, after the
      // content block's children.
      ItemSearchAllHeadCommonBinding binding_llTopHead = ItemSearchAllHeadCommonBinding.bind(llTopHead);

      id = R.id.ll_topic;
      View llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }
      LayoutSearchImgTopicListBinding binding_llTopic = LayoutSearchImgTopicListBinding.bind(llTopic);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemSearchAllImgNoImageBinding((LinearLayout) rootView, binding_forumContent,
          binding_llTopHead, binding_llTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
