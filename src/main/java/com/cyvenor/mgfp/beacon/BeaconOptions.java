/*
 * Forwards each option to the channel it was built with and returns this, so calls can be chained,
 * for example getOptions(clazz).removeWhenIdle(false).dispatchAtCreated(true).
 */
package com.cyvenor.mgfp.beacon;

import androidx.annotation.NonNull;

/**
 * @describe 单个beacon对象的配置信息
 */
public class BeaconOptions {
    @NonNull
    public BeaconCore.BeaconChannel channel;

    public BeaconOptions(@NonNull BeaconCore.BeaconChannel channel) {
        this.channel = channel;
    }

    /**
     * beacon的回收标志，true 表示无观察者的状态下，beacon channel回收
     *
     * @param idle 回收标志
     * @return 当前配置
     */
    public BeaconOptions removeWhenIdle(boolean idle) {
        // Checked when an observer is removed; false keeps the channel in the global map after its
        // last observer leaves.
        channel.setRemoveWhenIdle(idle);
        return this;
    }

    /**
     *
     * @param dispatchAtCreated 分发beacon的时机，false表示在started时机分发，true表示在created时机分发,默认为false
     * @return 当前配置
     */
    public BeaconOptions dispatchAtCreated(boolean dispatchAtCreated) {
        // Affects later lifecycle checks, including delayed owner posts when they run.
        channel.setDispatchAtCreated(dispatchAtCreated);
        return this;
    }


}
