/*
 * Wraps the topic list screen layout: a fragment container for the list, topic title and count
 * texts, a back button and a publish text. inflate builds the tree from
 * R.layout.activity_forum_topic_list and hands it to bind. bind requires all five of these
 * children and a ConstraintLayout root before constructing the binding, and throws otherwise.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainforum.R;

public final class ActivityForumTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcForumListContent;

  @NonNull
  public final TextView forumTopicCount;

  @NonNull
  public final TextView forumTopicTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvForumTopicPublish;

  private ActivityForumTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcForumListContent, @NonNull TextView forumTopicCount,
      @NonNull TextView forumTopicTitle, @NonNull ImageView ivBack,
      @NonNull TextView tvForumTopicPublish) {
    this.rootView = rootView;
    this.fcForumListContent = fcForumListContent;
    this.forumTopicCount = forumTopicCount;
    this.forumTopicTitle = forumTopicTitle;
    this.ivBack = ivBack;
    this.tvForumTopicPublish = tvForumTopicPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not the parent, comes back for bind;
    // attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forum_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumTopicListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing child; with
    // forum_topic_count absent, the check after the second lookup breaks and the message names
    // forum_topic_count.
    missingId: {
      id = R.id.fc_forum_list_content;
      FragmentContainerView fcForumListContent = (FragmentContainerView) rootView.findViewById(id);
      if (fcForumListContent == null) {
        break missingId;
      }

      id = R.id.forum_topic_count;
      TextView forumTopicCount = (TextView) rootView.findViewById(id);
      if (forumTopicCount == null) {
        break missingId;
      }

      id = R.id.forum_topic_title;
      TextView forumTopicTitle = (TextView) rootView.findViewById(id);
      if (forumTopicTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_forum_topic_publish;
      TextView tvForumTopicPublish = (TextView) rootView.findViewById(id);
      if (tvForumTopicPublish == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityForumTopicListBinding((ConstraintLayout) rootView, fcForumListContent,
          forumTopicCount, forumTopicTitle, ivBack, tvForumTopicPublish);
    }
    // The resource name of the missing ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
