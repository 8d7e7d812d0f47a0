/*
 * A view model with no data loading and an empty delegate hook.
 */
package com.cyvenor.mylibrary.viewmodel;

import com.cyvenor.basecore.viewmodel.BaseViewModel;

import lib.base.common.lifecycle.ViewModelDelegate;

public class HomeDiyFragmentViewmodel extends BaseViewModel {

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

}
