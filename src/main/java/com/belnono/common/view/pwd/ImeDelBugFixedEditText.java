/*
 * Edit text that turns the deleteSurroundingText(1, 0) request some input methods send for
 * backspace into DEL key events, so both kinds of backspace reach one handler.
 * onCreateInputConnection wraps the default connection in DelKeyInputConnection. Its sendKeyEvent
 * hands each DEL key-down to delKeyEventListener and consumes it. With no listener set, the events
 * go on to the wrapped connection.
 */
package com.belnono.common.view.pwd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.belnono.base.view.baseview.MXEditText;

/**
 * 解決 Android部分系统无法检测到退格键的方法的问题
 *
 */

public class ImeDelBugFixedEditText extends MXEditText {
    /**
     * Called on each DEL key-down passing through the wrapped connection, in place of the default
     * deletion.
     */
    public interface OnDelKeyEventListener{
        void onDelKeyEvent();
    }

    public OnDelKeyEventListener getDelKeyEventListener() {
        return delKeyEventListener;
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    public OnDelKeyEventListener delKeyEventListener;

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // A new wrapper is made for each connection the framework requests; the listener field is
        // read when each event arrives, not when the wrapper is made.
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public class DelKeyInputConnection extends InputConnectionWrapper {
        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            //Android部分系统无法检测到退格键的方法
            if (beforeLength == 1 && afterLength == 0) {
                // Both events go through this class's sendKeyEvent. With a listener set, the
                // key-down is consumed and the key-up passes to the target. Because of &&, the
                // key-up is sent only if the key-down reports success.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            // Other lengths, e.g. (2, 0) or (0, 1), pass through unchanged.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only ACTION_DOWN triggers the listener, so one key press calls it once; returning
            // true keeps the target from also deleting text.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if(delKeyEventListener != null) {
                    delKeyEventListener.onDelKeyEvent();
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }
    }
}
