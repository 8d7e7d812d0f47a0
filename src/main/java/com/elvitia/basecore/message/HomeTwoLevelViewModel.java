/*
 * Defines a state key for the home second-level page and leaves handleIntent empty, so every
 * intent passed in is ignored.
 */
package com.elvitia.basecore.message;

import intent.IntentData;

import com.elvitia.basecore.viewmodel.BaseViewModel;

/**
 * @description: 首页二级页状态ViewModel
 */
public class HomeTwoLevelViewModel extends BaseViewModel {

    public static final String KEY_HOME_TWO_LEVEL_SHOW = "key_home_two_level_show";

    @Override
    public void handleIntent(IntentData intent) {

    }
}
