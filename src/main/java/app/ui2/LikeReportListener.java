package app.ui2;

/**
 * Told the adapter position of an item whose like button was tapped, for reporting.
 */
public interface LikeReportListener {

    void onLikeClick(int position);
}
