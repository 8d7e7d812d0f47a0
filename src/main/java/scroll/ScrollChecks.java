package scroll;

import android.view.View;

/**
 * Whether a scrolling child of a pull-to-refresh layout sits at its top or bottom edge. A missing
 * (null) view is never at an edge.
 */
public final class ScrollChecks {

    private ScrollChecks() {
    }

    private static boolean atTop(View view) {
        return view != null && !view.canScrollVertically(-1);
    }

    private static boolean atBottom(View view) {
        return view != null && !view.canScrollVertically(1);
    }

    public static boolean isWebViewToTop(View webView) {
        return atTop(webView);
    }

    public static boolean isWebViewToBottom(View webView) {
        return atBottom(webView);
    }

    public static boolean isScrollViewToTop(View scrollView) {
        return atTop(scrollView);
    }

    public static boolean isScrollViewToBottom(View scrollView) {
        return atBottom(scrollView);
    }

    public static boolean isAbsListViewToTop(View absListView) {
        return atTop(absListView);
    }

    public static boolean isRecyclerViewToTop(View recyclerView) {
        return atTop(recyclerView);
    }

    public static boolean isStickyNavLayoutToTop(View stickyNavLayout) {
        return atTop(stickyNavLayout);
    }
}
