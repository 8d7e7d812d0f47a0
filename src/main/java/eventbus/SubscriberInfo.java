/*
 * Immutable pairing of a subscriber class with the ThreadMode from its annotation, created by
 * SubscriberCache.
 */
package eventbus;

import com.cyvenor.mgfp.crossbow.ThreadMode;

public class SubscriberInfo {

    public final Class<?> subscriberClass;
    public final ThreadMode threadMode;

    public SubscriberInfo(Class<?> subscriberClass, ThreadMode threadMode) {
        this.subscriberClass = subscriberClass;
        this.threadMode = threadMode;
    }
}
