package share;

/**
 * Outcome of a share action, with the message to show for it.
 */
public interface ShareCallbackExtra {
    void onResult(boolean success, String message);
}
