/*
 * A PopupWindow that can strip all child views from its content. It also declares a nested
 * callback for a selected index.
 */
package app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ClearablePopupWindow extends PopupWindow
{
    public interface IndexListener
    {
        void onIndexSelected(int index);
    }

    public ClearablePopupWindow(View contentView, int width, int height, boolean focus)
    {
        super(contentView, width, height, focus);
    }

    public void clearContentViews()
    {
        View contentView = getContentView();
        // Only a ViewGroup has children to remove; a plain View or null content is left as it is.
        if (contentView != null && contentView instanceof ViewGroup)
        {
            ((ViewGroup) contentView).removeAllViews();
        }
    }
}
