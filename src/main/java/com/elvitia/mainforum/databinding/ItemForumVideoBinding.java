/*
 * Holds typed references to the item_forum_video layout: its LinearLayout root, a video cover
 * image, a time label, and two included sub-layouts that are each wrapped in their own binding
 * type. inflate inflates the layout and passes the root to bind. bind finds each child by id,
 * wraps the included roots through the sub-bindings' bind methods, and throws naming the first id
 * it cannot find.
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

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

public final class ItemForumVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemForumImgHeadContentBinding forumContent;

  @NonNull
  public final ItemForumImgBotContentBinding forumFooter;

  @NonNull
  public final RoundCornerImageView ivVideoCover;

  @NonNull
  public final FakeBoldTextView tvTime;

  private ItemForumVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemForumImgHeadContentBinding forumContent,
      @NonNull ItemForumImgBotContentBinding forumFooter,
      @NonNull RoundCornerImageView ivVideoCover, @NonNull FakeBoldTextView tvTime) {
    this.rootView = rootView;
    this.forumContent = forumContent;
    this.forumFooter = forumFooter;
    this.ivVideoCover = ivVideoCover;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while false keeps the root unattached; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_forum_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumVideoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The id variable always names the last lookup, so a break reports exactly the view that was
    // absent, and no later lookup runs.
    missingId: {
      id = R.id.forum_content;
      View forumContent = ViewBindings.findChildViewById(rootView, id);
      if (forumContent == null) {
        break missingId;
      }
      // The included layout's root is wrapped at once. An exception thrown inside that bind leaves
      // this method directly instead of reaching the missing-id message.
      ItemForumImgHeadContentBinding binding_forumContent = ItemForumImgHeadContentBinding.bind(forumContent);

      id = R.id.forum_footer;
      View forumFooter = ViewBindings.findChildViewById(rootView, id);
      if (forumFooter == null) {
        break missingId;
      }
      ItemForumImgBotContentBinding binding_forumFooter = ItemForumImgBotContentBinding.bind(forumFooter);

      id = R.id.iv_video_cover;
      RoundCornerImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FakeBoldTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemForumVideoBinding((LinearLayout) rootView, binding_forumContent,
          binding_forumFooter, ivVideoCover, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
