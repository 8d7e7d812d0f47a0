/*
 * Binds the dialog_cancel_follow layout, whose root is a LinearLayout holding a plain TextView and
 * two FakeBoldTextView children. Either inflate overload creates the tree and passes it to bind.
 * bind resolves the three children in declaration order, stops at the first id it cannot find, and
 * builds the binding only when all three are present.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;

public final class DialogCancelFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  /**
   * Declared as FakeBoldTextView, so bind needs the view with id tv_subtitle to be that class or a
   * subclass of it.
   */
  @NonNull
  public final FakeBoldTextView tvSubtitle;

  @NonNull
  public final FakeBoldTextView tvTitle;

  private DialogCancelFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull FakeBoldTextView tvSubtitle, @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form, the same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_follow, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so callers
    // that pass true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelFollowBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      // The returned view is cast to FakeBoldTextView on assignment. A plain TextView under this
      // id fails with ClassCastException, not with the missing-view exception.
      FakeBoldTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though all children were found.
      return new DialogCancelFollowBinding((LinearLayout) rootView, tvCancel, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
