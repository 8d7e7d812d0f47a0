/*
 * Shares view models among screens by a string key: a static map holds one owner per key, and each
 * owner keeps its own ViewModelStore and the lifecycle owners bound to it. getViewModel looks up
 * or creates the keyed owner, binds the caller's lifecycle, and asks a ViewModelProvider on that
 * owner for the class. When a bound lifecycle is destroyed it is unbound; once none remain, the
 * store is cleared and the key removed, so the next request for that key starts fresh. An activity
 * destroyed for a configuration change is only unbound and never triggers the clear.
 */
package com.cyvenor.basecore.scope;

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

/**
 * 用于在多页面复杂业务场景使用ViewModel，可以将对当前页面的状态管理扩大，这样即使重新进入时，
 * 回传数据回来，使较复杂的状态可以有效管理，降低代码的复杂性。
 * <p>
 * 每个{@link ScopedViewModelStoreOwner} 均采用唯一KEY绑定，
 * Activity、Fragment、Service可以通过加载同一个KEY的ViewModel，来达到ViewModel的共享。
 * <p>
 * 每个{@link ScopedViewModelStoreOwner} 实例都需要去绑定对应的当前的Activity、Fragment、Service,
 * {@link #bindLifecycle(LifecycleOwner)} 如果绑定的LifecycleOwner都销毁时，则释放这个{@link ScopedViewModelStoreOwner} 的所有ViewModel.
 */
public class ScopedViewModelStoreOwner implements ViewModelStoreOwner {

    /**
     * Lifecycle owners currently bound; each appears at most once because bindLifecycle checks
     * contains first.
     */
    private List<LifecycleOwner> lifecycleOwners = new ArrayList<>();

    private ViewModelStore viewModelStore;

    /**
     * One owner per scope key, shared by all instances; entries are removed only by the destroy
     * callback in bindLifecycle.
     */
    private static HashMap<String, ScopedViewModelStoreOwner> ownersByKey = new HashMap<>();

    /**
     * These static accessors let the anonymous observer in bindLifecycle reach this owner's list,
     * the key map and the store.
     */
    public static List getLifecycleOwners(ScopedViewModelStoreOwner scopedViewModelStoreOwner) {
        return scopedViewModelStoreOwner.lifecycleOwners;
    }

    public static HashMap getOwnersByKey() {
        return ownersByKey;
    }

    public static ViewModelStore storeOf(ScopedViewModelStoreOwner scopedViewModelStoreOwner) {
        return scopedViewModelStoreOwner.viewModelStore;
    }

    /**
     * 对上的ViewModel采用唯一的KEY进行绑定
     * 对于复杂业务处理，参数回传等场景可以绑定在同一个KEY的ViewModel
     *
     * @param scopeKey       唯一的ViewModelKey
     * @param lifecycleOwner 绑定ViewModelKey对应的生命周期所有者(常用Activity与Fragment丢失时，释放相应的ViewModel)
     * @param viewModelClass ViewModel对应的Class对象
     * @param <T>            {@link ViewModel} 的具体子类
     * @return 根据传入的自定义scopeKey 返回唯一的自定义KEY的ViewModel
     */
    public <T extends ViewModel> T getViewModel(String scopeKey, LifecycleOwner lifecycleOwner, Class<T> viewModelClass) {
        // The key alone selects the owner; the instance this is called on is not used, so any
        // instance returns the same view model for a given key and class.
        ScopedViewModelStoreOwner storedOwer;
        if (ownersByKey.containsKey(scopeKey)) {
            storedOwer = ownersByKey.get(scopeKey);
        } else {
            storedOwer = new ScopedViewModelStoreOwner();
            ownersByKey.put(scopeKey, storedOwer);
        }
        storedOwer.bindLifecycle(lifecycleOwner);
        // ViewModelProvider reads storedOwer's store, so repeated calls with the same key and
        // class return the already-created instance until that store is cleared.
        return new ViewModelProvider(storedOwer).get(viewModelClass);
    }

    /**
     * 绑定当前此ScopedViewModelStoreOwner绑定对应的LifecycleOwner所有者(Activity、Fragment与Service等)
     * 同时监听着对应的LifecycleOwner，当生命周期为onDestroy，自动解绑并释放所有加载的ViewModel
     *
     * @param lifecycleOwner Activity、Fragment与Service等页面标记父类
     */
    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        // Binding the same owner twice adds no second observer, so a single destroy event unbinds
        // it fully.
        if (!lifecycleOwners.contains(lifecycleOwner)) {
            lifecycleOwners.add(lifecycleOwner);
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // 如果device配置更改时仅调用销毁,只解绑旧实例而不释放ViewModel,然后退出
                        if (lifecycleOwner instanceof ComponentActivity
                                && ((ComponentActivity) lifecycleOwner).isChangingConfigurations()) {
                            // Example: rotating an activity destroys it with
                            // isChangingConfigurations true. It is only unbound here, and the
                            // recreated activity binds again through getViewModel while the store
                            // keeps its view models.
                            lifecycleOwner.getLifecycle().removeObserver(this);
                            ScopedViewModelStoreOwner.this.lifecycleOwners.remove(lifecycleOwner);
                            return;
                        }
                        lifecycleOwner.getLifecycle().removeObserver(this);
                        List<LifecycleOwner> lifecycleOwners = ScopedViewModelStoreOwner.getLifecycleOwners(ScopedViewModelStoreOwner.this);
                        lifecycleOwners.remove(lifecycleOwner);
                        if (lifecycleOwners.isEmpty()) {
                            HashMap<String, ScopedViewModelStoreOwner> ownersByKey = ScopedViewModelStoreOwner.getOwnersByKey();
                            // Searches by value because the owner does not keep its own key;
                            // getViewModel puts each new owner under exactly one key.
                            Iterator<Map.Entry<String, ScopedViewModelStoreOwner>> iterator = ownersByKey.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, ScopedViewModelStoreOwner> entry = iterator.next();
                                if (entry.getValue() == ScopedViewModelStoreOwner.this) {
                                    // 当所有绑定的LifecycleOwner都销毁后，清除当前所有ViewModel
                                    ScopedViewModelStoreOwner.storeOf(ScopedViewModelStoreOwner.this).clear();
                                    // Removing through the iterator avoids
                                    // ConcurrentModificationException while looping over the map.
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
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }
}
