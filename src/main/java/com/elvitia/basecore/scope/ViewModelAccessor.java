/*
 * Caches one ViewModelProvider for each of three scopes: activity, fragment and app. Each provider
 * is created on first use and reused after that. An activity or fragment provider stays bound to
 * the owner passed on the first call, and later calls ignore the owner argument. So an accessor
 * instance is tied to the first activity and first fragment it is given.
 */
package com.elvitia.basecore.scope;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelAccessor {

    public ViewModelProvider fragmentProvider;
    public ViewModelProvider activityProvider;
    public ViewModelProvider appProvider;

    public <T extends ViewModel> T getActivityViewModel(@NonNull ComponentActivity owner, @NonNull Class<T> modelClass) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(owner);
        }
        return activityProvider.get(modelClass);
    }

    public <T extends ViewModel> T getAppViewModel(@NonNull Class<T> modelClass) {
        if (appProvider == null) {
            // Backed by the singleton owner, so every accessor, even a freshly built one, returns
            // the same app-wide instance for each class.
            appProvider = new ViewModelProvider(AppViewModelStoreOwner.getInstance());
        }
        return appProvider.get(modelClass);
    }

    public <T extends ViewModel> T getFragmentViewModel(@NonNull Fragment owner, @NonNull Class<T> modelClass) {
        if (fragmentProvider == null) {
            fragmentProvider = new ViewModelProvider(owner);
        }
        return fragmentProvider.get(modelClass);
    }
}
