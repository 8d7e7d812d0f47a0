package app.callback;

/**
 * Told the new follow state after the follow button was tapped and the request succeeded.
 */
public interface FollowClickListener {

    void onFollowClick(int followState);
}
