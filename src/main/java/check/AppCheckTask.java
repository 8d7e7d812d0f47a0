package check;

import android.content.Context;
import android.text.TextUtils;

import com.belnono.base.lib.utils.SignatureUtils;
import com.belnono.money.config.api.bean.ConfigBean;
import com.belnono.report.model.ErrorEventModel;

import app.config3.AppConfigManager;
import app.core3.HeartbeatTimer;
import app.task.Task;
import report.EventTracker;

/**
 * The app-integrity check that runs beside the environment check: at security level "2" the CRC
 * of the APK's classes.dex must equal the one the config expects for this build, else -40008 is
 * reported. Without a matched config entry, or with no expected value, nothing is compared.
 */
public class AppCheckTask extends Task {
    public final Context appContext;

    public AppCheckTask(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void execute() throws Exception {
        ConfigBean.SecurityBean.AphoneBean matchedAphone = AppConfigManager.getInstance().getMatchedAphone();
        if (matchedAphone == null || !"2".equals(AppConfigManager.getInstance().getSecurityLevel())) {
            return;
        }
        String dexCRC = matchedAphone.getDexCRC();
        if (!TextUtils.isEmpty(dexCRC) && !dexCRC.equals(SignatureUtils.getApkEntryCrc("classes.dex"))) {
            ErrorEventModel errorEventModel = new ErrorEventModel();
            errorEventModel.setErrorCode("-40008");
            errorEventModel.setErrorMessage("is dexCRC error");
            EventTracker.getInstance().reportError(errorEventModel);
            HeartbeatTimer.getInstance().postDelayedTick();
        }
    }
}
