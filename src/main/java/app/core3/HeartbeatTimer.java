/*
 * Lazily creates one shared HeartbeatTimer together with a static Handler, and lets callers post a
 * delayed tick message to that handler.
 */
package app.core3;

import android.os.Handler;
import android.os.Message;

public class HeartbeatTimer {

    public static HeartbeatTimer instance;

    public static Handler handler;

    public static synchronized HeartbeatTimer getInstance() {
        if (instance == null) {
            instance = new HeartbeatTimer();

            // The no-argument Handler binds to the Looper of the thread that first calls
            // getInstance, so that thread needs a Looper.
            handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    int what = msg.what;

                }
            };


        }

        return instance;
    }

    /**
     * execute after delayed millis
     */
    public void postDelayedTick() {
        if (handler != null) {
            // Sends message what 0x11 after 500 ms, and does nothing until getInstance has created
            // the handler.
            handler.sendEmptyMessageDelayed(0x11, 500);
        }
    }
}
