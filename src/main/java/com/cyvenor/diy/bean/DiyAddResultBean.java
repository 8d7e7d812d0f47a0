/*
 * Holds the reply to adding a DIY item: its id, generated images, AI generation status, an
 * interval value and an audit status. The RESULT_STATUS_* constants give the four AI status codes,
 * from 0 before generation to 3 for failure.
 */
package com.cyvenor.diy.bean;

import com.cyvenor.json.JsonInterface;

import java.util.List;

public class DiyAddResultBean implements JsonInterface {
    public static final int RESULT_STATUS_BEFORE_GENERATE = 0;
    public static final int RESULT_STATUS_GENERATE_ING = 1;
    public static final int RESULT_STATUS_GENERATE_SUCCESS = 2;
    public static final int RESULT_STATUS_GENERATE_FAIL = 3;

    private String id;
    private List<DiyContentBean.ImageDetail> imageDetail;
    /**
     * This field and interval are boxed Integers that stay null when unset, so a caller must check
     * for null before unboxing getAiStatus() into an int or comparing it with the RESULT_STATUS_*
     * codes.
     */
    private Integer aiStatus;
    private Integer interval;
    private int auditStatus;
    public Integer getAiStatus() {
        return aiStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getId() {
        return id;
    }

    public List<DiyContentBean.ImageDetail> getImageDetail() {
        return imageDetail;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setAiStatus(Integer aiStatus) {
        this.aiStatus = aiStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }
}
