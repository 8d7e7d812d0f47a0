/*
 * View binding for R.layout.activity_back_door: typed references to two switches, their two title
 * labels and an included common title bar under a ConstraintLayout root. Both inflate overloads
 * inflate the layout, optionally attach it, and hand the root to bind. bind looks up each child by
 * ID and throws, naming the view, at the first one that is absent.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.databinding.CommonTitleBinding;

@SuppressWarnings("unused") public final class ActivityBackDoorBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final SwitchCompat switchAntiqueStory;

  @NonNull public final SwitchCompat switchHttpCapture;

  /**
   * Wraps an included layout, so it is a nested binding rather than a plain view.
   */
  @NonNull public final CommonTitleBinding titleLayout;

  @NonNull public final TextView tvTitleAntiqueStory;

  @NonNull public final TextView tvTitleHttpCapture;

  private ActivityBackDoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchAntiqueStory, @NonNull SwitchCompat switchHttpCapture,
      @NonNull CommonTitleBinding titleLayout, @NonNull TextView tvTitleAntiqueStory,
      @NonNull TextView tvTitleHttpCapture) {
    this.rootView = rootView;
    this.switchAntiqueStory = switchAntiqueStory;
    this.switchHttpCapture = switchHttpCapture;
    this.titleLayout = titleLayout;
    this.tvTitleAntiqueStory = tvTitleAntiqueStory;
    this.tvTitleHttpCapture = tvTitleHttpCapture;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ parameters have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind receives the layout
    // root rather than the parent. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_back_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackDoorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of the
    // labelled block. The code after the block can then report exactly which view was missing, and
    // lookups stop at the first gap.
    missingId: {
      id = R.id.switch_antique_story;
      SwitchCompat switchAntiqueStory = ViewBindings.findChildViewById(rootView, id);
      if (switchAntiqueStory == null) {
        break missingId;
      }

      id = R.id.switch_http_capture;
      SwitchCompat switchHttpCapture = ViewBindings.findChildViewById(rootView, id);
      if (switchHttpCapture == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleLayout = CommonTitleBinding.bind(titleLayout);

      id = R.id.tv_title_antique_story;
      TextView tvTitleAntiqueStory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAntiqueStory == null) {
        break missingId;
      }

      id = R.id.tv_title_http_capture;
      TextView tvTitleHttpCapture = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHttpCapture == null) {
        break missingId;
      }

      return new ActivityBackDoorBinding((ConstraintLayout) rootView, switchAntiqueStory,
          switchHttpCapture, binding_titleLayout, tvTitleAntiqueStory, tvTitleHttpCapture);
    }
    // For example, a missing switch_http_capture yields a message ending in
    // "id/switch_http_capture".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
