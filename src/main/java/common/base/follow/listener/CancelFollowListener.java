package common.base.follow.listener;

/**
 * The choice made in the "cancel follow" dialog: confirm the unfollow (the follow request is sent
 * again with the new state) or keep following.
 */
public interface CancelFollowListener {
    void requestFollow();

    void onCancelFollow();
}
