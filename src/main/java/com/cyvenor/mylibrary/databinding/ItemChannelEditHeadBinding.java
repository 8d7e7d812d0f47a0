/*
 * Inflates the item_channel_edit_head layout and holds typed references to its FrameLayout root
 * and the one TextView inside it. Both inflate overloads funnel into bind, which does the id
 * lookup, so a binding can be made from a fresh inflation or from an already inflated view.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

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
    // Inflating with the parent but attachToParent false lets the root take layout params from
    // that parent while the call still returns the root itself. Attaching is then done by hand, so
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_channel_edit_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelEditHeadBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_channel_edit_section_head;
      TextView tvChannelEditSectionHead = rootView.findViewById(id);
      if (tvChannelEditSectionHead == null) {
        break missingId;
      }

      return new ItemChannelEditHeadBinding((FrameLayout) rootView, tvChannelEditSectionHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
