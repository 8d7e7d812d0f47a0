/*
 * Binds the show-room dialog layout, whose root is a FrameLayout and which must contain views with
 * ids iv_close, tl_9 and vp. inflate creates the tree from R.layout.dialog_show_room and defers to
 * bind. bind checks the three ids in that order and throws a NullPointerException naming the first
 * one it cannot find. Only if all three are found does the private constructor receive them along
 * with the cast root.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.basecore.ui.tablayout.SlidingTabLayout;
import com.cyvenor.mainme.R;

public final class DialogShowRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SlidingTabLayout tl9;

  @NonNull
  public final ViewPager vp;

  private DialogShowRoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull SlidingTabLayout tl9, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tl9 = tl9;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; the parent only shapes layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_show_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tl_9;
      // findViewById searches the whole subtree, not just direct children, so how deeply the
      // layout nests this view does not matter here.
      SlidingTabLayout tl9 = rootView.findViewById(id);
      if (tl9 == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      return new DialogShowRoomBinding((FrameLayout) rootView, ivClose, tl9, vp);
    }
    // Reached only by a break, when id holds the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
