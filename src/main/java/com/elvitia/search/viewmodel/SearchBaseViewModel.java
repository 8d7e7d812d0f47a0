/*
 * Common parent of the search view models; its handleIntent reads nothing from the intent.
 */
package com.elvitia.search.viewmodel;

import intent.IntentData;

import com.elvitia.basecore.viewmodel.BaseViewModel;

public class SearchBaseViewModel extends BaseViewModel {

  @Override
  public void handleIntent(IntentData intent) {

  }

}
