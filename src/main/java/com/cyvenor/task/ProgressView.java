/*
 * TaskManager.executeAll resets the progress to zero, sets the total to the summed item weights,
 * then calls show.
 */
package com.cyvenor.task;

/**
 * 进度展示接口
 *
 */
public interface ProgressView {

    public void show();

    public void hide();

    public void setTotal(int total);

    public int getTotal();

    public void setProgress(int progress);

    public int getProgress();
}
