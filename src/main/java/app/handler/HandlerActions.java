/*
 * Declares control operations for queued handler work, such as pause, resume, cancel and release.
 */
package app.handler;

public interface HandlerActions {

    void clearAll();

    void cancelMessages(int what);

    void pause();

    void setTag(String tag);

    void resume();

    void release();

    void setPriority(int priority);

    void flush();

}
