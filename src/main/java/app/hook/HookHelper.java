/*
 * Tracks a server-side hook session and turns its remaining time into progress updates once a
 * second. The constructor starts a background thread that calls updateProgress every second once
 * applyHookInfo has set a start time. Each tick fills PlayProgress and posts the listener callback
 * to the main thread. When an unfinished session's time runs out, the info is cleared and fetched
 * again. A no-session response leads to startHook, and each received HookInfo goes through
 * handleHookInfo.
 */
package app.hook;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;
import app.gamecenter.DurationFormatter;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.shanhai.game.model.HookInfo;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

import callback.HookListener;
import app.api.ApiPaths;
import progress.PlayProgress;

public class HookHelper {
    public HookInfo hookInfo;

    public long timeLeft, totalDuration, startTime = 0;

    /**
     * hooking is set by startHook. finished mirrors the last info's isFinish flag, where 1 means
     * finished; a finished session is not refetched when the countdown ends.
     */
    public boolean running, finished, hooking = false;
    public TaskRequestBuilder httpClient;

    public PlayProgress progress;
    public Thread workerThread;

    //自定义 一个小时的挂机数量
    public int totalNum = 8000;

    public HookListener listener;

    // 在主线程中创建一个 Handler，用于发布带有进度更新的 Runnable
    public Handler handler = new Handler(Looper.getMainLooper());

    public HookHelper(TaskRequestBuilder httpClient, HookListener listener) {
        this.httpClient = httpClient;
        this.listener = listener;

        progress = new PlayProgress();

        running = true;

        // 初始化工作线程
        workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        // 休眠一秒钟
                        Thread.sleep(1000);

                        // Ticks wait for both an info and a start time, so nothing is computed
                        // before the first response or while a refetch is pending.
                        if (running && hookInfo != null) {
                            if (startTime > 0) {
                                // 更新进度
                                updateProgress();
                            }
                        }
                    } catch (InterruptedException e) {
                        // 线程被中断，由 running 决定是否退出循环
                    }
                }
            }
        });

        // 启动工作线程
        workerThread.start();
    }

    public PlayProgress getProgress() {
        return progress;
    }

    public HookInfo getHookInfo() {
        return hookInfo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isHooking() {
        return hooking;
    }

    public Runnable progressTick = () -> listener.onProgressChanged(progress);

    /**
     * 更新进度
     */
    public final synchronized void updateProgress() {
        // 当前时间（秒）
        long currentTime = System.currentTimeMillis() / 1000;
        // Example: timeLeft 1800 with 600 s since startTime gives timeLeftAdjusted 1200; with
        // totalDuration 7200, pastDuration is 6000 and the ratio about 0.83.
        long elapsed = currentTime - startTime;
        long timeLeftAdjusted = timeLeft - elapsed;

        long pastDuration = totalDuration - timeLeftAdjusted;
        pastDuration = Math.min(pastDuration, totalDuration);

        progress.setRatio(pastDuration / (float) totalDuration);
        progress.setLabel(DurationFormatter.formatDuration(Math.max(timeLeftAdjusted, 0)));
        progress.update(totalNum, hookInfo.getSpeed(), pastDuration, totalDuration);
        handler.post(progressTick);
        // Clearing hookInfo makes the worker skip ticks until handleHookInfo stores a new one, so
        // each expiry issues a single fetch.
        if (timeLeftAdjusted < 1 && !finished) {
            hookInfo = null;
            fetchHookInfo();
        }
    }

    /**
     * Called for every handled info. It resets the start time, so later ticks count from this
     * response.
     */
    public final void applyHookInfo(HookInfo info) {
        // 记录的开始时间
        startTime = System.currentTimeMillis() / 1000;
        // 取到时间
        timeLeft = info.getTimeLeft();
        // 计算了一个小时得到的积分，得出得到所有积分的总的时间totalDuration
        totalDuration = (long) (totalNum * 3600f / info.getSpeed());

        // Example: totalNum 8000 at speed 4000 gives totalDuration 8000 * 3600 / 4000 = 7200 s;
        // with timeLeft 1800, this past time is 5400 and the ratio 0.75.
        long endTime = totalDuration-timeLeft;

        progress.setRatio(endTime / (float) totalDuration);
        progress.setLabel(DurationFormatter.formatDuration(timeLeft));
        progress.update(totalNum, info.getSpeed(), endTime, totalDuration);
        listener.onProgressChanged(progress);

    }

    /**
     * The interrupt wakes the sleeping worker, which then sees running false and leaves its loop.
     */
    public void stop() {
        running = false;
        if (workerThread != null && workerThread.isAlive()) {
            workerThread.interrupt();
            workerThread = null;
        }
    }

    public void fetchHookInfo() {
        ImgoHttpParams params = new ImgoHttpParams();
        httpClient.request(ApiPaths.HOOK_INFO, params, new ImgoHttpCallBack<HookInfo>(){
            @Override
            public void onResult(@Nullable HookInfo resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // A 402 status, or a message containing this fixed text, is treated as no session
                // and starts a new one.
                if (httpStatus == 402 || (null != info && info.contains("\u7528\u6237\u6302\u673a\u4e0d\u5b58\u5728"))) {
                    startHook();
                }
            }

            @Override
            public void onSuccess(HookInfo info) {
                handleHookInfo(info);
            }
        });
    }

    public final synchronized void handleHookInfo(HookInfo info) {
        finished = info.getIsFinish() == 1;
        if (info.getTotalNum() != null) {
            // The server's total, rounded to the nearest integer, replaces the default 8000 before
            // durations are computed.
            totalNum = Math.round(info.getTotalNum().floatValue());
        }

        // Stored before applyHookInfo under this object's lock, which updateProgress also takes,
        // so a tick never sees the new info with an old start time.
        hookInfo = info;
        applyHookInfo(info);

        listener.onReceiveHookInfo(hookInfo);
    }

    public final void startHook() {
        hooking = true;
        Log.d("HookHelper", "startHook: ");
        HttpParams params = new ImgoHttpParams();
        params.setBodyJson(new JSONObject().toJSONString());
        params.setMethod("POST");

        httpClient.request(ApiPaths.HOOK_START, params, new ImgoHttpCallBack<HookInfo>() {
            @Override
            public void onResult(@Nullable HookInfo result, int httpCode, int bizCode, @Nullable String info, @Nullable Throwable e) {
                super.onResult(result, httpCode, bizCode, info, e);

                Log.w("HookHelper", "failed: httpStatus:" + httpCode + "  code:" + bizCode + " msg:" + info);

                listener.onNetworkError();
            }

            @Override
            public void onSuccess(HookInfo info) {
                Log.d("HookHelper", "startHook -> success: " + info);

                handleHookInfo(info);
            }
        });
    }
}
