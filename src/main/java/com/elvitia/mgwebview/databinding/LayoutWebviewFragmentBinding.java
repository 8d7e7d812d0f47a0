/*
 * Binds a fragment layout made of a ConstraintLayout root holding a refresh header, a
 * SmartRefreshLayout, a web view and an included title bar. inflate creates the root detached,
 * optionally adds it to a parent, and hands it to bind. bind looks up each child by id in a fixed
 * order and wraps the included title bar in its own WebviewTitleBinding. The first child not found
 * stops binding with a NullPointerException naming its id.
 */
package com.elvitia.mgwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.h5.ImgoWebView;
import com.elvitia.mgwebview.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView, because bind assigns both from the one rootView argument.
   */
  @NonNull
  public final ConstraintLayout clWebRoot;

  @NonNull
  public final CustomRefreshHeader classics;

  @NonNull
  public final WebviewTitleBinding layoutWebTitle;

  @NonNull
  public final SmartRefreshLayout srlWebview;

  @NonNull
  public final ImgoWebView webview;

  private LayoutWebviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWebRoot, @NonNull CustomRefreshHeader classics,
      @NonNull WebviewTitleBinding layoutWebTitle, @NonNull SmartRefreshLayout srlWebview,
      @NonNull ImgoWebView webview) {
    this.rootView = rootView;
    this.clWebRoot = clWebRoot;
    this.classics = classics;
    this.layoutWebTitle = layoutWebTitle;
    this.srlWebview = srlWebview;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets parent supply layout params to the root,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_webview_fragment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewFragmentBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // This cast throws ClassCastException when rootView is not a ConstraintLayout, before any
      // child lookup runs.
      ConstraintLayout clWebRoot = (ConstraintLayout) rootView;

      id = R.id.classics;
      CustomRefreshHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.layout_web_title;
      View layoutWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebTitle == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the included view, so a missing child there
      // throws with that child's id, not with layout_web_title.
      WebviewTitleBinding binding_layoutWebTitle = WebviewTitleBinding.bind(layoutWebTitle);

      id = R.id.srl_webview;
      SmartRefreshLayout srlWebview = ViewBindings.findChildViewById(rootView, id);
      if (srlWebview == null) {
        break missingId;
      }

      id = R.id.webview;
      ImgoWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new LayoutWebviewFragmentBinding((ConstraintLayout) rootView, clWebRoot, classics,
          binding_layoutWebTitle, srlWebview, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
