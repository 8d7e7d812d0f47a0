/*
 * Player reporter created through create() with a Context. Each parameter set passed to
 * applyReportParams is forwarded unchanged to EventTracker.reportVv.
 */
package app.report4;

import android.content.Context;

import analytics.EventTracker;
import com.elvitia.basecore.report.ReportParams;
import listener.PlayerReporterBase;

public class ActionReporter extends PlayerReporterBase {

    public ActionReporter(Context context) {
        super(context);
    }

    public static ActionReporter create(Context context) {
        return new ActionReporter(context);
    }

    @Override
    public void applyReportParams(ReportParams params) {
        EventTracker.reportVv(params);
    }
}
