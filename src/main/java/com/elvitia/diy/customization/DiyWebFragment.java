/*
 * Shows a web page in the shared web-view fragment, with the page address and a hide-nav-bar flag
 * passed in as arguments, and turns on nested scrolling for the web view.
 */
package com.elvitia.diy.customization;

import android.os.Bundle;

import com.elvitia.h5.WebViewFragment;
import com.elvitia.mgwebview.databinding.LayoutWebviewFragmentBinding;

public class DiyWebFragment extends WebViewFragment {

  public static DiyWebFragment newInstance(String url,boolean isHideNavBar) {
    // An empty address is replaced with a fixed default page before it is stored.
    if(url.isEmpty()){
      url = "https://www.diyhome.example";
    }
    DiyWebFragment fragment = new DiyWebFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putBoolean("isHideNavBar",isHideNavBar);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initView() {
    super.initView();
    binding.webview.setNestedScrollingEnabled(true);
  }

  @Override
  public boolean shouldUpdateNavBar() {
    return false;
  }
}
