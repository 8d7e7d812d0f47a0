/*
 * Maps the activity_my_diy layout to an ImageView, a RecyclerView, a FakeBoldTextView and a
 * TextView under a LinearLayout root. inflate produces the tree and bind resolves iv_back, rv,
 * tv_my_diy and tv_title in that order. The constructor then stores them in public final fields
 * for callers to use directly.
 */
package com.cyvenor.mainme.databinding;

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

import com.cyvenor.basecore.ui.customview.FakeBoldTextView;
import com.cyvenor.mainme.R;

public final class ActivityMyDiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  /**
   * Declared as FakeBoldTextView, so the view at tv_my_diy must be that class for the assignment
   * in bind to succeed.
   */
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
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDiyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Reaching the end of the block means all four lookups succeeded. Any null jumps past the
    // return to the throw, with id still set to the failing lookup.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_my_diy;
      FakeBoldTextView tvMyDiy = rootView.findViewById(id);
      if (tvMyDiy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMyDiyBinding((LinearLayout) rootView, ivBack, rv, tvMyDiy, tvTitle);
    }
    // For a missing rv, this yields the full resource name of R.id.rv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
