/*
 * Checks the app's signature, debug state and runtime environment, in that order. Each finding is
 * reported as an ErrorEventModel with its own negative code through EventTracker, followed by a
 * postDelayedTick on HeartbeatTimer. The checks never throw or stop early, so several findings
 * produce several reports and ticks. Which checks run depends on the security level string from
 * AppConfigManager: "2" runs the most, "1" fewer, and "0", any other value or null runs none,
 * except for the tracer check.
 */
package app.task;

import android.content.Context;
import android.text.TextUtils;

import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.ProcessUtils;
import com.belnono.base.lib.utils.SecurityUtils;
import com.belnono.base.lib.utils.SignatureUtils;
import com.belnono.base.lib.utils.SystemInfoUtils;
import com.belnono.money.config.api.bean.ConfigBean;
import com.belnono.report.model.ErrorEventModel;

import app.config3.AppConfigManager;
import app.context.AppContextHolder;
import app.core3.HeartbeatTimer;
import report.EventTracker;

public class EnvironmentCheckTask extends Task {
    public Context appContext;

    public EnvironmentCheckTask(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void execute() throws Exception {
        // Each method reads the security level again rather than sharing one value, so all three
        // see the current config.
        checkAppSignature();
        checkDebugState();
        checkRuntimeEnvironment();
    }

    public final void checkRuntimeEnvironment() {
        // Comparing with "2".equals(...) keeps a null level from throwing; a null level simply
        // matches no branch.
        String securityLevel = AppConfigManager.getInstance().getSecurityLevel();
        // Root检测
        if ("2".equals(securityLevel)) {
            // At level "2" the root, emulator and ADB checks are independent. A rooted emulator
            // with ADB on yields three reports (-40005, -40006, -40007) and three ticks.
            boolean isRoot = SecurityUtils.isRooted();
            if (isRoot) {
                ErrorEventModel errorEventModel = new ErrorEventModel();
                errorEventModel.setErrorCode("-40005");
                errorEventModel.setErrorMessage("is root");
                EventTracker.getInstance().reportError(errorEventModel);
                HeartbeatTimer.getInstance().postDelayedTick();
            }
            boolean isSimulator = SystemInfoUtils.isEmulator(AppContextHolder.getContext());
            if (isSimulator) {
                ErrorEventModel errorEventModel = new ErrorEventModel();
                errorEventModel.setErrorCode("-40006");
                errorEventModel.setErrorMessage("isSimulator");
                EventTracker.getInstance().reportError(errorEventModel);
                HeartbeatTimer.getInstance().postDelayedTick();
            }
            boolean adbSetting = SecurityUtils.isAdbEnabled();
            if (adbSetting) {
                ErrorEventModel errorEventModel = new ErrorEventModel();
                errorEventModel.setErrorCode("-40007");
                errorEventModel.setErrorMessage("isOpenAdb");
                EventTracker.getInstance().reportError(errorEventModel);
                HeartbeatTimer.getInstance().postDelayedTick();
            }
        } else if ("1".equals(securityLevel)) {
        } else if ("0".equals(securityLevel)) {
        } else {
        }
    }

    // Apk签名检测
    public final void checkAppSignature() {
        // Logs the computed hashes and entry CRCs that the configured values below are compared
        // against.
        LogEx.logDebug("checkEnv", "App sign MD5:" + SignatureUtils.getSignatureHash(AppContextHolder.getContext(), ProcessUtils.getCurrentProcessName(AppContextHolder.getContext()), "MD5"));
        LogEx.logDebug("checkEnv", "App sign SHA1:" + SignatureUtils.getSignatureHash(AppContextHolder.getContext(), ProcessUtils.getCurrentProcessName(AppContextHolder.getContext()), "SHA1"));
        LogEx.logDebug("checkEnv", "App sign SHA256:" + SignatureUtils.getSignatureHash(AppContextHolder.getContext(), ProcessUtils.getCurrentProcessName(AppContextHolder.getContext()), "SHA256"));
        LogEx.logDebug("checkEnv", "Apk classes.dex:" + SignatureUtils.getApkEntryCrc("classes.dex"));
        LogEx.logDebug("checkEnv", "Apk resources.arsc:" + SignatureUtils.getApkEntryCrc("resources.arsc"));
        LogEx.logDebug("checkEnv", "Apk AndroidManifest.xml:" + SignatureUtils.getApkEntryCrc("AndroidManifest.xml"));

        // With no matching entry in the config, no signature comparison happens at any level.
        ConfigBean.SecurityBean.AphoneBean
                matchedAphone = AppConfigManager.getInstance().getMatchedAphone();
        String level = AppConfigManager.getInstance().getSecurityLevel();
        if (matchedAphone != null) {
            String signMD5 = matchedAphone.getSignMD5();
            matchedAphone.getDexCRC();
            String arscCRC = matchedAphone.getArscCRC();
            matchedAphone.getXmlCRC();

            // At level "2" both the signing MD5 and the resources.arsc CRC are compared; at "1"
            // only the MD5 is. An empty or null expected value skips that comparison, so an
            // expected MD5 of "" never reports.
            if ("2".equals(level)) {
                // hashMD5
                if (!TextUtils.isEmpty(signMD5) && !signMD5.equals(SignatureUtils.getSignatureHash(AppContextHolder.getContext(), ProcessUtils.getCurrentProcessName(AppContextHolder.getContext()), "MD5"))) {
                    ErrorEventModel errorEventModel = new ErrorEventModel();
                    errorEventModel.setErrorCode("-40003");
                    errorEventModel.setErrorMessage("is MD5 error");
                    EventTracker.getInstance().reportError(errorEventModel);
                    HeartbeatTimer.getInstance().postDelayedTick();
                }
                // The CRC is compared as a string with the value computed for the installed APK
                // entry.
                if (!TextUtils.isEmpty(arscCRC) && !arscCRC.equals(SignatureUtils.getApkEntryCrc("resources.arsc"))) {
                    ErrorEventModel errorEventModel = new ErrorEventModel();
                    errorEventModel.setErrorCode("-40009");
                    errorEventModel.setErrorMessage("is arscCRC error");
                    EventTracker.getInstance().reportError(errorEventModel);
                    HeartbeatTimer.getInstance().postDelayedTick();
                }
            } else if ("1".equals(level)) {
                // hashMD5
                if (!TextUtils.isEmpty(signMD5) && !signMD5.equals(SignatureUtils.getSignatureHash(AppContextHolder.getContext(), ProcessUtils.getCurrentProcessName(AppContextHolder.getContext()), "MD5"))) {
                    ErrorEventModel errorEventModel = new ErrorEventModel();
                    errorEventModel.setErrorCode("-40003");
                    errorEventModel.setErrorMessage("is MD5 error");
                    EventTracker.getInstance().reportError(errorEventModel);
                    HeartbeatTimer.getInstance().postDelayedTick();
                }
            } else if ("0".equals(level)) {

            } else {
            }
        }
    }

    // Debug检测
    public final void checkDebugState() {
        // The debuggable check belongs only to level "2" and the environment check only to level
        // "1", so neither level runs the other's check.
        String securityLevel = AppConfigManager.getInstance().getSecurityLevel();
        // Debug开关检测
        if ("2".equals(securityLevel)) {
            boolean isDebuggable = SecurityUtils.isDebuggable(AppContextHolder.getContext());
            if (isDebuggable) {
                ErrorEventModel errorEventModel = new ErrorEventModel();
                errorEventModel.setErrorCode("-40004");
                errorEventModel.setErrorMessage("is isDebuggable");
                EventTracker.getInstance().reportError(errorEventModel);
                HeartbeatTimer.getInstance().postDelayedTick();
            }
        } else if ("1".equals(securityLevel)) {
            boolean isHooked = SecurityUtils.isEnvironmentUnsafe(AppContextHolder.getContext());
            if (isHooked) {
                ErrorEventModel errorEventModel = new ErrorEventModel();
                errorEventModel.setErrorCode("-40002");
                errorEventModel.setErrorMessage("isHook");
                EventTracker.getInstance().reportError(errorEventModel);
                HeartbeatTimer.getInstance().postDelayedTick();
            }
        } else if ("0".equals(securityLevel)) {
        } else {
        }
        // 调试器检测
        boolean isUnderTraced = SecurityUtils.isBeingTraced();
        // This check sits outside the level branches, so it runs at every level, including "0" and
        // null.
        if (isUnderTraced) {
            ErrorEventModel errorEventModel = new ErrorEventModel();
            errorEventModel.setErrorCode("-40001");
            errorEventModel.setErrorMessage("isUnderTraced");
            EventTracker.getInstance().reportError(errorEventModel);
            HeartbeatTimer.getInstance().postDelayedTick();
        }
    }
}
