/*
 * Holds typed references to the views of the item_forum_img_data_one_image layout, all under a
 * LinearLayout root: a head-content block, a footer block, a topic list block and a
 * FixSizeImageView. inflate builds the view tree and passes it to bind. bind looks up each child
 * by id in a fixed order and wraps the three included blocks in their own binding classes. A
 * required view missing anywhere, including inside those blocks, therefore fails with a
 * NullPointerException that names its resource id.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FixSizeImageView;
import com.elvitia.mainforum.R;

public final class ItemForumImgDataOneImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by ItemForumImgHeadContentBinding.bind from the forum_content child, so that block's own
   * eight views have already been checked.
   */
  @NonNull
  public final ItemForumImgHeadContentBinding forumContent;

  @NonNull
  public final ItemForumImgBotContentBinding forumFooter;

  @NonNull
  public final LayoutTopicListBinding frameTopic;

  @NonNull
  public final FixSizeImageView ivForumContentImage;

  private ItemForumImgDataOneImageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemForumImgHeadContentBinding forumContent,
      @NonNull ItemForumImgBotContentBinding forumFooter,
      @NonNull LayoutTopicListBinding frameTopic,
      @NonNull FixSizeImageView ivForumContentImage) {
    this.rootView = rootView;
    this.forumContent = forumContent;
    this.forumFooter = forumFooter;
    this.frameTopic = frameTopic;
    this.ivForumContentImage = ivForumContentImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumImgDataOneImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumImgDataOneImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root from parent without adding it. The add happens below only when asked, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_forum_img_data_one_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumImgDataOneImageBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.forum_content;
      View forumContent = ViewBindings.findChildViewById(rootView, id);
      if (forumContent == null) {
        break missingId;
      }
      // The nested bind runs before forum_footer is looked up. A view missing inside forum_content
      // therefore throws from ItemForumImgHeadContentBinding.bind, even if later ids here are also
      // absent.
      ItemForumImgHeadContentBinding binding_forumContent = ItemForumImgHeadContentBinding.bind(forumContent);

      id = R.id.forum_footer;
      View forumFooter = ViewBindings.findChildViewById(rootView, id);
      if (forumFooter == null) {
        break missingId;
      }
      ItemForumImgBotContentBinding binding_forumFooter = ItemForumImgBotContentBinding.bind(forumFooter);

      id = R.id.frame_topic;
      View frameTopic = ViewBindings.findChildViewById(rootView, id);
      if (frameTopic == null) {
        break missingId;
      }
      LayoutTopicListBinding binding_frameTopic = LayoutTopicListBinding.bind(frameTopic);

      id = R.id.iv_forum_content_image;
      FixSizeImageView ivForumContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivForumContentImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemForumImgDataOneImageBinding((LinearLayout) rootView, binding_forumContent,
          binding_forumFooter, binding_frameTopic, ivForumContentImage);
    }
    // Example: if only frame_topic is absent, id still holds R.id.frame_topic at the break, and
    // the message ends with its full resource name in the form package:id/frame_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
