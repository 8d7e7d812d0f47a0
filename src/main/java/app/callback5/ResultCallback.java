/*
 * Reports an outcome: a result string, an error code with message, or cancellation.
 */
package app.callback5;

public interface ResultCallback {
    void onSuccess(String result);

    void onError(int code, String msg);

    void onCancel();
}
