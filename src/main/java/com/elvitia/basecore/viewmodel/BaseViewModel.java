/*
 * Keeps keyed values in an event store named after the concrete subclass, lets lifecycle owners
 * observe those keys, and routes UI intents to a subclass handler. observeKey registers an
 * observer with the store and removes it when the owner reaches ON_DESTROY. putValue, getValue and
 * getValueOrDefault read and write that same store, and onCleared empties it when the view model
 * is discarded.
 */
package com.elvitia.basecore.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import intent.IntentData;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.cyvenor.mgfp.moonbox.EventStore;
import com.cyvenor.mgfp.moonbox.EventStores;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

public abstract class BaseViewModel extends ViewModel {
    /**
     * The name comes from the runtime class, so each subclass gets its own store name instead of
     * one shared under BaseViewModel.
     */
    public EventStore eventStore = EventStores.create(getClass().getCanonicalName(), false);

    public HttpResponseObject httpResponse;
    public HttpTraceObject httpTrace;

    /**
     * Receives every lifecycle event of an owner registered in observeKey, but only ON_DESTROY
     * detaches the store observer.
     */
    private void onOwnerEvent(String key, LiveDataObserver observer, LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            eventStore.remove(key, observer);
        }
    }

    /**
     * 获取Value, 没有则返回默认值
     *
     * @param key 键
     * @param defaultValue Value默认值
     * @return Value值
     */
    public final Object getValueOrDefault(String key, Object defaultValue) {
        // A stored null counts as absent, so a key that was put with null still yields
        // defaultValue.
        if (eventStore != null && eventStore.get(key) != null) {
            return eventStore.get(key);
        }
        return defaultValue;
    }

    /**
     * 监听Key
     * <p>
     * 若需要让使用者在收到数据化时不需要在做强制类型转换，
     * 使用泛型帮忙自动去做强转；
     *
     * @param lifecycleOwner 生命周期
     * @param key 键
     * @param force 是否启动粘性
     * @param observer 事件监听
     */
    public <T> void observeKey(LifecycleOwner lifecycleOwner, final String key, boolean force, final LiveDataObserver<T> observer) {
        // Each guard skips registration without notice. An owner that is already destroyed never
        // sends ON_DESTROY again, so its observer would never be removed.
        if (lifecycleOwner == null) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (lifecycleOwner.getLifecycle() == null) {
            return;
        }

        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // With force set, the current value is delivered once before registration. A null value is
        // not delivered, and the cast to T is unchecked.
        if (force && eventStore.get(key) != null) {
            observer.onChanged((T) eventStore.get(key));
        }

        eventStore.observe(key, observer);

        // The lambda captures this key and observer, so ON_DESTROY removes exactly this pair; each
        // call adds one more lifecycle observer.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> BaseViewModel.this.onOwnerEvent(key, observer, owner, event));
    }

    /**
     * 移除观察者
     *
     * @param key 主键
     * @param observer 观察者
     * @param <T> 泛型类型
     */
    public <T> void removeObserver(@NonNull final String key, LiveDataObserver<T> observer) {
        if (eventStore != null) {
            eventStore.remove(key, observer);
        }
    }

    /**
     * 设置键值
     *
     * @param key 键
     * @param value 值
     */
    public void putValue(String key, Object value) {
        // Null or empty keys are dropped; a null value is passed to the store as is.
        if (!TextUtils.isEmpty(key)) {
            eventStore.put(key, value);
        }
    }

    /**
     * 设置请求对象
     *
     * @param requestTraceObject 请求跟踪类
     * @param responseObject 请求参数类
     */
    public void setRequestInfo(HttpTraceObject requestTraceObject, HttpResponseObject responseObject) {
        httpTrace = requestTraceObject;
        httpResponse = responseObject;
    }

    /**
     * ViewModel 销毁
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (eventStore != null) {
            eventStore.clear();
        }
    }

    /**
     * 获取值
     *
     * @param key 键
     * @return Value值
     */
    public final Object getValue(String key) {
        if (eventStore != null) {
            return eventStore.get(key);
        }
        return null;
    }

    /**
     * 获取请求参数
     *
     * @return 请求参数类
     */
    public HttpResponseObject getHttpResponse() {
        return httpResponse;
    }

    /**
     * 获取请求跟踪
     *
     * @return 请求跟踪类
     */
    public HttpTraceObject getHttpTrace() {
        return httpTrace;
    }

    /**
     * 处理视图的意图
     *
     * @param intentData 意图数据
     */
    public abstract void handleIntent(IntentData intentData);

    /**
     * 处理来自界面的意图
     *
     * @param intentData 意图数据
     */
    public final void dispatchIntent(IntentData intentData) {
        // Null intents are ignored, so handleIntent implementations never receive null.
        if (intentData != null) {
            handleIntent(intentData);
        }
    }
}
