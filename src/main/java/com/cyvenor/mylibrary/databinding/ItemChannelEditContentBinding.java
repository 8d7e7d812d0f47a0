/*
 * Binds the item_channel_edit_content layout, a ConstraintLayout root holding an image, a Space
 * and a section text view. inflate builds the tree and passes it to bind, which looks up the three
 * children in order and throws on the first one missing. The Space is bound too, so it must exist
 * in the layout even though it shows nothing.
 */
package com.cyvenor.mylibrary.databinding;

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

import com.cyvenor.mylibrary.R;

public final class ItemChannelEditContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChannelEdit;

  @NonNull
  public final Space spaceChannelEdit;

  @NonNull
  public final TextView tvChannelEditSectionContent;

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
    // Produces a detached item without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params and false returns the item root; attaching is manual, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_channel_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelEditContentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so if every child is absent the message names iv_channel_edit.
      id = R.id.iv_channel_edit;
      ImageView ivChannelEdit = rootView.findViewById(id);
      if (ivChannelEdit == null) {
        break missingId;
      }

      id = R.id.space_channel_edit;
      Space spaceChannelEdit = rootView.findViewById(id);
      if (spaceChannelEdit == null) {
        break missingId;
      }

      id = R.id.tv_channel_edit_section_content;
      TextView tvChannelEditSectionContent = rootView.findViewById(id);
      if (tvChannelEditSectionContent == null) {
        break missingId;
      }

      return new ItemChannelEditContentBinding((ConstraintLayout) rootView, ivChannelEdit,
          spaceChannelEdit, tvChannelEditSectionContent);
    }
    // For example, if only tv_channel_edit_section_content is missing, the image and the Space
    // pass and the message names that text view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
