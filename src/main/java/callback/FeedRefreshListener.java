package callback;

import java.util.Set;

/**
 * Asks the feed to refresh: everything, or only the given adapter positions.
 */
public interface FeedRefreshListener {

    void refreshItems(boolean refreshAll, Set<Integer> positions);
}
