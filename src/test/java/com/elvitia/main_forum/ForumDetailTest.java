package com.elvitia.main_forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elvitia.main_forum.image.ForumImgDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A post's page, opened from its route by a signed-in user: a comment written in the comment
 * input is listed under the post, and a like adds one to the post's count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ForumDetailTest {

    @ClassRule
    public static final ExternalResource BACKEND = ForumScreens.backend();

    private final ForumScreens app = new ForumScreens();

    @Test
    public void commentIsAddedAndListed() throws Exception {
        app.signIn("13700003579");
        ForumImgDetailActivity page = (ForumImgDetailActivity) app.open("/forum/image_detail?threadId=501");
        String before = app.shownTexts();
        System.out.println("DETAIL\n" + before);
        assertTrue(before, before.contains("请问是在哪个展厅？") && before.contains("一楼青铜馆。"));
        page.findViewById(com.elvitia.mainforum.R.id.view_edit_bg).performClick();
        app.settle(500);
        EditText input = (EditText) app.findById(com.elvitia.comment.R.id.et_input_comment);
        assertNotNull(input);
        // One character and no picture: send stays off.
        input.setText("好");
        assertFalse(app.findById(com.elvitia.comment.R.id.tv_comment_send_btn).isEnabled());
        input.setText("青铜器的锈色也好看");
        app.findById(com.elvitia.comment.R.id.tv_comment_send_btn).performClick();
        app.settle(2000);
        String shown = app.shownTexts();
        System.out.println("AFTER COMMENT\n" + shown);
        assertTrue(shown, shown.contains("青铜器的锈色也好看"));

        // Opened again, the page lists the comment from what the backend stored.
        page.finish();
        app.settle(500);
        app.open("/forum/image_detail?threadId=501");
        String reopened = app.shownTexts();
        System.out.println("REOPENED\n" + reopened);
        assertTrue(reopened, reopened.contains("青铜器的锈色也好看"));
    }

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
