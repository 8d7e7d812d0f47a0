/*
 * Wraps a click listener and drops a click if DoubleClickUtil reports a fast double click, or if
 * fewer than MIN_CLICK_INTERVAL ms have passed since the last accepted click on this wrapper.
 * Listeners that implement ExemptClickListener get every click.
 */
package app.click;

import android.os.SystemClock;
import android.view.View;

import app.clicks.DoubleClickUtil;

public class DebouncedClickListener implements View.OnClickListener {

    /**
     * In milliseconds, compared with differences of SystemClock.elapsedRealtime.
     */
    public static final int MIN_CLICK_INTERVAL = 500;
    public long lastClickTime = 0;
    public View.OnClickListener listener;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // This global check runs first, but exempt listeners skip it.
        if(!isExemptListener() && DoubleClickUtil.isFastDoubleClick()){
            return;
        }
        synchronized (this){
            if(listener != null){
                // isFastClick runs first even for exempt listeners, so their clicks still move
                // lastClickTime.
                if(!isFastClick() || isExemptListener()){
                    listener.onClick(v);
                }
            }
        }
    }

    public final boolean isFastClick(){
        long currentTime = SystemClock.elapsedRealtime();
        boolean flag = false;
        // Example: last accepted click at 1000 and a click at 1300 gives 300 < 500, so the click
        // is rejected and the mark stays at 1000. A click at 1600 is accepted and becomes the new
        // mark, so rejected clicks never extend the window.
        if(currentTime - lastClickTime < MIN_CLICK_INTERVAL){
            flag = true;
        } else{
            lastClickTime = currentTime;
        }
        return flag;
    }

    public final boolean isExemptListener(){
        boolean exempt = false;
        if(listener instanceof ExemptClickListener){
            exempt = true;
        }
        return exempt;
    }
}
