/*
 * Binds the fragment_showroom layout, a FrameLayout root holding one ShowRoomView, to typed
 * fields. inflate creates the view tree and hands it to bind, which looks up the single child by
 * id and either builds the binding or throws an exception naming the missing id.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;
import com.elvitia.mylibrary.view.ShowRoomView;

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
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_showroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowroomBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.view_show_room;
      ShowRoomView viewShowRoom = ViewBindings.findChildViewById(rootView, id);
      if (viewShowRoom == null) {
        break missingId;
      }

      return new FragmentShowroomBinding((FrameLayout) rootView, viewShowRoom);
    }
    // getResourceName turns the int id into its package:type/name form for the message; for
    // example, a missing view_show_room gives a name ending in id/view_show_room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
