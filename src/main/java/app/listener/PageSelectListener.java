package app.listener;

/**
 * Told which home page the user picked.
 */
public interface PageSelectListener {
    void onPageSelected(int page);
}
