/*
 * Resolves a class to its SubscriberInfo by reading the Subscribe2 annotation and storing the
 * result in a static map that all instances share. Classes without the annotation are never
 * cached, so each lookup for them repeats the reflection and returns null.
 */
package eventbus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 有注解才进行缓存
 */
public class SubscriberCache {

    public static final Map<Class<?>, SubscriberInfo> CACHE = new ConcurrentHashMap<>();

    @Nullable
    public SubscriberInfo findInfo(@NonNull Class<?> subscriberClass) {
        try {
            SubscriberInfo info = CACHE.get(subscriberClass);
            if (info != null) {
                return info;
            }
            // 从注解里获取信息
            Subscribe2 subscribe2 = subscriberClass.getAnnotation(Subscribe2.class);
            if (subscribe2 != null) {
                // Two threads that miss at once may each build an info. The later put wins, and
                // both copies hold the same values.
                info = new SubscriberInfo(subscriberClass, subscribe2.doingThread());
                CACHE.put(subscriberClass, info);
                return info;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public void clearCache() {
        CACHE.clear();
    }

}
