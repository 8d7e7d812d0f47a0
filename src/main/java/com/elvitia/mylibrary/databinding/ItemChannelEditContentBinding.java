package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class ItemChannelEditContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChannelEdit;

  @NonNull
  public final Space spaceChannelEdit;

  @NonNull
  public final TextView tvChannelEditSectionContent;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ItemChannelEditContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChannelEdit, @NonNull Space spaceChannelEdit,
      @NonNull TextView tvChannelEditSectionContent) {
    this.rootView = rootView;
    this.ivChannelEdit = ivChannelEdit;
    this.spaceChannelEdit = spaceChannelEdit;
    this.tvChannelEditSectionContent = tvChannelEditSectionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when non-null, only provides layout params, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_channel_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelEditContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_channel_edit;
      ImageView ivChannelEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelEdit == null) {
        break missingId;
      }

      id = R.id.space_channel_edit;
      // The Space is required like the visible views: if space_channel_edit is absent, binding
      // fails even though the image was found.
      Space spaceChannelEdit = ViewBindings.findChildViewById(rootView, id);
      if (spaceChannelEdit == null) {
        break missingId;
      }

      id = R.id.tv_channel_edit_section_content;
      TextView tvChannelEditSectionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelEditSectionContent == null) {
        break missingId;
      }

      return new ItemChannelEditContentBinding((ConstraintLayout) rootView, ivChannelEdit,
          spaceChannelEdit, tvChannelEditSectionContent);
    }
    // id is the last ID assigned before the break, for example
    // R.id.tv_channel_edit_section_content when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
