/*
 * Hot-list view model whose intent handler ignores the intent it receives.
 */
package com.elvitia.main_forum.activity.hot.viewmodel;

import intent.IntentData;

import com.elvitia.basecore.viewmodel.BaseViewModel;

public class HotListViewModel extends BaseViewModel {
    @Override
    public void handleIntent(IntentData data) {

    }
}
