/*
 * Turns a ReportInfo into a PTimeModel page-time event and passes it to EventTracker's shared
 * instance. The reporter is reached through a static getInstance that creates it when the field is
 * null.
 */
package app.report3;

import android.text.TextUtils;

import com.belnono.base.lib.utils.LogEx;
import com.belnono.report.model.PTimeModel;

import app.cache2.TextCache;
import app.report7.ReportInfo;
import report.EventTracker;

public class PageTimeReporter {
    public final static String TAG = "d";

    public static volatile PageTimeReporter instance;

    /**
     * Returns the shared instance, creating a new one under the class lock whenever the field
     * reads null.
     */
    public static PageTimeReporter getInstance() {
        if (instance == null) {
            synchronized(PageTimeReporter.class){
                instance = new PageTimeReporter();
            }
        }
        return instance;
    }

    public void reportPageTime(ReportInfo info) {
        if (info!=null) {
            PTimeModel ptmodel = new PTimeModel();
            // The channel becomes cntp, so an empty channel drops the event after logging.
            if (TextUtils.isEmpty(info.getChannel())) {
                LogEx.logError(TAG,"cntp is null,not report!");
                return ;
            }
            ptmodel.setCntp(info.getChannel());
            // lastp comes from the TextCache entry "lastp", and staytime is filled from
            // info.getVersion().
            ptmodel.setLastp(TextCache.getInstance().get("lastp"));
            ptmodel.setLob("");
            ptmodel.setStaytime(info.getVersion());
            EventTracker.getInstance().reportPageTime(ptmodel);
        }
    }
}
