/*
 * Binds the views of the publish layout to typed fields, so callers reach each view without
 * repeating ID lookups. A caller either inflates the layout through one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * every required child under that root in a fixed order. At the first one that is absent it stops
 * and throws, naming that ID. Only when all of them are found does it call the private
 * constructor, whose final fields then keep the references that were found at bind time; nothing
 * here looks them up again.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.main_forum.image.ui.PublishEditText2;
import com.elvitia.mainforum.R;

/**
 * Every public field is final and non-null once an instance exists, because bind refuses to build
 * one while any listed view is missing.
 */
@SuppressWarnings("deprecation")
public final class ActivityPublishBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy, reachable only through getRoot. It is typed as ConstraintLayout
   * because bind casts the supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier conBarrier;

  @NonNull
  public final ConstraintLayout cslPublishContent;

  /**
   * Typed as the project's own PublishEditText2 rather than a platform EditText, so the layout
   * must declare that class or a subclass under this ID.
   */
  @NonNull
  public final PublishEditText2 etPublishContent;

  @NonNull
  public final EditText etPublishTitle;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final FrameLayout flVideoEmpty;

  @NonNull
  public final FrameLayout flVideoInfo;

  @NonNull
  public final ImageView ivActivitySelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCb;

  @NonNull
  public final RoundCornerImageView ivVideo;

  @NonNull
  public final ImageView ivVideoChange;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llActivitySelect;

  @NonNull
  public final LinearLayout llAntiqueBubble;

  @NonNull
  public final LinearLayout llAntiqueSelect;

  @NonNull
  public final LinearLayout llVideoAdditional;

  @NonNull
  public final LinearLayout llVideoAi;

  @NonNull
  public final RecyclerView rvPublishImage;

  @NonNull
  public final RecyclerView rvPublishTopic;

  @NonNull
  public final RecyclerView rvRelateActivity;

  @NonNull
  public final RecyclerView rvRelateAntique;

  @NonNull
  public final RecyclerView rvTopicSearch;

  @NonNull
  public final ScrollView scrollViewPublish;

  /**
   * Typed only as View, so any widget under this ID is accepted; spaceBottom2 below must instead
   * be a Space.
   */
  @NonNull
  public final View spaceBottom;

  @NonNull
  public final Space spaceBottom2;

  @NonNull
  public final TextView tvActivitySelect;

  @NonNull
  public final TextView tvAntiqueSelectBubble;

  @NonNull
  public final TextView tvChangeVideoImg;

  @NonNull
  public final TextView tvGoAdditional;

  @NonNull
  public final FakeBoldTextView tvProtocol;

  @NonNull
  public final TextView tvPublishCommit;

  @NonNull
  public final TextView tvPublishContentCount;

  /**
   * A plain View, unlike the TextView fields around it, so a caller needs its own cast before
   * using any text methods on it.
   */
  @NonNull
  public final View tvPublishSave;

  @NonNull
  public final TextView tvPublishTitleCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final TextView viewPublishToDraft;

  /**
   * Private, so bind is the only way to create an instance; it just stores references that bind
   * has already checked for null. The parameter order must match the argument order in bind
   * exactly. Many adjacent parameters share a type, so swapping two of them would still compile
   * but would wire the wrong view into a field.
   */
  private ActivityPublishBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier conBarrier,
      @NonNull ConstraintLayout cslPublishContent, @NonNull PublishEditText2 etPublishContent,
      @NonNull EditText etPublishTitle, @NonNull FrameLayout flVideo,
      @NonNull FrameLayout flVideoEmpty, @NonNull FrameLayout flVideoInfo,
      @NonNull ImageView ivActivitySelect, @NonNull ImageView ivBack, @NonNull ImageView ivCb,
      @NonNull RoundCornerImageView ivVideo, @NonNull ImageView ivVideoChange,
      @NonNull ImageView ivVideoPlay, @NonNull LinearLayout llActivitySelect,
      @NonNull LinearLayout llAntiqueBubble, @NonNull LinearLayout llAntiqueSelect,
      @NonNull LinearLayout llVideoAdditional, @NonNull LinearLayout llVideoAi,
      @NonNull RecyclerView rvPublishImage, @NonNull RecyclerView rvPublishTopic,
      @NonNull RecyclerView rvRelateActivity, @NonNull RecyclerView rvRelateAntique,
      @NonNull RecyclerView rvTopicSearch, @NonNull ScrollView scrollViewPublish,
      @NonNull View spaceBottom, @NonNull Space spaceBottom2, @NonNull TextView tvActivitySelect,
      @NonNull TextView tvAntiqueSelectBubble, @NonNull TextView tvChangeVideoImg,
      @NonNull TextView tvGoAdditional, @NonNull FakeBoldTextView tvProtocol,
      @NonNull TextView tvPublishCommit, @NonNull TextView tvPublishContentCount,
      @NonNull View tvPublishSave, @NonNull TextView tvPublishTitleCount,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull TextView viewPublishToDraft) {
    this.rootView = rootView;
    this.conBarrier = conBarrier;
    this.cslPublishContent = cslPublishContent;
    this.etPublishContent = etPublishContent;
    this.etPublishTitle = etPublishTitle;
    this.flVideo = flVideo;
    this.flVideoEmpty = flVideoEmpty;
    this.flVideoInfo = flVideoInfo;
    this.ivActivitySelect = ivActivitySelect;
    this.ivBack = ivBack;
    this.ivCb = ivCb;
    this.ivVideo = ivVideo;
    this.ivVideoChange = ivVideoChange;
    this.ivVideoPlay = ivVideoPlay;
    this.llActivitySelect = llActivitySelect;
    this.llAntiqueBubble = llAntiqueBubble;
    this.llAntiqueSelect = llAntiqueSelect;
    this.llVideoAdditional = llVideoAdditional;
    this.llVideoAi = llVideoAi;
    this.rvPublishImage = rvPublishImage;
    this.rvPublishTopic = rvPublishTopic;
    this.rvRelateActivity = rvRelateActivity;
    this.rvRelateAntique = rvRelateAntique;
    this.rvTopicSearch = rvTopicSearch;
    this.scrollViewPublish = scrollViewPublish;
    this.spaceBottom = spaceBottom;
    this.spaceBottom2 = spaceBottom2;
    this.tvActivitySelect = tvActivitySelect;
    this.tvAntiqueSelectBubble = tvAntiqueSelectBubble;
    this.tvChangeVideoImg = tvChangeVideoImg;
    this.tvGoAdditional = tvGoAdditional;
    this.tvProtocol = tvProtocol;
    this.tvPublishCommit = tvPublishCommit;
    this.tvPublishContentCount = tvPublishContentCount;
    this.tvPublishSave = tvPublishSave;
    this.tvPublishTitleCount = tvPublishTitleCount;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.viewPublishToDraft = viewPublishToDraft;
  }

  /**
   * Returns the same object that bind was given; every public field refers to a descendant of it,
   * so this is the view to display or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, leaving the caller to
   * decide where getRoot() goes.
   */
  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is still handed to the inflater so the root's layout parameters are
   * built for it. Attaching is always false there, so the inflater returns the new root instead of
   * the parent.
   */
  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    // Attaching is done by hand after inflating, so a true attachToParent requires a non-null
    // parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view with ViewBindings.findChildViewById, which searches the
   * descendants of rootView by ID. The labelled block lets any failed lookup jump past the
   * constructor call straight to the error path.
   */
  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // Declared outside the block and reassigned before every lookup, so after a break it holds
    // exactly the ID that came back null. For example, if et_publish_title is absent, the message
    // names that ID and not csl_publish_content, which was found just before it.
    int id;
    missingId: {
      id = R.id.con_barrier;
      // The first three lookups cast explicitly, while the rest rely on the generic return type.
      // In both forms a view that exists under the ID but has another class throws
      // ClassCastException, not the missing-view error.
      Barrier conBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (conBarrier == null) {
        break missingId;
      }

      id = R.id.csl_publish_content;
      ConstraintLayout cslPublishContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslPublishContent == null) {
        break missingId;
      }

      id = R.id.et_publish_content;
      PublishEditText2 etPublishContent = (PublishEditText2) ViewBindings.findChildViewById(rootView, id);
      if (etPublishContent == null) {
        break missingId;
      }

      id = R.id.et_publish_title;
      EditText etPublishTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPublishTitle == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.fl_video_empty;
      FrameLayout flVideoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flVideoEmpty == null) {
        break missingId;
      }

      id = R.id.fl_video_info;
      FrameLayout flVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (flVideoInfo == null) {
        break missingId;
      }

      id = R.id.iv_activity_select;
      ImageView ivActivitySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitySelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cb;
      ImageView ivCb = ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.iv_video;
      RoundCornerImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_change;
      ImageView ivVideoChange = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoChange == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.ll_activity_select;
      LinearLayout llActivitySelect = ViewBindings.findChildViewById(rootView, id);
      if (llActivitySelect == null) {
        break missingId;
      }

      id = R.id.ll_antique_bubble;
      LinearLayout llAntiqueBubble = ViewBindings.findChildViewById(rootView, id);
      if (llAntiqueBubble == null) {
        break missingId;
      }

      id = R.id.ll_antique_select;
      LinearLayout llAntiqueSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAntiqueSelect == null) {
        break missingId;
      }

      id = R.id.ll_video_additional;
      LinearLayout llVideoAdditional = ViewBindings.findChildViewById(rootView, id);
      if (llVideoAdditional == null) {
        break missingId;
      }

      id = R.id.ll_video_ai;
      LinearLayout llVideoAi = ViewBindings.findChildViewById(rootView, id);
      if (llVideoAi == null) {
        break missingId;
      }

      id = R.id.rv_publish_image;
      RecyclerView rvPublishImage = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishImage == null) {
        break missingId;
      }

      id = R.id.rv_publish_topic;
      RecyclerView rvPublishTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishTopic == null) {
        break missingId;
      }

      id = R.id.rv_relate_activity;
      RecyclerView rvRelateActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvRelateActivity == null) {
        break missingId;
      }

      id = R.id.rv_relate_antique;
      RecyclerView rvRelateAntique = ViewBindings.findChildViewById(rootView, id);
      if (rvRelateAntique == null) {
        break missingId;
      }

      id = R.id.rv_topic_search;
      RecyclerView rvTopicSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicSearch == null) {
        break missingId;
      }

      // The resource ID keeps its mixed-case form while the field uses camel case; renaming the ID
      // in the layout means changing this line as well.
      id = R.id.scrollView_publish;
      ScrollView scrollViewPublish = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPublish == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_bottom2;
      Space spaceBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_activity_select;
      TextView tvActivitySelect = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySelect == null) {
        break missingId;
      }

      id = R.id.tv_antique_select_bubble;
      TextView tvAntiqueSelectBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueSelectBubble == null) {
        break missingId;
      }

      id = R.id.tv_change_video_img;
      TextView tvChangeVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeVideoImg == null) {
        break missingId;
      }

      id = R.id.tv_go_additional;
      TextView tvGoAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAdditional == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      FakeBoldTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_publish_commit;
      TextView tvPublishCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCommit == null) {
        break missingId;
      }

      id = R.id.tv_publish_content_count;
      TextView tvPublishContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishContentCount == null) {
        break missingId;
      }

      id = R.id.tv_publish_save;
      View tvPublishSave = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishSave == null) {
        break missingId;
      }

      id = R.id.tv_publish_title_count;
      TextView tvPublishTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_publish_to_draft;
      // Last required lookup. A view added to the layout that callers need requires a field, a
      // constructor parameter and a lookup here, all added together and in matching order.
      TextView viewPublishToDraft = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishToDraft == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView itself is cast to ConstraintLayout
      // here, so a root of any other class throws ClassCastException even though all of its
      // children were found.
      return new ActivityPublishBinding((ConstraintLayout) rootView, conBarrier,
          cslPublishContent, etPublishContent, etPublishTitle, flVideo, flVideoEmpty, flVideoInfo,
          ivActivitySelect, ivBack, ivCb, ivVideo, ivVideoChange, ivVideoPlay, llActivitySelect,
          llAntiqueBubble, llAntiqueSelect, llVideoAdditional, llVideoAi, rvPublishImage,
          rvPublishTopic, rvRelateActivity, rvRelateAntique, rvTopicSearch, scrollViewPublish,
          spaceBottom, spaceBottom2, tvActivitySelect, tvAntiqueSelectBubble, tvChangeVideoImg,
          tvGoAdditional, tvProtocol, tvPublishCommit, tvPublishContentCount, tvPublishSave,
          tvPublishTitleCount, tvTitle, vLine, viewPublishToDraft);
    }
    // Reached only through a break, and each break follows an assignment to id, so this always
    // converts the failing lookup's ID into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a required view fails inside bind with that view
    // named, rather than leaving a null in a field marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
