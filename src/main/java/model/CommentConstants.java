package model;

/**
 * Content types of a comment (CommentEntity.Data.Comment.type): 1 pictures, 2 a video, and a vote
 * with the same code as the vote source type.
 */
public final class CommentConstants {
    public static final int TYPE_VOTE = 4;

    private CommentConstants() {
    }
}
