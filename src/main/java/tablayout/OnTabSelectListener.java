package tablayout;

/**
 * Tab clicks of a tab layout: a tap on another tab selects it, a tap on the current tab reselects it.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
