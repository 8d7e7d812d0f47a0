/*
 * Keeps a Context; the constructor calls the overridable init hook before any subclass field
 * initializers run.
 */
package listener;

import android.content.Context;

import com.elvitia.basecore.report.ReportParams;

public class PlayerReporterBase {
    public Context context;

    public PlayerReporterBase(Context context) {
        this.context = context;
        init();
    }

    public void applyReportParams(ReportParams reportParams) {
    }

    public void init() {
    }
}
