/*
 * Copies the current frame of a SurfaceView into a new ARGB_8888 bitmap of the requested size. It
 * either blocks the caller until PixelCopy reports back or hands the result to a listener on the
 * main thread.
 */
package com.rallerel.media.player.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;

import com.rallerel.media.player.MgtvPlayerListener;

/** Copies the frame shown by a SurfaceView through PixelCopy (API 24 and later). */
public class SurfaceViewUtil {
    public static boolean isSnapshotSupport() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isSnapshotSupportAsync() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /** Waits up to one second for the copy; null when it fails or the view has no surface. */
    public static Bitmap getSnapshot(SurfaceView view, int width, int height) {
        if (!isSnapshotSupport() || view == null || view.getHolder().getSurface() == null
                || !view.getHolder().getSurface().isValid()) {
            return null;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final int[] result = {-1};
        final Object lock = new Object();
        // The result arrives on its own HandlerThread, not the caller's looper, so the callback
        // can run while this thread is blocked in wait.
        android.os.HandlerThread thread = new android.os.HandlerThread("snapshot");
        thread.start();
        // The lock is held before the request, so the callback cannot notify before wait starts;
        // wait releases it and the callback then stores the result.
        synchronized (lock) {
            PixelCopy.request(view, bitmap, copyResult -> {
                synchronized (lock) {
                    result[0] = copyResult;
                    lock.notifyAll();
                }
            }, new Handler(thread.getLooper()));
            try {
                // On timeout result stays -1, which is not SUCCESS, so null is returned.
                lock.wait(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        thread.quitSafely();
        return result[0] == PixelCopy.SUCCESS ? bitmap : null;
    }

    /** The listener gets the frame, or null when the copy fails. */
    public static void getSnapshotAsync(SurfaceView view, int width, int height,
                                        final MgtvPlayerListener.OnSnapshotListener listener) {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Here the callback runs on the main looper.
        PixelCopy.request(view, bitmap, copyResult ->
                listener.onSnapshot(copyResult == PixelCopy.SUCCESS ? bitmap : null), new Handler(Looper.getMainLooper()));
    }
}
