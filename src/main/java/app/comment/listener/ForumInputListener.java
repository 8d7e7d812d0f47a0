/*
 * Callbacks from a comment input box: send text, cancel, and text edits.
 */
package app.comment.listener;

/**
 * 评论输入框回调
 */
public interface ForumInputListener {
    void sendText(String content);
    void onCancel();
    void onTextChanged(String text);
}
