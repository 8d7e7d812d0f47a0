/*
 * Binds the views of the fragment_forum_main layout to typed fields. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up eight required child views by ID and
 * returns a binding holding them, or throws NullPointerException naming the first one it could not
 * find. The root must be a FrameLayout because bind casts it. The constructor is private, so a
 * binding can only be obtained through inflate or bind.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.main_forum.video.ui.CircularProgressBar;

public final class FragmentForumMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ImageView ivPub;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivVideoPub;

  @NonNull
  public final RelativeLayout rlPublishLoading;

  @NonNull
  public final SlidingTabLayout tlForumTab;

  @NonNull
  public final FakeBoldTextView vTitle;

  @NonNull
  public final ViewPager vpForumContent;

  /**
   * Private so that instances only come from bind, after every view has been found; each argument
   * is stored in a final field.
   */
  private FragmentForumMainBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ImageView ivPub,
      @NonNull ImageView ivSearch, @NonNull ImageView ivVideoPub,
      @NonNull RelativeLayout rlPublishLoading, @NonNull SlidingTabLayout tlForumTab,
      @NonNull FakeBoldTextView vTitle, @NonNull ViewPager vpForumContent) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.ivPub = ivPub;
    this.ivSearch = ivSearch;
    this.ivVideoPub = ivVideoPub;
    this.rlPublishLoading = rlPublishLoading;
    this.tlForumTab = tlForumTab;
    this.vTitle = vTitle;
    this.vpForumContent = vpForumContent;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the caller then has to add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from the parent,
    // while attaching is left to the explicit addView below; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_forum_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was not found;
    // reaching the return means all eight were found. For example, if both iv_pub and iv_search
    // are absent, the checks stop at iv_pub, so only that name is reported.
    missingId: {
      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_pub;
      ImageView ivPub = ViewBindings.findChildViewById(rootView, id);
      if (ivPub == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_video_pub;
      ImageView ivVideoPub = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPub == null) {
        break missingId;
      }

      id = R.id.rl_publish_loading;
      RelativeLayout rlPublishLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlPublishLoading == null) {
        break missingId;
      }

      id = R.id.tl_forum_tab;
      SlidingTabLayout tlForumTab = ViewBindings.findChildViewById(rootView, id);
      if (tlForumTab == null) {
        break missingId;
      }

      id = R.id.v_title;
      FakeBoldTextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.vp_forum_content;
      ViewPager vpForumContent = ViewBindings.findChildViewById(rootView, id);
      if (vpForumContent == null) {
        break missingId;
      }

      return new FragmentForumMainBinding((FrameLayout) rootView, circularProgressBar, ivPub,
          ivSearch, ivVideoPub, rlPublishLoading, tlForumTab, vTitle, vpForumContent);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
