package analytics2;

/**
 * Listener that the analytics page cache keeps for its owner. The cache hands it no events of its
 * own.
 */
public interface AnalyticsListener {
}
