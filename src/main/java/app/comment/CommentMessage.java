/*
 * Event describing an action on a comment. It carries the comment, its position, reply count,
 * image details, anonymous flag, content and start and end times. The base type code is fixed, and
 * the action type passed to the constructor decides the action name.
 */
package app.comment;

import androidx.annotation.Nullable;

import com.elvitia.comment.bean.CommentEntity;

import java.util.ArrayList;

public class CommentMessage extends app.event.BaseEvent {

    public int position;
    public int replyCount;
    public CommentEntity.Data.Comment comment;
    public CommentMessage(int type) {
        super(2228224, type);
    }

    public int imageCount;
    public ArrayList<String> imageUrls;
    public boolean anonymous;
    public String content;
    public long startTime;
    public long endTime;

    @Nullable
    @Override
    public String getActionName() {
        // Maps action codes 1 to 5 to names; any other code gives null.
        switch (getActionType()) {
            case 5:
                return "POP_COMMENT_PIC";
            case 4:
                return "POP_REPLY_COMMENT";
            case 3:
                return "POP_SEND_COMMENT";
            case 1:
                return "COMMENT_DELETE";
            case 2:
                return "ADD_REPLY";
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public String getTypeName() {
        return "MAIN_COMMENT";
    }
}
