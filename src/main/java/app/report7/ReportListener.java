/*
 * Reporting sink. It is first given a Bundle of options through onInit. It then receives page
 * views, clicks, exposures, page times and errors as model objects.
 */
package app.report7;

import android.os.Bundle;

import com.belnono.report.crashdata.bean.CrashReportBean;
import com.belnono.report.model.ClickEventModel;
import com.belnono.report.model.ErrorEventModel;
import com.belnono.report.model.ExposureModel;
import com.belnono.report.model.PTimeModel;
import com.belnono.report.model.PVModel;

public interface ReportListener
{
    void onInit(Bundle option1);

    void reportPageView(PVModel mPvModel);

    void reportClick(ClickEventModel mClickModel);

    void reportExposure(ExposureModel exposureModel);

    void reportPageTime(PTimeModel mPTimeModel);

    void reportError(ErrorEventModel model);

    /**
     * Unlike the other callbacks, this one returns a value: the crash bean is turned into a
     * String.
     */
    String buildCrashReport(CrashReportBean mCrashReportBean);
}
