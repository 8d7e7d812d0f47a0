package listener;

/**
 * Told when a panel opens (true) or closes (false).
 */
public interface StateListener {
    void onStateChanged(boolean shown);
}
