/*
 * Abstract reporter base that declares EnvironmentChecks, so a concrete subclass must supply
 * getUUID.
 */
package app.report7;

public abstract class BaseReporter implements EnvironmentChecks
{
    private String TAG = BaseReporter.class.getSimpleName();
}
