/*
 * Holds the audio data of a forum feed item; only audioTimbre is set at construction. aiModifyFlag
 * and audioDuration start at 0 and fileUrl at null until their setters run. ForumImgBean reads the
 * timbre and file URL through its own null-checked getTimbreName and getAudioUrl.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;

public class AudioInfo implements JsonInterface {
    private int aiModifyFlag;
    private long audioDuration;
    private String audioTimbre;
    private String fileUrl;

    /**
     * This is the only constructor, so every instance gets a timbre argument, though null is
     * accepted.
     */
    public AudioInfo(String audioTimbre) {
        super();
        this.audioTimbre = audioTimbre;
    }

    public int getAiModifyFlag() {
        return this.aiModifyFlag;
    }

    public long getAudioDuration() {
        return this.audioDuration;
    }

    public String getAudioTimbre() {
        return this.audioTimbre;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setAiModifyFlag(int aiModifyFlag) {
        this.aiModifyFlag = aiModifyFlag;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioTimbre(String audioTimbre) {
        this.audioTimbre = audioTimbre;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
