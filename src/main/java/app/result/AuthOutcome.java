/*
 * Bundles a result code, message and exception, each assigned once by the constructor into public
 * fields.
 */
package app.result;

public class AuthOutcome {
    public int code;
    public String message;
    public Exception exception;

    public AuthOutcome(int code, String message, Exception exception) {
        this.code = code;
        this.message = message;
        this.exception = exception;
    }
}
