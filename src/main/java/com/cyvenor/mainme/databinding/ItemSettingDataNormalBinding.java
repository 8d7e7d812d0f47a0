/*
 * Inflates or wraps the item_setting_data_normal layout and holds its arrow ImageView,
 * RoundCornerImageView and two TextViews under a ConstraintLayout root. Every path to an instance
 * passes through bind, which resolves all four children before calling the private constructor.
 * Callers fill in title, description and images through the public fields. When any child is
 * absent, bind throws instead of returning a partial binding.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mainme.R;

/**
 * 设置项默认样式
 */
public final class ItemSettingDataNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final RoundCornerImageView riv;

  @NonNull
  public final TextView tvSettingDesc;

  @NonNull
  public final TextView tvSettingTitle;

  private ItemSettingDataNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull RoundCornerImageView riv,
      @NonNull TextView tvSettingDesc, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.riv = riv;
    this.tvSettingDesc = tvSettingDesc;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDataNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are dropped and the caller supplies
    // sizing when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDataNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes the layout params; the explicit addView
    // below does the attaching, which throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.item_setting_data_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDataNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four lookups stop at the first null; for example, if riv is absent, id still holds
    // R.id.riv and the ID after it is never searched.
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.riv;
      RoundCornerImageView riv = rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_setting_desc;
      TextView tvSettingDesc = rootView.findViewById(id);
      if (tvSettingDesc == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = rootView.findViewById(id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemSettingDataNormalBinding((ConstraintLayout) rootView, ivArrowRight, riv,
          tvSettingDesc, tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
