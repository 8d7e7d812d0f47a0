package callback;

/**
 * Page load measurements of the web view: the load duration, and the result of a failed load.
 */
public interface H5ApmCallback {

    void onResult(String result);

    void onDuration(long duration);
}
