/*
 * Holds a do-nothing method that accepts a b_2.a_2 listener.
 */
package app.scan;

import com.king.camera.scan.b_2;

public final class ListenerUtils<T> {


    public static void ignore(b_2.a_2 listener) {
        // 空操作
    }

}
