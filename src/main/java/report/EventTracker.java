/*
 * Singleton whose listener exists only after init with a non-null context; each typed report
 * method drops a null model or a missing listener and otherwise passes the model on unchanged. The
 * string-pair names track, trackClick, trackEvent and onEvent all build the same click model
 * through reportClick(String, String).
 */
package report;

import android.content.Context;

import com.belnono.report.model.ClickEventModel;
import com.belnono.report.model.ErrorEventModel;
import com.belnono.report.model.ExposureModel;
import com.belnono.report.model.PTimeModel;
import com.belnono.report.model.PVModel;

import app.report7.BaseReporter;
import app.report7.ReportListener;
import app.report8.ReportBridge;

/**
 * 数据上报入口。
 * init hands in the application context and the reporter that supplies the device UUID; every
 * report then goes to a ReportBridge, which sends it as a bundle. Reports made before init are
 * dropped.
 */
public class EventTracker {

    public static volatile EventTracker instance;
    public static BaseReporter reporter;

    public Context context;
    public ReportListener listener;

    public static void init(Context context, BaseReporter baseReporter) {
        // The reporter is stored even when context is null, so getUuid works while reports are
        // still dropped; a later init replaces both the context and the bridge.
        reporter = baseReporter;
        EventTracker tracker = getInstance();
        if (context != null) {
            // Falls back to the given context when it has no application context.
            tracker.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            tracker.listener = new ReportBridge(tracker.context);
        }
    }

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * The UUID of the reporter handed to init, "" before init.
     */
    public static String getUuid() {
        // Copied to a local so a concurrent init cannot swap it between the null check and the
        // call.
        BaseReporter r = reporter;
        String uuid = r == null ? null : r.getUUID();
        return uuid == null ? "" : uuid;
    }

    public void reportPv(PVModel model) {
        if (listener != null && model != null) {
            listener.reportPageView(model);
        }
    }

    public void reportClick(ClickEventModel model) {
        if (listener != null && model != null) {
            listener.reportClick(model);
        }
    }

    /**
     * Click on module mod of page (or user context) cntp.
     */
    public void reportClick(String cntp, String mod) {
        ClickEventModel model = new ClickEventModel();
        // A null page or module becomes "", so the model never carries null for these two;
        // position and extra are not set here.
        model.setCntp(cntp == null ? "" : cntp);
        model.setMod(mod == null ? "" : mod);
        reportClick(model);
    }

    public void track(String cntp, String mod) {
        reportClick(cntp, mod);
    }

    public void trackClick(String cntp, String mod) {
        reportClick(cntp, mod);
    }

    public void trackEvent(String cntp, String mod) {
        reportClick(cntp, mod);
    }

    public void onEvent(String cntp, String mod) {
        reportClick(cntp, mod);
    }

    public void reportError(ErrorEventModel model) {
        if (listener != null && model != null) {
            listener.reportError(model);
        }
    }

    /**
     * Both track(ErrorEventModel) and report are other names for reportError.
     */
    public void track(ErrorEventModel model) {
        reportError(model);
    }

    public void report(ErrorEventModel model) {
        reportError(model);
    }

    /**
     * Exposure and page-time reports follow the same null checks as the rest.
     */
    public void reportExposure(ExposureModel model) {
        if (listener != null && model != null) {
            listener.reportExposure(model);
        }
    }

    public void reportPageTime(PTimeModel model) {
        if (listener != null && model != null) {
            listener.reportPageTime(model);
        }
    }
}
