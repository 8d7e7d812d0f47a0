/*
 * Holds one result, runs the onResultReady hook, then reports to its group. TaskGroup's
 * constructor must have set that group before complete is called.
 */
package app.thread;

public class TaskUnit<T> {
    public TaskGroup group;
    public T result;

    public void complete(T result) {
        this.result = result;
        onResultReady(result);
        group.onUnitCompleted(this);
    }

    public void onResultReady(T result) {
        // 子类实现
    }

    public T getResult() {
        return result;
    }
}
