/*
 * Gives typed access to the activity_my_diy layout, whose LinearLayout root must contain an
 * ImageView, a RecyclerView, a FakeBoldTextView and a TextView. inflate builds the view tree and
 * delegates to bind. bind looks up the four ids in order and returns a binding only when every one
 * is found; otherwise it throws naming the first absent id.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mainme.R;

public final class ActivityMyDiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FakeBoldTextView tvMyDiy;

  @NonNull
  public final TextView tvTitle;

  private ActivityMyDiyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rv, @NonNull FakeBoldTextView tvMyDiy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvMyDiy = tvMyDiy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDiyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_my_diy;
      // findChildViewById is generic, so its result is typed by this variable; a view under
      // tv_my_diy of another class fails here with ClassCastException rather than returning null.
      FakeBoldTextView tvMyDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDiy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No nested binding is built here; every child is stored as the view itself.
      return new ActivityMyDiyBinding((LinearLayout) rootView, ivBack, rv, tvMyDiy, tvTitle);
    }
    // Example: with iv_back and rv present but tv_my_diy absent, the break leaves id at tv_my_diy,
    // and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
