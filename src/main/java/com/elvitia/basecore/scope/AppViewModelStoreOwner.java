/*
 * Provides one process-wide ViewModelStoreOwner. Its store is created on the first
 * getViewModelStore call and nothing in this class clears it, so ViewModels obtained through it
 * live as long as the process.
 */
package com.elvitia.basecore.scope;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class AppViewModelStoreOwner implements ViewModelStoreOwner {

    public static final AppViewModelStoreOwner INSTANCE = new AppViewModelStoreOwner();
    public ViewModelStore viewModelStore;

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    private AppViewModelStoreOwner() {
    }

    public static AppViewModelStoreOwner getInstance() {
        return INSTANCE;
    }
}
