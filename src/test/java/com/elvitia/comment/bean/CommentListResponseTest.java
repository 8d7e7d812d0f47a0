/*
 * Parses a one-comment JSON page with JsonUtil into CommentListResponse and expects getComments(0,
 * null) to turn it into row nodes.
 */
package com.elvitia.comment.bean;

import static org.junit.Assert.assertEquals;

import com.chad.library.adapter.base.entity.node.BaseNode;

import json.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommentListResponseTest {
    /** A top-level comment that the server sends without a replyCount is listed, with no footer. */
    @Test
    public void commentWithoutReplyCountIsListed() {
        CommentListResponse response = JsonUtil.fromJson(
                "{\"comments\":[{\"commentId\":\"c1\",\"content\":\"Nice piece\"}],\"hasNext\":false,\"page\":1}",
                CommentListResponse.class);
        // Exactly one row means the comment itself, with no footer node added for the absent
        // replyCount.
        List<BaseNode> rows = response.getComments(0, null);
        assertEquals(1, rows.size());
    }
}
