/*
 * Process-wide singleton ViewModelStoreOwner. Its store is created lazily on first request and
 * nothing here clears it, so view models obtained through it last as long as the process.
 */
package com.cyvenor.basecore.scope;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * 当ViewModel的作用的的生命周期超出Activity、Fragment、Service。即跟当前App存在相同的生命周期，
 * 则可以使用这个直接绑定到整个App，而非每个Activity、Fragment、Service都会创建一个ViewModelStoreOwner
 */
public class AppViewModelStoreOwner implements ViewModelStoreOwner {

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final AppViewModelStoreOwner INSTANCE = new AppViewModelStoreOwner();

    private ViewModelStore viewModelStore;

    private AppViewModelStoreOwner() {
    }

    public static AppViewModelStoreOwner getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }
}
