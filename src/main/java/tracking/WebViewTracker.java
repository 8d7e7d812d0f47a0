package tracking;

import android.util.Log;
import android.webkit.WebView;

/**
 * Logs each web view the app creates, with a note of where it came from.
 */
public final class WebViewTracker {
    public static final String TAG = "WebViewTracker";

    private WebViewTracker() {
    }

    public static void track(WebView webView, String source) {
        Log.d(TAG, "web view " + Integer.toHexString(System.identityHashCode(webView)) + " created by " + source);
    }
}
