/*
 * Routes a leveled log message to the registered log callback, tagged with the calling thread's
 * id, and does nothing when no callback is set. In debug mode it also mirrors the message to
 * ReportLogger, with the inner text marked as inner.
 */
package com.rallerel.media.player.libnative;

import com.rallerel.media.player.MgtvPlayerLogger;
import com.rallerel.media.report.utils.ReportLogger;

public class ImgoReportLog {
    public static void ImgoLogReport(int level, String tag, String msg, String innerMsg) {
        if (MgtvPlayerLogger.getLogCallback() != null) {
            // level 0 is only forwarded in debug mode
            if (!MgtvPlayerLogger.isDebugMode() && level == 0) {
                return;
            }
            MgtvPlayerLogger.getLogCallback()
                    .onLogCb(level, tag, "[MgtvCore-" + Thread.currentThread().getId() + "]" + msg, innerMsg);
            if (MgtvPlayerLogger.isDebugMode()) {
                // Levels map 1 to error, 2 to warn and 3 to info; any other value, such as 0 or 4,
                // is logged as debug.
                if (level == 1) {
                    ReportLogger.error(msg, "[inner]" + innerMsg);
                } else if (level == 2) {
                    ReportLogger.warn(msg, "[inner]" + innerMsg);
                } else if (level == 3) {
                    ReportLogger.info(msg, "[inner]" + innerMsg);
                } else {
                    ReportLogger.debug(msg, "[inner]" + innerMsg);
                }
            }
        }
    }
}
