package com.google.android.filament;

/**
 * Stand-in for the Filament rendering engine (a native renderer that can't run here): it only
 * records whether it was destroyed.
 */
public class Engine {
    public boolean destroyed;

    public static Engine create() {
        return new Engine();
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
