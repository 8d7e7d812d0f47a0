/*
 * Binds the fragment_forum_feed_video_more layout: a LinearLayout root and two text views with the
 * same ids as the detail-edit binding. Callers get an instance only through inflate or bind. bind
 * checks the ids in a fixed order and throws on the first one it cannot find, so every public
 * field of a returned binding is set.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class FragmentForumFeedVideoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  private FragmentForumFeedVideoMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOption1, @NonNull TextView tvOption2) {
    this.rootView = rootView;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumFeedVideoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root view gets no layout params from a parent and is
    // not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumFeedVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forum_feed_video_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumFeedVideoMoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.tv_option1;
      TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tv_option2;
      TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      // Reached only when tv_option1 was found. A failure here therefore always reports
      // tv_option2.
      if (tvOption2 == null) {
        break missingId;
      }

      // The cast runs only after both children are found. If the layout root were another type,
      // this line would throw ClassCastException instead of the missing-view exception.
      return new FragmentForumFeedVideoMoreBinding((LinearLayout) rootView, tvOption1, tvOption2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
