/*
 * Wraps the publish screen layout: title and content editors with their count texts, recycler
 * views for images, topics and topic search, a scroll view, bottom spacers, and the commit, save,
 * draft and back controls. inflate builds the tree from R.layout.activity_publish and hands it to
 * bind. bind looks up all sixteen children by ID in a fixed order and passes them to the private
 * constructor. The first child that cannot be found stops binding with a NullPointerException
 * naming its ID.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.main_forum.image.ui.PublishEditText2;
import com.cyvenor.mainforum.R;

public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslPublishContent;

  /**
   * The content editor is typed as PublishEditText2, so the layout element with ID
   * et_publish_content must be that class or a subclass.
   */
  @NonNull
  public final PublishEditText2 etPublishContent;

  @NonNull
  public final EditText etPublishTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvPublishImage;

  @NonNull
  public final RecyclerView rvPublishTopic;

  @NonNull
  public final RecyclerView rvTopicSearch;

  @NonNull
  public final ScrollView scrollViewPublish;

  /**
   * Held as a plain View rather than a Space, so the layout may use any widget type for
   * space_bottom.
   */
  @NonNull
  public final View spaceBottom;

  @NonNull
  public final Space spaceBottom2;

  @NonNull
  public final TextView tvPublishCommit;

  @NonNull
  public final TextView tvPublishContentCount;

  /**
   * Also a plain View; bind does no cast, so any view type with ID tv_publish_save is accepted.
   */
  @NonNull
  public final View tvPublishSave;

  @NonNull
  public final TextView tvPublishTitleCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as TextView, so view_publish_to_draft must be a TextView or a subclass in the layout.
   */
  @NonNull
  public final TextView viewPublishToDraft;

  private ActivityPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslPublishContent, @NonNull PublishEditText2 etPublishContent,
      @NonNull EditText etPublishTitle, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvPublishImage, @NonNull RecyclerView rvPublishTopic,
      @NonNull RecyclerView rvTopicSearch, @NonNull ScrollView scrollViewPublish,
      @NonNull View spaceBottom, @NonNull Space spaceBottom2, @NonNull TextView tvPublishCommit,
      @NonNull TextView tvPublishContentCount, @NonNull View tvPublishSave,
      @NonNull TextView tvPublishTitleCount, @NonNull TextView tvTitle,
      @NonNull TextView viewPublishToDraft) {
    this.rootView = rootView;
    this.cslPublishContent = cslPublishContent;
    this.etPublishContent = etPublishContent;
    this.etPublishTitle = etPublishTitle;
    this.ivBack = ivBack;
    this.rvPublishImage = rvPublishImage;
    this.rvPublishTopic = rvPublishTopic;
    this.rvTopicSearch = rvTopicSearch;
    this.scrollViewPublish = scrollViewPublish;
    this.spaceBottom = spaceBottom;
    this.spaceBottom2 = spaceBottom2;
    this.tvPublishCommit = tvPublishCommit;
    this.tvPublishContentCount = tvPublishContentCount;
    this.tvPublishSave = tvPublishSave;
    this.tvPublishTitleCount = tvPublishTitleCount;
    this.tvTitle = tvTitle;
    this.viewPublishToDraft = viewPublishToDraft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root's layout_ attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct LayoutParams yet returns the
    // inflated root for bind; attaching is done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the first missing child;
    // e.g. if all views up to iv_back exist but rv_publish_image does not, the break comes after
    // the fifth lookup with id = R.id.rv_publish_image.
    missingId: {
      id = R.id.csl_publish_content;
      ConstraintLayout cslPublishContent = (ConstraintLayout) rootView.findViewById(id);
      if (cslPublishContent == null) {
        break missingId;
      }

      id = R.id.et_publish_content;
      // A view with this ID but of another class makes the cast throw ClassCastException rather
      // than break.
      PublishEditText2 etPublishContent = (PublishEditText2) rootView.findViewById(id);
      if (etPublishContent == null) {
        break missingId;
      }

      id = R.id.et_publish_title;
      EditText etPublishTitle = (EditText) rootView.findViewById(id);
      if (etPublishTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_publish_image;
      RecyclerView rvPublishImage = (RecyclerView) rootView.findViewById(id);
      if (rvPublishImage == null) {
        break missingId;
      }

      id = R.id.rv_publish_topic;
      RecyclerView rvPublishTopic = (RecyclerView) rootView.findViewById(id);
      if (rvPublishTopic == null) {
        break missingId;
      }

      id = R.id.rv_topic_search;
      RecyclerView rvTopicSearch = (RecyclerView) rootView.findViewById(id);
      if (rvTopicSearch == null) {
        break missingId;
      }

      id = R.id.scrollView_publish;
      ScrollView scrollViewPublish = (ScrollView) rootView.findViewById(id);
      if (scrollViewPublish == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      // There is no cast here, so only absence can fail this step.
      View spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_bottom2;
      Space spaceBottom2 = (Space) rootView.findViewById(id);
      if (spaceBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_publish_commit;
      TextView tvPublishCommit = (TextView) rootView.findViewById(id);
      if (tvPublishCommit == null) {
        break missingId;
      }

      id = R.id.tv_publish_content_count;
      TextView tvPublishContentCount = (TextView) rootView.findViewById(id);
      if (tvPublishContentCount == null) {
        break missingId;
      }

      id = R.id.tv_publish_save;
      // Like space_bottom, this is fetched without a cast.
      View tvPublishSave = rootView.findViewById(id);
      if (tvPublishSave == null) {
        break missingId;
      }

      id = R.id.tv_publish_title_count;
      TextView tvPublishTitleCount = (TextView) rootView.findViewById(id);
      if (tvPublishTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_publish_to_draft;
      TextView viewPublishToDraft = (TextView) rootView.findViewById(id);
      if (viewPublishToDraft == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the argument order matches the
      // constructor's parameter order.
      return new ActivityPublishBinding((ConstraintLayout) rootView, cslPublishContent,
          etPublishContent, etPublishTitle, ivBack, rvPublishImage, rvPublishTopic, rvTopicSearch,
          scrollViewPublish, spaceBottom, spaceBottom2, tvPublishCommit, tvPublishContentCount,
          tvPublishSave, tvPublishTitleCount, tvTitle, viewPublishToDraft);
    }
    // The numeric ID is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
