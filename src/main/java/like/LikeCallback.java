package like;

/**
 * Told the new like state and count after a like request succeeded.
 */
public interface LikeCallback {

    void onLikeChanged(boolean up, int count);
}
