package com.cyvenor.mgfp.beacon;

import androidx.lifecycle.Observer;

/**
 * @describe beacon 观察者
 */
public interface BeaconObserver<M> extends Observer<M> {


    /**
     * 返回自己需要订阅的beacon,M的类型取决于订阅的beacon
     * 注意，此处可以直接参考{@link Beacon#getChannelByKey(String, Class)}
     * 这样外界post该事件的时候只需要调用相同的方法
     *
     * @return 自己需要订阅的beacon的type
     */
    String getTargetType();
}
