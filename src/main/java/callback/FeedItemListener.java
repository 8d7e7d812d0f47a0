package callback;

/**
 * Actions on one feed card.
 */
public interface FeedItemListener {

    /**
     * @return true when the listener handles the tap on the author itself
     */
    boolean interceptUserClick(String uid);

    void onDelete(int ads, String id);
}
