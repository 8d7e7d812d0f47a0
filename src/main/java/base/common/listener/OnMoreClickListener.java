package base.common.listener;

/**
 * Called when the "more" footer of a list is tapped.
 */
public interface OnMoreClickListener {
    void onMoreClick();
}
