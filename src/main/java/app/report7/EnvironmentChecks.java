/*
 * Requires a UUID string; BaseReporter takes on this contract for reporters.
 */
package app.report7;

public interface EnvironmentChecks
{
    String getUUID();
}
