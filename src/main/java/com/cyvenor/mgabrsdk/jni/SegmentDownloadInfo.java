/*
 * Mutable holder for one downloaded segment, passed to native code through setSegmentDownloadInfo.
 * definition and sequence start at -1, while every size, time and source field starts at 0.
 */
package com.cyvenor.mgabrsdk.jni;

/**
 * @describe 分片下载数据结构，当前下载的分片相关信息
 */
public class SegmentDownloadInfo {

    /**
     * 当前下载分片的码率档位
     */
    public int definition = -1;

    /**
     * 当前下载分片的序列号
     */
    public int sequence = -1;

    /**
     * 分片数据大小
     */
    public long partSize = 0;

    /**
     * 分片总大小
     */
    public long totalSize = 0;

    /**
     * 开始下载分片时的时间戳
     */
    public long startTimestamp = 0;

    /**
     * 开始下载分片后拿到数据的耗时
     */
    public int firstByteElapsed = 0;

    /**
     * 下载分片的总耗时
     */
    public int totalElapsed = 0;

    /**
     * 标识下载的分片数据来源
     */
    public int provider = 0;

    /**
     * Has no description of its own, and like provider it starts at 0.
     */
    public int defLevel = 0;

    @Override
    public String toString() {
        // definition is printed under the key def and sequence under seq, so log lines use those
        // short names.
        return "SegmentDownloadInfo{" +
                "def=" + definition +
                ", seq=" + sequence +
                ", partSize=" + partSize +
                ", totalSize=" + totalSize +
                ", startTimestamp=" + startTimestamp +
                ", firstByteElapsed=" + firstByteElapsed +
                ", totalElapsed=" + totalElapsed +
                ", provider=" + provider +
                ", defLevel=" + defLevel +
                '}';
    }
}
