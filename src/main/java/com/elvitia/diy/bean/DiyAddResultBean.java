/*
 * Holds the server's reply after a DIY work is submitted. It carries the work's id, its AI
 * generation status (one of the RESULT_STATUS_* codes), its audit status, a polling interval and
 * an optional create button. Its image list reuses DiyContentBean.ImageDetail, so generated images
 * have the same shape as images in the content feed.
 */
package com.elvitia.diy.bean;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class DiyAddResultBean implements JsonInterface {
    /**
     * 作品创建前默认值
     */
    public static final int RESULT_STATUS_BEFORE_GENERATE = 0;
    /**
     * 作品生成中
     */
    public static final int RESULT_STATUS_GENERATE_ING = 1;
    /**
     * 作品生成成功
     */
    public static final int RESULT_STATUS_GENERATE_SUCCESS = 2;
    /**
     * 作品生成失败
     */
    public static final int RESULT_STATUS_GENERATE_FAIL = 3;
    /**
     * AI状态，取值见 RESULT_STATUS_* 常量
     */
    private Integer aiStatus;

    /**
     * 审核状态
     */
    private int auditStatus;
    /**
     * 来源
     */
    private Integer createChannel;

    /**
     * 作品id
     */
    private String id;
    /**
     * Has a getter but no setter in this class. The element type is the nested ImageDetail of
     * DiyContentBean, so code that already reads feed images can read these too.
     */
    private List<DiyContentBean.ImageDetail> imageDetail;
    /**
     * 间隔时间
     */
    private Integer interval;

    /**
     * Nested object with its own jumpUrl and title; see RealCreateButton.
     */
    private RealCreateButton realCreateButton;

    /**
     * Because the field is an Integer, this returns null when no status was set. Compare it with
     * RESULT_STATUS_* only after a null check, since unboxing null throws NullPointerException.
     * auditStatus is an int and reads 0 instead.
     */
    public Integer getAiStatus() {
        return aiStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public Integer getCreateChannel() {
        return createChannel;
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

    public RealCreateButton getRealCreateButton() {
        return realCreateButton;
    }

    public void setAiStatus(Integer aiStatus) {
        this.aiStatus = aiStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCreateChannel(Integer createChannel) {
        this.createChannel = createChannel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public void setRealCreateButton(RealCreateButton realCreateButton) {
        this.realCreateButton = realCreateButton;
    }
}
