/*
 * Inflates or wraps the item_select_show layout and exposes its seven child views, including a
 * FakeBoldTextView and a plain divider View, as final fields under a RelativeLayout root. Both
 * inflate overloads funnel into bind, which looks every child up once and throws if any is absent.
 * Callers then set text and images directly through the fields. The instance keeps no state beyond
 * these references.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.FakeBoldTextView;
import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mainme.R;

/**
 * Fields are assigned only in the private constructor, so an instance can be obtained solely
 * through inflate or bind.
 */
public final class ItemSelectShowBinding implements ViewBinding {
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
    // The null parent means the root's layout params are not generated from the layout, leaving
    // sizing to whichever container later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent build matching layout params without
    // adding the view; addView runs only on request, and requesting it with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_select_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps past the constructor call with id still set to that view's ID, so
    // only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_common_name;
      TextView tvCommonName = rootView.findViewById(id);
      if (tvCommonName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_had_show;
      TextView tvHadShow = rootView.findViewById(id);
      if (tvHadShow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_put;
      FakeBoldTextView tvPut = rootView.findViewById(id);
      if (tvPut == null) {
        break missingId;
      }

      // vLine is typed as View, so any widget class carrying this ID satisfies the lookup.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemSelectShowBinding((RelativeLayout) rootView, iv, tvCommonName, tvDesc,
          tvHadShow, tvName, tvPut, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
