/*
 * Supplies the channel, version and user id strings used for reporting.
 */
package app.report7;

public interface ReportInfo
{
    String getChannel();

    String getVersion();

    String getUserId();
}
