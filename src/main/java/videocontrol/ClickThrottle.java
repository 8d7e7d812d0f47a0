/*
 * Touch listener that tells single taps from double taps using a 250 ms window; its counters,
 * block flag and main-thread Handler are static fields shared by every instance. Each press bumps
 * clickCount and schedules a check that calls onSingleClick for one press, or onDoubleClick for
 * two or more. Each release or cancel schedules a SINGLE_CLICK message that zeroes the counts
 * unless another press removes it first. onTouch always returns false.
 */
package videocontrol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.Logger;

@Deprecated
public abstract class ClickThrottle implements View.OnTouchListener {

    public static Handler handler;

    // 超过单击等待时长  重置状态
    public final static int SINGLE_CLICK = 1;

    public final static int DOUBLE_CLICK = 2;

    // 双击限制时间
    public final static int DOUBLE_CLICK_INTERVAL  = 250;

    // 为true时不处理触摸事件
    public static boolean blocked;

    // 计算点击次数
    public static int clickCount;

    // 标记上次点击次数
    public static int lastCount;

    /**
     * 静态单例
     */
    public static Handler getHandler(){
        // Created on first use and bound to the main looper, so the delayed checks and resets run
        // on the UI thread.
        if (handler == null){
            handler = new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == SINGLE_CLICK){
                        // 清零打点次数
                        setClickCount(0);
                        setLastCount(0);
                    }
                }
            };
        }
        return handler;
    }

    public static void reset(){
        // 恢复触摸处理
        blocked = false;
        // 点击次数
        clickCount = 0;
        // 标记上次点击次数
        lastCount= 0;
    }

    public static void removeCallbacks(){
        Logger.log("testdev","removeCallbacksAndMessages");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // While blocked, touches are ignored; reset clears the flag.
        if (blocked){
            return false;
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){

            // Cancels a pending reset so that a second quick press is counted on top of the first
            // instead of after a zeroing.
            getHandler().removeMessages(SINGLE_CLICK);

            clickCount = clickCount + 1;

            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Logger.log("testdev"," onClick(); count："+getClickCount()+",lastCount:"+getLastCount());

                    if(getClickCount() == 1){
                        onSingleClick();
                    }
                    else if(getClickCount() >= 2){

                        // Guards against a repeat: presses at 0 and 100 ms post checks at 250 and
                        // 350. The first check sees count 2, fires onDoubleClick and stores
                        // lastCount 2; the second sees equal counts and does nothing.
                        if(getClickCount() != getLastCount()){
                            onDoubleClick();
                        }

                        setLastCount(getClickCount());
                    }
                }
            },DOUBLE_CLICK_INTERVAL);

        }else if(MotionEvent.ACTION_UP == motionEvent.getAction()
                ||MotionEvent.ACTION_CANCEL == motionEvent.getAction()){

            sendResetMessage();
        }
        return false;
    }

    public abstract void onSingleClick();

    public abstract void onDoubleClick();

    public static int getClickCount() {
        return clickCount;
    }

    public static int setClickCount(int clickCount) {
        ClickThrottle.clickCount = clickCount;
        return clickCount;
    }

    public static int getLastCount() {
        return lastCount;
    }

    public static int setLastCount(int lastCount) {
        ClickThrottle.lastCount = lastCount;
        return lastCount;
    }

    public static  void sendResetMessage(){
        getHandler().sendEmptyMessageDelayed(SINGLE_CLICK,DOUBLE_CLICK_INTERVAL);
    }
}
