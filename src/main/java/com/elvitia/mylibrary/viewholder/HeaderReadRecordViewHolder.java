/*
 * Shows a single reading-record card from the first ItemReadRecord in the module data, made of a
 * title, an image and one styled line of text. bind builds that line piece by piece with
 * appendColoredText. It leads with a view count, with hours and minutes, or with minutes alone.
 * The card's click listener uses the readRecord and headerData stored by bind to route the jump
 * URL through ARouter, then sends a click report through triggerReport and reportArtifactClick.
 */
package com.elvitia.mylibrary.viewholder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.clicks.DoubleClickUtil;
import app.util.CollectionUtils;
import analytics.EventTracker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ItemReadRecord;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.HeaderReadRecordBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import java.util.List;

public class HeaderReadRecordViewHolder extends RecyclerView.ViewHolder {


    public HeaderReadRecordBinding binding;
    /**
     * Used only for the middle show segment of the line; all other segments are black.
     */
    public int accentColor = Color.parseColor("#FF04CBCD");
    public ItemReadRecord readRecord;
    public HeaderRvData headerData;

    public HeaderReadRecordViewHolder(HeaderReadRecordBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Needs an earlier bind with a non-empty record list. Until then readRecord is null, and
        // a tap does nothing.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick() || readRecord == null) return;
                ARouter.getInstance().build(DeepLinkRouter.resolve(readRecord.getJumpUrl())).navigation(v.getContext());
                HeaderReadRecordViewHolder.triggerReport(HeaderReadRecordViewHolder.this, headerData);
            }
        });
    }

    /**
     * Appends text and spans only the appended range with the colour, the size sizeSp and optional
     * bold. EXCLUSIVE_EXCLUSIVE keeps the spans from spreading onto text appended later. Null or
     * empty text adds nothing, so absent segments leave no gap or stray span.
     */
    public final void appendColoredText(SpannableStringBuilder builder, String text,
                                        int color, int sizeSp, boolean bold) {
        if (TextUtils.isEmpty(text)) return;
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan 第二个参数为 true 时表示单位是 dip
        builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void bind(HeaderRvData headerRvData) {
        this.headerData = headerRvData;
        List<ItemReadRecord> dataReadRecord = headerRvData.getDataReadRecord();
        // An empty or null list returns before any view is touched, so the fields and texts left
        // by an earlier bind stay shown.
        if (CollectionUtils.isEmpty(dataReadRecord)) return;
        readRecord = dataReadRecord.get(0);
        binding.tvTitle.setText(readRecord.getTitle());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String timeStr = String.valueOf(readRecord.getViewNum());
        String hourStr = String.valueOf(readRecord.getViewTimeHour());
        String minuteStr = String.valueOf(readRecord.getViewTimeMinute());

        // Only one lead is used, and a positive view count wins over time. For example, count 0,
        // hours 2 and minutes 5 gives a bold 2, the hour unit, a bold 5, then the minute unit.
        // Count 0 with hours 0 falls to the minute branch even when minutes are 0.
        if (readRecord.getViewNum() > 0) {
            appendColoredText(builder, timeStr, Color.BLACK, 16, true);
            appendColoredText(builder, "个，", Color.BLACK, 15, false);
        } else if (readRecord.getViewTimeHour() > 0) {
            if (readRecord.getViewTimeMinute() > 0) {
                appendColoredText(builder, hourStr, Color.BLACK, 16, true);
                appendColoredText(builder, "小时", Color.BLACK, 15, false);
                appendColoredText(builder, minuteStr, Color.BLACK, 16, true);
                appendColoredText(builder, "分钟，", Color.BLACK, 15, false);
            } else {
                appendColoredText(builder, hourStr, Color.BLACK, 16, true);
                appendColoredText(builder, "小时，", Color.BLACK, 15, false);
            }
        } else {
            appendColoredText(builder, minuteStr, Color.BLACK, 16, true);
            appendColoredText(builder, "分钟，", Color.BLACK, 15, false);
        }
        // The three show segments follow in order: the middle one bold in accentColor at size 16,
        // the others at 15.
        appendColoredText(builder, readRecord.getShowBefore(), Color.BLACK, 15, false);
        appendColoredText(builder, readRecord.getShowMid(), accentColor, 16, true);
        appendColoredText(builder, readRecord.getShowAfter(), Color.BLACK, 15, false);
        binding.tvContent.setText(builder);
        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), readRecord.getContentImage(), binding.iv);
    }

    /**
     * Takes the item id and type from readRecord. Any exception inside the try, such as a null
     * record or null data, drops the report silently.
     */
    public final void reportArtifactClick(HeaderRvData headerRvData) {
        try {
            ReportShowData data = new ReportShowData();
            data.setMod_id(String.valueOf(headerRvData.getModuleId()));
            data.setMod_position(String.valueOf(headerRvData.getModulePos()));
            data.setMod_type(String.valueOf(headerRvData.getModuleType()));
            data.setItem_id(readRecord.getItemId());
            data.setItem_type(String.valueOf(readRecord.getItemType()));
            data.setElement_id("artifact_experience");
            data.setElement_content("点击文物阅历模块");
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_home").add("channel_id", headerRvData.getChannelId()).add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }


    /**
     * Static wrapper used by the click listener; it only forwards to reportArtifactClick on the
     * given holder.
     */
    public static void triggerReport(HeaderReadRecordViewHolder readRecordViewHolder, HeaderRvData headerData) {
        readRecordViewHolder.reportArtifactClick(headerData);
    }
}
