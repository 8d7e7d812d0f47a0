package com.elvitia.share.report;

import com.velrelor.entity.JsonEntity;

/**
 * @Description 视频举报
 */
public class VideoReportEntity extends JsonEntity {
}
