package com.cyvenor.mgfp.beacon;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * @describe 调用beacon的入口
 */
public class Beacon {

    /**
     * 获取对应的beacon channel，多用在post事件中
     *
     * @param typeKey beacon关联的key
     * @param clazz   beacon对应的事件类型
     * @param <M>     beacon对应的事件类型，此类型必须是{@link BeaconFactory}的子类型
     * @return beacon channel对象
     */
    public static <M extends BeaconFactory> BeaconPoster<M> getChannelByKey(@NonNull final String typeKey, Class<M> clazz) {
        // @NonNull is not enforced at runtime; without this check a null key would be stored in
        // the global HashMap.
        if (typeKey == null) {
            throw new IllegalArgumentException("Cannot use the null key");
        }
        return BeaconCore.getInstance().getChannelByKey(typeKey, clazz);
    }

    /**
     * @param clazz beacon对应的事件类型
     * @return beacon通道的配置信息
     */
    public static <M extends BeaconFactory> BeaconOptions getOptions(Class<M> clazz) {
        // Creates the global channel if absent, so configuring options registers it; these options
        // do not reach channels from getChannelForOwner.
        return BeaconCore.getInstance().getChannel(clazz).getOptions();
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
    public static <M extends BeaconFactory> BeaconPoster<M> getChannelForOwner(@NonNull final LifecycleOwner owner, Class<M> clazz) {
        // Returns a channel scoped to owner, separate from the global one getChannel gives for the
        // same class.
        return BeaconCore.getInstance().getChannelForOwner(owner, clazz);
    }

    /**
     * 获取对应的beacon channel
     * post可以在任何线程进行
     *
     * @param clazz beacon对应的事件类型
     * @param <M>   same as {@param clazz}
     * @return beacon channel对象
     */
    public static <M extends BeaconFactory> BeaconPoster<M> getChannel(Class<M> clazz) {
        return BeaconCore.getInstance().getChannel(clazz);
    }


}
