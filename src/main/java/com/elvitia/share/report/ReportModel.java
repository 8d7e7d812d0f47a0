/*
 * Holds a list of report reasons and a request builder created on the application context.
 * clearReasons empties the list only while service is non-null, and reportFailed shows the failure
 * toast only when service is null. getReasons returns the live list, not a copy.
 */
package com.elvitia.share.report;

import app.common.ToastUtils;
import app.common.task.TaskRequestBuilder;

import com.elvitia.share.R;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContext;

/**
 * @Description 举报model
 */
public class ReportModel {

    public List<VideoReportReasonEntity.DataBean.ReportReason> reasons;
    public TaskRequestBuilder service;

    public ReportModel() {
        service = new TaskRequestBuilder(AppContext.get());
        reasons = new ArrayList<>();
    }


    public void clearReasons() {
        if (service == null) {
            return;
        }
        reasons.clear();
    }

    public void reportFailed(String method, String errMsg, int code) {
        if (service == null) {
            ToastUtils.show(R.string.report_failed);
        }
    }

    public List<VideoReportReasonEntity.DataBean.ReportReason> getReasons() {
        return reasons;
    }
}
