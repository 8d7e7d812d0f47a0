/*
 * Binds the multi-image search item: a LinearLayout root holding a head block, a content block, a
 * topic block and a horizontal image list. bind finds each block's root by id and passes it to
 * that block's own bind. One call therefore builds a tree of bindings, whose inner fields are
 * reached through forumContent, llTopHead and llTopic. Any missing view, at this level or inside
 * the head or content block, ends with a NullPointerException naming it.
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

import com.elvitia.basecore.ui.ForumHorImageListView;
import com.elvitia.mylibrary.R;

public final class ItemSearchAllImgMultiImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSearchAllImgHeadContentBinding forumContent;

  @NonNull
  public final ItemSearchAllHeadCommonBinding llTopHead;

  /**
   * A nested binding over the ll_topic subtree, built by LayoutSearchImgTopicListBinding.bind
   * during this class's bind.
   */
  @NonNull
  public final LayoutSearchImgTopicListBinding llTopic;

  /**
   * The only plain view field; unlike the other three, it is used as found rather than wrapped in
   * a binding.
   */
  @NonNull
  public final ForumHorImageListView rvForumHorImg;

  private ItemSearchAllImgMultiImageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSearchAllImgHeadContentBinding forumContent,
      @NonNull ItemSearchAllHeadCommonBinding llTopHead,
      @NonNull LayoutSearchImgTopicListBinding llTopic,
      @NonNull ForumHorImageListView rvForumHorImg) {
    this.rootView = rootView;
    this.forumContent = forumContent;
    this.llTopHead = llTopHead;
    this.llTopic = llTopic;
    this.rvForumHorImg = rvForumHorImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllImgMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllImgMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_all_img_multi_image, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllImgMultiImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is forum_content, ll_top_head, ll_topic, rv_forum_hor_img. Each nested bind runs
    // before the next id is looked up, so a child missing inside forum_content is reported ahead
    // of a missing ll_top_head.
    missingId: {
      id = R.id.forum_content;
      View forumContent = ViewBindings.findChildViewById(rootView, id);
      if (forumContent == null) {
        break missingId;
      }
      // This can throw with the id of a view missing inside the content block, such as
      // tv_forum_title, rather than an id named at this level.
      ItemSearchAllImgHeadContentBinding binding_forumContent = ItemSearchAllImgHeadContentBinding.bind(forumContent);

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
      // The checking of the topic block's own children is left to that binding's bind.
      LayoutSearchImgTopicListBinding binding_llTopic = LayoutSearchImgTopicListBinding.bind(llTopic);

      id = R.id.rv_forum_hor_img;
      ForumHorImageListView rvForumHorImg = ViewBindings.findChildViewById(rootView, id);
      if (rvForumHorImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemSearchAllImgMultiImageBinding((LinearLayout) rootView, binding_forumContent,
          binding_llTopHead, binding_llTopic, rvForumHorImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
