/*
 * Shares ViewModels among lifecycle owners that pass the same scope string. getViewModel finds or
 * creates the scope's owner in the static OWNER_MAP, binds the caller's lifecycle to it, and
 * resolves the class from that owner's store. A bound owner's real destroy unbinds it. When the
 * last one leaves, the store is cleared and the scope entry is removed, so a later call with that
 * scope starts fresh. Destroys caused by a configuration change only unbind.
 */
package com.elvitia.basecore.scope;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScopedViewModelStoreOwner implements ViewModelStoreOwner {

    /**
     * Static and shared by every instance; getViewModel ignores the receiver's own fields and
     * works only on the owner it takes from this map.
     */
    public static HashMap<String, ScopedViewModelStoreOwner> OWNER_MAP = new HashMap<>();
    public ViewModelStore viewModelStore;
    public List<LifecycleOwner> lifecycleOwners = new ArrayList<>();

    /**
     * @param scope          同一scope共享ViewModel
     * @param lifecycleOwner 该scope下所有owner销毁后清理
     * @param clz            VM类
     */
    public <T extends ViewModel> T getViewModel(String scope, LifecycleOwner lifecycleOwner, Class<T> clz) {
        ScopedViewModelStoreOwner owner;
        if (OWNER_MAP.containsKey(scope)) {
            owner = OWNER_MAP.get(scope);
        } else {
            owner = new ScopedViewModelStoreOwner();
            OWNER_MAP.put(scope, owner);
        }
        // Binding happens before resolving, so the caller counts as a holder of the scope; repeat
        // calls from the same owner add no second observer.
        owner.bindLifecycleOwner(lifecycleOwner);
        ViewModelProvider viewModelProvider = new ViewModelProvider(owner);
        return viewModelProvider.get(clz);
    }

    public void bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (!lifecycleOwners.contains(lifecycleOwner)) {
            lifecycleOwners.add(lifecycleOwner);
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // A destroy during a configuration change only unbinds the old instance,
                        // so scoped ViewModels survive activity recreation.
                        if (lifecycleOwner instanceof ComponentActivity && ((ComponentActivity) lifecycleOwner).isChangingConfigurations()) {
                            lifecycleOwner.getLifecycle().removeObserver(this);
                            lifecycleOwners.remove(lifecycleOwner);
                            return;
                        }
                        lifecycleOwner.getLifecycle().removeObserver(this);
                        lifecycleOwners.remove(lifecycleOwner);
                        // Clearing waits for the last holder. With an activity and a fragment
                        // bound, destroying the fragment clears nothing, and destroying the
                        // activity afterwards clears the store.
                        if (lifecycleOwners.isEmpty()) {
                            // An explicit iterator is used so that removing the entry during the
                            // loop does not throw ConcurrentModificationException; entries are
                            // matched by identity to this owner.
                            Iterator<Map.Entry<String, ScopedViewModelStoreOwner>> iterator = OWNER_MAP.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, ScopedViewModelStoreOwner> entry = iterator.next();
                                if (entry.getValue() == ScopedViewModelStoreOwner.this) {
                                    // ViewModelStore.clear calls onCleared on each stored
                                    // ViewModel before the scope entry is dropped.
                                    ScopedViewModelStoreOwner.this.viewModelStore.clear();
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // The store is created lazily, on the first ViewModelProvider lookup against this owner.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }
}
