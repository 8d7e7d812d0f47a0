/*
 * A ViewModel base that keeps keyed values and their observers in an EventStore, lets lifecycle
 * owners observe a key with optional replay of the stored value, and drops each observer once its
 * owner is destroyed. Subclasses get a BaseDelegate through initDelegate, which forwards only
 * non-null delegates to onDelegateReady. onCleared clears the store.
 */
package com.cyvenor.basecore.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.core.base.delegate.BaseDelegate;
import app.core.data.event.EventStore;
import app.core.data.event.EventStoreManager;
import app.core.data.event.LiveDataObserver;

/**
 * 管理一些公有能力<br>
 * 这个只用来管理事件
 */
public abstract class BaseViewModel extends ViewModel {
    /**
     * Looked up by the canonical name of the runtime subclass, not of BaseViewModel, so each
     * subclass uses the store the manager returns for its own name.
     */
    private EventStore store = EventStoreManager.getStore(this.getClass().getCanonicalName(), false);

    ///////////////////////////////管理liveData map//////////////////////
    private void removeObserver(String key, LiveDataObserver liveDataObserver, LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_DESTROY unregisters, so an observer stays registered while its owner is stopped
        // and restarted.
        if (event == Lifecycle.Event.ON_DESTROY) {
            store.removeObserver(key, liveDataObserver);
        }
    }

    public final Object getValue(String key) {
        return store != null ? store.get(key) : null;
    }

    public final Object getValueOrDefault(String key, Object defaultValue) {
        // A stored null and a missing key look the same here; both return defaultValue.
        if (store != null && store.get(key) != null) {
            return store.get(key);
        }
        return defaultValue;
    }

    public final void initDelegate(BaseDelegate delegate) {
        if (delegate != null) {
            onDelegateReady(delegate);
        }
    }

    /**
     * 观察者注册监听，并支持获取最后的状态，生命周期销毁时自动移除监听
     *
     * @param lifecycleOwner LifecycleOwner
     * @param key            String
     * @param canReceive     boolean
     * @param observer       LiveDataObserver
     * @param <T>            <T>
     */
    public <T> void observe(LifecycleOwner lifecycleOwner, String key, boolean canReceive, LiveDataObserver<T> observer) {
        // A null owner, a null or empty key, or a null lifecycle makes the call do nothing.
        if (lifecycleOwner != null && !TextUtils.isEmpty(key) && lifecycleOwner.getLifecycle() != null) {
            //已退出
            if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }

            //若之前有订阅，则从最新的发送给监听者，同步状态
            if (canReceive && store.get(key) != null) {
                observer.onChanged(store.get(key));
            }
            store.addObserver(key, observer);

            // Each call adds its own lifecycle observer, which unregisters exactly this key and
            // observer pair.
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    removeObserver(key, observer, source, event);
                }
            });
        }
    }

    public void putValue(String key, Object value) {
        // TextUtils.isEmpty is true for null as well as "", so both keys are ignored.
        if (!TextUtils.isEmpty(key)) {
            store.setValue(key, value);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (store != null) {
            store.clear();
        }
    }

    /**
     * initDelegate 传入非空的 delegate 时调用
     *
     * @param delegate BaseDelegate
     */
    public abstract void onDelegateReady(BaseDelegate delegate);
}
