/*
 * A RecyclerView that reports which forum posts have been seen. It registers an
 * ExposureTrackingScrollListener built with itself as the ExposureCallback. onExposure turns the
 * given adapter positions into ForumShowData entries for ForumImgBean items and buffers them until
 * a call with reportNow true sends the batch through ReportUtils.
 */
package com.cyvenor.main_forum.image.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.customview.ExposureTrackingScrollListener;
import com.cyvenor.main_forum.image.adapter.ForumImgAdapter;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.main_forum.image.model.ForumShowData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lib.common.base.exposure.ExposureCallback;
import lib.common.base.report.ReportUtils;

public class ExposureRecyclerview extends RecyclerView implements ExposureCallback {
    private ExposureTrackingScrollListener exposureListener = new ExposureTrackingScrollListener(this);
    private ArrayList<ReportShowData> pendingReports;

    public ExposureRecyclerview(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void onExposure(boolean reportNow, HashSet<Integer> positions) {
        RecyclerView.Adapter adapter = getAdapter();
        if (!(adapter instanceof ForumImgAdapter)) {
            return;
        }
        List<Object> data = ((ForumImgAdapter) adapter).O();
        // The buffer is reused and cleared only after it has been sent, so entries collected in
        // calls without reportNow carry over to the next reportNow call.
        if (this.pendingReports == null) {
            this.pendingReports = new ArrayList<>();
        }
        for (Integer next : positions) {
            // Positions outside the list are logged and skipped, so a stale position from a
            // shrunken list does not throw.
            if (next.intValue() < 0 || next.intValue() >= data.size()) {
                Log.w("ExposureReport", "Invalid position: " + next);
            } else {
                Object obj = data.get(next.intValue());
                if (!(obj instanceof ForumImgBean)) {
                    continue;
                } else {
                    ForumImgBean bean = (ForumImgBean) obj;
                    // setReport(true) also runs when reportNow is false; such items stay in
                    // pendingReports until a reportNow call sends them.
                    if (bean.isReport()) {
                        continue;
                    } else {
                        // Each entry carries the position as a string, the post id and two fixed
                        // element labels.
                        ForumShowData showData = new ForumShowData();
                        showData.setItem_pos(String.valueOf(next));
                        showData.setPosts(bean.getId());
                        showData.setElement_content("帖子内容曝光");
                        showData.setElement_id("posts_content");
                        this.pendingReports.add(showData);
                        bean.setReport(true);
                    }
                }
            }
        }
        if (this.pendingReports.isEmpty()) {
            return;
        }
        // Only a reportNow call sends anything. Otherwise the entries stay in pendingReports until
        // a reportNow call sends and clears them.
        if (reportNow) {
            // The whole buffer goes out in one call, serialized by ReportUtils.toJson as the
            // contents value under page shubo_community.
            ReportUtils.report(new ReportParams().add("page", "shubo_community").add("contents", ReportUtils.toJson(this.pendingReports)));
            this.pendingReports.clear();
        }
    }

    public ExposureTrackingScrollListener getExposureTrackingScrollListener() {
        return this.exposureListener;
    }

    public ExposureRecyclerview(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Every constructor chains here, so the listener is always registered. The field initializer
     * has already created it by the time this body runs.
     */
    public ExposureRecyclerview(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        addOnScrollListener(this.exposureListener);
    }
}
