/*
 * Binds the item_game_select_show layout, whose root is a RelativeLayout, to seven typed child
 * references. These include a RoundCornerImageView and a FakeBoldTextView from the basecore custom
 * view package. Both inflate overloads inflate the layout detached, optionally add it to the
 * parent, and pass the root to bind. bind resolves every child by ID and fails with a
 * NullPointerException naming the first absent one, so no field is null on a built instance.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class ItemGameSelectShowBinding implements ViewBinding {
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

  private ItemGameSelectShowBinding(@NonNull RelativeLayout rootView,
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
  public static ItemGameSelectShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSelectShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below rather than to the inflater. A true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_game_select_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSelectShowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all seven checks one shared failure path. id always holds the most
    // recently attempted ID when a break exits.
    missingId: {
      id = R.id.iv;
      // findChildViewById is generic, so the declared type here decides the cast. A view with this
      // ID but of another class would fail with a ClassCastException rather than return null.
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
      FakeBoldTextView tvPut = ViewBindings.findChildViewById(rootView, id);
      if (tvPut == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind accepts only roots of that class.
      return new ItemGameSelectShowBinding((RelativeLayout) rootView, iv, tvCommonName, tvDesc,
          tvHadShow, tvName, tvPut, vLine);
    }
    // The numeric ID becomes a readable resource name before being placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
