/*
 * Contract for an asynchronous load: a success call, or a failure call that carries a message.
 */
package app.scene;

public interface LoadListener {
    void onComplete();
    void onError(String message);
}
