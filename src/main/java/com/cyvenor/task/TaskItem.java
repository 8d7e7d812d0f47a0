/*
 * One unit of work for TaskManager. Its next field is overwritten by TaskManager.executeAll to
 * chain the items of a list in order.
 */
package com.cyvenor.task;

public class TaskItem<Param, ResultType> {
    /** The default processing weight */
    public int weight = 100;

    public Param param;
    public TaskLoader<Param, ResultType> loader;
    public TaskWorker<Param, ResultType> worker;
    public TaskListener<ResultType> listener;
    public TaskItem<Param, ResultType> next;
    public long timestamp;
}
