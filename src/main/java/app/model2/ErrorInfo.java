/*
 * Plain mutable error record: code, title, message, URL and detail, plus a sub-code that starts at
 * -1 instead of 0.
 */
package app.model2;

public class ErrorInfo {
    public int errorCode;
    public String title;
    public String message;
    public String url;
    public String detail;
    public int subCode = -1;
}
