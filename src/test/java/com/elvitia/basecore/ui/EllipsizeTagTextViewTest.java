package com.elvitia.basecore.ui;

import static org.junit.Assert.assertEquals;

import com.elvitia.basecore.ui.feed.TagMap;

import json.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
