/*
 * Binds the mask_risk_text layout, whose root is a LinearLayout, to a holder that exposes the root
 * and its single child ll_mask. Both inflate overloads end in bind, and bind can also be called on
 * a root inflated elsewhere. bind checks that the child exists and throws if it does not, so a
 * constructed holder never has a null field.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;

public final class MaskRiskTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMask;

  private MaskRiskTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMask) {
    this.rootView = rootView;
    this.llMask = llMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskRiskTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskRiskTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than parent,
    // while parent still supplies layout params. parent must be non-null when attachToParent is
    // true, because it is dereferenced below.
    View root = inflater.inflate(R.layout.mask_risk_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskRiskTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_mask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new MaskRiskTextBinding((LinearLayout) rootView, llMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
