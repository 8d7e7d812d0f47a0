/*
 * Sets up the player SDK through one shared instance from get(). A public init first records the
 * platform type and derives the matching OS type, then the one-time private init stores the app
 * context, runs PreInfoInitHelper, loads the native libraries and registers the broadcast
 * observer. ConfigResultCallback updates the config flag and timestamp held here. uninit
 * unregisters the observer and recycles AiFilterManager. initSoDynamic must run before
 * getImgoPlayerDyCallBack can return a callback.
 */
package com.rallerel.media.zygote;

import android.content.Context;

import com.rallerel.media.global.AiFilterManager;
import com.rallerel.media.global.Constants;
import com.rallerel.media.global.MgtvPlayerBroadcastObserver;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.zygote.dynamic.ImgoPlayerDyCallBack;

import appbase.ApkChannelInfo;

public class MgPlayerSDKStarter {
    private static final String TAG = "MgtvCorePlayerStarter";

    /**
     * Stays null until initSoDynamic is called.
     */
    private ImgoPlayerDyCallBack imgoPlayerDyCallBack;

    /**
     * Volatile; ConfigResultCallback sets it to false after it handles a config-key result.
     */
    public volatile boolean isConfigRequesting = false;
    /**
     * Static epoch milliseconds written by ConfigResultCallback; it stays 0 until the first such
     * result.
     */
    public static volatile long lastRequestConfigSuccessTime;

    /**
     * Static and assigned only by the first init; getDid's fallback and uninit read it.
     */
    private static Context mAppContext;

    private static MgPlayerSDKStarter sInstance = null;   //单实例
    /**
     * Not volatile, so it is consistent across threads only if init runs on one thread.
     */
    private static boolean mInit = false;   //是否已经初始化


    /**
     * Defaults to the phone pair until init sets a platform.
     */
    private volatile InitPlatType initPlatType = InitPlatType.PLAT_APHONE;
    private volatile InitOsType initOsType = InitOsType.OSTYPE_APHONE;


    /**
     * Null unless the three-argument init was used; getDid reads it first.
     */
    private volatile ConfigParamsForUseDefaultHttp configParamsForUseDefaultHttp;

    private void initMgtvPlayerBroadcastObserver() {
        MgtvPlayerBroadcastObserver.get(mAppContext).register();
    }

    private void init(Context context) {
        // A repeat call returns here, but the public init has already overwritten initPlatType and
        // initOsType before calling in, so those change while the context stays the first one.
        if (mInit) {
            DebugLog.i(TAG, "init() 已经初始化过了!");
            return;
        }
        mAppContext = context;
        DebugLog.i(TAG, "init success! platType:" + initPlatType.value() + "initOsType:" + initOsType.value());
        // Set before loading the libraries, so a failed load is never retried by a later init.
        mInit = true;

        PreInfoInitHelper.initPreInfo();
        // A null context skips library loading and observer registration yet still leaves init
        // marked done.
        if (mAppContext!=null){
            try {
                // A false result only skips the success log.
                boolean isSuccess = ImgoLibLoader.getInstance().syncTryLoadAllLibraries(mAppContext);
                if (isSuccess) {
                    DebugLog.i(TAG, "init success for syncTryLoadAllLibraries!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.e(TAG, "init failed Exception for syncTryLoadAllLibraries!");
            } catch (Error e) {
                e.printStackTrace();
                DebugLog.e(TAG, "init failed Error for syncTryLoadAllLibraries!");
            } catch (Throwable e) {
                e.printStackTrace();
                DebugLog.e(TAG, "init failed Throwable for syncTryLoadAllLibraries!");
            }

            initMgtvPlayerBroadcastObserver();
        }
    }

    public void requestConfigFromHttp(Context context) {
    }


    /**
     * 初始化播放器
     * @param context 传入application的context,避免内存泄露
     */
    public void init(Context context, InitPlatType initPlatType) {
        // The order matters: the OS type is derived from the new platform type before init logs
        // both values.
        this.initPlatType = initPlatType;
        initOsType();
        init(context);
    }


    public void init(Context context, InitPlatType initPlatType, ConfigParamsForUseDefaultHttp config) {
        this.configParamsForUseDefaultHttp = config;
        this.initPlatType = initPlatType;
        initOsType();
        init(context);
    }

    /**
     * 获取单实例
     */
    public static synchronized MgPlayerSDKStarter get() {
        // synchronized ensures that concurrent first calls create only one instance.
        if (sInstance == null) {
            sInstance = new MgPlayerSDKStarter();
        }

        return sInstance;
    }

    /**
     * 播放器的注销函数
     */
    public void uninit() {
        // Does not reset mInit, so a later init call returns early without re-registering.
        MgtvPlayerBroadcastObserver.get(mAppContext).unregister();
        AiFilterManager.get().recycle();
    }

    /**
     * Platform codes as ints; for example, PLAT_APAD.value() returns 6.
     */
    public enum InitPlatType {
        /** 代表着电视端 */
        PLAT_OTT(3),
        /** 代表着平板 */
        PLAT_APAD(6),
        /** 代表着手机 */
        PLAT_APHONE(10),
        /** 代表着海外 */
        PLAT_ANDROID_OVERSEA(12),
        /** 代表着车机 */
        PLAT_CHEJI(15),
        /** 代表着海外融合 */
        PLAT_ANDROID_OVERSEA_VUNION(100),

        PLAT_APHONE_SHUZIWENBO(200);

        private int mValue;

        InitPlatType(int initValue) {
            this.mValue = initValue;
        }

        /** 获取值 */
        public int value() {
            return this.mValue;
        }

    }

    /**
     * OS type strings; for example, OSTYPE_APHONE.value() returns "android".
     */
    public enum InitOsType {
        /**代表着ott机型**/
        OSTYPE_OTT("ott"),
        /**代表着apad机型**/
        OSTYPE_APAD("apad"),
        /**代表着aphone机型**/
        OSTYPE_APHONE("android"),
        /**代表着车机机型**/
        OSTYPE_CHEJI("cheji"),
        /**代表着海外机型**/
        OSTYPE_ANDROID_OVERSEA("android_oversea"),
        /**代表着海外融合机型**/
        OSTYPE_ANDROID_OVERSEA_VUNION("android_videounion_oversea"),
        OSTYPE_APHONE_SHUZIWENBO("android_szwb");

        private String mValue;

        InitOsType(String initValue) {
            this.mValue = initValue;
        }

        /** 获取值 */
        public String value() {
            return this.mValue;
        }

    }

    /**
     * Maps every platform constant to one OS type; for example, PLAT_CHEJI (15) gives "cheji".
     * Each current enum value has a case.
     */
    private void initOsType() {
        switch (initPlatType) {
            case PLAT_OTT:
                initOsType = InitOsType.OSTYPE_OTT;
                break;
            case PLAT_APAD:
                initOsType = InitOsType.OSTYPE_APAD;
                break;
            case PLAT_CHEJI:
                initOsType = InitOsType.OSTYPE_CHEJI;
                break;
            case PLAT_APHONE:
                initOsType = InitOsType.OSTYPE_APHONE;
                break;
            case PLAT_ANDROID_OVERSEA:
                initOsType = InitOsType.OSTYPE_ANDROID_OVERSEA;
                break;
            case PLAT_ANDROID_OVERSEA_VUNION:
                initOsType = InitOsType.OSTYPE_ANDROID_OVERSEA_VUNION;
                break;
            case PLAT_APHONE_SHUZIWENBO:
                initOsType = InitOsType.OSTYPE_APHONE_SHUZIWENBO;
                break;
            default:
                break;
        }
    }

    /**
     * Uses the did from the config params when they were given, even if it is an empty string, and
     * otherwise asks ApkChannelInfo with the stored app context.
     */
    public String getDid() {
        if (configParamsForUseDefaultHttp != null) {
            return configParamsForUseDefaultHttp.did;
        } else {
            return ApkChannelInfo.getInstance(mAppContext).getDeviceIdFromAppbaseSdk();
        }
    }

    /**
     * Every field starts as an empty string, not null.
     */
    public static class ConfigParamsForUseDefaultHttp {
        public String did = "";
        public String channel = "";
        public String ticket = "";
        public String areaCode = "";
        public String domain = "";
        public String domainBac = "";
    }


    public ImgoPlayerDyCallBack getImgoPlayerDyCallBack() {
        if (imgoPlayerDyCallBack == null) {
            // Only logs; the caller still receives null.
            DebugLog.e(TAG, "need call initSoDynamic()!");
        }
        return imgoPlayerDyCallBack;
    }

    public int getInitPlatType() {
        // When Constants.FOR_OTT is set, this returns 3 whatever platform was passed to init.
        if (Constants.FOR_OTT) {
            return InitPlatType.PLAT_OTT.value();
        }
        return initPlatType.value();
    }

    public void initSoDynamic(ImgoPlayerDyCallBack imgoPlayerDyCallBack) {
        this.imgoPlayerDyCallBack = imgoPlayerDyCallBack;
    }
}
