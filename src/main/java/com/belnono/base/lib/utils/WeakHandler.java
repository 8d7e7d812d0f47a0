/*
 * Android Handler that keeps its target only weakly, so the target can still be collected.
 */
package com.belnono.base.lib.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {

    public WeakReference<T> reference;

    public WeakHandler(T t) {
        reference = new WeakReference<>(t);
    }
}
