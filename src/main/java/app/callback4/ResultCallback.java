/*
 * Callback that receives a task id, a request code and a string result.
 */
package app.callback4;

public interface ResultCallback {
    void onResultCb(String taskId, int requestCode, String result);
}
