/*
 * Inflates the dialog_login_protocol layout and keeps typed references to its close image and two
 * text views, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and builds the holder only once all three are
 * found; the root must be a LinearLayout or the final cast fails.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;

public final class DialogLoginProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvProtocol;

  private DialogLoginProtocolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvGo, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGo = tvGo;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the view is added by hand below; parent is still
    // passed so the root's XML layout params are resolved against it.
    View root = inflater.inflate(R.layout.dialog_login_protocol, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginProtocolBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path with id
    // still holding the missing view's id. For example, if iv_close and tv_go are found but
    // tv_protocol is not, id equals R.id.tv_protocol and its name goes into the message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new DialogLoginProtocolBinding((LinearLayout) rootView, ivClose, tvGo, tvProtocol);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
