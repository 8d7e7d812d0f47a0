/*
 * Base for touch listeners that drag a floating window. bind takes the view, window manager and
 * layout params from a FloatWindowHost and registers itself as the view's touch listener; moveTo
 * then truncates coordinates and pushes them to the window manager. Subclasses decide in onTouch
 * when to move.
 */
package app.overlay;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import ui.toast.FloatWindowHost;

public abstract class FloatWindowBase implements View.OnTouchListener
{
    public View view;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public FloatWindowHost toast;

    /**
     * Takes the top of the visible display frame as the status bar height.
     */
    public int getStatusBarHeight()
    {
        Rect rect = new Rect();
        this.getView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    /**
     * Must run before any other method, because the fields it sets are null until then.
     */
    public void bind(FloatWindowHost toast)
    {
        this.toast = toast;
        this.view = this.toast.getView();
        this.windowManager = this.toast.getWindowManager();
        this.layoutParams = this.toast.getLayoutParams();
        this.view.setOnTouchListener(this);
    }

    public void updatePosition(int x, int y)
    {
        // An unchanged position skips the layout update.
        if (this.layoutParams.x != x || this.layoutParams.y != y)
        {
            this.layoutParams.x = x;
            this.layoutParams.y = y;
            // x and y count from the top-start corner.
            this.layoutParams.gravity = Gravity.TOP | Gravity.START;

            // updateViewLayout throws this when the view is not attached to the window manager;
            // the move is then dropped.
            try
            {
                this.windowManager.updateViewLayout(this.view, this.layoutParams);
            }
            catch (IllegalArgumentException e)
            {
            }
        }

    }

    public View getView()
    {
        return this.view;
    }

    public WindowManager getWindowManager()
    {
        return this.windowManager;
    }

    public WindowManager.LayoutParams getLayoutParams()
    {
        return this.layoutParams;
    }

    public FloatWindowHost getToast()
    {
        return this.toast;
    }

    public void moveTo(float x, float y)
    {
        this.updatePosition((int)x, (int)y);
    }
}
