/*
 * Lets a loader push progress values while it works.
 */
package com.cyvenor.task;

public interface ProgressReporter {
    public void publishProgress(Integer... progress);
}
