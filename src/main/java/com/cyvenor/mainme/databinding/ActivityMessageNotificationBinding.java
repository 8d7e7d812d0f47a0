/*
 * Maps the activity_message_notification layout to a SwitchCompat, two TextViews and an included
 * title under a ConstraintLayout root. The inflate overloads build the view tree and pass it to
 * bind, which checks four ids in order. It wraps the title include in CommonTitleBinding between
 * the third and fourth checks. It then returns the finished binding or throws, naming the missing
 * id.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.databinding.CommonTitleBinding;
import com.cyvenor.mainme.R;

public final class ActivityMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchMessageNotification;

  @NonNull
  public final TextView testTouch;

  /**
   * Binding of the included title layout, produced by CommonTitleBinding.bind on the view found
   * under title_message_notification.
   */
  @NonNull
  public final CommonTitleBinding titleMessageNotification;

  @NonNull
  public final TextView tvMessageTitle;

  private ActivityMessageNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchMessageNotification, @NonNull TextView testTouch,
      @NonNull CommonTitleBinding titleMessageNotification, @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.switchMessageNotification = switchMessageNotification;
    this.testTouch = testTouch;
    this.titleMessageNotification = titleMessageNotification;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, because it would then return the parent rather than the
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotificationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Order decides the error: if both test_touch and tv_message_title are absent, only test_touch
    // is reported because the block breaks at the first miss.
    missingId: {
      id = R.id.switch_message_notification;
      SwitchCompat switchMessageNotification = rootView.findViewById(id);
      if (switchMessageNotification == null) {
        break missingId;
      }

      id = R.id.test_touch;
      TextView testTouch = rootView.findViewById(id);
      if (testTouch == null) {
        break missingId;
      }

      id = R.id.title_message_notification;
      View titleMessageNotification = rootView.findViewById(id);
      if (titleMessageNotification == null) {
        break missingId;
      }
      // Wrapping here, before tv_message_title is checked, means a missing fourth view still
      // throws after the title binding was built.
      CommonTitleBinding binding_titleMessageNotification = CommonTitleBinding.bind(titleMessageNotification);

      id = R.id.tv_message_title;
      TextView tvMessageTitle = rootView.findViewById(id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      return new ActivityMessageNotificationBinding((ConstraintLayout) rootView,
          switchMessageNotification, testTouch, binding_titleMessageNotification, tvMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
