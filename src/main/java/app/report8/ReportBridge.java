/*
 * Turns each analytics event into a Bundle through ReportBundles and hands it to the BundleHandler
 * in stub. The constructor fills stub with a new RequestStub through createStub, and binderDied
 * fills it again. Exceptions thrown by the handler are caught and logged through LocalLog instead
 * of reaching the caller. Subclasses can observe each model through onBeforeReport, which runs
 * before the bundle is passed on.
 */
package app.report8;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import com.belnono.report.crashdata.bean.CrashReportBean;
import com.belnono.report.model.ClickEventModel;
import com.belnono.report.model.ErrorEventModel;
import com.belnono.report.model.ExposureModel;
import com.belnono.report.model.PTimeModel;
import com.belnono.report.model.PVModel;
import com.belnono.report.model.ReportBaseModel;

import app.report3.LocalLog;
import app.report3.ReportBundles;
import app.report7.BundleHandler;
import app.report7.ReportListener;

public class ReportBridge implements ReportListener, IBinder.DeathRecipient {
    public static final String TAG = "b";
    public Context context;
    public BundleHandler stub;

    public ReportBridge(Context context) {
        this.context = context;
        createStub(context);
    }

    /**
     * Runs the hook only for a non-null model but still forwards the bundle. With a null stub it
     * only logs, so the event is dropped.
     */
    public final void dispatch(ReportBaseModel model, Bundle bundle) {
        if (model != null) onBeforeReport(model);
        if (stub != null) {
            try {
                stub.putExtras(bundle);
            } catch (Exception e) {
                LocalLog.logError(TAG, "Exception :" + e.toString());
            }
        } else {
            LocalLog.logError(TAG, "mSurveyorStub == null");
        }
    }

    /**
     * Same flow as dispatch, but returns the handler's getKey result. With a null stub, or on any
     * exception, it returns an empty string.
     */
    public final String dispatchForResult(ReportBaseModel model, Bundle bundle) {
        if (model != null) onBeforeReport(model);
        if (stub != null) {
            try {
                return stub.getKey(bundle);
            } catch (Exception e) {
                LocalLog.logError(TAG, "Exception :" + e.toString());
            }
        } else {
            LocalLog.logError(TAG, "mSurveyorStub == null");
        }
        return "";
    }

    /**
     * Empty hook that runs before the bundle is forwarded; override it to act on each model.
     */
    public void onBeforeReport(ReportBaseModel model) {
    }

    /**
     * Forwards a ready bundle with no model, so onBeforeReport is skipped. onInit uses this path.
     */
    public final void dispatchBundle(Bundle bundle) {
        if (stub != null) {
            try {
                stub.putExtras(bundle);
            } catch (Exception e) {
                LocalLog.logError(TAG, "Exception :" + e.toString());
            }
        } else {
            LocalLog.logError(TAG, "mSurveyorStub == null");
        }
    }

    @Override
    public void onInit(Bundle bundle) {
        dispatchBundle(bundle);
    }

    @Override
    public void reportClick(ClickEventModel clickEventModel) {
        dispatch(clickEventModel, ReportBundles.createClickBundle(context, clickEventModel));
    }

    @Override
    public void reportError(ErrorEventModel errorEvenModel) {
        dispatch(errorEvenModel, ReportBundles.createErrorBundle(context, errorEvenModel));
    }

    @Override
    public void reportExposure(ExposureModel exposureModel) {
        dispatch(exposureModel, ReportBundles.createExposureBundle(context, exposureModel));
    }

    @Override
    public void reportPageTime(PTimeModel pTimeModel) {
        dispatch(pTimeModel, ReportBundles.createPageTimeBundle(context, pTimeModel));
    }

    @Override
    public void reportPageView(PVModel pvModel) {
        dispatch(pvModel, ReportBundles.createPageViewBundle(context, pvModel));
    }

    @Override
    public String buildCrashReport(CrashReportBean crashReportBean) {
        return dispatchForResult(crashReportBean, ReportBundles.createCrashBundle(context, crashReportBean));
    }

    /**
     * Runs as an IBinder.DeathRecipient and rebuilds the handler, so later reports go to a new
     * RequestStub.
     */
    @Override
    public void binderDied() {
        createStub(context);
    }

    /**
     * 创建代理
     */
    public final void createStub(Context context) {
        stub = new RequestStub();
    }
}
