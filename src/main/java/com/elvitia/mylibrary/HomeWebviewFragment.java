/*
 * Shows a web page as a home tab by reusing the base web-view fragment and answering the PageView
 * contract with fixed values. newInstance stores the URL and flags as fragment arguments. initView
 * adds a 50dp bottom margin to the root web container and fills styleValues, which getItems
 * returns as the same array.
 */
package com.elvitia.mylibrary;

import android.os.Bundle;
import android.view.ViewGroup;

import com.elvitia.h5.WebViewFragment;
import com.elvitia.mgwebview.databinding.LayoutWebviewFragmentBinding;

import app.listener.PageView;

import app.util.ScreenUtil;

/**
 * 主页公共
 */
public class HomeWebviewFragment extends WebViewFragment implements PageView {
    /**
     * Four style slots filled by initView: two colors, the int 0 and the float 255. Before
     * initView runs, all four are null, and because getItems returns this array itself, callers
     * see later writes.
     */
    public Object[] styleValues = new Object[4];

    public static HomeWebviewFragment newInstance(String url, boolean isHideNavBar) {
        HomeWebviewFragment fragment = new HomeWebviewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isHideNavBar", isHideNavBar);
        // Always set to true; newInstance has no parameter to turn it off.
        args.putBoolean("is_margin_top", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        ViewGroup.LayoutParams lp = binding.clWebRoot.getLayoutParams();
        // The margin is applied only when the container's params support margins; otherwise its
        // layout is left as it is.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).bottomMargin = ScreenUtil.dipToPx(getActivity(), 50.0F);
            // Setting the params again makes the view request a layout with the changed margin.
            binding.clWebRoot.setLayoutParams(lp);
        }
        styleValues[0] = getColorCompat(R.color.color_000000);
        styleValues[1] = getColorCompat(R.color.color_000000_60);
        styleValues[2] = 0;
        styleValues[3] = 255f;
    }


    @Override
    public boolean isLoading2() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void refresh() {

    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public Object[] getItems() {
        return styleValues;
    }

    @Override
    public void onPause3() {

    }

    @Override
    public void onDestroy2() {

    }
}
