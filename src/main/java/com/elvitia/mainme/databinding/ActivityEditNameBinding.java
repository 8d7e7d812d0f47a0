/*
 * Gives typed access to the views of the nickname-editing layout: an EditText, a back ImageView
 * and two TextViews. inflate creates the tree and defers to bind. bind resolves each child by id
 * in turn and builds the instance only if all four are found, so its public fields are never null.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

/**
 * ViewBinding类，持有 activity_edit_name 布局视图。
 */
public final class ActivityEditNameBinding implements ViewBinding {
  /**
   * Held as the LinearLayout that bind receives and casts; getRoot returns it so the caller can
   * show the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private ActivityEditNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickname,
      @NonNull ImageView ivBack, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree with no parent and nothing attached, leaving placement of getRoot to the
   * caller.
   */
  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here. Attachment, when asked for, is done by the addView
    // call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // On the first id whose view is absent, break leaves the block with id still set to it,
    // skipping later lookups. et_nickname is checked first, so it is the one reported whenever it
    // is missing.
    missingId: {
      id = com.elvitia.mainme.R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityEditNameBinding((LinearLayout) rootView, etNickname, ivBack, tvSave,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
