/*
 * Builds ExposureModel events and hands them to EventTracker's shared instance through a lazily
 * created singleton. One overload takes explicit cntp and mod strings. The other takes a
 * ReportInfo, using its user id as mod and the value cached under "cntp" in TextCache as cntp.
 * Empty required fields are logged and the event is dropped.
 */
package app.report3;

import android.text.TextUtils;

import com.belnono.base.lib.utils.LogEx;
import com.belnono.report.model.ExposureModel;

import app.cache2.TextCache;
import app.report7.ReportInfo;
import report.EventTracker;

public class ExposureReporter {
    public final static String TAG = "c";

    public static volatile ExposureReporter instance;

    public boolean enabled = false;

    /**
     * Double-checked locking on the volatile field creates exactly one instance even when threads
     * race.
     */
    public static ExposureReporter getInstance() {
        if (instance == null) {
            synchronized (ExposureReporter.class) {
                if (instance == null) {
                    instance = new ExposureReporter();
                }
            }
        }
        return instance;
    }

    public void reportExposure(String cntp, String mod) {
        // A null mod returns silently; an empty cntp or empty mod is logged before returning.
        if (mod != null) {
            if(TextUtils.isEmpty(cntp) || TextUtils.isEmpty(mod)){
                LogEx.logError(TAG, "module is null,not report!");
                return;
            }

            ExposureModel exposureModel = new ExposureModel();
            exposureModel.setCntp(cntp);
            exposureModel.setMod(mod);
            // lob is always sent as an empty string.
            exposureModel.setLob("");
            EventTracker.getInstance().reportExposure(exposureModel);
        }
    }

    public void reportExposure(ReportInfo info) {
        if (info != null) {
            if (TextUtils.isEmpty(info.getUserId())) {
                LogEx.logError(TAG, "module is null,not report!");
                return;
            }

            ExposureModel exposureModel = new ExposureModel();
            // cntp is not validated here, so whatever TextCache holds under "cntp" is sent as is.
            exposureModel.setCntp(TextCache.getInstance().get("cntp"));
            exposureModel.setMod(info.getUserId());
            exposureModel.setLob("");
            EventTracker.getInstance().reportExposure(exposureModel);
        }
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }
}
