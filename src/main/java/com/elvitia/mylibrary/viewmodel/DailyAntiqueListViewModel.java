/*
 * Has no state or logic of its own; only the empty intent handler is added to the base view model.
 */
package com.elvitia.mylibrary.viewmodel;

import intent.IntentData;

import com.elvitia.basecore.viewmodel.BaseViewModel;

public class DailyAntiqueListViewModel extends BaseViewModel {
    public DailyAntiqueListViewModel() {
    }

    @Override
    public void handleIntent(IntentData data) {

    }
}
