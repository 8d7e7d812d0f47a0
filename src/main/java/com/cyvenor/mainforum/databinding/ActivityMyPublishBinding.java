/*
 * Wraps the my-publish screen: a LinearLayout root holding a fragment container for the content
 * and a title bar bound through CommonTitleBinding. bind checks both children by ID and binds the
 * title view with its own binding. It throws a NullPointerException naming the first ID it cannot
 * find.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.databinding.CommonTitleBinding;
import com.cyvenor.mainforum.R;

public final class ActivityMyPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcMyPublishContent;

  @NonNull
  public final CommonTitleBinding titleMyPublish;

  private ActivityMyPublishBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcMyPublishContent,
      @NonNull CommonTitleBinding titleMyPublish) {
    this.rootView = rootView;
    this.fcMyPublishContent = fcMyPublishContent;
    this.titleMyPublish = titleMyPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root is returned; when attaching, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fc_my_publish_content;
      FragmentContainerView fcMyPublishContent = (FragmentContainerView) rootView.findViewById(id);
      if (fcMyPublishContent == null) {
        break missingId;
      }

      id = R.id.title_my_publish;
      // Fetched as a plain View, since its children are resolved by CommonTitleBinding.bind just
      // below.
      View titleMyPublish = rootView.findViewById(id);
      if (titleMyPublish == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before the outer binding is built.
      CommonTitleBinding binding_titleMyPublish = CommonTitleBinding.bind(titleMyPublish);

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityMyPublishBinding((LinearLayout) rootView, fcMyPublishContent,
          binding_titleMyPublish);
    }
    // Names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
