package com.cyvenor.mgfp.beacon;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * @describe beacon发送对象，提供observe、observeWithOwner、observeForever、observeSticky，
 * post(M m)让观察者收到事件，postDelayed（M m, long delayMillis)和postDelayedWithOwner(LifecycleOwner owner, M m, long delayMillis）
 */
public interface BeaconPoster<M> {

    /**
     * 注册者生命周期跟随注册者，在活跃状态{@link Lifecycle.State#STARTED}下接收事件
     *
     * @param owner       {@link Lifecycle.State#STARTED}, {@link Lifecycle.State#RESUMED}
     * @param observer
     */
    void observeWithOwner(@NonNull LifecycleOwner owner, @NonNull BeaconObserver<M> observer);

    /**
     * 注册者生命周期跟随注册者,不需要手动取消注册
     *
     * @param owner    相关的所有者
     * @param observer beacon 观察者
     */
    void observe(@NonNull LifecycleOwner owner, @NonNull BeaconObserver<M> observer);

    /**
     * 注册者生命周期永久性 ,直到{@link #removeObserver(BeaconObserver)}
     *
     * @param observer beacon 观察者
     */
    void observeForever(@NonNull BeaconObserver<M> observer);

    /**
     * 粘性注册，注册者生命周期永久性，直到{@link #removeObserver(BeaconObserver)}
     * 注册成功后可以收到之前发送的事件M
     *
     * @param observer beacon 观察者
     */
    void observeSticky(@NonNull BeaconObserver<M> observer);

    /**
     * 传递消息
     *
     * @param m beacon对象
     */
    void post(M m);

    /** Posts a message of this channel's event class, as post does. */
    void send(BeaconMessage message);


    /**
     * In BeaconChannel, removal off the main thread is posted and happens later.
     */
    void removeObserver(@NonNull BeaconObserver<M> observer);

    /**
     * Removes the global channel stored under key, whichever channel this is called on; a null key
     * throws IllegalArgumentException.
     */
    void removeChannel(@NonNull String key);

    /**
     * 延迟执行post，async异步执行
     *
     * @param m           beacon对象
     * @param delayMillis 多少时间后发送
     */
    void postDelayed(M m, long delayMillis);

    /**
     * 立即执行，async异步执行
     */
    void postNow(M m);

    /**
     * 通过生命周期LifecycleOwner进行延迟发射
     *
     * @param onwer
     * @param m
     * @param delayMillis
     */
    void postDelayedWithOwner(LifecycleOwner onwer, M m, long delayMillis);

    /**
     * Same as removeChannel(clazz.toString()), the key getChannel uses.
     */
    void removeChannel(Class<M> clazz);
}
