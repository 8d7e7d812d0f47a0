/*
 * Binds the item_follow_fans layout, a LinearLayout root with a RoundCornerImageView, a
 * FakeBoldTextView and a Followbutton, to public final fields. Both inflate overloads end in bind.
 * bind resolves the three children by id in the order iv, tv_name, view_follow; the first one
 * absent stops the search and is named in a NullPointerException. The private constructor is
 * reached only after all three were found, so each field is non-null for the binding's lifetime.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainme.R;
import com.elvitia.mylibrary.view.Followbutton;

public final class ItemFollowFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final FakeBoldTextView tvName;

  @NonNull
  public final Followbutton viewFollow;

  private ItemFollowFansBinding(@NonNull LinearLayout rootView, @NonNull RoundCornerImageView iv,
      @NonNull FakeBoldTextView tvName, @NonNull Followbutton viewFollow) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvName = tvName;
    this.viewFollow = viewFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params; attaching happens in the addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_follow_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowFansBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FakeBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_follow;
      Followbutton viewFollow = ViewBindings.findChildViewById(rootView, id);
      if (viewFollow == null) {
        break missingId;
      }

      return new ItemFollowFansBinding((LinearLayout) rootView, iv, tvName, viewFollow);
    }
    // For example, with iv present but tv_name missing, id is R.id.tv_name here and that name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
