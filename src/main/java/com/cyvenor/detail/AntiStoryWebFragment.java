/*
 * Shows a web page inside a fragment with a rounded comment-dialog background, nested scrolling
 * and a top inset, and with the page title turned off. The static factory is the way to build it:
 * it stores the URL and the nav-bar flag as arguments for the base fragment.
 */
package com.cyvenor.detail;

import android.os.Bundle;

import com.rallerel.imgo.h5.WebViewFragment;
import com.rallerel.imgo.mgwebview.databinding.LayoutWebviewFragmentBinding;
import com.cyvenor.comment.R;

import lib.base.common.util.DensityUtils;

/**
 * 文物故事
 */
public class AntiStoryWebFragment extends WebViewFragment {
    @Override
    public void initViews() {
        super.initViews();
        ((LayoutWebviewFragmentBinding) binding).webview.setNestedScrollingEnabled(true);
        ((LayoutWebviewFragmentBinding) binding).clWebRoot.setBackground(getResources().getDrawable(R.drawable.bg_comment_dialog));
        ((LayoutWebviewFragmentBinding) binding).clWebRoot.setPadding(0,DensityUtils.dp2px(getActivity(),20.0F),0,0);
    }

    /**
     * Builds the fragment with the "url" and "isHideNavBar" bundle keys.
     */
    public static AntiStoryWebFragment newInstance2(String webUrl,boolean isHideNavBar) {
        AntiStoryWebFragment aCommentListFragment = new AntiStoryWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl);
        bundle.putBoolean("isHideNavBar", isHideNavBar);
        aCommentListFragment.setArguments(bundle);
        return aCommentListFragment;
    }

    @Override
    public boolean isPageTitleEnabled() {
        return false;
    }
}
