package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class ItemChannelEditHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvChannelEditSectionHead;

  private ItemChannelEditHeadBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvChannelEditSectionHead) {
    this.rootView = rootView;
    this.tvChannelEditSectionHead = tvChannelEditSectionHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelEditHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelEditHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so that addView below controls it; parent still
    // supplies root's layout params when non-null.
    View root = inflater.inflate(R.layout.item_channel_edit_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelEditHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_channel_edit_section_head;
      TextView tvChannelEditSectionHead = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelEditSectionHead == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if bind is given a root of another
      // type, but only after the text lookup succeeds.
      return new ItemChannelEditHeadBinding((FrameLayout) rootView, tvChannelEditSectionHead);
    }
    // With a single lookup, id can only be R.id.tv_channel_edit_section_head here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
