/*
 * Contract that reports readiness, accepts a title, answers a yes/no question for a title, and
 * sets an indexed item with a title.
 */
package app.callback;

public interface PlayerControl {
    boolean isReady();
    void setTitle(String title);
    boolean isAllowed(String title);
    void setItem(int item,String title);
}
