/*
 * Wraps the item_setting_data_button layout, a FrameLayout root holding a single TextView, and
 * exposes that text view as tvSettingLogout. inflate creates the tree and passes it to bind, which
 * fails fast if the child is absent.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class ItemSettingDataButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSettingLogout;

  private ItemSettingDataButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSettingLogout) {
    this.rootView = rootView;
    this.tvSettingLogout = tvSettingLogout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDataButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDataButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches the view itself; the addView call
    // below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_data_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDataButtonBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception after the block can name it; with one child,
    // this is always tv_setting_logout.
    int id;
    missingId: {
      id = R.id.tv_setting_logout;
      TextView tvSettingLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLogout == null) {
        break missingId;
      }

      // The cast requires the inflated layout to start with a FrameLayout; another root type
      // raises ClassCastException.
      return new ItemSettingDataButtonBinding((FrameLayout) rootView, tvSettingLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
