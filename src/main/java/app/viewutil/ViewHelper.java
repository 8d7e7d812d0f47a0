package app.viewutil;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window inset handling for screens drawn edge to edge.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Keeps the window's content above the navigation bar: the content view gets the bar's height
     * as bottom padding, updated whenever the insets change. The top is left to the screen's own
     * status bar handling.
     */
    public static void adjustForSystemBars(View decorView) {
        if (decorView == null) {
            return;
        }
        View content = decorView.findViewById(android.R.id.content);
        final View target = content != null ? content : decorView;
        ViewCompat.setOnApplyWindowInsetsListener(target, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(target);
    }
}
