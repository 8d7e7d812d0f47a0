/*
 * Read-only contract for a message: its IDs, text content and integer status.
 */
package app.comment.model;

public interface CommentMessage {

    int STATUS_1 = 1;
    int STATUS_2 = 2;
    int STATUS_3 = 3;

    String getMsgID();

    String getTopicID();

    String getContent();

    int getStatus();
}
