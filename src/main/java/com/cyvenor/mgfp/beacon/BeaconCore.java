/*
 * Keeps event channels, each backed by a LiveData subclass, and routes events posted from any
 * thread to observers on the main thread. Global channels live in channels, keyed by a caller key
 * or by a class's toString(), and are guarded by the BeaconCore monitor. Per-owner channels live
 * in ownerChannels, are guarded by lock, and are dropped when their owner is destroyed. Observers
 * are wrapped so that each one registers once, is filtered by target type and is shielded from
 * exceptions. Observing and posting move to the main thread through a Handler when called
 * elsewhere, because LiveData's observe and setValue must run there.
 */
package com.cyvenor.mgfp.beacon;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.cyvenor.mgfp.beacon.livedata.BeaconLiveData;

import java.util.HashMap;
import java.util.Map;

import app.util.Logger;
import util.ActivityUtils;

/**
 * The private constructor at the end leaves getInstance as the only way to obtain the instance.
 */
public class BeaconCore {
    /**
     * Guards ownerChannels only; channels is guarded by the BeaconCore instance's own monitor,
     * through the synchronized methods, removeChannel and ChannelLiveData.
     */
    public final Object lock = new Object();
    public final Map<LifecycleOwner, Map<String, BeaconChannel>> ownerChannels = new HashMap<>();
    /**
     * A channel may remove itself from this map when its last observer goes and removeWhenIdle is
     * true.
     */
    public final Map<String, BeaconChannel> channels = new HashMap<>();

    public static class InstanceHolder {
        public static final BeaconCore INSTANCE = new BeaconCore();

        public static BeaconCore getInstance() {
            return INSTANCE;
        }
    }

    public static BeaconCore getInstance() {
        return InstanceHolder.getInstance();
    }


    public static class BeaconObserverWrapper<M extends BeaconFactory> implements Observer<M> {
        @NonNull
        public final BeaconObserver<M> observer;

        public BeaconObserverWrapper(@NonNull BeaconObserver<M> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(@Nullable M m) {
            Logger.debug("[beacon]", "received event message: （" + m + "),"
                    + "observerWrapper:（" + this + "）,"
                    + "observer:（" + observer + "）");

            // An event is dropped only when both the observer's target type and the event's type
            // are non-empty and differ. Target "a" with event type "b" is skipped, while an empty
            // target, an event without a type, or a null event is delivered.
            if (m != null) {
                String type = m.type;
                String targetTypes = observer.getTargetType();
                if (!TextUtils.isEmpty(targetTypes)
                        && !TextUtils.isEmpty(type) && !targetTypes.equals(type)) {
                    Logger.debug("[beacon]", "!type.equals(targetTypes)");
                    return;
                }
            }
            // Observer exceptions are logged and swallowed, so one failing observer does not stop
            // delivery to the others. A ClassCastException can come from send, whose cast to the
            // event class is unchecked.
            try {
                observer.onChanged(m);
            } catch (ClassCastException classCastException) {
                Logger.error("[beacon]", "class cast error on received event: " + m, classCastException);
            } catch (Exception e) {
                Logger.error("[beacon]", "error on received event: " + m, e);
            }

        }
    }

    /**
     * beacon通道,每个beacon channel对应一种类型的 beacon
     *
     * @param <M> beacon对应的事件类型
     */
    public class BeaconChannel<M extends BeaconFactory> implements BeaconPoster<M> {
        /**
         * 回收 beacon 的标志，true 表示无观察者的状态下，beacon channel回收
         */
        public boolean removeWhenIdle = true;
        /**
         * 分发beacon的时机，false表示在started时机分发，true表示在created时机分发,默认为false
         */
        public boolean dispatchAtCreated;
        /**
         * Bound to the main looper, the thread on which LiveData must be observed and set.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public final ChannelLiveData liveData;
        /**
         * beacon配置
         */
        public final BeaconOptions options;

        /**
         * Maps each caller's observer to the wrapper that LiveData actually holds. This blocks a
         * second registration of the same observer and lets removal find the wrapper.
         */
        public final Map<BeaconObserver<M>, BeaconObserverWrapper<M>> observerWrappers = new HashMap<>();

        @NonNull
        public final String typeKey;

        public BeaconChannel(@NonNull String typeKey) {
            options = new BeaconOptions(this);
            this.typeKey = typeKey;
            liveData = new ChannelLiveData();
        }

        @MainThread
        public final void addObserverWithOwner(@NonNull final LifecycleOwner owner, @NonNull BeaconObserver<M> observer) {
            // A repeat registration is ignored even with a different owner, so the observer stays
            // bound to the first owner it was given.
            if (observerWrappers.containsKey(observer)) {
                Logger.debug("[beacon]", typeKey + ",the same observer return , add observer: ("
                        + observer + ") on owner: " + owner);
                return;
            }

            BeaconObserverWrapper<M> wrapper = new BeaconObserverWrapper<>(observer);
            observerWrappers.put(observer, wrapper);
            liveData.observe(owner, wrapper);
            Logger.debug("[beacon]", typeKey + ",add observer: (" + observer + ") on owner: " + owner);
        }

        @MainThread
        public final void addStickyForeverObserver(@NonNull BeaconObserver<M> observer) {
            if (observerWrappers.containsKey(observer)) {
                Logger.debug("[beacon]", typeKey + ",the same observer return , add observer: (" + observer + ")");
                return;
            }

            BeaconObserverWrapper<M> wrapper = new BeaconObserverWrapper<>(observer);
            observerWrappers.put(observer, wrapper);
            liveData.observeStickyForever(wrapper);
            Logger.debug("[beacon]", typeKey + ",add sticky forever observer: (" + observer + ")");
        }

        @MainThread
        public final void addObserverOnOwner(@NonNull final LifecycleOwner owner, @NonNull BeaconObserver<M> observer) {
            if (observerWrappers.containsKey(observer)) {
                Logger.debug("[beacon]", typeKey + ",the same observer return , add observer: ("
                        + observer + ") on owner: " + owner);
                return;
            }

            // Same steps as addObserverWithOwner.
            BeaconObserverWrapper<M> wrapper = new BeaconObserverWrapper<>(observer);
            observerWrappers.put(observer, wrapper);
            liveData.observe(owner, wrapper);
            Logger.debug("[beacon]", typeKey + ",add observer: (" + observer + ") on owner: " + owner);
        }

        @MainThread
        public final void addForeverObserver(@NonNull BeaconObserver<M> observer) {
            if (observerWrappers.containsKey(observer)) {
                Logger.debug("[beacon]", typeKey + ",the same observer return , add observer: (" + observer + ")");
                return;
            }

            BeaconObserverWrapper<M> wrapper = new BeaconObserverWrapper<>(observer);
            observerWrappers.put(observer, wrapper);
            // A forever observer is not tied to any lifecycle, so it stays until removeObserver is
            // called.
            liveData.observeForever(wrapper);
            Logger.debug("[beacon]", typeKey + ",add forever observer: (" + observer + ")");
        }

        @MainThread
        public final void removeObserverInternal(@NonNull BeaconObserver<M> observer) {
            // Starts from the raw observer, so one that was never wrapped, or is already gone from
            // the map, is still passed to LiveData for removal.
            Observer<M> observer2remove = observer;
            if (observerWrappers.containsKey(observer)) {
                observer2remove = observerWrappers.remove(observer);
            }
            if (observer2remove != null) {
                liveData.removeObserver(observer2remove);
            }
            Logger.debug("[beacon]", typeKey + ",removeObserverInternal observer: ("
                    + observer + "),realObserver:(" + observer2remove + ")");
        }

        /**
         * 发送事件，可在任意线程调用
         *
         * @param m beacon事件
         */
        @Override
        public void post(M m) {
            // On the main thread with no dispatch in progress, the event is set at once. From
            // another thread, or from inside an observer callback during dispatch, it is queued on
            // the main handler and delivered after the current message finishes.
            if (ActivityUtils.isMainThread() && !liveData.isDispatching()) {
                postEvent(m);
            } else {
                mainHandler.post(new PostTask(m));
            }
        }

        @MainThread
        public final void postEvent(M m) {
            Logger.debug("[beacon]", typeKey + ",post event: " + m);
            liveData.setValue(m);
        }

        @Override
        public void postDelayedWithOwner(LifecycleOwner owner, M m, long delayMillis) {
            // The owner's state is checked when the task runs rather than now, so an event whose
            // delay ends after the owner has stopped is dropped.
            mainHandler.postDelayed(new PostDelayedTask(m, owner), delayMillis);
        }

        @Override
        public void postDelayed(M m, long delayMillis) {
            mainHandler.postDelayed(new PostTask(m), delayMillis);
        }

        @Override
        public void postNow(M m) {
            // Queued even when called on the main thread, so the caller returns before any
            // observer runs.
            mainHandler.post(new PostTask(m));
        }

        @Override
        public void observeWithOwner(@NonNull LifecycleOwner owner, @NonNull BeaconObserver<M> observer) {
            // When called off the main thread, the registration is posted there and takes effect
            // only after this method has returned.
            if (ActivityUtils.isMainThread()) {
                addObserverWithOwner(owner, observer);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addObserverWithOwner(owner, observer);
                    }
                });
            }
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull BeaconObserver<M> observer) {
            if (ActivityUtils.isMainThread()) {
                addObserverOnOwner(owner, observer);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addObserverOnOwner(owner, observer);
                    }
                });
            }
        }

        @Override
        public void observeForever(@NonNull BeaconObserver<M> observer) {
            if (ActivityUtils.isMainThread()) {
                addForeverObserver(observer);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addForeverObserver(observer);
                    }
                });
            }
        }

        @Override
        public void observeSticky(@NonNull BeaconObserver<M> observer) {
            if (ActivityUtils.isMainThread()) {
                addStickyForeverObserver(observer);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addStickyForeverObserver(observer);
                    }
                });
            }
        }

        @Override
        public void removeObserver(@NonNull BeaconObserver<M> observer) {
            if (ActivityUtils.isMainThread()) {
                removeObserverInternal(observer);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeObserverInternal(observer);
                    }
                });
            }
        }

        @Override
        public void removeChannel(@NonNull String key) {
            // Uses the same monitor as getChannelByKey and touches only the global map, so
            // channels from getChannelForOwner stay registered under their owner.
            if (key == null) {
                throw new IllegalArgumentException("Cannot use the null key");
            }
            synchronized (BeaconCore.this) {
                channels.remove(key);
            }
        }

        @Override
        public void removeChannel(Class<M> clazz) {
            // The key is clazz.toString(), for example "class com.example.Evt", the same key
            // getChannel builds.
            removeChannel(clazz.toString());
        }

        /**
         * 在beacon移除{@link androidx.lifecycle.Observer}的时候处理一些东西
         */
        public class ChannelLiveData extends BeaconLiveData<M> {
            @Override
            public void removeObserver(@NonNull Observer<? super M> observer) {
                super.removeObserver(observer);
                // 在beacon 没有观察者的情况下
                if (removeWhenIdle && !liveData.hasObservers()) {
                    // 无观察者的情况下判断是否需要移除beacon
                    synchronized (BeaconCore.getInstance()) {
                        // The identity check stops an older channel from removing a newer one
                        // stored under the same key. It also leaves the map alone for per-owner
                        // channels, which are never stored there.
                        if (BeaconCore.getInstance().channels.get(typeKey) == BeaconChannel.this) {
                            BeaconCore.getInstance().channels.remove(typeKey);
                        }
                    }
                }

                // 最后移除对应的observer
                if (observer instanceof BeaconObserverWrapper) {
                    // LiveData calls removeObserver itself when an owner is destroyed, so clearing
                    // the wrapper here keeps the map in step and lets the same observer register
                    // again later.
                    BeaconObserverWrapper wrapper = (BeaconObserverWrapper) observer;
                    observerWrappers.remove(wrapper.observer);
                }
                Logger.debug("[beacon]", "observer removed: " + observer);
            }

            @Override
            public Lifecycle.State observerActiveState() {
                // The field is read on every call, so a later setDispatchAtCreated changes what
                // this returns.
                if (dispatchAtCreated) {
                    return Lifecycle.State.CREATED;
                }
                return Lifecycle.State.STARTED;
            }

            @Override
            public boolean isDispatching() {
                return super.isDispatching();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void send(BeaconMessage message) {
            // The cast is unchecked under erasure, so a message of another class is not rejected
            // here and fails only where an observer uses it as M.
            post((M) message);
        }

        //------------------------tasks------------------------
        public class PostTask implements Runnable {
            public M m;

            public PostTask(@NonNull M m) {
                super();
                this.m = m;
            }

            @Override
            public void run() {
                // Runs on the main handler, which keeps postEvent's setValue on the main thread.
                postEvent(m);
            }
        }

        public class PostDelayedTask implements Runnable {
            public M m;
            public LifecycleOwner owner;

            public PostDelayedTask(@NonNull M m, @Nullable LifecycleOwner owner) {
                super();
                this.m = m;
                this.owner = owner;
            }

            @Override
            public void run() {
                // A null owner drops the event. Otherwise the event is set only if the owner has
                // reached STARTED, or CREATED when dispatchAtCreated is true; for example, by
                // default an owner at CREATED receives nothing.
                if (owner != null && owner.getLifecycle().getCurrentState()
                        .isAtLeast(dispatchAtCreated ? Lifecycle.State.CREATED : Lifecycle.State.STARTED)) {
                    postEvent(m);
                }
            }
        }


        //getter and setter------------------------
        public void setRemoveWhenIdle(boolean removeWhenIdle) {
            this.removeWhenIdle = removeWhenIdle;
        }

        /**
         * 设置beacon 分发事件在什么时机,默认是在{@link Lifecycle.State#STARTED}
         * 如果该项设置为{@code true},则在处在{@link Lifecycle.State#CREATED} 时开始分发beacon事件
         *
         * @param dispatchAtCreated true:分发beacon的时机在{@link Lifecycle.State#CREATED},默认为{@code false}
         */
        public void setDispatchAtCreated(boolean dispatchAtCreated) {
            this.dispatchAtCreated = dispatchAtCreated;
        }

        /**
         * @return beacon的配置相关
         */
        public BeaconOptions getOptions() {
            return options;
        }
    }

    /**
     * 获取对应的beacon channel，多用在post事件中
     *
     * @param typeKey beacon关联的key
     * @param clazz   beacon对应的事件类型
     * @param <M>     beacon对应的事件类型，此类型必须是{@link BeaconFactory}的子类型
     * @return beacon channel对象
     */
    @SuppressWarnings("unchecked")
    public synchronized <M extends BeaconFactory> BeaconChannel<M> getChannelByKey(@NonNull String typeKey, Class<M> clazz) {
        // clazz only fixes M for the caller, and lookup uses typeKey alone. Every caller with the
        // same key therefore gets the same channel, which is created on the first request.
        if (!channels.containsKey(typeKey)) {
            channels.put(typeKey, new BeaconChannel<M>(typeKey));
        }
        return channels.get(typeKey);
    }

    /**
     * 获取对应的beaconchannel
     *
     * @param clazz beacon对应的事件类型
     * @param <M>   beacon对应的事件类型，此类型必须是{@link BeaconFactory}的子类型
     * @return beacon channel对象
     */
    @SuppressWarnings("unchecked")
    public synchronized <M extends BeaconFactory> BeaconChannel<M> getChannel(Class<M> clazz) {
        // The nested synchronized call re-enters the monitor this method already holds.
        return getChannelByKey(clazz.toString(), clazz);
    }

    /**
     * 根据继承{@link LifecycleOwner}来生成一个对应的beacon channel
     * 实现了根据宿主生命周期进行移除beacon的功能
     *
     * @param owner 所属的{@link LifecycleOwner}对象
     * @param clazz beacon对应的类型，此类型必须是{@link BeaconFactory}的子类型
     * @param <M>   same as  {@param clazz}
     * @return 新的beacon channel
     */
    @SuppressWarnings("unchecked")
    public <M extends BeaconFactory> BeaconChannel<M> getChannelForOwner(@NonNull final LifecycleOwner owner, Class<M> clazz) {
        boolean needObserver = false;
        String typeKey = clazz.toString();
        BeaconChannel<M> beaconChannel = null;
        synchronized (lock) {
            // Each owner gets its own map, so two owners asking for the same class get separate
            // channels, and none of these enter channels.
            Map<String, BeaconChannel> map = ownerChannels.get(owner);
            if (map == null) {
                map = new HashMap<>();
                ownerChannels.put(owner, map);
            }

            beaconChannel = (BeaconChannel<M>) map.get(typeKey);
            // 如果不存在对应的channel,则创建一个新的channel，并保存
            if (beaconChannel == null) {
                beaconChannel = new BeaconChannel<>(typeKey);
                map.put(typeKey, beaconChannel);
                needObserver = true;
            }
        }
        // One lifecycle observer is added for each newly created channel, outside the lock. On
        // ON_DESTROY it drops the owner's whole map, so a later lookup for that owner starts with
        // fresh channels.
        if (needObserver) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        synchronized (lock) {
                            ownerChannels.remove(owner);
                        }
                    }
                }
            });
        }

        return beaconChannel;
    }

    /**
     * 构造函数私有化
     */
    private BeaconCore() {
    }

}
