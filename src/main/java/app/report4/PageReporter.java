/*
 * Player reporter created through create() with a Context. Every ReportParams given to
 * applyReportParams goes unchanged to EventTracker.reportHeartbeat.
 */
package app.report4;

import android.content.Context;

import analytics.EventTracker;
import com.elvitia.basecore.report.ReportParams;
import listener.PlayerReporterBase;

public class PageReporter extends PlayerReporterBase {

    public PageReporter(Context context) {
        super(context);
    }

    public static PageReporter create(Context context) {
        return new PageReporter(context);
    }

    @Override
    public void applyReportParams(ReportParams params) {
        EventTracker.reportHeartbeat(params);
    }
}
