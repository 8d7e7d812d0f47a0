package common.base.follow.listener;

/**
 * Told the new follow state after a follow request succeeded.
 */
public interface OnFollowStateListener {

    void onFollowStateChanged(int state);
}
