/*
 * DIY page view model; its handleIntent ignores every intent it receives.
 */
package com.elvitia.mylibrary.viewmodel;

import intent.IntentData;

import com.elvitia.basecore.viewmodel.BaseViewModel;

/**
 * 功能 : <p> DIY 页 viewmodel
 */
public class HomeDiyFragmentViewmodel extends BaseViewModel {
    @Override
    public void handleIntent(IntentData intentData) {

    }
}
