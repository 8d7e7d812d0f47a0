/*
 * Binds the fragment_follow_fans layout, whose SmartRefreshLayout root holds a RecyclerView and an
 * EmptyView. inflate builds the view tree and hands it to bind. bind checks the two required
 * children and returns a holder whose fields stay fixed for its lifetime.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mainme.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFollowFansBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * This is the same object as rootView, because the refresh layout is the root itself, so sfl and
   * getRoot() return one instance.
   */
  @NonNull
  public final SmartRefreshLayout sfl;

  @NonNull
  public final EmptyView vEmpty;

  private FragmentFollowFansBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout sfl, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.rv = rv;
    this.sfl = sfl;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent only supplies layout params and may be null. When it is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowFansBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // sfl needs no lookup because it is the root. The cast throws ClassCastException if the
      // inflated root is some other view type.
      SmartRefreshLayout sfl = (SmartRefreshLayout) rootView;

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      return new FragmentFollowFansBinding((SmartRefreshLayout) rootView, rv, sfl, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
