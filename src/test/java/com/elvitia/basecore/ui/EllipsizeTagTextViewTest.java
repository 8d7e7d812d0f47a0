package com.elvitia.basecore.ui;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;

import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.feed.TagMap;

import app.ui2.BadgeSpan;

import json.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EllipsizeTagTextViewTest {
    /** A starred item's label, tags and description are all shown, the label longer than the tags. */
    @Test
    public void labelTagsAndDescriptionAreShown() {
        EllipsizeTagTextView view = new EllipsizeTagTextView(RuntimeEnvironment.getApplication());
        TagMap.OperationLabel label = JsonUtil.fromJson("{\"styleId\":1,\"tagName\":\"Official\"}",
                TagMap.OperationLabel.class);
        view.setTagLabelsAndDesc("A bronze mirror", "Han", Collections.singletonList(label));
        assertEquals("OfficialHanA bronze mirror", view.getText().toString());
    }

    /** With two labels, each badge covers its own label: "Official" and then "Han". */
    @Test
    public void eachLabelGetsItsOwnBadge() {
        EllipsizeTagTextView view = new EllipsizeTagTextView(RuntimeEnvironment.getApplication());
        view.setTagLabels("A bronze mirror", Arrays.asList(
                JsonUtil.fromJson("{\"styleId\":1,\"tagName\":\"Official\"}", TagMap.OperationLabel.class),
                JsonUtil.fromJson("{\"styleId\":2,\"tagName\":\"Han\"}", TagMap.OperationLabel.class)));
        Spanned text = (Spanned) view.getText();
        StringBuilder badges = new StringBuilder();
        for (BadgeSpan badge : text.getSpans(0, text.length(), BadgeSpan.class)) {
            badges.append(text.subSequence(text.getSpanStart(badge), text.getSpanEnd(badge))).append('|');
        }
        assertEquals("Official|Han|", badges.toString());
    }

    /** A like button given its animation file after it is built keeps one icon, count and animation. */
    @Test
    public void likeViewGivenAnAnimationLaterKeepsOneSetOfChildren() {
        LikeView view = new LikeView(RuntimeEnvironment.getApplication());
        view.setAnimationFileName("like.json");
        assertEquals(2, view.getChildCount());
    }
}
