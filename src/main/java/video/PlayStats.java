/*
 * Running playback counters that all start at zero. Nothing in this class updates them or links
 * one to another.
 */
package video;

public class PlayStats {

    /**
     * 累计渲染帧数
     */
    public int totalFrames;
    /**
     * 累计丢帧数
     */
    public int droppedFrames;

    /**
     * 累计卡顿次数
     */
    public int bufferCount;

    /**
     * Counted separately from bufferCount, and also starts at zero.
     */
    public int stallCount;
    /**
     * 累计拖动次数
     */
    public int seekCount;
    /**
     * 累计播放错误次数
     */
    public int errorCount;
}
