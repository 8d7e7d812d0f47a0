/*
 * Gives typed access to the views of the item_my_diy layout, whose root is a FrameLayout. Its
 * child views are an image, a check image, a time row, and number, status and time texts. inflate
 * creates the tree and bind collects the children by ID, then passes them to the private
 * constructor. If any child is absent, bind throws instead of returning an object, so holders of
 * an instance can use every field directly.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainme.R;

public final class ItemMyDiyBinding implements ViewBinding {
  /**
   * Filled by casting the view handed to bind; a root that is not a FrameLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final ImageView ivCb;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemMyDiyBinding(@NonNull FrameLayout rootView, @NonNull RoundCornerImageView iv,
      @NonNull ImageView ivCb, @NonNull LinearLayout llTime, @NonNull TextView tvNum,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCb = ivCb;
    this.llTime = llTime;
    this.tvNum = tvNum;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDiyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; no layout params come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView does. That way bind always gets the
    // layout's own root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_my_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDiyBinding bind(@NonNull View rootView) {
    int id;
    // Searches run in the order iv, iv_cb, ll_time, tv_num, tv_status, tv_time, with id updated
    // before each. So if iv_cb is the first absent view, id still equals R.id.iv_cb at the break,
    // and the four later lookups never run.
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_cb;
      ImageView ivCb = ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMyDiyBinding((FrameLayout) rootView, iv, ivCb, llTime, tvNum, tvStatus,
          tvTime);
    }
    // Converts the failing ID to its resource name and reports it; only the first absent view in
    // order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
