/*
 * Runs a two-step video playback lookup and reports each outcome to a TaskEventListener. The first
 * step is a source request that returns candidate streams; the second, when needed, is a play-URL
 * request for the chosen stream. startTask cancels earlier requests, resets the pending counter
 * and starts the source step. handleSourceSuccess then either uses the chosen source's preload
 * info at once, chains requestPlayUrl, or fails when no source qualifies. Both request callbacks
 * decrement pendingCount and store timing and trace data; on failure they fill errorCode and
 * errorMessage through the handle*Error methods before calling onFailed. retryTask reuses a held
 * source response to go straight to the play-URL step, recording the hosts already tried in the
 * request tag.
 */
package com.elvitia.feedbase.video.player;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;

import app.util.CollectionUtils;
import app.util.DeviceInfo2;
import app.util.Logger;
import app.util.ScreenshotPaths;

import com.rallerel.media.player.helper.MediaCodecHelp;
import com.velrelor.task.http.HttpFormatException;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.feedbase.R;
import com.elvitia.feedbase.video.bean.PlayerUrlEntity;
import com.elvitia.feedbase.video.bean.VideoSourceResponse;
import com.elvitia.feedbase.video.bean.VideoSourceResponse.VideoSources;

import appcontext.AppContext;

import app.player3.PlaybackOptions;
import model.RequestErrorTrace;
import model.RequestTrace;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoPlayTask {

    public static final String TAG = "SuperVideoTask";

    // 任务步骤
    public static final int STEP_GET_SOURCE = 1;
    /**
     * Step numbers passed to logTaskStep and stored as the request position, so getRequestMode
     * reads 1 before a source request and 2 before a play-URL retry.
     */
    public static final int STEP_GET_PLAY_URL = 2;
    /**
     * Highest definition asked for when the source response has no stream quality; it is also sent
     * as localDefinition in the source request.
     */
    public static final int DEFAULT_QUALITY = 4;

    /**
     * Takes priority over fastPreloadInfo in getPreferredUrl; retryTask records its host in the
     * request tag when no preload info is held.
     */
    public String primaryUrl;

    // 播放请求参数
    public PlaybackOptions request = new PlaybackOptions();

    // 请求返回的播放源信息
    public VideoSourceResponse sourceResponse;
    public VideoSourceResponse.VideoSources currentSource;

    // 获取播放地址请求返回的素材信息
    public PlayerUrlEntity playUrlEntity;

    // 极速起播缓存的地址
    public String fastPreloadInfo;

    /**
     * Set only on the fast-preload path in handleSourceSuccess; cleared by requestSource and when
     * retryTask drops the preload info.
     */
    public VideoSourceResponse.VideoSources.Disp currentDisp;

    // 错误码
    public int errorCode;

    // 错误信息
    public String errorMessage;

    // 错误详细信息
    public String errorDetail;

    /**
     * Handles of in-flight requests; startTask cancels the source and play-URL handles and clears
     * them before starting over.
     */
    public ErrorInfo sourceRequest;
    public ErrorInfo playUrlRequest;
    public ErrorInfo extraRequest;

    /**
     * Elapsed times from the callbacks' getCostTime: sourceCostTime for the source step, costTime
     * for the play-URL step.
     */
    public long sourceCostTime;
    public long costTime;

    public RequestTrace sourceTrace;
    public RequestTrace playUrlTrace;
    public RequestErrorTrace playUrlErrorTrace;

    /**
     * Failure traces of the source step, split by getErrorType. Business errors keep only step
     * duration and final URL; other errors also keep status, retry count and throwable.
     */
    public RequestErrorTrace businessErrorTrace;
    public RequestErrorTrace networkErrorTrace;

    // 进行中的请求数
    public final AtomicInteger pendingCount;
    public boolean firstAttempt = true;
    public TaskRequestBuilder requestBuilder;

    public int definition;

    /**
     * False after a new source request, true once a play-URL request is issued.
     */
    public boolean requesting = false;

    public int state;

    public VideoPlayTask(@NonNull TaskRequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
        // Starts at -1, so neither isPendingEmpty nor hasPending holds and retryTask does nothing
        // until startTask sets it to 0. From then on, each request adds one and its callback
        // removes one.
        pendingCount = new AtomicInteger(-1);
    }

    public void setListener(TaskEventListener listener) {
        this.listener = listener;
    }

    public String quality;

    public int getDefinition() {
        return currentDefinition;
    }

    public int getSourceDefinition() {
        return this.definition;
    }

    /**
     * 优先返回primaryUrl，为空时返回极速起播的地址
     */
    public String getPreferredUrl() {
        return TextUtils.isEmpty(primaryUrl) ? fastPreloadInfo : primaryUrl;
    }

    public TaskEventListener listener;

    public PlaybackOptions getRequest() {
        return this.request;
    }

    public int getRetryCount() {
        // Reads the request's duration counter, which retryTask increments on every accepted
        // retry; 0 when there is no request.
        return this.request == null ? 0 : this.request.getDuration();
    }

    public int currentDefinition = 0;

    public final int getDefaultDefinition() {
        return DEFAULT_QUALITY;
    }

    public boolean isFastPreloadEnabled() {
        // Fixed to true, so requestSource always sends fileSourceType and definition, and
        // handleSourceSuccess tries the preload path first.
        return true;
    }

    public void startTask(PlaybackOptions playRequest) {
        // Ignores a missing request or one with an empty title, since the title is sent as
        // videoId.
        if (playRequest == null || TextUtils.isEmpty(playRequest.getTitle())) {
            return;
        }
        logTaskStep(STEP_GET_SOURCE, "startTask");

        this.request = playRequest;
        // Earlier requests are cancelled and their handles dropped before the counter is reset to
        // 0 and a fresh source request is counted.
        if (sourceRequest != null) {
            requestBuilder.cancelRequest(sourceRequest);
            sourceRequest = null;
        }
        if (playUrlRequest != null) {
            requestBuilder.cancelRequest(playUrlRequest);
            playUrlRequest = null;
        }
        pendingCount.set(0);
        sourceRequest = requestSource();
    }


    public boolean isRetryable() {
        return false;
    }

    public void retryTask() {
        // Runs only when no request is outstanding (counter exactly 0) and a request exists;
        // before startTask the counter is -1, so it returns at once.
        if (!isPendingEmpty() || this.request == null) {
            return;
        }
        logTaskStep(4, "retryTask");
        // The duration field serves as the retry counter read by getRetryCount, and cached is
        // cleared, undoing the flag set on the fast-preload path.
        request.setDuration(request.getDuration() + 1);
        request.setCached(false);
        request.setRetryCount(1);
        // With sources already known, the source step is skipped. Held preload info is dropped
        // after its host is recorded, and currentDisp and currentSource are cleared, so the next
        // pick goes through requestPlayUrl; otherwise the host of primaryUrl is recorded.
        if (this.sourceResponse != null && !CollectionUtils.isEmpty(this.sourceResponse.videoSources)) {
            if (!TextUtils.isEmpty(this.fastPreloadInfo)) {
                appendServerIp(this.fastPreloadInfo);
                this.fastPreloadInfo = null;
                this.errorDetail = "";
                this.currentDisp = null;
                this.currentSource = null;
            } else if (!TextUtils.isEmpty(this.primaryUrl)) {
                appendServerIp(this.primaryUrl);
            }
            // Position 2 marks a play-URL retry for getRequestMode; requestDefaultPlayUrl appends
            // the tag built by appendServerIp to the source URL.
            this.request.setPosition(STEP_GET_PLAY_URL);
            requestDefaultPlayUrl();
        } else {
            // Without a source response, the host list is reset and the whole task restarts from
            // the source step.
            this.request.setTag("");
            this.request.setPosition(STEP_GET_SOURCE);
            sourceRequest = requestSource();
        }
    }

    public void setError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        // An empty message is replaced with the click-to-retry string before formatting.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = AppContext.getContext().getString(R.string.noah_play_failed_click_retry);
        }
        // Message and detail are joined as message[detail], e.g. text with detail 1.103.0 gives
        // text[1.103.0]; the detail is kept only inside errorMessage.
        this.errorMessage = String.format("%1$s[%2$s]", errorMessage, errorDetail);
    }

    public ErrorInfo requestSource() {
        // Clears error state and the preload display before counting the new request;
        // sourceResponse stays untouched until this request's callback replaces it.
        errorCode = 0;
        errorMessage = "";
        this.firstAttempt = true;
        requesting = false;
        errorDetail = "";
        currentDisp = null;
        pendingCount.incrementAndGet();

        playId = "VOD_" + DeviceInfo2.getDeviceId() + "_" + ScreenshotPaths.formatTime(System.currentTimeMillis());
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("videoId", this.request.getTitle());
        params.put("playType", this.request.getErrorCode());
        params.put("definitionType", "2");
        // The default definition 4 is sent as localDefinition and, with preload enabled, as
        // definition.
        int definition = getDefaultDefinition();
        params.put("localDefinition", definition);
        if (!TextUtils.isEmpty(this.request.getUrl())) {
            params.put("plId", this.request.getUrl());
        }
        if (isFastPreloadEnabled()) {
            params.put("fileSourceType", 1);
            params.put("definition", definition);
        }
        // A negative index sends no start time; otherwise the index is divided by 1000 with
        // integer division, e.g. 90500 becomes 90.
        if (this.request.getIndex() >= 0) {
            params.put("start_time", this.request.getIndex() / 1000);
        }
        String hdts = MediaCodecHelp.getJBPSupportHDST(AppContext.getContext());
        if (!TextUtils.isEmpty(hdts)) {
            params.put("hdts", hdts);
        }
        params.put("auth_mode", 1);

        logTaskStep(STEP_GET_SOURCE, "requestGetSource");

        // Source requests use a 5000 ms connect timeout, play-URL requests 3000 ms.
        return requestBuilder
                .withConnectTimeout(5000)
                .request("https://stream-api.example/v1/museum/source", params, new TimedHttpCallBack<VideoSourceResponse>() {
                    @Override
                    public void onResult(@Nullable VideoSourceResponse resultData, int status, int retryTimes,
                                         @Nullable String msg, @Nullable Throwable throwable) {
                        super.onResult(resultData, status, retryTimes, msg, throwable);
                        // Every call here is handled as a failure: the counter is released, the
                        // elapsed time is stored and the error is classified before onFailed.
                        pendingCount.decrementAndGet();
                        sourceCostTime = getCostTime();

                        RequestErrorTrace trace = new RequestErrorTrace();
                        if (getTrace() != null) {
                            trace.stepDuration = getTrace().getStepDuration(STEP_GET_SOURCE);
                            trace.finalUrl = getTrace().getFinalUrl();
                        }
                        // Business errors go to handleBusinessError with the trace; anything else
                        // is stored as a network failure with status, retry count and throwable,
                        // then mapped by handleSourceError.
                        if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                            businessErrorTrace = trace;
                            handleBusinessError(status, retryTimes, msg, trace, throwable);
                        } else {
                            trace.errorCode = status;
                            trace.retryTimes = retryTimes;
                            trace.error = throwable;
                            networkErrorTrace = trace;
                            handleSourceError(status, retryTimes, msg, throwable);
                        }
                        logTaskStep(STEP_GET_SOURCE, "getSource failed");
                        // Stored after error handling, so handleBusinessError saw the previous
                        // attempt's response; the value stored here decides whether retryTask can
                        // skip the source step.
                        sourceResponse = resultData;
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }

                    @Override
                    public void onSuccess(VideoSourceResponse resultData) {
                        super.onSuccess(resultData);
                        // handleSourceSuccess runs before onSourceReady, so on the fast-preload
                        // path the listener gets onSuccess first, and a chained play-URL request
                        // has already raised the counter again.
                        pendingCount.decrementAndGet();
                        sourceCostTime = getCostTime();
                        handleSourceSuccess(resultData, getTrace());
                        if (listener != null) {
                            listener.onSourceReady();
                        }
                    }
                });
    }

    public final void requestDefaultPlayUrl() {
        // Needs a held source response; quality falls back to 4 when the response has no stream
        // quality.
        if (this.sourceResponse == null || request == null) {
            return;
        }
        int quality = 4;
        if (this.sourceResponse.getStreamQuality() != null) {
            quality = this.sourceResponse.getStreamQuality().getCurrentQuality();
        }
        VideoSources sources = selectSource(this.sourceResponse.videoSources, quality);
        if (sources == null) {
            logTaskStep(4, "getSource default definition failed resultData == null on retryGetPlayUrl");
            setError(1, AppContext.getContext().getResources().getString(R.string.player_request_formatexception),
                    "1.105.200");
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        requesting = true;
        currentSource = sources;
        setDefinition(currentSource.getDefinition());
        // The play-URL request goes to the source URL followed by the tag, e.g. URL u with tag
        // &svrip=h1,h2 requests u&svrip=h1,h2; handleSourceSuccess sends the bare URL instead.
        String tag = sources.getUrl() + request.getTag();

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("version", DeviceInfo2.getVersionName());
        params.put("oaid", DeviceInfo2.getOaid());
        playUrlRequest = requestPlayUrl(params, tag);
    }

    public final ErrorInfo requestPlayUrl(ImgoHttpParams params, String tag) {
        // The counter goes up here rather than in the callers, so requests from both
        // handleSourceSuccess and requestDefaultPlayUrl are counted.
        requesting = true;
        pendingCount.incrementAndGet();
        return requestBuilder.withWholeResponse(true).withConnectTimeout(3000)
                .request(tag, params, new TimedHttpCallBack<PlayerUrlEntity>() {
                    @Override
                    public void onResult(PlayerUrlEntity resultData, int status, int retryTimes, @Nullable String msg,
                                         @Nullable Throwable throwable) {
                        super.onResult(resultData, status, retryTimes, msg, throwable);
                        // Every call is treated as a failure; trace fields are filled only when a
                        // trace exists, and the raw result is kept in playUrlEntity before error 2
                        // is set.
                        pendingCount.decrementAndGet();
                        costTime = getCostTime();
                        playUrlErrorTrace = new RequestErrorTrace();
                        if (getTrace() != null) {
                            playUrlErrorTrace.stepDuration = getTrace().getStepDuration(STEP_GET_SOURCE);
                            playUrlErrorTrace.response = getTrace().getResponse();
                            playUrlErrorTrace.errorCode = status;
                            playUrlErrorTrace.retryTimes = retryTimes;
                            playUrlErrorTrace.error = throwable;
                        }
                        playUrlEntity = resultData;
                        handlePlayUrlError(status, retryTimes, msg, throwable);
                        if (listener != null) {
                            listener.onFailed();
                        }
                        logTaskStep(STEP_GET_PLAY_URL, "getPlayUrl failed");
                    }

                    @Override
                    public void onSuccess(PlayerUrlEntity resultData) {
                        super.onSuccess(resultData);
                        pendingCount.decrementAndGet();
                        costTime = getCostTime();
                        playUrlTrace = new RequestTrace();
                        if (getTrace() != null) {
                            playUrlTrace.stepDuration = getTrace().getStepDuration(STEP_GET_SOURCE);
                        }
                        // A success without info text is reported as a failure but sets no error
                        // fields, so errorCode and errorMessage keep whatever they held.
                        if (resultData == null || TextUtils.isEmpty(resultData.info)) {
                            playUrlEntity = null;
                            if (listener != null) {
                                listener.onFailed();
                            }
                            logTaskStep(STEP_GET_PLAY_URL, "getPlayUrl failed where resultData == null");
                            return;
                        }
                        logTaskStep(STEP_GET_PLAY_URL, "getPlayUrl success");
                        playUrlEntity = resultData;
                        // The returned info becomes fastPreloadInfo, which getPreferredUrl returns
                        // when primaryUrl is empty and which the next retryTask records as a tried
                        // host.
                        if (currentSource != null) {
                            fastPreloadInfo = resultData.info;
                        }
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * Picks a source at the response's current quality (default 4). If its disp carries info, that
     * info becomes fastPreloadInfo, the request is marked cached and onSuccess fires with no
     * second request; otherwise the source URL is requested for a play URL.
     */
    public final void handleSourceSuccess(VideoSourceResponse resultData, HttpTraceObject trace) {
        sourceTrace = new RequestTrace();
        if (trace != null) {
            sourceTrace.stepDuration = trace.getStepDuration(STEP_GET_SOURCE);
            sourceTrace.finalUrl = trace.getFinalUrl();
        }

        // A null body on success is a format error with detail 1.105.200; sourceResponse is
        // cleared so a retry restarts at the source step.
        if (resultData == null) {
            logTaskStep(STEP_GET_SOURCE, "getSource failed resultData == null");
            this.sourceResponse = null;
            setError(1, AppContext.getContext().getResources().getString(R.string.player_request_formatexception),
                    "1.105.200");
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        logTaskStep(STEP_GET_SOURCE, "getSource success:");
        this.sourceResponse = resultData;
        int quality = DEFAULT_QUALITY;
        if (this.sourceResponse.getStreamQuality() != null) {
            quality = this.sourceResponse.getStreamQuality().getCurrentQuality();
        }
        VideoSources sources = selectSource(resultData.getVideoSources(), quality);
        if (isFastPreloadEnabled() && sources != null) {
            logTaskStep(STEP_GET_SOURCE, "getSource success, start fast preload : " + sources);
            if (sources.getDisp() != null && !TextUtils.isEmpty(sources.getDisp().getInfo())) {
                fastPreloadInfo = sources.getDisp().getInfo();
                currentSource = sources;
                currentDisp = sources.getDisp();
                setDefinition(currentSource.getDefinition());
                request.setCached(true);
                if (listener != null) {
                    listener.onSuccess();
                }
                return; // 启用极速起播，直接返回
            }
        }
        // Unlike the null-body case, no error fields are set before onFailed.
        if (sources == null) {
            logTaskStep(STEP_GET_SOURCE, "getSource default definition failed resultData == null");
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        currentSource = sources;
        setDefinition(currentSource.getDefinition());
        String tag = sources.getUrl();

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("version", DeviceInfo2.getVersionName());
        params.put("oaid", DeviceInfo2.getOaid());
        playUrlRequest = requestPlayUrl(params, tag);
    }

    /**
     * Builds a detail from step 1, a category and the status. The default is 1.104.<status>; a
     * parse failure on status 200 gives 1.105.200, and a timeout on any other status gives
     * 1.103.<status>. E.g. a timeout with status 0 gives 1.103.0 with the timeout text.
     */
    public final void handleSourceError(int status, int retryTimes, String msg, Throwable throwable) {
        int errorTip = R.string.player_request_failed;
        String errorCode = String.format("1.104.%s", status);
        switch (status) {
            case 200:
                if (throwable instanceof HttpFormatException) {
                    errorTip = R.string.player_request_formatexception;
                    errorCode = String.format("1.105.%s", 200);
                }
                break;
            default:
                if (throwable instanceof SocketTimeoutException) {
                    errorTip = R.string.player_request_timeout;
                    errorCode = String.format("1.103.%s", status);
                }
                break;
        }
        setError(1, AppContext.getContext().getResources().getString(errorTip), errorCode);
    }

    public final void handleBusinessError(int status, int retryTimes, String msg,
                                          RequestTrace trace, Throwable throwable) {
        // Switches on the retryTimes argument: 10022, 10023, 10008 and 10024 map to error codes
        // 10, 8, 9 and 7, with the server message and that number as detail. Any other value sets
        // error 1 with detail 1.<value>, but only while no source response is held; otherwise the
        // earlier error fields stay.
        switch (retryTimes) {
            case 10022:
                setError(10, msg, Integer.toString(10022));
                break;
            case 10023:
                setError(8, msg, Integer.toString(10023));
                break;
            case 10008:
                setError(9, msg, Integer.toString(10008));
                break;
            case 10024:
                setError(7, msg, Integer.toString(10024));
                break;
            default:
                if (this.sourceResponse == null) {
                    setError(1, msg, String.format("1.%s", retryTimes));
                }
                break;
        }
    }

    public final void handlePlayUrlError(int status, int retryTimes, String msg, Throwable throwable) {
        // Same mapping as handleSourceError with prefix 2 and error code 2, e.g. status 404
        // without a timeout or parse failure gives 2.104.404.
        String errorCode = String.format("2.104.%s", status);
        int errorTip = R.string.player_request_failed;
        switch (status) {
            case 200:
                if (throwable instanceof HttpFormatException) {
                    errorTip = R.string.player_request_formatexception;
                    errorCode = String.format("2.105.%s", 200);
                }
                break;
            default:
                if (throwable instanceof SocketTimeoutException) {
                    errorTip = R.string.player_request_timeout;
                    errorCode = String.format("2.103.%s", status);
                }
                break;
        }
        setError(2, AppContext.getContext().getResources().getString(errorTip), errorCode);
    }

    /**
     * Returns the source with the highest definition not above quality, skipping sources without a
     * URL and stopping at an exact match; null for an empty list or when none qualifies.
     */
    public final VideoSourceResponse.VideoSources selectSource(List<VideoSources> sources, int quality) {
        if (sources == null || sources.size() == 0) {
            return null;
        }
        int minQuality = 0;
        VideoSources result = null;
        for (VideoSources source : sources) {
            if (TextUtils.isEmpty(source.getUrl())) {
                continue;
            }
            // minQuality rises with each pick, so a lower definition after a higher one is
            // skipped. With quality 4 and definitions 2, 5, 3, 4: 2 is taken, 5 skipped, 3 taken,
            // then 4 taken and the loop stops. An equal definition lets a later source replace an
            // earlier one.
            if (source.getDefinition() > quality || source.getDefinition() < minQuality) {
                continue;
            }
            minQuality = source.getDefinition();
            result = source;
            if (source.getDefinition() == quality) {
                break;
            }
        }
        return result;
    }

    public final void appendServerIp(String ip) {
        if (ip != null) {
            //切换ip需要给ip之间加分隔符
            int start = ip.indexOf("//");
            if (start >= 0 && start + 2 < ip.length()) {
                ip = ip.substring(start + 2);
                start = ip.indexOf("/");
                if (start >= 0) {
                    ip = ip.substring(0, start);
                }
            }
            // The first host starts the tag as &svrip=h1, and later ones are appended after
            // commas, e.g. &svrip=h1,h2.
            if (TextUtils.isEmpty(request.getTag())) {
                request.setTag("&svrip=" + ip);
            } else {
                request.setTag(request.getTag() + "," + ip);
            }
        }
    }

    public final boolean isTrialPlay() {
        if (request.getQuality() == 1) {
            return true;
        }
        return false;
    }

    public String playId;

    /**
     * Both definition fields are set together; getDefinition and getSourceDefinition read them
     * separately.
     */
    public final void setDefinition(int definition) {
        this.definition = definition;
        this.currentDefinition = definition;
    }

    public int getRequestMode() {
        return request != null ? request.getPosition() : 0;
    }

    public boolean isPendingEmpty() {
        return pendingCount.get() == 0;
    }

    public boolean hasPending() {
        return pendingCount.get() > 0;
    }

    public static void logStep(String tag, int step, String videoId, String message) {
        // Log lines read super log [videoId][tag][step-N], followed by the message, under the
        // SuperPlayer tag.
        Logger.log("SuperPlayer", String.format("super log [%1$s][%2$s][step-%3$s], ", videoId, tag, step) + message);
    }

    public final void logTaskStep(int step, String message) {
        // Reads the title from the current request, so request must be non-null.
        logStep("SuperVideoTask", step, this.request.getTitle(), message);
    }

}
