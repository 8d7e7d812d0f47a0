/*
 * Wraps the item_vod_notice layout, whose root is a LinearLayout, and exposes typed references to
 * its notice container and two text views. Both inflate overloads end in bind, and bind can also
 * be called directly on a view that is already inflated. bind looks up each required child by id
 * once and throws as soon as one is absent, so a returned binding always has every field filled.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class ItemVodNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final TextView tvNoticeTag;

  @NonNull
  public final TextView tvTitle;

  private ItemVodNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull RelativeLayout rlNotice, @NonNull TextView tvNoticeTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // itemView is the same object as rootView, because bind casts the root view for both.
    this.itemView = itemView;
    this.rlNotice = rlNotice;
    this.tvNoticeTag = tvNoticeTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVodNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root from parent's
    // layout params without attaching it. The explicit addView then attaches it only on request.
    // Asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_vod_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ItemVodNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after any break, id still holds the id that was
    // not found. For example, if rlNotice is found but tvNoticeTag is not, the exception names the
    // tvNoticeTag id.
    missingId: {
      LinearLayout itemView = (LinearLayout) rootView;
      id = R.id.rlNotice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.tvNoticeTag;
      TextView tvNoticeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVodNoticeBinding((LinearLayout) rootView, itemView, rlNotice, tvNoticeTag,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
