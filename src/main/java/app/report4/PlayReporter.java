/*
 * Player reporter created through create() with a Context. Each ReportParams passed to
 * applyReportParams is forwarded unchanged to EventTracker.reportEventBuffer.
 */
package app.report4;

import android.content.Context;

import analytics.EventTracker;
import com.elvitia.basecore.report.ReportParams;
import listener.PlayerReporterBase;

public class PlayReporter extends PlayerReporterBase {

    public PlayReporter(Context context) {
        super(context);
    }

    public static PlayReporter create(Context context) {
        return new PlayReporter(context);
    }

    @Override
    public void applyReportParams(ReportParams params) {
        EventTracker.reportEventBuffer(params);
    }
}
