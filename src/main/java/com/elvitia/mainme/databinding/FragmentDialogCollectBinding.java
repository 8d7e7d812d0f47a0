/*
 * Wraps the fragment_dialog_collect layout so callers get typed references to its FrameLayout root
 * and four child views instead of repeated lookups. Both inflate overloads end in bind, which
 * resolves each child once and builds a holder whose fields never change. A caller can also pass
 * an already inflated view straight to bind.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class FragmentDialogCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnGetMore;

  @NonNull
  public final LinearLayout ivPlaceholder;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPlaceHolder;

  private FragmentDialogCollectBinding(@NonNull FrameLayout rootView, @NonNull TextView btnGetMore,
      @NonNull LinearLayout ivPlaceholder, @NonNull RecyclerView rv,
      @NonNull TextView tvPlaceHolder) {
    this.rootView = rootView;
    this.btnGetMore = btnGetMore;
    this.ivPlaceholder = ivPlaceholder;
    this.rv = rv;
    this.tvPlaceHolder = tvPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, with parent used only for layout params. Attaching is
   * a separate addView call, so when attachToParent is true the parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentDialogCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCollectBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // Lookups run in field order, so when several views are absent the exception names the
    // earliest one, for example btn_get_more rather than rv. Each step sets id before its lookup,
    // so id holds the failing id whenever the block is left by break.
    missingId: {
      id = R.id.btn_get_more;
      TextView btnGetMore = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMore == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      LinearLayout ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_place_holder;
      TextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here even when all four children exist.
      return new FragmentDialogCollectBinding((FrameLayout) rootView, btnGetMore, ivPlaceholder, rv,
          tvPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
