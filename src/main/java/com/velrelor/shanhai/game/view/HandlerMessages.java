/*
 * Holds one shared static Handler and the integer message codes 17 to 20 for use with it.
 */
package com.velrelor.shanhai.game.view;

import android.os.Handler;

public class HandlerMessages {

    public static Handler handler;

    final public static int MSG_CODE_17 = 17;
    final public static int MSG_CODE_18 = 18;
    final public static int MSG_CODE_19 = 19;

    public final static int MSG_CODE_20 = 20;
}
