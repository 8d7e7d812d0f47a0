/*
 * Contract for a channel page that binds a CommentMessage, reloads, and receives typing-state
 * callbacks.
 */
package app.channel2;

import com.elvitia.basecore.ui.customview.FlowTypeTextView;

import app.comment.model.CommentMessage;

public interface ChannelPageView extends FlowTypeTextView.TypingStateListener {
    void bindChannel(CommentMessage message);

    void onReload();
}
