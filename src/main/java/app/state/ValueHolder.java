/*
 * Holds one process-wide Integer, which stays null until some code assigns it.
 */
package app.state;

public class ValueHolder {

    public static Integer sharedValue;
}
