/*
 * Makes the views of the intro-editing layout available as typed fields: a save TextView, a
 * fontCount TextView, an EditText and a back ImageView. inflate creates the tree and passes it to
 * bind. bind resolves all four by id and builds the instance, or throws with the resource name of
 * the first one it cannot find.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

/**
 * Viewbinding 类，持有 activity_intro_edit 布局视图。
 */
public final class ActivityIntroEditBinding implements ViewBinding {
  /**
   * Root of the layout as received by bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityIntroEditSave;

  @NonNull
  public final TextView fontCount;

  @NonNull
  public final EditText introEditInput;

  @NonNull
  public final ImageView ivBack;

  private ActivityIntroEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityIntroEditSave, @NonNull TextView fontCount,
      @NonNull EditText introEditInput, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.activityIntroEditSave = activityIntroEditSave;
    this.fontCount = fontCount;
    this.introEditInput = introEditInput;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the caller gets a detached tree and places getRoot where needed.
   */
  @NonNull
  public static ActivityIntroEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here for layout attributes. Attaching is the job of the addView
    // call, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_intro_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run in the order activity_intro_edit_save, font_count, intro_edit_input, iv_back. If
    // intro_edit_input and iv_back were both missing, intro_edit_input would be reported because
    // it comes first.
    missingId: {
      id = com.elvitia.mainme.R.id.activity_intro_edit_save;
      TextView activityIntroEditSave = ViewBindings.findChildViewById(rootView, id);
      if (activityIntroEditSave == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.font_count;
      TextView fontCount = ViewBindings.findChildViewById(rootView, id);
      if (fontCount == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.intro_edit_input;
      EditText introEditInput = ViewBindings.findChildViewById(rootView, id);
      if (introEditInput == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new ActivityIntroEditBinding((ConstraintLayout) rootView, activityIntroEditSave,
          fontCount, introEditInput, ivBack);
    }
    // Reached only through a break, so id is the last one tried and the one whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
