/*
 * Gives typed access to the three text views of the dialog_up_rank layout, whose root is a
 * LinearLayout. Inflation and binding follow one path: each inflate overload produces a root and
 * hands it to bind, which finds the children, fails on the first absent one, and otherwise
 * constructs the binding.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mylibrary.R;

public final class DialogUpRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoGet;

  @NonNull
  public final FakeBoldTextView tvTitle;

  private DialogUpRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvGoGet, @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvGoGet = tvGoGet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so the returned view is always the inflated root, not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_up_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If only tv_title is missing, the first two lookups succeed, id ends as R.id.tv_title, and
    // the exception names it.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go_get;
      TextView tvGoGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGoGet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Unlike the other two, this lookup is typed as FakeBoldTextView, so a plain TextView with
      // this id fails with ClassCastException.
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUpRankBinding((LinearLayout) rootView, tvContent, tvGoGet, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
