/*
 * Binds the dialog_show_room layout: a FrameLayout root holding a close ImageView, a
 * SlidingTabLayout and a ViewPager. inflate creates the views without attaching them and passes
 * the root to bind. bind checks the three ids in order and constructs the binding only if each one
 * is found. The first missing id is turned into its resource name and thrown in a
 * NullPointerException.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.mainme.R;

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
    // attachToRoot false returns the FrameLayout root itself; adding to parent happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_show_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowRoomBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The id resource is tl_9 while the field is tl9; binding goes by the id, so renaming the
      // field alone does not change which view is found.
      id = R.id.tl_9;
      SlidingTabLayout tl9 = ViewBindings.findChildViewById(rootView, id);
      if (tl9 == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new DialogShowRoomBinding((FrameLayout) rootView, ivClose, tl9, vp);
    }
    // id is the first of iv_close, tl_9, vp that found no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
