package model;

/**
 * What went wrong in one failed step of the play task.
 */
public class RequestErrorTrace extends RequestTrace {
    /** The raw answer, when one came. */
    public String response;
    /** Status of the failed request. */
    public int errorCode;
    /** How often the request was retried. */
    public int retryTimes;
    public Throwable error;
}
