/*
 * JSON model for report reasons: data holds a DataBean whose list carries ReportReason entries,
 * each with an integer id and a display name.
 */
package com.elvitia.share.report;

import com.velrelor.entity.JsonEntity;
import com.velrelor.json.JsonInterface;

import java.util.List;

/**
 * @Description 视频举报理由
 */
public class VideoReportReasonEntity extends JsonEntity {
    public DataBean data;

    public static class DataBean implements JsonInterface {
        public List<ReportReason> list;

        public static class ReportReason implements JsonInterface {
            public int id;
            public String name;
        }
    }
}
