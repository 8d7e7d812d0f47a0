/*
 * Wraps the one-image publish item, whose root must be a LinearLayout, and holds its image view
 * plus two nested bindings for the header and footer sub-layouts. Callers either call inflate,
 * which always ends in bind, or pass an existing root to bind. bind resolves every child once, so
 * later access is a plain field read with no further lookup. Header views are reached through
 * myPublishContent. Its own bind runs during this bind, so it can throw for its own missing views
 * before this binding is built.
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

public final class ItemMyPublishDataOneImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: reach its views through its fields. Its root is the view
   * that bind found under forum_footer.
   */
  @NonNull
  public final ItemForumImgBotContentBinding forumFooter;

  @NonNull
  public final FixSizeImageView ivMyPublishContentImage;

  @NonNull
  public final ItemMyPublishHeadContentBinding myPublishContent;

  private ItemMyPublishDataOneImageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemForumImgBotContentBinding forumFooter,
      @NonNull FixSizeImageView ivMyPublishContentImage,
      @NonNull ItemMyPublishHeadContentBinding myPublishContent) {
    this.rootView = rootView;
    this.forumFooter = forumFooter;
    this.ivMyPublishContentImage = ivMyPublishContentImage;
    this.myPublishContent = myPublishContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPublishDataOneImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPublishDataOneImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root receives layout params from it, always with attach false,
    // then adds the view itself when asked. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_publish_data_one_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPublishDataOneImageBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.forum_footer;
      View forumFooter = ViewBindings.findChildViewById(rootView, id);
      if (forumFooter == null) {
        break missingId;
      }
      // Binding the footer here means any failure inside the nested bind surfaces before the image
      // lookup is even tried.
      ItemForumImgBotContentBinding binding_forumFooter = ItemForumImgBotContentBinding.bind(forumFooter);

      id = R.id.iv_my_publish_content_image;
      FixSizeImageView ivMyPublishContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPublishContentImage == null) {
        break missingId;
      }

      id = R.id.my_publish_content;
      View myPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (myPublishContent == null) {
        break missingId;
      }
      ItemMyPublishHeadContentBinding binding_myPublishContent = ItemMyPublishHeadContentBinding.bind(myPublishContent);

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here instead of the missing-view error.
      return new ItemMyPublishDataOneImageBinding((LinearLayout) rootView, binding_forumFooter,
          ivMyPublishContentImage, binding_myPublishContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
