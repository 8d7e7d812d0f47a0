/*
 * Binds the dialog_up_rank layout, a LinearLayout root with three required children: tvContent,
 * tvGoGet and tvTitle. The inflate overloads pass the created root to bind. bind looks up each
 * child by id and throws a NullPointerException naming the first absent one. Once built, all
 * fields are non-null.
 */
package com.elvitia.mainforum.databinding;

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
import com.elvitia.mainforum.R;

public final class DialogUpRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoGet;

  /**
   * tvTitle is typed as the custom FakeBoldTextView, so the view under tv_title must be that class
   * or a subclass.
   */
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
    // Attach is always false in this call, so the layout root is returned. The attach flag is
    // handled by addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_up_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpRankBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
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
      // The inferred cast to FakeBoldTextView fails with ClassCastException if the layout uses a
      // plain TextView under this id.
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Any other type throws ClassCastException.
      return new DialogUpRankBinding((LinearLayout) rootView, tvContent, tvGoGet, tvTitle);
    }
    // id holds the id whose lookup failed. Its resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
