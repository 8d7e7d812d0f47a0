/*
 * Gives typed access to fragment_forum_detail_edit, a LinearLayout root with two TextViews whose
 * ids are tv_option1 and tv_option2. inflate passes the new root to bind, which checks the ids in
 * that order and throws on the first one missing. The root is kept only in the private rootView
 * and returned by getRoot.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainforum.R;

public final class FragmentForumDetailEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  private FragmentForumDetailEditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOption1,
      @NonNull TextView tvOption2) {
    this.rootView = rootView;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false; parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_forum_detail_edit, parent, false);
    // A true flag with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumDetailEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // tv_option1 is checked first, so when both are missing the message names tv_option1.
      id = R.id.tv_option1;
      TextView tvOption1 = rootView.findViewById(id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tv_option2;
      TextView tvOption2 = rootView.findViewById(id);
      if (tvOption2 == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type passes both id checks and then
      // throws ClassCastException.
      return new FragmentForumDetailEditBinding((LinearLayout) rootView, tvOption1, tvOption2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
