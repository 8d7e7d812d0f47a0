/*
 * Binds the views of layout_common_user_name: two ImageViews, a TextView and a FakeBoldTextView.
 * Unlike a binding that owns its own root, it takes the container itself as root. inflate adds the
 * layout's views straight into the given parent and then binds that parent, so getRoot returns the
 * caller's ViewGroup rather than a newly created view.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;

public final class LayoutCommonUserNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNameTag;

  @NonNull
  public final ImageView ivPkOption;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FakeBoldTextView tvUserTag;

  private LayoutCommonUserNameBinding(@NonNull View rootView, @NonNull ImageView ivNameTag,
      @NonNull ImageView ivPkOption, @NonNull TextView tvName, @NonNull FakeBoldTextView tvUserTag) {
    this.rootView = rootView;
    this.ivNameTag = ivNameTag;
    this.ivPkOption = ivPkOption;
    this.tvName = tvName;
    this.tvUserTag = tvUserTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because the layout's views are placed directly into it. A null parent
    // fails here with a NullPointerException whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null,
    // which is why bind searches parent for the ids.
    inflater.inflate(R.layout.layout_common_user_name, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonUserNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_name_tag;
      ImageView ivNameTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNameTag == null) {
        break missingId;
      }

      id = R.id.iv_pk_option;
      ImageView ivPkOption = ViewBindings.findChildViewById(rootView, id);
      if (ivPkOption == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_tag;
      FakeBoldTextView tvUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so bind accepts any container that holds all
      // four ids.
      return new LayoutCommonUserNameBinding(rootView, ivNameTag, ivPkOption, tvName, tvUserTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
