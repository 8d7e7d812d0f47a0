/*
 * Binds the fragment_showroom layout, whose FrameLayout root holds one required ShowRoomView under
 * view_show_room. The inflate overloads inflate the layout, optionally add it to a parent, and
 * pass it to bind. bind fails with a NullPointerException naming that ID when the view is absent.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainme.R;
import com.cyvenor.mylibrary.view.ShowRoomView;

public final class FragmentShowroomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShowRoomView viewShowRoom;

  private FragmentShowroomBinding(@NonNull FrameLayout rootView,
      @NonNull ShowRoomView viewShowRoom) {
    this.rootView = rootView;
    this.viewShowRoom = viewShowRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; a true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_showroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowroomBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, it is reported by name.
    int id;
    missingId: {
      id = R.id.view_show_room;
      ShowRoomView viewShowRoom = (ShowRoomView) rootView.findViewById(id);
      if (viewShowRoom == null) {
        break missingId;
      }

      // The root cast to FrameLayout here and the earlier cast to ShowRoomView both throw
      // ClassCastException if the layout uses other classes.
      return new FragmentShowroomBinding((FrameLayout) rootView, viewShowRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
