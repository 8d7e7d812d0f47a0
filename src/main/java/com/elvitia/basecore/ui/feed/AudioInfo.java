/*
 * Holds metadata for one audio file as a JsonInterface value: duration, size, extension, timbre
 * fields, a file id and URL, an AI modify flag and a nested ConsistencyResult. The two
 * constructors fill separate sets of fields, and every other field is reached only through its
 * setter.
 */
package com.elvitia.basecore.ui.feed;

import com.velrelor.json.JsonInterface;

public class AudioInfo  implements JsonInterface {

    private int aiModifyFlag;
    private long audioDuration;
    private String audioExt;
    private long audioSize;
    private String audioTimbre;
    private String audioTimbreType;
    private String fileId;
    private ConsistencyResult consistencyResult;

    /**
     * Sets every field except audioTimbre and fileUrl, which stay null until their setters run.
     * The parameters put audioSize before audioExt, unlike the field order, so check the order of
     * arguments at call sites.
     */
    public AudioInfo(int aiModifyFlag, long audioDuration, long audioSize, String audioExt, String audioTimbreType, String fileId, ConsistencyResult consistencyResult) {
        this.aiModifyFlag = aiModifyFlag;
        this.audioDuration = audioDuration;
        this.audioSize = audioSize;
        this.audioExt = audioExt;
        this.audioTimbreType = audioTimbreType;
        this.fileId = fileId;
        this.consistencyResult = consistencyResult;
    }

    /**
     * Sets only audioTimbre, so numeric fields read 0 and the other references, including
     * consistencyResult, read null.
     */
    public AudioInfo(String audioTimbre) {
        this.audioTimbre = audioTimbre;
    }

    public int getAiModifyFlag() {
        return aiModifyFlag;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public String getAudioExt() {
        return audioExt;
    }

    /**
     * Neither constructor sets this field; only setFileUrl assigns it.
     */
    private String fileUrl;
    public long getAudioSize() {
        return audioSize;
    }

    public String getAudioTimbre() {
        return audioTimbre;
    }

    public String getAudioTimbreType() {
        return audioTimbreType;
    }

    public ConsistencyResult getConsistencyResult() {
        return consistencyResult;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setAiModifyFlag(int aiModifyFlag) {
        this.aiModifyFlag = aiModifyFlag;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioExt(String audioExt) {
        this.audioExt = audioExt;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public void setAudioTimbre(String audioTimbre) {
        this.audioTimbre = audioTimbre;
    }

    public void setAudioTimbreType(String audioTimbreType) {
        this.audioTimbreType = audioTimbreType;
    }

    public void setConsistencyResult(ConsistencyResult consistencyResult) {
        this.consistencyResult = consistencyResult;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
