/*
 * Callback pair that ActivityTracker fires when the app changes between foreground and background.
 */
package app.lifecycle3;

import android.app.Activity;

/**
 * App前后台切换的监听器
 */
public interface FrontBackListener {

    void frontToBack(Activity activity);

    void backToFront(Activity activity);

}
