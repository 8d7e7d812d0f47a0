/*
 * Plain holder for a failed request's numeric code, its message and an optional exception, all
 * filled by the constructor.
 */
package app.net;

public class RequestError {
    public int code;
    public String message;
    public Exception exception;

    public RequestError(int code, String message, Exception exception) {
        this.code = code;
        this.message = message;
        this.exception = exception;
    }
}
