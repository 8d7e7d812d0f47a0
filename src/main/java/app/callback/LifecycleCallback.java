/*
 * Callback contract with two no-argument methods, onStart3 and onStop2, that return nothing.
 */
package app.callback;

public interface LifecycleCallback {
    void onStart3();
    void onStop2();
}
