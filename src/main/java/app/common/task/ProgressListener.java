/*
 * Receives progress updates from a running load as a variable list of integers.
 */
package app.common.task;

public interface ProgressListener {

    void onProgress(Integer... values);

}
