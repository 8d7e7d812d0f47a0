/*
 * Binds the item_search_all_head_common layout, exposing its ll_top_more and tv_top_title children
 * along with the LinearLayout root. It can be used on its own. The antique and image item bindings
 * also call bind on their ll_top_head subtree, so a child missing here makes those outer bindings
 * fail too.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class ItemSearchAllHeadCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTopMore;

  @NonNull
  public final TextView tvTopTitle;

  private ItemSearchAllHeadCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTopMore, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.llTopMore = llTopMore;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllHeadCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllHeadCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_all_head_common, parent, false);
    // As in the other bindings, parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllHeadCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run ll_top_more and then tv_top_title, so if both are missing only ll_top_more is
    // named in the error.
    missingId: {
      id = R.id.ll_top_more;
      LinearLayout llTopMore = ViewBindings.findChildViewById(rootView, id);
      if (llTopMore == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout for this cast to succeed.
      return new ItemSearchAllHeadCommonBinding((LinearLayout) rootView, llTopMore, tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example id/tv_top_title when only the title
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
