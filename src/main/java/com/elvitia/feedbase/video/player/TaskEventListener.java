/*
 * Listener contract adding source-ready, finish and step-log notices to ResultCallback.
 */
package com.elvitia.feedbase.video.player;

public interface TaskEventListener extends ResultCallback {

    /**
     * 获取播放源成功后回调
     */
    void onSourceReady();

    void onFinish();

    void onStepLog(int step, String message);
}
