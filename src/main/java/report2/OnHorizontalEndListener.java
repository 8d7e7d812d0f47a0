package report2;

/**
 * Told when a horizontal list was scrolled to its end, or its "more" footer was tapped.
 */
public interface OnHorizontalEndListener {

    void onHorizontalEnd();
}
