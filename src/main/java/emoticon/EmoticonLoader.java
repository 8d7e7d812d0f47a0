/*
 * Holds a TaskRequestBuilder made from the given context and reports to a Listener. finish ignores
 * its three strings and its code and only calls onComplete, so the listener must be non-null by
 * the time finish is called.
 */
package emoticon;

import android.content.Context;

import app.common.task.TaskRequestBuilder;

public class EmoticonLoader {
    public TaskRequestBuilder loader;
    public Listener listener;

    public EmoticonLoader(Context context, Listener listener) {
        loader = new TaskRequestBuilder(context);
        this.listener = listener;
    }

    // 完成
    public void finish(String s, String s1, String s2, int code) {
        listener.onComplete();
    }

    public interface Listener {

        void onComplete();

        void onError(String msg);
    }
}
