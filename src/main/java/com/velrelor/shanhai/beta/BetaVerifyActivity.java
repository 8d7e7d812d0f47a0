/*
 * Runs the launch screen. It installs the system splash and then either shows a privacy prompt in
 * flPrivacyContainer or goes straight on. Once the prompt is answered, fetchIdentifier makes sure
 * a device identifier is available before startMainFlow initialises statistics and reports the
 * start, and finishSplash hides the container and loads remote configuration. When that load
 * completes, MainActivity opens with the launching intent's data string. On Android 12 and later
 * the system splash view is removed as soon as its exit animation begins.
 */
package com.velrelor.shanhai.beta;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.window.SplashScreenView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.splashscreen.SplashScreen;

import app.common.task.ErrorInfo;

import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.shanhai.MainActivity;
import com.velrelor.shanhai.databinding.ActivityBetaVerifyBinding;
import com.velrelor.shanhai.guide.PrivacyAgreeHelper;
import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.report.ReportParams;

import analytics.EventTracker;
import app.bigdata.BigDataLog;
import app.config5.ConfigManager;
import app.config5.MobileConfigCallback;
import player.statistics.PlayerStatisticReporter;
import app.util.DeviceIdSource;
import app.util.DeviceInfo2;
import app.util.Logger;
import app.util.PrefsStore;

public class BetaVerifyActivity extends BaseActivity<ActivityBetaVerifyBinding> {
    /**
     * Static, so it outlives this activity instance; jumpToMain sets it to true right after
     * loadConfig is called, not when MainActivity actually starts.
     */
    public static boolean navigationStarted;
    /**
     * Extra key under which jumpToMain hands the launching intent's data string, which is null
     * when the intent carries no data, to MainActivity.
     */
    public static final String JUMP_DATA_KEY = "jump_data";
    public ErrorInfo helper;

    @Override
    public ActivityBetaVerifyBinding createViewBinding() {
        return ActivityBetaVerifyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Every path ends in startMainFlow: at once when an identifier is already cached, otherwise
     * from either listener callback, or from the catch block if setup throws. An identifier error
     * is only logged, so startup never stops on it.
     */
    private void fetchIdentifier() {
        try {
            if (!TextUtils.isEmpty(DeviceInfo2.getDeviceIdentifier())) {
                startMainFlow();
                return;
            }
            DeviceIdSource deviceIdSource = DeviceIdSource.getInstance();
            deviceIdSource.init(this);
            deviceIdSource.requestIdentifier(new DeviceIdSource.DeviceIdListener() {
                @Override
                public void onIdentifierReady(String identifier) {
                    startMainFlow();
                }

                @Override
                public void onIdentifierError(int errorCode, String errorMsg) {
                    Logger.log("onIdentifierError", "errorMsg == " + errorMsg);
                    startMainFlow();
                }
            });
        } catch (Exception ignored) {
            startMainFlow();
        }
    }

    /**
     * 是否需要展示弹框
     */
    private boolean shouldShowPrivacy() {
        // The prompt is shown whenever the has_show_user_privacy preference is not true.
        boolean userAgreed = PrefsStore.getBooleanOrFalse("has_show_user_privacy");
        return !userAgreed;
    }


    private void initSdk() {
        // BigDataLog is disabled first, then the player statistics reporter is initialised with
        // the application context and sends one report with empty fields and null trailing
        // arguments.
        BigDataLog.setEnabled(false);
        PlayerStatisticReporter.getInstance().init2(getApplicationContext());
        PlayerStatisticReporter.getInstance().report("", "", "", true, "", "", "",null,null);
    }

    /**
     * Makes initSdk and the two start reports run on the main thread. From another thread, such as
     * an identifier callback, the same three steps are posted to the main looper; on the main
     * thread they run inline.
     */
    private void startMainFlow() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initSdk();
                    EventTracker.reportStart();
                    EventTracker.reportPageView(new ReportParams().add("page", "shubo_start"));
                }
            });
        } else {
            initSdk();
            EventTracker.reportStart();
            EventTracker.reportPageView(new ReportParams().add("page", "shubo_start"));
        }
    }

    private void jumpToMain() {
        // Navigation waits for onComplete whether the load succeeded or failed, because the
        // response and throwable are not inspected here.
        ConfigManager.getInstance().loadConfig(new MobileConfigCallback() {
            @Override
            public void onComplete(HttpResponseObject httpResponseObject, Object object, Throwable throwable) {
                super.onComplete(httpResponseObject, object, throwable);
                ThreadManager.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(BetaVerifyActivity.this, MainActivity.class);
                        // Forwards the deep-link data string, possibly null, to MainActivity under
                        // JUMP_DATA_KEY.
                        intent.putExtra(JUMP_DATA_KEY, getIntent().getDataString());
                        startActivity(intent);
                        // Zero resources suppress the transition animation, and finish drops this
                        // screen from the back stack so Back does not return to it.
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, 50);
            }
        });
        navigationStarted = true;
    }

    /**
     * Navigation is started before the exit listener is registered. getSplashScreen exists only on
     * API 31 (S) and above, and any error while registering is printed and ignored so navigation
     * still proceeds.
     */
    private void finishSplash() {
        // 需要隐藏响应的layout， 不然会遮住界面
        viewBinding.flPrivacyContainer.setVisibility(View.GONE);
        jumpToMain();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                getSplashScreen().setOnExitAnimationListener(splashScreenView -> {
                    removeSplashView(splashScreenView);
                });
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private static void removeSplashView(SplashScreenView splashScreenView) {
        splashScreenView.remove();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The AndroidX splash library requires installSplashScreen to be called before
        // super.onCreate.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
        enableImmersiveNavigationBar();
        if (shouldShowPrivacy()) {
            // The agree flag is not consulted: either answer goes on to fetchIdentifier and then
            // finishSplash.
            new PrivacyAgreeHelper(this, new PrivacyAgreeHelper.AgreeResultCallback() {
                @Override
                public void onResult(boolean agree) {
                    fetchIdentifier();
                    finishSplash();
                }
            }).showPrivacyTips(viewBinding.flPrivacyContainer, false);
        } else {
            // A returning user skips fetchIdentifier and startMainFlow and only gets this
            // page-view report besides navigation.
            finishSplash();
            EventTracker.reportPageView(new ReportParams().add("page", "shubo_start"));
        }
    }

}
