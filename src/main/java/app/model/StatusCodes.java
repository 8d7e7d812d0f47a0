/*
 * Shared integer constants: an error code, a none value, a retry limit, two states, and a
 * non-final default level.
 */
package app.model;

public class StatusCodes {

    public static final int unknownError = -1001;

    public static int defaultLevel = 6;
    public static final int none = -0x1;

    public static final int maxRetry = 5;

    public static final int stateIdle = 0;
    public static final int statePlaying = 1;
}
