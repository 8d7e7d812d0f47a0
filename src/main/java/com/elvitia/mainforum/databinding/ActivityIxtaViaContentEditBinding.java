/*
 * Binds a layout whose root is a ConstraintLayout holding image, linear, text and scroll views to
 * typed final fields for direct access. The inflate overloads inflate the layout and pass its root
 * to bind, which looks up each child by id in a fixed order and builds the binding only if every
 * lookup succeeds. The first missing id ends the search and is reported in a thrown exception, so
 * a returned binding never has a null field. The root is exposed twice, as rootView through
 * getRoot and as the public clRoot field.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class ActivityIxtaViaContentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root itself rather than through a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHideKeyboard;

  @NonNull
  public final LinearLayout llAiBetter;

  @NonNull
  public final LinearLayout llAiContinue;

  @NonNull
  public final LinearLayout llAiTools;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Typed as NestedScrollView, so the view under sl_edit must be that class or a subclass, or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final NestedScrollView slEdit;

  @NonNull
  public final TextView tvAiBetter;

  @NonNull
  public final TextView tvAiContinue;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvSizeOut;

  private ActivityIxtaViaContentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBack,
      @NonNull ImageView ivHideKeyboard, @NonNull LinearLayout llAiBetter,
      @NonNull LinearLayout llAiContinue, @NonNull LinearLayout llAiTools,
      @NonNull LinearLayout llContainer, @NonNull NestedScrollView slEdit,
      @NonNull TextView tvAiBetter, @NonNull TextView tvAiContinue, @NonNull TextView tvApply,
      @NonNull TextView tvSizeOut) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBack = ivBack;
    this.ivHideKeyboard = ivHideKeyboard;
    this.llAiBetter = llAiBetter;
    this.llAiContinue = llAiContinue;
    this.llAiTools = llAiTools;
    this.llContainer = llContainer;
    this.slEdit = slEdit;
    this.tvAiBetter = tvAiBetter;
    this.tvAiContinue = tvAiContinue;
    this.tvApply = tvApply;
    this.tvSizeOut = tvSizeOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIxtaViaContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxtaViaContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflated root, not the parent, is returned and bound; the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_ai_explain_content_edit, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIxtaViaContentEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing id; only full
    // success returns from inside.
    missingId: {
      // This cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is searched.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      // Searches the root's descendants for this id; a null result leaves id at iv_back and jumps
      // to the error path, so that id is the one named in the message.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_hide_keyboard;
      ImageView ivHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivHideKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_ai_better;
      LinearLayout llAiBetter = ViewBindings.findChildViewById(rootView, id);
      if (llAiBetter == null) {
        break missingId;
      }

      id = R.id.ll_ai_continue;
      LinearLayout llAiContinue = ViewBindings.findChildViewById(rootView, id);
      if (llAiContinue == null) {
        break missingId;
      }

      id = R.id.ll_ai_tools;
      LinearLayout llAiTools = ViewBindings.findChildViewById(rootView, id);
      if (llAiTools == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.sl_edit;
      NestedScrollView slEdit = ViewBindings.findChildViewById(rootView, id);
      if (slEdit == null) {
        break missingId;
      }

      id = R.id.tv_ai_better;
      TextView tvAiBetter = ViewBindings.findChildViewById(rootView, id);
      if (tvAiBetter == null) {
        break missingId;
      }

      id = R.id.tv_ai_continue;
      TextView tvAiContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvAiContinue == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_size_out;
      TextView tvSizeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeOut == null) {
        break missingId;
      }

      // Reached only after all ten child lookups succeed; rootView and clRoot receive the same
      // root instance.
      return new ActivityIxtaViaContentEditBinding((ConstraintLayout) rootView, clRoot, ivBack,
          ivHideKeyboard, llAiBetter, llAiContinue, llAiTools, llContainer, slEdit, tvAiBetter,
          tvAiContinue, tvApply, tvSizeOut);
    }
    // Reached only via a break; getResourceName gives the package:type/name form of the failing id
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
