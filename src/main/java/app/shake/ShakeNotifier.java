/*
 * A static method that takes a ShakeListener and a value; its body does nothing with them.
 */
package app.shake;

public final class ShakeNotifier {

    public static void dispatchAngle(ShakeDetector.ShakeListener listener, float angle) {
    }
}
