package com.elvitia.basecore.model;

/**
 * Video part of a publish request: the uploaded video's id, its file name and an optional cover.
 * It is serialized as it stands, so its fields are the request's keys.
 */
public class VideoInfo {

    public String videoID;
    public String videoName;
    public VideoCover videoCover;

    public VideoInfo(String videoID, String videoName) {
        this.videoID = videoID;
        this.videoName = videoName;
    }

    public static class VideoCover {
        public String imgID;
        public int imgWidth;
        public int imgHeight;
        public int imgType;
    }

    @Override
    public String toString() {
        return "VideoInfo{videoID='" + videoID + "', videoName='" + videoName + "'}";
    }
}
