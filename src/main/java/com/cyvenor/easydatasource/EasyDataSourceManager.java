/*
 * Wraps the native EasyDataSourceJni singleton behind one shared manager, gating most forwarding
 * calls on an initSuccess flag that initSDK sets and unInitSDK clears. Failures are reported as
 * codes, as ints or strings by method: -10000 when the SDK is not initialized and -10001 when an
 * argument check fails. Playback follows createTask, then getLocalServerPort, then runTask, then a
 * localhost playlist URL; startP2PPlayer does all four, while createP2PPlayer, startP2PTask and
 * runP2PPlayer split them up. The instance also holds the callback, the last task hash and port,
 * and a P2P switch recorded before init. initSDK must succeed before any other call does real
 * work.
 */
package com.cyvenor.easydatasource;

import android.text.TextUtils;

import checker.SdkChecker;
import app.util.Logger;

import com.cyvenor.easydatasource.jni.EasyDataSourceJni;
import com.cyvenor.easydatasource.jni.EasyPreTaskInfo;
import com.cyvenor.easydatasource.jni.EasyTaskInfo;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;

/**
 * easyDataSource java wrapper
 */
public class EasyDataSourceManager {
    private final static String TAG = "EasyDataSourceManager";
    /**
     * Checked first by almost every method. Set true only when initSDK gets a non-negative native
     * result, and set false only when unInitSDK gets one; setInitSuccess can also change it
     * directly.
     */
    private boolean initSuccess = false;
    /**
     * Stays empty until runP2PPlayer runs a task with offset 0; after that it holds that taskId
     * until another offset-0 run replaces it.
     */
    private String taskHash = "";
    /**
     * Stays 0 until startP2PPlayer or startP2PTask reads a positive local server port; it then
     * keeps the last such port.
     */
    private int taskPort = 0;
    /**
     * Written only while not initialized. The default is true, so initSDK replays it only if it
     * was set to false. Once initialized, enableP2PbilityByUser sends values straight to native
     * and does not update this field.
     */
    private boolean enableP2PByUser = true;
    /**
     * Stored by initSDK before the native init call, so it stays set even if native init fails.
     * onLogCallBack and onPreTaskCallBack forward through it.
     */
    private OnEasyDataSourceCallBack onEasyDataSourceCallBack;

    /**
     * 获取播放反向代理地址
     *
     * @param realUrl 真实播放地址
     */
    public String getLocalProxyPath(String realUrl) {
        // The init check runs before the argument check, so an empty URL before init still gives
        // "-10000" and not "-10001".
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        if (TextUtils.isEmpty(realUrl)) {
            Logger.error(TAG, "传入参数不可以为null");
            return "-10001";
        }

        // Same path as genAgentUrl, except that this overload also logs when the SDK is not
        // initialized.
        return EasyDataSourceJni.getInstance().genAgentUrl(realUrl);
    }

    /**
     * 通过taskid 及端口号生成反向代理地址
     *
     * @param taskid 任务id
     * @param port   http 服务器端口号
     */
    public String getLocalProxyPath(String taskid, int port) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        // An empty taskid or a port of 0 or below gives "-10001"; the port itself is not checked
        // against native.
        if (TextUtils.isEmpty(taskid) || port <= 0) {
            Logger.error(TAG, "传入参数不可以为null");
            return "-10001";
        }
        return new StringBuffer().append("http://127.0.0.1:")
                .append(port).append("/mghttpagent/")
                .append(taskid).append("/")
                .append("playlist.m3u8").toString();
    }

    /**
     * The manager is created when this holder class is first initialized, which happens on the
     * first read of instance, normally through instance().
     */
    public static class ManagerHolder {
        public static EasyDataSourceManager instance = new EasyDataSourceManager();

        private ManagerHolder() {}
    }

    /**
     * Returns the one holder-created manager; all shared flags and task fields live on that
     * object.
     */
    public static synchronized EasyDataSourceManager instance() {
        return ManagerHolder.instance;
    }

    /**
     * 自研p2p 创建播放器
     *
     * @param realUrl  带播放的真实url
     * @param fileHash 视频码率的hash
     * @param index    索引
     * @return 任务id
     */
    public String createP2PPlayer(String realUrl, String fileHash, int index) {
        // The returned id is the key that runP2PPlayer, startP2PTask and the per-task setters
        // take; a task created here is not started.
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        if (TextUtils.isEmpty(realUrl) || TextUtils.isEmpty(fileHash)) {
            Logger.error(TAG, "createP2PPlayer 传入参数不可以为null");
            return "-10001";
        }
        // The native result is returned as is, so an empty or failed id is not turned into an
        // error code here.
        return EasyDataSourceJni.getInstance().createTask(realUrl, fileHash, index);
    }

    /**
     * 自研p2p 销毁播放器
     *
     * @param taskid 任务taskid
     */
    public int destoryP2PPlayer(String taskid) {
        // Also called internally by runP2PPlayer, startP2PPlayer and startP2PTask to free a task
        // whose start failed.
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        if (TextUtils.isEmpty(taskid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().stopTask(taskid);
    }

    /**
     * 是否开启https上报
     *
     * @param enable:true开启，false关闭
     */
    public void enableHttpsReport(boolean enable) {
        // Before init this returns silently, with no log and no stored value; the same holds for
        // the other void enable methods except enableP2PbilityByUser.
        if (!isInitSuccess()) {
            return;
        }
        EasyDataSourceJni.getInstance().enableHttpsReport(enable);
    }

    /**
     * 是否开启日志回调
     *
     * @param enable true 开启,false关闭
     */
    public void enableLogCallback(boolean enable) {
        if (!isInitSuccess()) {
            return;
        }
        EasyDataSourceJni.getInstance().enableLogCallback(enable);
    }

    /**
     * 是否允许p2p下载
     *
     * @param enable：true 开启p2p下载，false关闭p2p下载
     */
    public void enableP2PDownload(boolean enable) {
        if (!isInitSuccess()) {
            return;
        }
        EasyDataSourceJni.getInstance().enableP2PDownload(enable);
    }

    /**
     * 是否允许p2p上传
     *
     * @param enable：true 开启p2p上传，false关闭p2p上传
     */
    public void enableP2PUpload(boolean enable) {
        if (!isInitSuccess()) {
            return;
        }
        EasyDataSourceJni.getInstance().enableP2PUpload(enable);
    }

    /**
     * 是否允许p2p服务，未初始化时先记录，初始化成功后再下发
     *
     * @param enable：true 开启p2p服务，false关闭p2p服务
     */
    public void enableP2PbilityByUser(boolean enable) {
        // Not initialized: only the field is written, and initSDK sends it later if it is false.
        // Initialized: the value goes to native at once.
        if (!isInitSuccess()) {
            enableP2PByUser = enable;
        } else {
            EasyDataSourceJni.getInstance().enableP2PbilityByUser(enable);
        }
        Logger.info(TAG, "enableP2PbilityByUser enable=" + enable);
    }

    /**
     * 是否开启TrickleICE
     *
     * @param open：true 开启，false关闭
     */
    public void enableTrickleICE(boolean open) {
        if (!isInitSuccess()) {
            return;
        }
        EasyDataSourceJni.getInstance().enableTrickleICE(open);
    }

    /**
     * 生成反向代理地址
     *
     * @param realUrl 带播放的真实url
     * @return 反向代理地址
     */
    public String genAgentUrl(String realUrl) {
        // Unlike getLocalProxyPath(String), the uninitialized branch here does not log.
        if (!isInitSuccess()) {
            return "-10000";
        }
        if (TextUtils.isEmpty(realUrl)) {
            Logger.error(TAG, "传入参数不可以为null");
            return "-10001";
        }
        return EasyDataSourceJni.getInstance().genAgentUrl(realUrl);
    }

    /**
     * 获取http端口号
     *
     * @return http端口号
     */
    public int getHttpport() {
        // Returns the port as an int, or -10000 before init; startP2PPlayer and startP2PTask read
        // the port directly and treat 0 or below as failure.
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        return EasyDataSourceJni.getInstance().getLocalServerPort();
    }

    public OnEasyDataSourceCallBack getOnEasyDataSourceCallBack() {
        return onEasyDataSourceCallBack;
    }

    /**
     * 获取当前预约配置信息是否支持预约
     *
     * @return bool 支持，不支持
     */
    public boolean getPreheatTaskEnable() {
        // Before init this returns false, which callers cannot tell apart from a native "not
        // supported".
        if (!isInitSuccess()) {
            return false;
        }
        return EasyDataSourceJni.getInstance().getPreheatTaskEnable();
    }

    /***
     * 获取当前预约配置信息中的预约限制信息
     * @return 预约任务限制数
     */
    public int getPreheatTaskLimitCount() {
        // -10000 before init shares the int channel with the real limit count.
        if (!isInitSuccess()) {
            return -10000;
        }
        return EasyDataSourceJni.getInstance().getPreheatTaskLimitCount();
    }

    /**
     * 获取sdk版本号
     */
    public String getSdkVersion() {
        if (!isInitSuccess()) {
            return "-10000";
        }
        return EasyDataSourceJni.getInstance().getSdkVersion();
    }

    public String getTaskHash() {
        return taskHash;
    }

    public int getTaskPort() {
        return taskPort;
    }

    /**
     * 初始化sdk
     *
     * @param appid                项目appid
     * @param appKey               项目appkey
     * @param confType             配置相关
     * @param confIndex            配置相关
     * @param logPath              日志存放路径
     * @param onEasyDataSourceCallBack 回调
     * @return 0 表示成功, 负值表示失败
     */
    public int initSDK(String appid, String appKey, int confType, int confIndex, String logPath, OnEasyDataSourceCallBack onEasyDataSourceCallBack) {
        // Checks run in this order: SdkChecker, then already initialized, then arguments. So a
        // failed checker gives -10000 even when the SDK is already running.
        if (!SdkChecker.check()) {
            return -10000;
        }
        // A repeat call while initialized returns 0 and skips the callback below, so the callback
        // from the first successful call stays in use.
        if (isInited()) {
            return 0;
        }
        // logPath is not checked and goes to native as given.
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appKey) || onEasyDataSourceCallBack == null) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        // Stored before native init and not cleared on failure, so callbacks can reach it even if
        // init returns a negative code.
        setOnEasyDataSourceCallBack(onEasyDataSourceCallBack);
        int code = EasyDataSourceJni.getInstance().initSDK(appid, appKey, confType, confIndex, logPath, onEasyDataSourceCallBack);
        // Any non-negative code counts as success; a negative code is returned unchanged and the
        // flag stays false.
        if (code >= 0) {
            setInitSuccess(true);
            // 初始化前用户关闭过p2p，此时补下发
            if (!enableP2PByUser) {
                // By now initSuccess is true, so this call goes down the native branch and sends
                // the false recorded earlier.
                enableP2PbilityByUser(enableP2PByUser);
            }
        }
        return code;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * 确认是否已经初始化
     */
    public boolean isInited() {
        // Reports true only if both the Java flag and native agree; when the flag is false, native
        // is never asked and false is returned.
        if (isInitSuccess()) {
            return EasyDataSourceJni.getInstance().isInited();
        }
        return isInitSuccess();
    }

    /**
     * Nothing happens if no callback has been stored yet.
     */
    public void onLogCallBack(int level, String eventname) {
        if (getOnEasyDataSourceCallBack() != null) {
            getOnEasyDataSourceCallBack().onLogCallBack(level, eventname);
        }
    }

    public void onPreTaskCallBack(String url, int err) {
        if (getOnEasyDataSourceCallBack() != null) {
            getOnEasyDataSourceCallBack().onPreTaskCallBack(url, err);
        }
    }

    /**
     * 暂停p2p 任务
     *
     * @param taskid 暂停的任务id
     */
    public int pauseP2PPlayer(String taskid) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        if (TextUtils.isEmpty(taskid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().pauseTask(taskid);
    }

    /**
     * 查询当前正在预加载的任务
     *
     * @return EasyPreTaskInfo info封装在该实体类中
     */
    public EasyPreTaskInfo[] queryPreTaskInfo() {
        // Returns null before init, so callers must null-check before iterating.
        if (!isInitSuccess()) {
            return null;
        }
        return EasyDataSourceJni.getInstance().queryPreTaskInfo();
    }

    /**
     * info is passed to native unchecked; only the init state and taskid are checked.
     */
    public int queryTaskInfo(String taskid, EasyTaskInfo info) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().queryTaskInfo(taskid, info);
    }

    /**
     * 直接从文件cache中读取数据
     *
     * @param taskid   创建任务的id
     * @param fileHash 文件的hash
     * @param buffer   用来返回数据的数组
     * @param offset   文件读取的偏移量
     * @param size     文件读取的数据大小
     * @param readsize 实际读到的文件数据的大小
     * @param status   taskid对应的状态
     */
    public int readDataDirect(String taskid, String fileHash, byte[] buffer,
                              long offset, long size, long[] readsize, int[] status) {
        // Only taskid is checked; fileHash, buffer, offset, size, readsize and status go to native
        // as given.
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().readDataDirect(taskid, fileHash,
                buffer, offset, size, readsize, status);
    }

    /**
     * 恢复p2p 任务
     *
     * @param taskid 任务的id
     */
    public int resumeP2PPlayer(String taskid) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        if (TextUtils.isEmpty(taskid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().resumeTask(taskid);
    }

    /**
     * 自研p2p 启动已创建的任务，启动失败时销毁该任务
     *
     * @return 启动结果，0为成功
     */
    public int runP2PPlayer(String taskId, int offset, int bitrateIndex, int cacheType) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        // An empty taskId gives -10002 here, not the -10001 the other per-task methods use.
        if (TextUtils.isEmpty(taskId)) {
            Logger.error(TAG, "startP2PTask 创建任务失败");
            return -10002;
        }
        // Only offset-0 runs record the hash. For example, runTask for "t1" at offset 0 sets
        // taskHash to "t1", and a later run of "t2" at offset 30 leaves "t1".
        if (offset == 0) {
            setTaskHash(taskId);
        }
        int errcode = EasyDataSourceJni.getInstance().runTask(taskId, offset, bitrateIndex, cacheType);
        // Any non-zero result, positive or negative, destroys the task before the code is
        // returned.
        if (errcode != 0) {
            destoryP2PPlayer(taskId);
            Logger.error(TAG, "runP2PPlayer 启动任务失败");
        }
        return errcode;
    }

    /**
     * 自研p2p seek播放位置
     **/
    public int seekTask(String taskid, int position) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        if (TextUtils.isEmpty(taskid) || position < 0) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().seekTask(taskid, position);
    }

    /**
     * 设置abr 标识
     *
     * @param abrtag abr分析流程标记
     * @param abrred abr回报珊格
     */
    public int setAbrTag(String abrtag, String abrred) {
        // Only the init state is checked; both strings go to native even if empty or null, as in
        // setAbrTaskHash, setDefLevel and setVtp.
        if (!isInitSuccess()) {
            return -10000;
        }
        return EasyDataSourceJni.getInstance().setAbrTag(abrtag, abrred);
    }

    /***
     * 设置abr 任务hash
     * @param taskid 任务id
     * @param abrtaskhash abr任务hash
     */
    public int setAbrTaskHash(String taskid, String abrtaskhash) {
        if (!isInitSuccess()) {
            return -10000;
        }
        return EasyDataSourceJni.getInstance().setAbrTaskHash(taskid, abrtaskhash);
    }

    /**
     * 设置该app属于哪个场景
     *
     * @param scene 场景信息
     */
    public void setAppScene(int scene) {
        // Before init the scene is dropped, not stored.
        if (!isInitSuccess()) {
            return;
        }
        EasyDataSourceJni.getInstance().setAppScene(scene);
    }

    /**
     * 设置备用地址的json配置字符串
     *
     * @param taskid 任务id
     * @param config 配置信息
     */
    public int setBackupUrlJson(String taskid, String config) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskid) || TextUtils.isEmpty(config)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setBackupUrlJson(taskid, config);
    }

    /**
     * 设置业务id，表示该任务属于哪个业务
     *
     * @param suuid ： 表示业务id
     */
    public int setBusinessSuuid(String taskId, String suuid) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(suuid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setBusinessSuuid(taskId, suuid);
    }

    /***
     * 设置业务类型
     * @param taskid 任务id
     * @param business 业务类型
     */
    public int setBusinessType(String taskid, int business) {
        if (!isInitSuccess()) {
            return -10000;
        }
        // business must be 0 or above; 0 itself passes.
        if (TextUtils.isEmpty(taskid) || business < 0) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setBusinessType(taskid, business);
    }

    /***
     * 设置清晰度等级
     * @param taskid 任务id
     * @param level 清晰度等级
     */
    public int setDefLevel(String taskid, int level) {
        if (!isInitSuccess()) {
            return -10000;
        }
        return EasyDataSourceJni.getInstance().setDefLevel(taskid, level);
    }

    /**
     * 给定任务总时长
     *
     * @param duration 任务的总时长
     */
    public int setFileDuration(String taskid, int duration) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setFileDuration(taskid, duration);
    }

    /**
     * group 配置设置
     *
     * @param jsonstring 配置json
     */
    public int setGlobalConfig(String jsonstring) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        if (TextUtils.isEmpty(jsonstring)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setGlobalConfig(jsonstring);
    }

    /**
     * 设置全局信息:
     *
     * @param key:   key值
     * @param value: 对应的value值
     */
    public int setGlobalConfigPair(String key, String value) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        // Only key is checked; value may be empty or null.
        if (TextUtils.isEmpty(key)) {
            Logger.error(TAG, "传入key不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setGlobalConfigPair(key, value);
    }

    public int setIndexesFileHash(String taskid, String indexHash) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskid) || TextUtils.isEmpty(indexHash)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setIndexesFileHash(taskid, indexHash);
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    /**
     * 设置log 等级
     *
     * @param level 日志等级，需大于0
     */
    public void setLogLevel(int level) {
        // Levels of 0 or below are ignored silently, just like any call made before init.
        if (!isInitSuccess() || level <= 0) {
            return;
        }
        EasyDataSourceJni.getInstance().setLogLevel(level);
    }

    /**
     * 设置m3u8 内容
     *
     * @param taskid    任务id
     * @param m3u8conet m3u8 播放文件的内容
     */
    public int setM3u8Content(String taskid, String m3u8conet) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskid) || TextUtils.isEmpty(m3u8conet)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setM3u8Content(taskid, m3u8conet);
    }

    public void setOnEasyDataSourceCallBack(OnEasyDataSourceCallBack onEasyDataSourceCallBack) {
        this.onEasyDataSourceCallBack = onEasyDataSourceCallBack;
    }

    /**
     * 视频播放速度设置
     *
     * @param taskid 任务hash taskid
     * @param speed  视频播放速率
     */
    public int setPlaySpeed(String taskid, float speed) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        // speed must be strictly positive, so 0 and negative rates give -10001.
        if (TextUtils.isEmpty(taskid) || speed <= 0) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setPlaySpeed(taskid, speed);
    }

    /**
     * @param taskid 任务taskid
     * @param buffer 缓冲时间,buffer（毫秒），下发时换算为秒
     */
    public int setPlayerBuffer(String taskid, int buffer) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        // Integer division truncates toward zero: 2500 ms sends 2, 999 ms sends 0, and -1500 ms
        // sends -1.
        buffer = buffer / 1000;
        return EasyDataSourceJni.getInstance().setPlayerBuffer(taskid, buffer);
    }

    /**
     * 设置播放标示
     */
    public int setPlayerSuuid(String taskid, String player_suuid) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskid) || TextUtils.isEmpty(player_suuid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setPlayerSuuid(taskid, player_suuid);
    }

    /**
     * 手动设置任务的优先级
     *
     * @param priority 显式设置的优先级
     */
    public int setPriority(String taskid, int priority) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().setPriority(taskid, priority);
    }

    public void setTaskHash(String taskHash) {
        this.taskHash = taskHash;
    }

    public void setTaskPort(int taskPort) {
        this.taskPort = taskPort;
    }

    /**
     * 设置任务的tp
     */
    public int setVtp(String taskid, int value) {
        if (!isInitSuccess()) {
            return -10000;
        }
        return EasyDataSourceJni.getInstance().setVtp(taskid, value);
    }

    /**
     * 缓存策略的切换
     */
    public int shiftCachePolicy(String taskid, int level, int format, int bitrate) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        // level must be 0 or above; format and bitrate are not checked.
        if (TextUtils.isEmpty(taskid) || level < 0) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().shiftCachePolicy(taskid, level, format, bitrate);
    }

    /**
     * 自研p2p 播放器开启(创建并启动任务)
     *
     * @param realUrl      任务的地址
     * @param fileHash     视频码率的hash
     * @param index        创建任务使用的索引
     * @param offset       启动任务的偏移
     * @param bitrateIndex 码率索引
     * @param cacheType    播放器预加载类型
     * @return 成功返回反向代理地址, 失败返回错误码字符串
     */
    public String startP2PPlayer(String realUrl, String fileHash, int index, int offset, int bitrateIndex, int cacheType) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        if (TextUtils.isEmpty(realUrl) || TextUtils.isEmpty(fileHash)) {
            Logger.error(TAG, "startP2PPlayer 传入参数不可以为null");
            return "-10001";
        }
        // Unlike the other failure codes, -10002 marks a task that was not created, so nothing
        // needs freeing.
        String taskid = EasyDataSourceJni.getInstance().createTask(realUrl, fileHash, index);
        if (TextUtils.isEmpty(taskid)) {
            Logger.error(TAG, "startP2PPlayer 创建任务失败");
            return "-10002";
        }
        int port = EasyDataSourceJni.getInstance().getLocalServerPort();
        // A port of 0 or below means failure, and the task just created is destroyed so it is not
        // leaked.
        if (port <= 0) {
            destoryP2PPlayer(taskid);
            Logger.error(TAG, "startP2PPlayer 获取端口号失败");
            // The raw port is joined before the code: port 0 gives "0-10003" and port -1 gives
            // "-1-10003".
            return port + "-10003";
        } else {
            // taskPort is updated before runTask, so it keeps this port even if the run then
            // fails.
            setTaskPort(port);
        }
        int errcode = EasyDataSourceJni.getInstance().runTask(taskid, offset, bitrateIndex, cacheType);
        if (errcode < 0) {
            destoryP2PPlayer(taskid);
            Logger.error(TAG, "startP2PPlayer 启动任务失败");
            // The run result is joined the same way, so errcode -5 gives "-5-10004". On this path
            // only negative codes count as failure, and the task created above is destroyed.
            return errcode + "-10004";
        }
        // On success the result is the localhost playlist URL built from the new task id and the
        // port.
        return getLocalProxyPath(taskid, port);
    }

    /**
     * 自研p2p 播放器开启
     *
     * @return http://127.0.0.1:port/mghttpagent/taskid/playlist.m3u8
     */
    public String startP2PTask(String taskId, int indexMd5, int bitrateIndex, int cacheType) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        if (TextUtils.isEmpty(taskId)) {
            Logger.error(TAG, "startP2PTask 创建任务失败");
            return "-10002";
        }
        // The task here was created elsewhere; a bad port returns without destroying it, and only
        // a failed run below destroys it.
        int port = EasyDataSourceJni.getInstance().getLocalServerPort();
        if (port <= 0) {
            Logger.error(TAG, "startP2PTask 获取端口号失败");
            return port + "-10003";
        } else {
            setTaskPort(port);
        }
        // The second argument fills the runTask position that runP2PPlayer fills with offset;
        // taskHash is not updated on this path.
        int errcode = EasyDataSourceJni.getInstance().runTask(taskId, indexMd5, bitrateIndex, cacheType);
        // Any non-zero result counts as failure here, unlike the errcode < 0 test in
        // startP2PPlayer.
        if (errcode != 0) {
            destoryP2PPlayer(taskId);
            Logger.error(TAG, "startP2PTask 启动任务失败");
            return errcode + "-10004";
        }
        return getLocalProxyPath(taskId, port);
    }

    /**
     * 同步停止p2p 任务
     *
     * @param taskid 同步停止的taskid
     */
    public int syncStopTask(String taskid) {
        if (!isInitSuccess()) {
            Logger.error(TAG, "自研p2p初始化失败");
            return -10000;
        }
        if (TextUtils.isEmpty(taskid)) {
            Logger.error(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.getInstance().syncStopTask(taskid);
    }

    /**
     * 反初始化sdk
     */
    public int unInitSDK() {
        try {
            // Native uninit runs only while the flag is set; a negative code leaves the flag true,
            // so later calls still forward to native.
            if (isInitSuccess()) {
                int code = EasyDataSourceJni.getInstance().unInitSDK();
                if (code >= 0) {
                    setInitSuccess(false);
                }
                return code;
            }
        } catch (Exception e) {
            Logger.exception(TAG, e.toString());
        }
        // Also reached when the SDK was not initialized or native threw, so -1 covers both cases.
        return -1;
    }
}
