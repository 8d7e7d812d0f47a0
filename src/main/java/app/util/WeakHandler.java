/*
 * A Handler that reaches its target only through a WeakReference, so queued messages do not keep
 * the target alive. handleMessage drops a message when the reference was cleared, the target was
 * collected or shouldHandle returns false. Otherwise onMessage receives the live target.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 弱引用 Handler
 *
 * @param <T> 弱引用的对象类型
 */
@Deprecated
public abstract class WeakHandler<T> extends Handler {

    @Nullable
    public WeakReference<T> target;

    public WeakHandler(T target) {
        this.target = new WeakReference<>(target);
    }

    public final void clearReference() {
        if (target == null) {
            return;
        }
        target.clear();
        // Once the field is null, handleMessage returns at its first check for every later
        // message.
        target = null;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (target == null || msg == null) {
            return;
        }

        T target = this.target.get();
        if (target == null) {
            return;
        }

        if (!shouldHandle(target)) {
            return;
        }

        onMessage(target, msg);
    }

    public boolean shouldHandle(@NonNull T target) {
        return true;
    }

    public abstract void onMessage(@NonNull T target, @NonNull Message msg);
}
