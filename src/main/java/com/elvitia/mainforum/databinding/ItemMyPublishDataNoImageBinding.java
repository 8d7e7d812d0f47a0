/*
 * Holds typed references to the item_my_publish_data_no_image layout: a LinearLayout root with two
 * included sub-layouts (a footer and a publish header), each wrapped in its own binding type; no
 * other views are exposed. inflate inflates the layout and passes the root to bind. bind finds
 * both included roots by id, wraps each one through its binding's bind, and throws naming the
 * first id it cannot find.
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

import com.elvitia.mainforum.R;

public final class ItemMyPublishDataNoImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemForumImgBotContentBinding forumFooter;

  @NonNull
  public final ItemMyPublishHeadContentBinding myPublishContent;

  private ItemMyPublishDataNoImageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemForumImgBotContentBinding forumFooter,
      @NonNull ItemMyPublishHeadContentBinding myPublishContent) {
    this.rootView = rootView;
    this.forumFooter = forumFooter;
    this.myPublishContent = myPublishContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPublishDataNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPublishDataNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params while false leaves the root unattached; attachToParent true
    // therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_my_publish_data_no_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPublishDataNoImageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each lookup, so a missing forum_footer ends the block before
    // my_publish_content is searched, and the message names forum_footer.
    missingId: {
      id = R.id.forum_footer;
      View forumFooter = ViewBindings.findChildViewById(rootView, id);
      if (forumFooter == null) {
        break missingId;
      }
      ItemForumImgBotContentBinding binding_forumFooter = ItemForumImgBotContentBinding.bind(forumFooter);

      id = R.id.my_publish_content;
      View myPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (myPublishContent == null) {
        break missingId;
      }
      ItemMyPublishHeadContentBinding binding_myPublishContent = ItemMyPublishHeadContentBinding.bind(myPublishContent);

      // The cast requires the root to be a LinearLayout.
      return new ItemMyPublishDataNoImageBinding((LinearLayout) rootView, binding_forumFooter,
          binding_myPublishContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
