/*
 * Binds the layout_share_top_view layout, whose children are inflated straight into a
 * caller-supplied parent, to a top icon and a close view. inflate needs a parent, attaches the
 * layout's content to it and then binds the parent itself, so getRoot returns that parent rather
 * than a new view. bind accepts any View root and throws, naming the first missing child, if
 * either ID is absent.
 */
package com.elvitia.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.share.R;

public final class LayoutShareTopViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconShareTop;

  @NonNull
  public final View vClose;

  private LayoutShareTopViewBinding(@NonNull View rootView, @NonNull ImageView iconShareTop,
      @NonNull View vClose) {
    this.rootView = rootView;
    this.iconShareTop = iconShareTop;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and becomes the root; null is
    // rejected here with a plain "parent" message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.layout_share_top_view, parent);
    // The parent, not a freshly inflated view, is bound, so both child IDs are searched under it.
    return bind(parent);
  }

  @NonNull
  public static LayoutShareTopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // icon_share_top is checked before v_close, which decides the name in the error when both are
    // missing.
    missingId: {
      id = R.id.icon_share_top;
      ImageView iconShareTop = ViewBindings.findChildViewById(rootView, id);
      if (iconShareTop == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new LayoutShareTopViewBinding(rootView, iconShareTop, vClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
