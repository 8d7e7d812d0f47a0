/*
 * Binds an error layout whose RelativeLayout root contains one text view with a retry id. inflate
 * builds the root unattached, adds it to parent only when asked, and binds it. bind checks that
 * single child and throws a NullPointerException naming its id if it is missing.
 */
package com.elvitia.mgwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mgwebview.R;

public final class WebErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout as rootView; this one is public, while rootView stays private
   * behind getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView webErrorRetry;

  private WebErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView webErrorRetry) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.webErrorRetry = webErrorRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebErrorViewBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException rather than
      // with the missing-view message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.web_error_retry;
      TextView webErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (webErrorRetry == null) {
        break missingId;
      }

      return new WebErrorViewBinding((RelativeLayout) rootView, rootLayout, webErrorRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
