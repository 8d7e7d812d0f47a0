/*
 * Binds the fragment_search_antique layout's ConstraintLayout root and four child views:
 * btnSearchAll, llEmpty, rvFeed and vEmpty. Both inflate overloads inflate the layout and pass its
 * root to bind, which looks the four up by ID in that order. The result is either a binding whose
 * fields are all set, or a NullPointerException naming the first ID that was not found.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.feed.WaterfallFeedRv;
import com.elvitia.mylibrary.R;

public final class FragmentSearchAntiqueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSearchAll;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * rvFeed is typed as WaterfallFeedRv, so the view found under rv_feed is handed to callers as
   * that type.
   */
  @NonNull
  public final WaterfallFeedRv rvFeed;

  @NonNull
  public final EmptyView vEmpty;

  /**
   * Only bind calls this constructor, after every view has passed its null check.
   */
  private FragmentSearchAntiqueBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSearchAll, @NonNull LinearLayout llEmpty,
      @NonNull WaterfallFeedRv rvFeed, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.btnSearchAll = btnSearchAll;
    this.llEmpty = llEmpty;
    this.rvFeed = rvFeed;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top element's layout_ attributes give no layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused at this call, so the return value is the layout root, which is
    // what bind must search.
    View root = inflater.inflate(R.layout.fragment_search_antique, parent, false);
    // parent is dereferenced here without a check, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAntiqueBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break from any null check jumps past the return to the throw below.
    missingId: {
      // The lookup order decides which ID is reported: if btn_search_all and rv_feed were both
      // absent, the message would name btn_search_all.
      id = R.id.btn_search_all;
      LinearLayout btnSearchAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAll == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      WaterfallFeedRv rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentSearchAntiqueBinding((ConstraintLayout) rootView, btnSearchAll, llEmpty,
          rvFeed, vEmpty);
    }
    // id still holds the ID that was not found; getResourceName gives it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
