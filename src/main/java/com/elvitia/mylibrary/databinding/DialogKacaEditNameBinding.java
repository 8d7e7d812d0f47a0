/*
 * Wraps an inflated dialog_kaca_edit_name layout, exposing an EditText, three TextViews and a
 * FakeBoldTextView under a ConstraintLayout root. Callers get an instance only through inflate or
 * bind, and bind searches the root's descendants for each id in turn, stopping at the first miss.
 * The constructor is private, so a returned binding always carries all five views, and a layout
 * that lacks one surfaces as a NullPointerException naming the missing id.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mylibrary.R;

public final class DialogKacaEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final FakeBoldTextView tvTitle;

  /**
   * Private; bind is its only caller, and it passes views already checked for null.
   */
  private DialogKacaEditNameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText et,
      @NonNull TextView tvCancel, @NonNull TextView tvEdit, @NonNull TextView tvLength,
      @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.et = et;
    this.tvCancel = tvCancel;
    this.tvEdit = tvEdit;
    this.tvLength = tvLength;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKacaEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKacaEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation never attaches; when attachToParent is true, addView
    // attaches afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_kaca_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKacaEditNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById looks among rootView's descendants, not at rootView itself, so a root
      // carrying this id does not satisfy the lookup.
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogKacaEditNameBinding((ConstraintLayout) rootView, et, tvCancel, tvEdit,
          tvLength, tvTitle);
    }
    // Example: if tv_length is the only absent view, id still holds R.id.tv_length here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
