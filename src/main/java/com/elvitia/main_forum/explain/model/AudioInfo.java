/*
 * Holds one audio item as a mutable record of seven values: flag, duration, size, extension,
 * timbre type, file id and a ConsistencyResult. All seven are passed to the constructor at once,
 * and each can be changed later through its setter. No value is checked, so nulls and any numbers
 * are kept as given. The ConsistencyResult reference is stored and returned as the same object, so
 * changes made through it show up here.
 */
package com.elvitia.main_forum.explain.model;

import com.velrelor.json.JsonInterface;

public class AudioInfo implements JsonInterface
{
    /**
     * Kept as a raw int; nothing in this class maps its values to meanings.
     */
    private int aiModifyFlag;
    private long audioDuration;
    private String audioExt;
    private long audioSize;
    private String audioTimbreType;
    private String fileId;
    private ConsistencyResult consistencyResult;

    /**
     * The parameter order differs from the field order: audioSize comes before audioExt, and it
     * follows audioDuration directly. Positional callers that swap the two long arguments still
     * compile and silently store wrong values.
     */
    public AudioInfo(int aiModifyFlag, long audioDuration, long audioSize, String audioExt, String audioTimbreType, String fileId, ConsistencyResult consistencyResult)
    {
        this.aiModifyFlag = aiModifyFlag;
        this.audioDuration = audioDuration;
        this.audioSize = audioSize;
        this.audioExt = audioExt;
        this.audioTimbreType = audioTimbreType;
        this.fileId = fileId;
        this.consistencyResult = consistencyResult;
    }

    public int getAiModifyFlag()
    {
        return this.aiModifyFlag;
    }

    public long getAudioDuration()
    {
        return this.audioDuration;
    }

    public String getAudioExt()
    {
        return this.audioExt;
    }

    public long getAudioSize()
    {
        return this.audioSize;
    }

    public String getAudioTimbreType()
    {
        return this.audioTimbreType;
    }

    /**
     * Returns the stored object itself, so setters called on it change the result seen through
     * this AudioInfo.
     */
    public ConsistencyResult getConsistencyResult()
    {
        return this.consistencyResult;
    }

    public String getFileId()
    {
        return this.fileId;
    }

    public void setAiModifyFlag(int aiModifyFlag)
    {
        this.aiModifyFlag = aiModifyFlag;
    }

    public void setAudioDuration(long audioDuration)
    {
        this.audioDuration = audioDuration;
    }

    public void setAudioExt(String audioExt)
    {
        this.audioExt = audioExt;
    }

    public void setAudioSize(long audioSize)
    {
        this.audioSize = audioSize;
    }

    public void setAudioTimbreType(String audioTimbreType)
    {
        this.audioTimbreType = audioTimbreType;
    }

    public void setConsistencyResult(ConsistencyResult consistencyResult)
    {
        this.consistencyResult = consistencyResult;
    }

    public void setFileId(String fileId)
    {
        this.fileId = fileId;
    }
}
