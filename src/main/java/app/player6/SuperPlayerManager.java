/*
 * Keeps a small pool of reusable player views keyed by list position modulo the pool size, and
 * preloads the items around the on-screen position so they are ready before the user scrolls to
 * them. A preload call checks the index and takes a pooled view from getPlayerView. When the view
 * holds other data, it is rebound through bindPlayerView and bindReportParams, and logging and
 * buffer-report listeners are attached. The preferred URL then goes to startPlayer and
 * prepareAndPlay, either at once or from the task callback once the source stops being pending.
 * Remembered start positions, keyed by player type and video id, live in an LRU cache that is read
 * and written only while enabled is true.
 */
package app.player6;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appcontext.AppContext;
import app.player4.PlayerReporter;
import app.player5.PlayerUtil;
import app.util.Logger;
import app.util.StringParseUtils;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.elvitia.feedbase.video.bean.FeedItem;
import com.elvitia.feedbase.video.bean.PlayerUrlEntity;
import com.elvitia.feedbase.video.bean.VideoSourceResponse;
import com.elvitia.feedbase.video.player.CodeFilter;
import com.elvitia.feedbase.video.player.PlayerViewRef;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.feedbase.video.player.TaskEventListener;
import com.elvitia.feedbase.video.player.VideoPlayTask;
import com.elvitia.feedbase.video.player.VideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 超级播放器管理，负责复用与预加载播放器
 */
public class SuperPlayerManager {
    public static final String TAG = "SuperPlayerManager";

    /**
     * 播放器列表（缓存池）
     */
    public final Map<Integer, SuperPlayerView> playerViews = new HashMap<>();

    /**
     * 播放器缓存池大小
     * 上下各 1 个播放器 + 当前播放播放器 = 3 个
     */
    public static final int DEFAULT_CACHE_SIZE = 3;
    /**
     * Must stay positive, because getPlayerView takes position modulo this value and
     * getOffscreenLimit halves it.
     */
    public int playerCacheSize = DEFAULT_CACHE_SIZE;

    /**
     * 开关：记忆起播位置
     */
    public boolean enabled;

    /**
     * 用于计算播放器显示类型
     */
    public boolean cornuMain;

    /**
     * Set by setListener and cleared to null by release.
     */
    public CodeFilter listener;

    /**
     * 播放在达到播放结尾后是否自动重启播放
     */
    public boolean autoRestart = true;

    /**
     * 存放播放过的部分视频，记录退出结束的播放位置（粘性）
     */
    public final LruCache<String, Integer> startPosCache = new LruCache<>(30);

    /**
     * 上报使用的视频类型
     */
    public ReportParams.VideoType videoType = ReportParams.VideoType.TREASURE_FEED;

    /**
     * Declared for position updates on a given player view; no method here calls it.
     */
    public interface PositionCallback {
        void onPositionChanged(SuperPlayerView playerView, int position);
    }

    // region Log
    public static void logVerbose(String tag, int step, String videoId, String info) {
        // Builds a prefix of the form "super log [videoId][tag][step-N], ", so logStep(3, "v1",
        // "x") logs "super log [v1][SuperPlayerManager][step-3], x" at info level.
        String format = String.format("super log [%1$s][%2$s][step-%3$s], ", videoId, tag, step);
        Logger.info("SuperPlayer", format + info);
    }

    /**
     * Same format as logVerbose, but written at debug level.
     */
    public static void logDetailed(String tag, int step, String videoId, String info) {
        String format = String.format("super log [%1$s][%2$s][step-%3$s], ", videoId, tag, step);
        Logger.debug("SuperPlayer", format + info);
    }

    /**
     * Alias for logStep, so it also logs at info level under this class's TAG.
     */
    public static void logMessage(int step, String videoId, String info) {
        logStep(step, videoId, info);
    }

    public static void logStep(int step, String videoId, String info) {
        logVerbose(TAG, step, videoId, info);
    }
    // endregion Log

    // region Tool
    public static SuperPlayerManager create() {
        // Uses the default pool size of 3.
        return new SuperPlayerManager();
    }

    /**
     * A cacheSize of 0 makes getPlayerView throw ArithmeticException, and a cacheSize of 1 gives
     * an offscreen limit of 0, so neither preloadNext nor preloadPrevious loads anything.
     */
    public static SuperPlayerManager createWithCacheSize(int cacheSize) {
        SuperPlayerManager manager = new SuperPlayerManager();
        manager.playerCacheSize = cacheSize;
        return manager;
    }

    /**
     * Passed with the video's landscape flag to PlayerUtil.getDefaultFlags to choose the display
     * type in prepareAndPlay.
     */
    public void setCornuMain(boolean cornuMain) {
        this.cornuMain = cornuMain;
    }

    public void setListener(CodeFilter listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public boolean isAutoRestart() {
        return autoRestart;
    }

    /**
     * Applied to a view only when bindPlayerView runs, so views already bound keep the old value
     * until they are rebound.
     */
    public void setAutoRestart(boolean autoRestart) {
        this.autoRestart = autoRestart;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // endregion tool

    // region Operator

    /**
     * 预加载指定位置的离屏播放器
     *
     * @param position 当前位置
     * @param dataList 列表数据
     */
    public void preloadPosition(int position, List<FeedItem> dataList) {
        // 过滤非法数据
        if (dataList == null || dataList.isEmpty() || position >= dataList.size() - 1) {
            // The last index is rejected along with an empty list, so this method never preloads
            // the final item; otherwise it preloads exactly the one given position.
            return;
        }
        preloadOffscreenPlayer(position, dataList);
    }

    /**
     * Preloads up to getOffscreenLimit() items before position, stepping backward. With position 2
     * and a limit of 2 it loads 1 and then 0, then stops, because the index has reached 0.
     */
    public void preloadPrevious(int position, List<FeedItem> dataList) {
        logStep(3, TAG, "preloadPrevious: position=" + position + ", dataList.size=" + (dataList == null ? -1 : dataList.size()));
        // 过滤非法数据
        if (dataList == null || dataList.isEmpty() || position == 0 || position > dataList.size() - 1) {
            // The first item does not trigger backward preloading.
            return;
        }
        // 当前屏幕上下顺序预加载
        int count = getOffscreenLimit();
        // A pool size below 2 gives a limit of 0, so nothing is preloaded in that case.
        if (count < 1) {
            logStep(3, TAG, "preloadPrevious: offscreenLimit < 1");
            return;
        }
        for (int i = 0; i < count; i++) {
            // The position is decremented before each use, so the current item itself is never
            // reloaded here.
            preloadOffscreenPlayer(--position, dataList);
            if (position <= 0) {
                break;
            }
        }
    }

    /**
     * 预加载下一个
     *
     * @param position 当前屏幕上索引
     * @param dataList 列表数据
     */
    public void preloadNext(int position, List<FeedItem> dataList) {
        // Mirror of preloadPrevious going forward: with position 3, a list of 10 items and the
        // default limit of 1, only index 4 is preloaded.
        logStep(3, TAG, "preloadNext: position=" + position + ", dataList.size=" + (dataList == null ? -1 : dataList.size()));
        // 过滤非法数据
        if (dataList == null || dataList.isEmpty() || position >= dataList.size() - 1) {
            // When the current item is already the last one, there is nothing ahead to preload.
            return;
        }
        // 当前屏幕上下顺序预加载
        int count = getOffscreenLimit();
        if (count < 1) {
            logMessage(3, TAG, "preloadNext: offscreenLimit < 1");
            return;
        }
        // The loop stops once the last index is reached, so it never asks for an index past the
        // end of the list.
        for (int i = 0; i < count; i++) {
            preloadOffscreenPlayer(++position, dataList);
            if (position >= dataList.size() - 1) {
                break;
            }
        }
    }

    /**
     * 获取当前播放器个数
     */
    public int getPlayerCacheSize() {
        // Returns the configured pool size, not the number of views created so far.
        return playerCacheSize;
    }

    /**
     * 获取单次预加载个数
     */
    public int getOffscreenLimit() {
        // Integer half of the pool size, meaning the number preloaded on each side: 3 gives 1, and
        // 5 gives 2.
        return playerCacheSize / 2;
    }

    /**
     * 获取可复用的播放器实例
     *
     * @param position 播放位置
     */
    @NonNull
    public SuperPlayerView getPlayerView(int position) {
        // Positions sharing a remainder share one view: with a pool of 3, positions 1, 4 and 7 all
        // use slot 1, so asking for 7 takes over the view last used for 4.
        int mapIndex = position % playerCacheSize;
        SuperPlayerView playerView = playerViews.get(mapIndex);

        // 预加载播放器实例是复用的，如果不存在则创建一个实例
        if (playerView == null) {
            // Views are created lazily, so at most playerCacheSize views ever exist for
            // non-negative positions.
            playerView = createPlayerView();
            playerViews.put(mapIndex, playerView);
            logStep(3, "", "getPlayerView: create playerView, position=" + position + ", mapIndex=" + mapIndex + " ,player=" + playerView);
        } else {
            logStep(3, "", "getPlayerView: return playerView, position=" + position + ", mapIndex=" + mapIndex + " ,player=" + playerView);
        }

        // 播放器新复用赋值 position
        playerView.setPlayerPosition(position);
        // The view's position is always overwritten here, which is what findPlayerByPosition later
        // matches against.
        return playerView;
    }

    /**
     * Builds a view from the application context, with player debug turned off.
     */
    @NonNull
    public final SuperPlayerView createPlayerView() {
        SuperPlayerView playerView = new SuperPlayerView(AppContext.getContext(), false);
        playerView.setImgoPlayerDebug(false);
        return playerView;
    }

    /**
     * 绑定数据到新的播放器
     *
     * @param playerView 播放器实例
     * @param object     存储在播放器中的对象（用来验证播放器是否已绑定在视图或是数据）
     */
    public void bindPlayerView(SuperPlayerView playerView, Object object, FeedItem feedItem) {
        // 重置播放器状态
        playerView.resetWithFlag(false);
        // 设置播放结束后是否自动重启
        playerView.setAutoRestart(autoRestart);
        // 播放器绑定数据
        playerView.setPlayerData(object);
        // 清空上报器
        playerView.setPlayerReporter(null);
        // 绑定上报参数
        bindReportParams(playerView, object, feedItem);
    }

    /**
     * 上报绑定
     *
     * @param playerView 播放器实例
     * @param playerData 存储在播放器中的对象
     * @param feedItem   数据
     */
    public final void bindReportParams(SuperPlayerView playerView, Object playerData, FeedItem feedItem) {
        // A fresh ReportParams object is built on every bind, so no report fields carry over from
        // the previous video on a reused view.
        ReportParams reportParams = new ReportParams();
        reportParams.setVideoType(videoType);
        if (feedItem != null) {
            if (playerView != null) {
                // The session id is regenerated only when a FeedItem is present, so each new
                // binding gets its own session.
                playerView.resetSplayId();
                reportParams.setVideoSession(playerView.getSplayId());
            }
            reportParams.setVid(feedItem.getVideoId());
        }
        // Only the TREASURE_VOD video type gets the long sub-type; every other type is reported as
        // short.
        if (ReportParams.VideoType.TREASURE_VOD.equals(videoType)) {
            reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_LONG_VOD);
        } else {
            reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_SHORT_VOD);
        }
        playerView.setReportParams(reportParams);
    }

    /**
     * 预加载指定位置的离屏播放器
     *
     * @param position 列表位置
     * @param dataList 列表数据
     */
    public final void preloadOffscreenPlayer(int position, List<FeedItem> dataList) {
        // 针对 position 过滤
        if (dataList == null || dataList.isEmpty() || position > dataList.size() - 1) {
            // Negative positions are not filtered here; this check only catches an empty list or a
            // position past the end.
            logStep(3, TAG, "preloadOffscreenPlayer: return ,position=" + position + "dataList.size=" + (dataList == null ? -1 : dataList.size()));
            return;
        }

        // 获取 FeedItem
        FeedItem data = dataList.get(position);
        // A null entry in the list is skipped without touching any pooled view.
        if (data == null) {
            logStep(3, TAG, "preloadOffscreenPlayer: return ,position=" + position + "data=null");
            return;
        }
        // The same FeedItem is passed both as the bound data object and as the feed used for
        // reporting.
        preloadItem(data, data.mVideoTask, position, data.getVideoId(), data);
    }

    /**
     * Either rebinds a pooled view and starts it (directly, or once the task's pending work
     * completes), or, when the view already holds this data, starts it only if no URL has been
     * opened yet.
     */
    public final void preloadItem(@NonNull Object data, @NonNull VideoPlayTask mVideoTask, int position, String vid, FeedItem feed) {

        // 按位置获取复用的播放器
        SuperPlayerView playerView = getPlayerView(position);

        // 播放器尚未绑定当前数据时，重新绑定并设置播放地址
        if (!playerView.isCurrentData(data)) {
            // 第一步：在这里绑定数据
            bindPlayerView(playerView, data, feed);
            // 第二步：设置监听
            attachPreloadListeners(playerView, position);
            // 第三步：设置播放地址
            if (mVideoTask != null) {
                // isPendingEmpty() is treated as "source info loaded", so the preferred URL can be
                // used right away.
                if (mVideoTask.isPendingEmpty()) {
                    // 视频数据加载完成
                    String url = mVideoTask.getPreferredUrl();
                    // This call and all other preload logs pass TAG as the video id argument.
                    logStep(3, TAG, "preloadOffscreenPlayer: preload Vod player on isLoaded, position=" + position + " ,url=" + url);
                    startPlayer(playerView, position, vid, url);
                } else {
                    // 视频数据尚未加载完成
                    logStep(3, TAG, "preloadOffscreenPlayer: preload Vod player on not Loaded, position=" + position);
                    // 等待播放信息加载完成后的回调
                    mVideoTask.setListener(new TaskEventListener() {
                        @Override
                        public void onSuccess() {
                            // mVideoTask is a captured final parameter, so this guard runs on the
                            // same reference that set the listener.
                            if (mVideoTask == null) {
                                logStep(3, TAG, "preloadOffscreenPlayer: preload Vod player onSuccess but no videoTask, position=" + position);
                                return;
                            }
                            // 按位置查询播放器
                            SuperPlayerView playerView = findPlayerByPosition(position);
                            // The view is looked up again by position instead of using the
                            // captured one, because by the time the callback fires the pooled slot
                            // may have been taken over by another position. In that case no view
                            // matches and the start is skipped.
                            if (playerView == null) {
                                logStep(3, TAG, "preloadOffscreenPlayer: preload Vod player onSuccess but no playerView, position=" + position);
                                return;
                            } else {
                                // startPlayer 参数：position（播放位置）、vid（视频 id）、videoPath（播放地址）
                                String url = mVideoTask.getPreferredUrl();
                                // isOpened() guards against starting a view that already has a URL
                                // set.
                                logStep(3, TAG, "preloadOffscreenPlayer: preload Vod player onSuccess, position=" + position + " ,isSetPath=" + playerView.isOpened() + " ,url=" + url);
                                // 播放器未设置播放地址时才启动
                                if (!playerView.isOpened()) {
                                    // vid is the id captured when the preload began.
                                    startPlayer(playerView, position, vid, url);
                                }
                            }
                        }

                        @Override
                        public void onFailed() {
                            // A failed load only logs; the view stays bound but never receives a
                            // URL.
                            logStep(3, TAG, "preloadOffscreenPlayer: preload Vod player onFailed, position=" + position);
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSourceReady() {

                        }

                        @Override
                        public void onStepLog(int status, String defName) {

                        }
                    });
                }
            }
        } else {
            // Already bound to this data: it is not rebound and no listeners are reattached, which
            // avoids resetting a player that may be preparing.
            logStep(3, TAG, "preloadOffscreenPlayer: preload Vod player, position=" + position + " ,isBindData=true ,isSetPath=" + playerView.isOpened());
            // 播放器已绑定当前数据，未设置播放地址时才启动
            if (!playerView.isOpened()) {
                // When no task is present, an already-bound, unopened view is left as it is.
                if (mVideoTask != null) {
                    startPlayer(playerView, position, vid, mVideoTask.getPreferredUrl());
                }
            }
        }
    }

    /**
     * 设置播放数据并启动播放器
     *
     * @param playerView 预加载时使用缓存池中的 playerView
     * @param position   播放位置
     * @param vid        视频 id
     * @param videoPath  播放地址
     */
    public void startPlayer(SuperPlayerView playerView, int position, String vid, String videoPath) {
        // 只有绑定的数据是 FeedItem 时才进行播放
        logStep(3, vid, "startPlayer: playerView code:" + playerView.hashCode() + " ,position=" + position + " ,url=" + videoPath);
        // The data was stored by bindPlayerView; any object that is not a FeedItem means the call
        // returns without playing.
        Object playerData = playerView.getPlayerData();
        if (playerData instanceof FeedItem) {
            prepareAndPlay(playerView, position, vid, videoPath, (FeedItem) playerData);
        }
    }

    /**
     * Steps run in order: display type, then the remembered start position, then data-source info,
     * and finally startPlayer, so every setting is in place before the view receives the URL.
     */
    public final void prepareAndPlay(SuperPlayerView playerView, int position, String vid, String videoPath, FeedItem mVideoDetail) {
        // PlayerUtil.getDefaultFlags combines the video's landscape flag with cornuMain.
        playerView.setDisplayType(PlayerUtil.getDefaultFlags(mVideoDetail.isLandscapeVideo(), cornuMain), true);
        // 设置起播位置
        applyStartPosition(playerView, mVideoDetail);
        // Source details are passed only when the task has nothing pending and a current source
        // exists; otherwise null is set.
        VideoPlayTask mVideoTask = mVideoDetail.mVideoTask;
        if (mVideoTask != null && mVideoTask.isPendingEmpty() && mVideoTask.currentSource != null) {
            // Both dimensions go through StringParseUtils.parseInt, because the source reports
            // them as strings.
            int videoHeight = StringParseUtils.parseInt(mVideoTask.currentSource.getVideoHeight());
            int videoWidth = StringParseUtils.parseInt(mVideoTask.currentSource.getVideoWidth());
            // If either dimension is zero or negative, the product is not positive and both are
            // sent as 0. For example, a height of 720 with a width of 0 is sent as 0 by 0.
            if (videoHeight * videoWidth <= 0) {
                videoHeight = 0;
                videoWidth = 0;
            }
            playerView.setDataSourceInfo(new MgtvMediaPlayer.DataSourceInfo().setVideoFormat(mVideoTask.currentSource.getVideoFormat())
                    .setAudioFormat(mVideoTask.currentSource.getAudioFormat())
                    .setFileFormat(mVideoTask.currentSource.getFileFormat())
                    .setBitRate(mVideoTask.currentSource.getFilebitrate())
                    .setVideoHeight(videoHeight)
                    .setVideoWidth(videoWidth));
        } else {
            // A reused view would otherwise keep the previous video's source details, so null is
            // set explicitly here.
            playerView.setDataSourceInfo(null);
        }
        VideoPlayTask videoTask = mVideoDetail.mVideoTask;
        // The error detail stays empty when there is no task.
        String errorDetail = "";
        if (videoTask != null) {
            VideoSourceResponse.VideoSources mCurrentSource = videoTask.currentSource;
            PlayerUrlEntity mUrlEntity = videoTask.playUrlEntity;
            VideoSourceResponse.VideoSources.Disp mUrlDef = videoTask.currentDisp;
            if (playerView.getReportParams() != null) {
                playerView.getReportParams().getVideoSession();
            }
            // Read from the same task as videoTask, which is non-null inside this branch.
            errorDetail = mVideoDetail.mVideoTask.errorDetail;
        }
        // Playback is started with the URL resolved by the caller and the vid captured at preload
        // time.
        playerView.startPlayer(0, 0, videoPath, errorDetail, null, vid, null);
    }

    /**
     * 此方法设置起播位置，辅助回退记忆播放记录功能
     *
     * @param playerView   播放器实例
     * @param mVideoDetail 视频数据
     */
    public void applyStartPosition(SuperPlayerView playerView, FeedItem mVideoDetail) {
        // Does nothing when remembering is off, leaving whatever start position the view already
        // had.
        if (mVideoDetail == null || playerView == null || !enabled) {
            return;
        }
        int startPos = 0;
        // The lookup always uses player type 0, so only positions saved with playType 0 are
        // restored here.
        startPos = getStartPosition(startPos, mVideoDetail.getVideoId());
        // With no saved entry, the start position is set to 0.
        playerView.setStartPosMs(startPos);
    }

    /**
     * 获取起播位置，没有记录时返回 0
     *
     * @param playerType 播放器类型
     * @param videoId    视频ID
     */
    public int getStartPosition(int playerType, String videoId) {
        // Returns 0 when disabled or when the key has no entry.
        int startPos = 0;
        if (!enabled) {
            return startPos;
        }
        // The key joins type and id with a dash; type 0 and video id "v1" give "0-v1".
        String key = String.format("%1$s-%2$s", playerType, videoId);
        if (startPosCache.get(key) != null) {
            // The entry is read twice, and the LRU could drop it in between under concurrent
            // writes; on a single thread both reads return the same value.
            startPos = startPosCache.get(key);
        }
        return startPos;
    }

    /**
     * 播放器清空回收
     */
    public void release() {
        // Releases every non-null pooled view before the map is cleared, so no released view stays
        // reachable through the pool.
        for (Map.Entry<Integer, SuperPlayerView> entry : playerViews.entrySet()) {
            SuperPlayerView value = entry.getValue();
            if (value != null) {
                value.releasePlayer();
            }
        }
        // After clearing, getPlayerView creates fresh views on demand.
        playerViews.clear();
        // Remembered start positions are lost as well, and enabled is turned off, so later saves
        // are ignored until setEnabled(true) is called.
        startPosCache.evictAll();
        enabled = false;
        listener = null;
    }

    /**
     * 查询播放器
     *
     * @param position 列表数据和绑定位置
     * @return 查询的"现有"播放器
     */
    @Nullable
    public SuperPlayerView findPlayerByPosition(int position) {
        // A linear scan over at most playerCacheSize views. Each slot keeps only the position it
        // was last assigned, so an older position that mapped to the same slot returns null.
        for (Map.Entry<Integer, SuperPlayerView> entry : playerViews.entrySet()) {
            SuperPlayerView playerView = entry.getValue();
            if (playerView != null && playerView.getPlayerPosition() == position) {
                return playerView;
            }
        }
        return null;
    }

    /**
     * Stores a start position for later restore, and does nothing while disabled. The cache keeps
     * up to 30 keys and evicts the least recently used ones. Saving (0, "v1", 5000) lets
     * applyStartPosition resume "v1" at 5000.
     */
    public void saveStartPosition(int playType, String videoId, int playPosition) {
        if (!enabled) {
            return;
        }
        // Must match the key format used in getStartPosition, or saved positions are never found.
        String key = String.format("%1$s-%2$s", playType, videoId);
        startPosCache.put(key, playPosition);
    }

    /**
     * 设置预加载监听，用于日志打印和缓冲上报
     *
     * @param playerView 播放器实例
     * @param position   播放位置
     */
    public final void attachPreloadListeners(SuperPlayerView playerView, int position) {
        // 清理之前挂过的监听器
        playerView.clearListeners();
        // The id is read once when the listeners are attached, and all callbacks below log with
        // that captured value and position.
        final String videoId = playerView.getVideoId();

        // 绑定监听
        playerView.setOuterOnStartListener(new VideoPlayer.StartListener() {
            @Override
            public void onStart() {
                logMessage(3, videoId, "preloadListener onStart, position=" + position);
            }
        });
        // The start, pause, prepare, surface, error, completion and info listeners below only log;
        // none of them changes playback.
        playerView.setOuterOnPauseListener(new VideoPlayer.PauseListener() {
            @Override
            public void onPause() {
                logMessage(3, videoId, "preloadListener onPause, position=" + position);
            }
        });
        playerView.setOuterOnPreparedListener(new VideoPlayer.SimplePreparedListener() {
            @Override
            public void onPrepared() {
                logMessage(3, videoId, "preloadListener onPrepared, position=" + position);
            }
        });
        playerView.setOuterOnSuperPreparedListener(new VideoPlayer.PreparedListener() {
            @Override
            public void onInit() {
                logMessage(3, videoId, "preloadListener onSurfacePrepared, position=" + position);
            }

            @Override
            public void onAVPrepared() {
                logMessage(3, videoId, "preloadListener onAVPrepared, position=" + position);
            }

            @Override
            public void onFramePrepared(int i) {
                logMessage(3, videoId, "preloadListener onFramePrepared, position=" + position);
            }
        });
        playerView.setOuterOnErrorListener(new VideoPlayer.ErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                logMessage(3, videoId, "preloadListener onError: what=" + what + " ,extra=" + extra + ", position=" + position);
                // The error callback returns true after logging.
                return true;
            }
        });
        playerView.setOuterOnCompletionListener(new VideoPlayer.CompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                logMessage(3, videoId, "preloadListener onCompletion: what=" + what + " ,extra=" + extra + ", position=" + position);
            }
        });
        playerView.setOuterOnInfoListener(new VideoPlayer.InfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                // 900：开始渲染
                if (what == 900) {
                    logMessage(3, videoId, "preloadListener onRenderStart, position=" + position);
                }
                // Every info event returns false; only the 900 code is logged.
                return false;
            }
        });
        // PlayerViewRef wraps the view, and getView() is checked for null before each report
        // below.
        playerView.setOuterOnBufferListener(new PlayerViewRef(playerView) {
            @Override
            public void onCodeChanged(int type) {
                super.onCodeChanged(type);
                logMessage(3, videoId, "preloadListener onStartBuffer, position=" + position);
                SuperPlayerView view = getView();
                // Buffer reporting happens only for views bound to a FeedItem, matching the check
                // in startPlayer.
                if (view != null && view.getPlayerData() instanceof FeedItem) {
                    // attachView may return null; the report is skipped in that case.
                    PlayerReporter reporter = PlayerReporter.attachView(getView());
                    if (reporter != null) {
                        reporter.onBufferStart(type);
                    }
                }
            }

            @Override
            public void onProgressChanged(int type) {
                // The superclass handler runs first; the log says end of buffering, and
                // onBufferEnd is reported with the same type.
                super.onProgressChanged(type);
                logMessage(3, videoId, "preloadListener onEndBuffer, position=" + position);
                // Same guard as in onCodeChanged.
                SuperPlayerView view = getView();
                if (view != null && view.getPlayerData() instanceof FeedItem) {
                    PlayerReporter reporter = PlayerReporter.attachView(getView());
                    if (reporter != null) {
                        reporter.onBufferEnd(type);
                    }
                }
            }

            @Override
            public void onMessage(String netSpeed) {
                super.onMessage(netSpeed);
                logMessage(3, videoId, "preloadListener onBufferUpdate, position=" + position);
            }
        });
    }

    // endregion
}
