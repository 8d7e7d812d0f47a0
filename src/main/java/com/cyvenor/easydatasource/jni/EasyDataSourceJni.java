/*
 * Exposes a native data-source SDK as a singleton of native methods with no Java-side logic.
 * Per-task calls are keyed by a reqId string, and most return an int status whose meaning is
 * defined natively. Callers reach the methods through getInstance(), and initSDK hands a callback
 * object to native code. No library is loaded here, so any call made before the library is loaded
 * elsewhere throws UnsatisfiedLinkError.
 */
package com.cyvenor.easydatasource.jni;

public class EasyDataSourceJni  {

    /**
     * The instance is created when InstanceHolder is first initialized. The field is public and
     * non-final, so other code can replace it.
     */
    public static class InstanceHolder {
        public static EasyDataSourceJni instance = new EasyDataSourceJni();
    }

    /**
     * Returns whatever InstanceHolder.instance currently holds, triggering the holder's
     * initialization on the first call.
     */
    public static synchronized EasyDataSourceJni getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Passes callBack to native code together with the identifiers and platform codes; returns an
     * int status.
     */
    public native int initSDK(String bizDevId, String bizId, int platformId, int bizPublishPlatform, String suuid, OnEasyDataSourceCallBack callBack);

    public native int unInitSDK();

    public native int setDefLevel(String reqId, int levelId);

    public native int setFileDuration(String reqId, int fileDuration);

    public native int shiftCachePolicy(String reqId, int shiftCachePolicy, int boundaryStart, int boundaryEnd);

    public native int setIndexesFileHash(String reqId, String indexesFileHash);
    public native int setPriority(String reqId, int priority);

    public native int setGlobalConfig(String globalConfigJason);
    //set single config
    public native int setGlobalConfigPair(String key, String value);

    public native int setBackupUrlJson(String reqId, String backupJsonData);

    public native int setAbrTag(String reqId, String abrTag);

    public native int setAbrTaskHash(String reqId, String taskHash);

    public native int setVtp(String reqId, int vtp);

    public native int setBusinessType(String reqId, int videoType);

    public native int setPlayerBuffer(String reqId, int playerBufferMs);

    public native int setPlaySpeed(String reqId, float speed);

    public native void setAppScene(int state);

    public native int setM3u8Content(String reqId, String m3u8Content);

    public native int runTask(String reqId, int backUpUrlSource, int startOffsetS, int flag);

    public native int pauseTask(String reqId);

    public native int resumeTask(String reqId);

    public native int stopTask(String reqId);
    public native int syncStopTask(String reqId);

    public native int seekTask(String reqId, int pos);

    /**
     * Arrays act as out-parameters because Java cannot return several values. dataOutBuffer
     * receives the bytes, while readSize and statusOutBuffer carry values back from native code.
     */
    public native int readDataDirect(String reqId, String m3u8File, byte[] dataOutBuffer,
                             long bufferLength, long reqOffset, long[] readSize, int[] statusOutBuffer);

    /**
     * Fills the given EasyTaskInfo object in place rather than returning a new one.
     */
    public native int queryTaskInfo(String reqId, EasyTaskInfo easyTaskInfo);

    /**
     * Returns an array built by native code.
     */
    public native EasyPreTaskInfo[] queryPreTaskInfo();

    public native String  createTask(String reqId, String suuid, int platformId);

    public native String genAgentUrl(String playUrl);

    public native int setPlayerSuuid(String reqId, String suuid);

    public native int setBusinessSuuid(String reqId, String suuid);

    public native boolean isInited();

    public native void enableLogCallback(boolean enableCallback);

    public native boolean getPreheatTaskEnable();

    public native int getPreheatTaskLimitCount();

    public native void setLogLevel(int logLevel);

    public native void enableTrickleICE(boolean enable);

    public native void enableP2PDownload(boolean enable);

    public native void enableP2PUpload( boolean enable );

    public native void enableHttpsReport( boolean enable );

    public native void enableP2PbilityByUser( boolean bilityLevel );

    public native int getLocalServerPort();

    public native String getSdkVersion();

}
