package listener;

/**
 * Listener that FlowContentLayout hands on to both of its FlowLayouts for the search history
 * items they show.
 */
public interface OnSearchHistoryListener {
}
