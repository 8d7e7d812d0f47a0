/*
 * Decides when the refresh layout may start a pull-down refresh or a pull-up load, by checking
 * whether the content view it holds is scrolled to its top or bottom. A ProgressWebView must also
 * report isTop before a pull-down is allowed.
 */
package com.belnono.money.web;

import android.content.Context;
import android.util.AttributeSet;

import com.belnono.common.refreshlayout.BGARefreshLayout;
import com.belnono.money.web.webview.ProgressWebView;

import scroll.ScrollChecks;

public class WebHostLayout extends BGARefreshLayout {

  public static final String TAG = "WebHostLayout";

  public WebHostLayout(Context context) {
    super(context);
  }

  public WebHostLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean canPullDown() {
    // A normal view has no scroll position to check, so pulling down is always allowed.
    if (normalView != null) {
      return true;
    }
    if (ScrollChecks.isWebViewToTop(webView)) {
      // A ProgressWebView at the top by scroll but not by isTop returns false without checking the
      // other views, because the chain is else-if.
      if (webView instanceof ProgressWebView) {
        if (((ProgressWebView) webView).isTop()) {
          return true;
        }
      } else {
        return true;
      }
    } else if (ScrollChecks.isScrollViewToTop(scrollView)) {
      return true;
    } else if (ScrollChecks.isAbsListViewToTop(absListView)) {
      return true;
    } else if (ScrollChecks.isRecyclerViewToTop(recyclerView)) {
      return true;
    } else if (ScrollChecks.isStickyNavLayoutToTop(stickyNavLayout)) {
      return true;
    }
    return false;
  }

  @Override
  public boolean canPullUp() {
    // 如果正在下拉或是正在刷新，直接返回false
    if (pullingDown || currentRefreshStatus == BGARefreshLayout.RefreshStatus.REFRESHING) {
      return false;
    }
    // 如果没有自定义上拉加载更多视图，直接返回false
    if (loadMoreFooterView == null || delegate == null) {
      return false;
    }
    if (normalView != null) {
      return true;
    }
    if (ScrollChecks.isWebViewToBottom(webView)) {
      return true;
    }
    if (ScrollChecks.isScrollViewToBottom(scrollView)) {
      return true;
    }
    // From here the first non-null of absListView, recyclerView and stickyNavLayout decides, and
    // later ones are not checked.
    if (absListView != null) {
      return isAbsListViewToBottom(absListView);
    }
    if (recyclerView != null) {
      return isRecyclerViewToBottom(recyclerView);
    }
    if (stickyNavLayout != null) {
      return stickyNavLayout.isContentViewToBottom();
    }
    return false;
  }
}
