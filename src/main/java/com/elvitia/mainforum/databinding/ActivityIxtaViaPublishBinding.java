/*
 * Binds the inflated publish layout to typed final fields, so callers can use its twenty-one child
 * views directly. Both inflate overloads inflate the layout and pass the root to bind. bind
 * searches for each child id in a fixed order and calls the private constructor only after every
 * lookup has succeeded. The first id that cannot be found ends the search and is named in a thrown
 * exception, so callers never see a half-filled binding. Fields are final and set once, so holders
 * of the binding share the same view references for its whole life.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mainforum.R;

public final class ActivityIxtaViaPublishBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An EditText, so the view under et_content_title must be an EditText or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etContentTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCb;

  @NonNull
  public final ImageView ivHgSelect;

  @NonNull
  public final ImageView ivSelectLeft;

  /**
   * Only looked up here; no adapter or layout manager is attached, so callers must set both before
   * items can appear.
   */
  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final NestedScrollView slContent;

  /**
   * A Space view: it takes up room in the layout and draws nothing.
   */
  @NonNull
  public final Space spaceBottom2;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Declared as FakeBoldTextView, so the view under this id must be that class or a subclass; a
   * plain TextView there makes bind throw ClassCastException.
   */
  @NonNull
  public final FakeBoldTextView tvAntiqueName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPublishCommit;

  /**
   * Typed only as View, so bind accepts any view class under tv_publish_save, and callers need
   * their own cast to use TextView methods.
   */
  @NonNull
  public final View tvPublishSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FakeBoldTextView tvTitleContent;

  @NonNull
  public final TextView tvTitleLimit;

  @NonNull
  public final FakeBoldTextView tvTitleStyle;

  @NonNull
  public final FakeBoldTextView tvTitleTitle;

  /**
   * Plain View type: bind accepts any view class under this id, and callers get only View methods
   * such as click listeners and visibility.
   */
  @NonNull
  public final View vBgSelect;

  @NonNull
  public final View vClickContent;

  /**
   * Unlike the publish save field, this one is typed as TextView, so its id must resolve to a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView viewPublishToDraft;

  private ActivityIxtaViaPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContentTitle, @NonNull ImageView ivBack, @NonNull ImageView ivCb,
      @NonNull ImageView ivHgSelect, @NonNull ImageView ivSelectLeft,
      @NonNull RecyclerView rvStyle, @NonNull NestedScrollView slContent,
      @NonNull Space spaceBottom2, @NonNull TextView tvAgreement,
      @NonNull FakeBoldTextView tvAntiqueName, @NonNull TextView tvContent,
      @NonNull TextView tvPublishCommit, @NonNull View tvPublishSave, @NonNull TextView tvTitle,
      @NonNull FakeBoldTextView tvTitleContent, @NonNull TextView tvTitleLimit,
      @NonNull FakeBoldTextView tvTitleStyle, @NonNull FakeBoldTextView tvTitleTitle,
      @NonNull View vBgSelect, @NonNull View vClickContent, @NonNull TextView viewPublishToDraft) {
    this.rootView = rootView;
    this.etContentTitle = etContentTitle;
    this.ivBack = ivBack;
    this.ivCb = ivCb;
    this.ivHgSelect = ivHgSelect;
    this.ivSelectLeft = ivSelectLeft;
    this.rvStyle = rvStyle;
    this.slContent = slContent;
    this.spaceBottom2 = spaceBottom2;
    this.tvAgreement = tvAgreement;
    this.tvAntiqueName = tvAntiqueName;
    this.tvContent = tvContent;
    this.tvPublishCommit = tvPublishCommit;
    this.tvPublishSave = tvPublishSave;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.tvTitleLimit = tvTitleLimit;
    this.tvTitleStyle = tvTitleStyle;
    this.tvTitleTitle = tvTitleTitle;
    this.vBgSelect = vBgSelect;
    this.vClickContent = vClickContent;
    this.viewPublishToDraft = viewPublishToDraft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIxtaViaPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so no container layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxtaViaPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflated root, not the parent, is returned and bound; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_ai_explain_publish, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIxtaViaPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Labeled block: a failed lookup breaks here with id still set to the failing id, and success
    // returns from inside. For example, if iv_cb is missing, et_content_title and iv_back are
    // found, id becomes iv_cb, the break fires, and the error names iv_cb.
    missingId: {
      id = R.id.et_content_title;
      // findChildViewById searches the root's descendants and returns null when nothing matches;
      // its generic result is cast on assignment, so a wrong view class throws ClassCastException,
      // not a null.
      EditText etContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (etContentTitle == null) {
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

      id = R.id.iv_hg_select;
      ImageView ivHgSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivHgSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_left;
      ImageView ivSelectLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLeft == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.sl_content;
      NestedScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.space_bottom2;
      Space spaceBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_antique_name;
      FakeBoldTextView tvAntiqueName = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_publish_commit;
      TextView tvPublishCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCommit == null) {
        break missingId;
      }

      id = R.id.tv_publish_save;
      // Assigned to a View, so this lookup accepts any view class; only its absence can fail here.
      View tvPublishSave = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      FakeBoldTextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_title_limit;
      TextView tvTitleLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLimit == null) {
        break missingId;
      }

      id = R.id.tv_title_style;
      FakeBoldTextView tvTitleStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStyle == null) {
        break missingId;
      }

      id = R.id.tv_title_title;
      FakeBoldTextView tvTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_select;
      View vBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (vBgSelect == null) {
        break missingId;
      }

      id = R.id.v_click_content;
      View vClickContent = ViewBindings.findChildViewById(rootView, id);
      if (vClickContent == null) {
        break missingId;
      }

      id = R.id.view_publish_to_draft;
      TextView viewPublishToDraft = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishToDraft == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the root cast then throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityIxtaViaPublishBinding((ConstraintLayout) rootView, etContentTitle,
          ivBack, ivCb, ivHgSelect, ivSelectLeft, rvStyle, slContent, spaceBottom2, tvAgreement,
          tvAntiqueName, tvContent, tvPublishCommit, tvPublishSave, tvTitle, tvTitleContent,
          tvTitleLimit, tvTitleStyle, tvTitleTitle, vBgSelect, vClickContent, viewPublishToDraft);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/name text for the message, and this local does not clash with the same-named
    // label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
