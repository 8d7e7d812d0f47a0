/*
 * Binds an image tag and a name text inflated straight into a parent the caller supplies. Unlike
 * the other bindings it has no unattached inflate, and its root is typed only as View.
 */
package com.cyvenor.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.R;

import java.util.Objects;

@SuppressWarnings("all")
public final class LayoutCommonUserNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNameTag;

  @NonNull
  public final TextView tvName;

  private LayoutCommonUserNameBinding(@NonNull View rootView, @NonNull ImageView ivNameTag,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivNameTag = ivNameTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating if parent is null, because this inflate always attaches to the
    // parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, LayoutInflater attaches the content and returns the parent itself.
    // bind therefore receives the parent and searches its whole subtree, and getRoot returns that
    // parent. If the parent already holds views with these IDs, findViewById may return one of
    // those instead.
    View root = inflater.inflate(R.layout.layout_common_user_name, parent);
    return bind(root);
  }

  @NonNull
  public static LayoutCommonUserNameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.iv_name_tag;
      ImageView ivNameTag = rootView.findViewById(id);
      if (ivNameTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutCommonUserNameBinding(rootView, ivNameTag, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
