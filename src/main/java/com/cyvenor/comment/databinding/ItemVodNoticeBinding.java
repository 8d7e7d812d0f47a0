/*
 * Binds the item_vod_notice layout, a LinearLayout root exposed both as the root and as itemView,
 * which holds the RelativeLayout rlNotice and the text views tvNoticeTag and tvTitle. bind
 * resolves them in that order and builds the binding only when all three lookups succeed.
 * Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

public final class ItemVodNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView, cast in bind rather than found by id.
   */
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
    View root = inflater.inflate(R.layout.item_vod_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodNoticeBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // If rlNotice and tvTitle are both missing, id still holds rlNotice when the first break runs,
    // so only that name appears in the message.
    missingId: {
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.rlNotice;
      // The cast trusts the layout: a view of another class under rlNotice throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout rlNotice = (RelativeLayout) rootView.findViewById(id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.tvNoticeTag;
      TextView tvNoticeTag = (TextView) rootView.findViewById(id);
      if (tvNoticeTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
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
