package com.elvitia.main_forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvitia.main_forum.image.ForumImgDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A post's page, opened from its route by a signed-in user: a like adds one to the post's count.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailTest {

    @ClassRule
    public static final ExternalResource BACKEND = ForumScreens.backend();

    private final ForumScreens app = new ForumScreens();

    @Test
    public void likeAddsOneToTheCount() throws Exception {
        app.signIn("13700004680");
        ForumImgDetailActivity page = (ForumImgDetailActivity) app.open("/forum/image_detail?threadId=502");
        int before = page.forumDetail.getUpCount();
        page.findViewById(com.elvitia.mainforum.R.id.view_like_icon).performClick();
        app.settle(1500);
        assertEquals(before + 1, page.forumDetail.getUpCount());
        assertTrue(page.forumDetail.isUp());
    }
}
