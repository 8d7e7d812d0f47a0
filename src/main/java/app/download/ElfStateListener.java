/*
 * Callbacks for the start and the finish of an operation.
 */
package app.download;

public interface ElfStateListener {
    void onStart2(); //开始

    void onFinish(); //完成
}
