/*
 * Adds an error code, throwable and retry count to source request details.
 */
package app.player3;

public class PlayerErrorInfo extends PlayerSourceInfo {

    public int errorCode;
    public Throwable error;
    public int retryTimes;
}
