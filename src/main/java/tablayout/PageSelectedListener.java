package tablayout;

/**
 * Told the position of the page that a tab layout's pager has just selected.
 */
public interface PageSelectedListener {
    void onPageSelected(int position);
}
