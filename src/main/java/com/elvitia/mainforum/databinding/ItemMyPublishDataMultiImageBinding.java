/*
 * Holds typed references to the item_my_publish_data_multi_image layout: its LinearLayout root, a
 * horizontal image list view, and two included sub-layouts (a footer and a publish header), each
 * wrapped in its own binding type. inflate inflates the layout and passes the root to bind. bind
 * finds each child by id in the order footer, header, image list, wraps the included roots through
 * their bind methods, and throws naming the first id it cannot find.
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

import com.elvitia.basecore.ui.ForumHorImageListView;
import com.elvitia.mainforum.R;

public final class ItemMyPublishDataMultiImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemForumImgBotContentBinding forumFooter;

  @NonNull
  public final ItemMyPublishHeadContentBinding myPublishContent;

  @NonNull
  public final ForumHorImageListView rvMyPublishHorImg;

  private ItemMyPublishDataMultiImageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemForumImgBotContentBinding forumFooter,
      @NonNull ItemMyPublishHeadContentBinding myPublishContent,
      @NonNull ForumHorImageListView rvMyPublishHorImg) {
    this.rootView = rootView;
    this.forumFooter = forumFooter;
    this.myPublishContent = myPublishContent;
    this.rvMyPublishHorImg = rvMyPublishHorImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPublishDataMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPublishDataMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_my_publish_data_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPublishDataMultiImageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id tracks the current lookup, so a missing my_publish_content ends the block before
    // rv_my_publish_hor_img is searched, and the message names my_publish_content.
    missingId: {
      id = R.id.forum_footer;
      View forumFooter = ViewBindings.findChildViewById(rootView, id);
      if (forumFooter == null) {
        break missingId;
      }
      // The footer root is wrapped right away. Anything that inner bind throws leaves this method
      // without passing through the missing-id message.
      ItemForumImgBotContentBinding binding_forumFooter = ItemForumImgBotContentBinding.bind(forumFooter);

      id = R.id.my_publish_content;
      View myPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (myPublishContent == null) {
        break missingId;
      }
      ItemMyPublishHeadContentBinding binding_myPublishContent = ItemMyPublishHeadContentBinding.bind(myPublishContent);

      id = R.id.rv_my_publish_hor_img;
      ForumHorImageListView rvMyPublishHorImg = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPublishHorImg == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemMyPublishDataMultiImageBinding((LinearLayout) rootView, binding_forumFooter,
          binding_myPublishContent, rvMyPublishHorImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
