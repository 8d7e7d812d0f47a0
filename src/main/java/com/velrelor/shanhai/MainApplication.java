/*
 * Application class that sets up process-wide services at startup and answers activity-stack
 * queries for the rest of the app. attachBaseContext hands the application and a top-activity
 * getter to AppContext before onCreate runs. onCreate then installs the ActivityTracker as
 * lifecycle callback and front/back listener, writes build constants and the channel, and starts
 * crash reporting, routing, networking, update checks, logging and push. Start-up reporting runs
 * only once the privacy flag is recorded, sometimes after an asynchronous identifier lookup. Every
 * query method reads the shared tracker field and falls back to null, zero or empty while it is
 * unset.
 */
package com.velrelor.shanhai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrelor.shanhai.route.RouterMap;
import com.meltebex.sceneform.rendering.EngineInstance;
import com.rallerel.media.player.MgtvPlayerLogger;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.elvitia.basecore.db.AppDatabase;
import com.elvitia.rallerel.nft.threed.MgModelViewer2;
import com.elvitia.mylibrary.HomeFragment;
import com.elvitia.share.MGShare;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xupdate.entity.UpdateError;

import analytics.EventTracker;
import app.account.UserSession;
import app.bigdata.BigDataLog;
import buildinfo.BuildInfo;
import app.clicks.FileLogger;
import app.util.PrefsStore;
import app.common.ProcessUtils;
import app.common.security.DolphinClient2;
import app.config6.AppInitializer;
import appcontext.AppContext;
import appcontext.TopActivityGetter;
import app.download2.HttpDownloader;
import app.lifecycle3.ActivityTracker;
import app.lifecycle3.FrontBackListener;
import monitor.AppMonitor;
import app.thread.CpuThreadPool;
import app.update.DefaultUpdatePrompter;
import app.update.UpdateChecker;
import app.update.builder.UpdateBuilder;
import app.update.api.UpdateErrorListener;
import updateflow.UpdateFlow;
import app.util.DeviceIdSource;
import app.util.DeviceInfo2;
import app.util.Logger;
import app.util4.ApkUtils;
import app.core2.PrefKeys;
import player.statistics.PlayerStatisticReporter;

import java.lang.ref.WeakReference;
import java.util.List;

public class MainApplication extends Application implements FrontBackListener {

    /**
     * Assigned in onCreate; until then every query below returns its fallback value.
     */
    private ActivityTracker mActivityLifecycleCallback;
    /**
     * Wall-clock milliseconds of the last move to background, set by frontToBack and read by
     * backToFront; it stays 0 until the first move.
     */
    private long mAppPausedTime;

    /**
     * Registered in attachBaseContext, which runs before onCreate, so both methods must cope with
     * the tracker still being null.
     */
    private final TopActivityGetter mTopActivityGetter = new TopActivityGetter() {
        @Override
        public Activity getLastActivity() {
            return mActivityLifecycleCallback == null ? null : mActivityLifecycleCallback.getLastActivity();
        }

        @Override
        public Activity getTopActivity() {
            return mActivityLifecycleCallback == null ? null : mActivityLifecycleCallback.getTopActivity();
        }
    };


    /**
     * Reports only after an identifier is known or known to be unavailable: when getOaid returns
     * empty it starts DeviceIdSource and leaves reporting to its callback; otherwise, or on an
     * exception, it reports at once.
     */
    private void checkOaidAndReport() {
        try {
            String oaid = DeviceInfo2.getOaid();
            if (TextUtils.isEmpty(oaid)) {
                DeviceIdSource instance = DeviceIdSource.getInstance();
                instance.init(this);
                instance.setListener(new DeviceIdSource.DeviceIdListener() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Logger.error("onIdentifierError", "errorMsg == " + errorMsg);
                        // The error path reports too, so a failed lookup never blocks the start
                        // event.
                        reportStAndPv();
                    }

                    @Override
                    public void onSuccess(String identifier) {
                        reportStAndPv();
                    }
                });
            } else {
                reportStAndPv();
            }
        } catch (Exception ex) {
            reportStAndPv();
        }

    }

    /**
     * Called from onCreate after initGlobalBuildConfig, which sets the channel that getChannel
     * reads here.
     */
    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppVersion(DeviceInfo2.getAppVersion());
        strategy.setAppChannel(DeviceInfo2.getChannel());
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);
        CrashReport.initCrashReport(getApplicationContext(), strategy);
    }


    // 初始化公共配置信息
    private void initGlobalBuildConfig() {
        // Fixed release values written into shared BuildInfo fields for other code to read.
        BuildInfo.debug = false;
        BuildInfo.applicationId = "com.velrelor.shanhai";
        BuildInfo.buildType = "release";
        BuildInfo.versionCode = 69;
        BuildInfo.versionName = "2.2.0";

        // Falls back to "shanhai" if getChannelOrDefault throws, so setChannel always receives a
        // value; AppContext is already set up by attachBaseContext.
        String channelNo = "shanhai";
        try {
            channelNo  =  ApkUtils.getChannelOrDefault(AppContext.getContext(), "shanhai");
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceInfo2.setChannel(channelNo);
    }

    /**
     * Returns true while the privacy flag is missing or false, meaning the notice has not been
     * shown yet.
     */
    private boolean initPermissionConfirm() {
        return !PrefsStore.getBooleanOrFalse("has_show_user_privacy");
    }

    private void initReporter() {
        BigDataLog.setEnabled(false);
        PlayerStatisticReporter.getInstance().init2(getApplicationContext());
        PlayerStatisticReporter.getInstance().report("", "", "", true, "", "", "", null, null);
    }

    /**
     * Starts an update request right away, using GET, without a Wi-Fi-only restriction, and
     * sending the version code and package name as parameters; failures are only printed.
     */
    private void initUpdate() {
        UpdateBuilder.create().debug(false).wifiOnly(false)
                .useGet(true).autoMode(false)
                .param("versionCode", UpdateFlow.getVersionCode(this))
                .param("appKey", getPackageName())
                .setOnFailureListener(new UpdateErrorListener() {
                    @Override
                    public void onError(UpdateError error) {
                        error.printStackTrace();
                        error.getCode();
                    }
                }).setChecker(new UpdateChecker()).setPrompter(new DefaultUpdatePrompter())
                .silentInstall(false).setDownloader(new HttpDownloader(this)).start(this);
    }


    /**
     * Runs initReporter and then the start event on the main thread. They run directly if already
     * on it or if no main looper exists; otherwise a Handler posts them. All exceptions are
     * swallowed so reporting cannot break startup.
     */
    private void reportStAndPv() {
        if (Looper.getMainLooper() == null || Looper.getMainLooper() == Looper.myLooper()) {
            try {
                initReporter();
                EventTracker.reportStart();
            } catch (Exception ex) {
            }

        } else {
            try {
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            initReporter();
                            EventTracker.reportStart();
                        } catch (Exception ex) {
                        }
                    }
                });
            } catch (Exception ex) {

            }
        }
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done before onCreate so that code running during onCreate, such as the channel lookup,
        // can already use AppContext.
        AppContext.init(this);
        AppContext.setTopActivityGetter(mTopActivityGetter);
    }

    @Override
    public void backToFront(Activity activity) {
        // Clears the reported channel IDs after more than 1000 * 3600 = 3,600,000 ms (one hour) in
        // the background; with mAppPausedTime still 0 the difference is the full current time, so
        // the set is cleared too.
        if (System.currentTimeMillis() - mAppPausedTime > 1000 * 3600) {

            HomeFragment.reportedChannelIds.clear();
        }
    }

    /**
     * Finishes every tracked activity when the tracker holds any, then kills the process; with no
     * tracker or an empty list it kills directly.
     */
    public void exit() {
        if (mActivityLifecycleCallback == null) {
            Process.killProcess(Process.myPid());
        } else {
            List<WeakReference<Activity>> activityList = mActivityLifecycleCallback.getActivities();
            if (activityList == null || activityList.isEmpty()) {
                Process.killProcess(Process.myPid());
            } else {
                mActivityLifecycleCallback.finishAll();
                Process.killProcess(Process.myPid());
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The same tracker object is the lifecycle callback and the source of the backToFront and
        // frontToBack events this class receives.
        mActivityLifecycleCallback = ActivityTracker.getInstance();
        mActivityLifecycleCallback.addListener(this);
        registerActivityLifecycleCallbacks(mActivityLifecycleCallback);
        // Comes first so the channel and build fields are in place before Bugly and the other
        // services below read them.
        initGlobalBuildConfig();

        // The 3D model viewer is prepared only on API 24 and above, and the engine instance runs
        // it later instead of inline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            EngineInstance.k().post(
                    () -> MgModelViewer2.initSceneView(getApplicationContext()));
        }

        // A missing sp_is_beta key counts as true.
        PrefKeys.enabled = PrefsStore.getBoolean("", "sp_is_beta", true);

        initBugly();
        AppDatabase.getInstance();// 提前进行一下初始化
        MGShare.DEFAULT_ICON = R.mipmap.icon_launcher;
        RouterMap.register();
        ARouter.init(this);
        ARouter.setExecutor(CpuThreadPool.getInstance().getExecutor());
        AppInitializer.initNetwork(this);
        AppMonitor.getInstance().init(this);
        Logger.setEnabled(true);
        initUpdate();
        // Maps player log levels onto Logger: 0 goes to info with a "(debug)" prefix, 1 to info, 2
        // to error and 3 to warn; any other level is dropped.
        MgtvPlayerLogger.setLogCallback(new MgtvPlayerLogger.OnLogCallback() {
            @Override
            public void onLogCb(int level, String module, String tag, String msg) {
                switch (level) {
                    case 0:
                        Logger.info(tag, "(debug)" + msg);
                        break;
                    case 1:
                        Logger.info(tag, msg);
                        break;
                    case 2:
                        Logger.error(tag, msg);
                        break;
                    case 3:
                        Logger.warn(tag, msg);
                        break;
                }
            }
        });

        // A missing sp_allow_rc key counts as allowed.
        UserSession.getInstance().setAllowRc(PrefsStore.getBoolean("", "sp_allow_rc", true));
        boolean initPermissionConfirm = initPermissionConfirm();
        // The start report is sent only once the privacy notice has been shown; before that,
        // checkOaidAndReport is not called here.
        if (!initPermissionConfirm) {
            checkOaidAndReport();
        }
        ProcessUtils.logProcessInfo(this);

        PushManager.getInstance().preInit(this);
        // Routes push SDK debug messages to Logcat under the PUSH_LOG tag.
        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String message) {
                Log.i("PUSH_LOG", message);
            }
        });

        DolphinClient2.getInstance().init(this);
        // The second argument works out to 1024 * 1024 * 10 = 10,485,760.
        FileLogger.init(this, 1024 * 1024 * 10, 10, false, true);
    }

    @Override
    public void frontToBack(Activity activity) {
        // Stored so that backToFront can measure how long the app stayed in the background.
        mAppPausedTime = System.currentTimeMillis();
    }

    /**
     * 获取activity堆栈
     */
    @Nullable
    public List<WeakReference<Activity>> getActivitiesRef() {
        // Returns null rather than an empty list while no tracker exists.
        return mActivityLifecycleCallback == null ? null : mActivityLifecycleCallback.getActivities();
    }

    public int getActivityCount() {
        return mActivityLifecycleCallback == null ? 0 : mActivityLifecycleCallback.getActiveCount();
    }

    public String getActivityStack() {
        return mActivityLifecycleCallback == null ? "" : mActivityLifecycleCallback.getActivityNames();
    }

    /**
     * 获取最上层activity
     */
    @Nullable
    public Activity getResumeActivity() {
        // Uses the tracker's getTopActivity, while the method named getTopActivity below returns
        // getLastActivity, the same split as in mTopActivityGetter.
        return mActivityLifecycleCallback == null ? null : mActivityLifecycleCallback.getTopActivity();
    }

    @Nullable
    public Activity getTopActivity() {
        return mActivityLifecycleCallback == null ? null : mActivityLifecycleCallback.getLastActivity();
    }

    /**
     * 应用是否在前台
     */
    public boolean isAppForeground() {
        // Returns false while no tracker exists.
        return mActivityLifecycleCallback != null && mActivityLifecycleCallback.isAppInForeground(this);
    }

    public void finishActivity(Class<?> customActivity) {
        if (mActivityLifecycleCallback != null) {
            // Does nothing while no tracker exists; otherwise the tracker's finishActivitiesAbove
            // decides which activities close.
            mActivityLifecycleCallback.finishActivitiesAbove(customActivity);
        }
    }
}
