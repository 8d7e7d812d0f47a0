/*
 * Binds the my-publish layout, a LinearLayout root with a fragment container and a title view, to
 * typed fields. inflate passes the root to bind, which requires both children and wraps the title
 * view in its own CommonTitleBinding. A missing child makes bind throw a NullPointerException
 * naming the id.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.mainforum.R;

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
    // The view is added to parent afterwards only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPublishBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fc_my_publish_content;
      FragmentContainerView fcMyPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (fcMyPublishContent == null) {
        break missingId;
      }

      id = R.id.title_my_publish;
      // Kept as a plain View because CommonTitleBinding.bind wraps it next.
      View titleMyPublish = ViewBindings.findChildViewById(rootView, id);
      if (titleMyPublish == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates directly and bypasses the missingId report
      // below.
      CommonTitleBinding binding_titleMyPublish = CommonTitleBinding.bind(titleMyPublish);

      return new ActivityMyPublishBinding((LinearLayout) rootView, fcMyPublishContent,
          binding_titleMyPublish);
    }
    // When both views are missing, only fc_my_publish_content is named, since it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
