/*
 * Wraps the item_select_show layout, a RelativeLayout holding an image, name, common name,
 * description, shown-state text, a put action text and a line view. Views come into being through
 * inflate, which inflates the layout and calls bind, or through bind on an existing tree. bind
 * looks up all seven children by ID before building anything, and throws naming the first one that
 * is absent. A returned binding therefore always has every field set, and repeated access needs no
 * further searching.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainme.R;

public final class ItemSelectShowBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so the layout root must be a RelativeLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final TextView tvCommonName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHadShow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FakeBoldTextView tvPut;

  @NonNull
  public final View vLine;

  private ItemSelectShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView iv, @NonNull TextView tvCommonName, @NonNull TextView tvDesc,
      @NonNull TextView tvHadShow, @NonNull TextView tvName, @NonNull FakeBoldTextView tvPut,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvCommonName = tvCommonName;
    this.tvDesc = tvDesc;
    this.tvHadShow = tvHadShow;
    this.tvName = tvName;
    this.tvPut = tvPut;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is left to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a given parent still shapes the root's layout
    // params. attachToParent true then adds the view by hand and needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_select_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectShowBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so a break always carries the ID that failed. If iv,
    // tv_common_name and tv_desc are found but tv_had_show is not, the exception names tv_had_show
    // and tv_name, tv_put and v_line are never searched.
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_common_name;
      TextView tvCommonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_had_show;
      TextView tvHadShow = ViewBindings.findChildViewById(rootView, id);
      if (tvHadShow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_put;
      // Typed as FakeBoldTextView, so the view with this ID must be that class or a subclass, or
      // the assignment throws ClassCastException.
      FakeBoldTextView tvPut = ViewBindings.findChildViewById(rootView, id);
      if (tvPut == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemSelectShowBinding((RelativeLayout) rootView, iv, tvCommonName, tvDesc,
          tvHadShow, tvName, tvPut, vLine);
    }
    // getResourceName yields the package:type/name text used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
