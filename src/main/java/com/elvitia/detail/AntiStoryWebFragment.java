/*
 * Hosts a web page inside a rounded panel. `newInstance` packs the URL and a flag into the
 * fragment arguments, and `initView` adds the base setup, then enables nested scrolling, sets the
 * panel background and adds top padding.
 */
package com.elvitia.detail;

import android.os.Bundle;

import com.elvitia.comment.R;
import com.elvitia.h5.WebViewFragment;

import app.util.ScreenUtil;

public class AntiStoryWebFragment extends WebViewFragment {

    /**
     * Stores the `toolbarOpen` value under the "isHideNavBar" key and the URL under "url" for the
     * base web fragment to read.
     */
    public static AntiStoryWebFragment newInstance(String url, boolean toolbarOpen) {

        AntiStoryWebFragment wrapperFragment = new AntiStoryWebFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isHideNavBar", toolbarOpen);
        wrapperFragment.setArguments(bundle);

        return wrapperFragment;

    }

    @Override
    public void initView() {
        // Runs the base setup first so the web view and root layout are configured before being
        // adjusted below.
        super.initView();
        binding.webview.setNestedScrollingEnabled(true);
        binding.clWebRoot.setBackground(getResources().getDrawable(R.drawable.bg_comment_dialog));
        // Converts 20 dp to pixels for the current screen density before applying it as top
        // padding.
        binding.clWebRoot.setPadding(0, ScreenUtil.dipToPx(getActivity(),20),0,0);
    }

    @Override
    public boolean shouldUpdateNavBar() {
        return false;
    }


}
