/*
 * Base for search result fragments. switchTab asks a SearchActivity host to select the given tab
 * and does nothing for any other host.
 */
package com.elvitia.search;

import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.fragment.BaseFragment;

public abstract class SearchBaseFragment<VB extends ViewBinding> extends BaseFragment<VB> {
    public void switchTab(int type) {
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).selectTab(type);
        }
    }
}
