/*
 * Receives taps on a comment and like events, the latter with the comment's list position.
 */
package app.comment.listener;

import com.elvitia.comment.bean.CommentEntity;

/**
 * 评论点击接口
 */
public interface CommentActionListener {
    void onCommentClick(CommentEntity.Data.Comment comment);

    /**
     * 点赞事件
     */
    void onCommentLike(CommentEntity.Data.Comment comment, int pos);

}
