package model;

/**
 * Timing of one successful step of the play task.
 */
public class RequestTrace {
    /** How long the step took, in milliseconds. */
    public long stepDuration;
    /** The address finally requested, after redirects. */
    public String finalUrl;
}
