/*
 * Response model for a generation result, mapped from JSON by fastjson through the JSONField
 * names. The top level carries code, msg and a DataDTO. DataDTO describes the produced audio file
 * and its task, and nests an SseConsistencyMsgDTO whose ConsistencyResultDTO holds a consistency
 * code and a reason. All numeric fields are boxed, so any key absent from the JSON leaves its
 * field null, and callers must check for null before unboxing.
 */
package com.elvitia.main_forum.explain.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.json.JsonInterface;

public class IxtaViaGenSucInfo implements JsonInterface {

    /**
     * Boxed Long, so unboxing a missing value throws NullPointerException, and == between two
     * Longs compares references outside the cached range of -128 to 127. Compare with equals.
     */
    @JSONField(name = "code")
    private Long code;
    @JSONField(name = "data")
    private DataDTO data;
    @JSONField(name = "msg")
    private String msg;

    public Long getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataDTO implements JsonInterface {

        /**
         * Duration and size are stored as received, with no unit conversion here.
         */
        @JSONField(name = "audioDuration")
        private Integer audioDuration;
        @JSONField(name = "audioExt")
        private String audioExt;
        @JSONField(name = "audioSize")
        private Integer audioSize;
        @JSONField(name = "audioUrl")
        private String audioUrl;
        @JSONField(name = "fileId")
        private String fileId;
        /**
         * Nested status object with its own code and msg. It is null when the key is absent, so
         * getSseConsistencyMsg must be null-checked before reading its fields.
         */
        @JSONField(name = "sseConsistencyMsg")
        private SseConsistencyMsgDTO sseConsistencyMsg;
        @JSONField(name = "taskId")
        private String taskId;

        public Integer getAudioDuration() {
            return audioDuration;
        }

        public String getAudioExt() {
            return audioExt;
        }

        public Integer getAudioSize() {
            return audioSize;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getFileId() {
            return fileId;
        }

        public SseConsistencyMsgDTO getSseConsistencyMsg() {
            return sseConsistencyMsg;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setAudioDuration(Integer audioDuration) {
            this.audioDuration = audioDuration;
        }

        public void setAudioExt(String audioExt) {
            this.audioExt = audioExt;
        }

        public void setAudioSize(Integer audioSize) {
            this.audioSize = audioSize;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setSseConsistencyMsg(SseConsistencyMsgDTO sseConsistencyMsg) {
            this.sseConsistencyMsg = sseConsistencyMsg;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * Its code and msg are separate from the outer response's code and msg. Nothing here links
     * them, so an outer success code says nothing about this one.
     */
    public static class SseConsistencyMsgDTO implements JsonInterface {

        @JSONField(name = "code")
        private Long code;
        @JSONField(name = "consistencyResult")
        private ConsistencyResultDTO consistencyResult;
        @JSONField(name = "msg")
        private String msg;

        public Long getCode() {
            return code;
        }

        public ConsistencyResultDTO getConsistencyResult() {
            return consistencyResult;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(Long code) {
            this.code = code;
        }

        public void setConsistencyResult(ConsistencyResultDTO consistencyResult) {
            this.consistencyResult = consistencyResult;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class ConsistencyResultDTO implements JsonInterface {

        /**
         * The JSON key is snake_case while the field is camelCase, and only the annotation binds
         * them. Renaming the field keeps parsing intact, but changing the annotation name does
         * not.
         */
        @JSONField(name = "consistent_code")
        private Long consistentCode;
        @JSONField(name = "reason")
        private String reason;

        public Long getConsistentCode() {
            return consistentCode;
        }

        public String getReason() {
            return reason;
        }

        public void setConsistentCode(Long consistentCode) {
            this.consistentCode = consistentCode;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
