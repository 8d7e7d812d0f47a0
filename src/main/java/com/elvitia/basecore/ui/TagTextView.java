/*
 * Text view that prefixes its content with tag labels, one TagSpan per label, colored by the
 * label's style id through getTagColor; EllipsizeTagTextView uses the same color lookup.
 */
package com.elvitia.basecore.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.elvitia.basecore.ui.feed.TagMap;

import java.util.List;

import app.ui2.TagSpan;

public class TagTextView extends AppCompatTextView {

    public Context context;
    public View overlayView;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextPaint paint = getPaint();
        paint.setFakeBoldText(true);
        this.context = context;
    }

    /**
     * Maps style ids 1 to 5 to fixed colors; any other id, including 0 or a negative one, gets
     * #999999. Example: 4 gives #EABB48.
     */
    public static String getTagColor(int styleId) {
        if (styleId != 1) {
            if (styleId != 2) {
                if (styleId != 3) {
                    return styleId != 4 ? styleId != 5 ? "#999999" : "#928DE4" : "#EABB48";
                }
                return "#F47F7F";
            }
            return "#54CBEA";
        }
        return "#3BB6B7";
    }

    // 标签
    public void setTaggedContent(String content, List<TagMap.OperationLabel> list) {
        // Any failure is logged, and the plain content is shown without tags.
        try {
            SpannableStringBuilder span = new SpannableStringBuilder();
            int end = 0;
            // A null list or tag name throws and ends in the catch below.
            for (TagMap.OperationLabel label : list) {
                String tagName = label.getTagName();
                span.append(tagName);
                // Running offsets track each tag's range. They match the builder's length because
                // only tag names are appended before the content.
                int start = end;
                end = tagName.length() + start;
                span.setSpan(new TagSpan(Color.parseColor(getTagColor(label.getStyleId()))), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            span.append(content);
            setText(span);
            setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            Log.w("TagTextView", "Failed to build tagged content", e);
            setText(content);
        }
    }

}
