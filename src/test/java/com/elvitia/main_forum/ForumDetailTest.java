package com.elvitia.main_forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.main_forum.image.ForumImgDetailActivity;
import com.elvitia.main_forum.story.StoryDetailView;
import com.elvitia.search.AppScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A post's page on a phone screen, opened from its route by a signed-in user: a comment written in
 * the comment input is listed under the post; a like adds one to the post's and to a comment's
 * count; the back button closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ForumDetailTest {

    @ClassRule
    public static final ExternalResource BACKEND = ForumScreens.backend();

    private final ForumScreens app = new ForumScreens();

    @Test
    public void commentIsAddedAndListed() throws Exception {
        app.signIn("13700003579");
        ForumImgDetailActivity page = (ForumImgDetailActivity) app.open("/forum/image_detail?threadId=501");
        ForumScreens.touch(page.findViewById(com.elvitia.mainforum.R.id.ll_comment));
        app.settle(600);
        String before = app.shownTexts();
        assertTrue(before, before.contains("请问是在哪个展厅？") && before.contains("一楼青铜馆。"));
        ForumScreens.touch(page.findViewById(com.elvitia.mainforum.R.id.view_edit_bg));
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
        assertTrue(shown, shown.contains("青铜器的锈色也好看"));

        // Opened again, the page lists the comment from what the backend stored.
        page.finish();
        app.settle(500);
        ForumScreens.touch(app.open("/forum/image_detail?threadId=501").findViewById(com.elvitia.mainforum.R.id.ll_comment));
        app.settle(600);
        String reopened = app.shownTexts();
        assertTrue(reopened, reopened.contains("青铜器的锈色也好看"));
    }

    /** A signed-in user who already follows the post's author is offered no follow button on it. */
    @Test
    public void followedAuthorsPostShowsNoFollowButton() throws Exception {
        // 逛馆日记 follows 青铜迷, the author of post 501.
        app.signIn("13800000004");
        ForumImgDetailActivity page = (ForumImgDetailActivity) app.open("/forum/image_detail?threadId=501");
        app.settle(1000);
        assertEquals(View.GONE, page.findViewById(com.elvitia.mainforum.R.id.btn_follow).getVisibility());
    }

    /** A story's author followed from its footer is not offered again when a comment redraws the footer. */
    @Test
    public void storyAuthorFollowedFromTheFooterStaysFollowedAfterAComment() throws Exception {
        app.signIn("13700007913");
        Activity page = app.open("/forum/antique_story_detail?threadId=506");
        RecyclerView story = AppScreens.findType(page.getWindow().getDecorView(), StoryDetailView.class).recyclerView;
        int footer = story.getAdapter().getItemCount() - 1;
        story.scrollToPosition(footer);
        app.settle(500);
        View follow = story.findViewHolderForAdapterPosition(footer).itemView.findViewById(com.elvitia.mainforum.R.id.btn_follow);
        assertTrue(follow.isShown());
        ForumScreens.touch(follow);
        app.settle(1500);
        assertFalse(follow.isShown());
        ForumScreens.touch(page.findViewById(com.elvitia.mainforum.R.id.view_edit_bg));
        app.settle(500);
        ((EditText) app.findById(com.elvitia.comment.R.id.et_input_comment)).setText("舞马的银壶在哪里展出？");
        app.findById(com.elvitia.comment.R.id.tv_comment_send_btn).performClick();
        app.settle(2000);
        story.scrollToPosition(footer);
        app.settle(500);
        assertFalse(story.findViewHolderForAdapterPosition(footer).itemView.findViewById(com.elvitia.mainforum.R.id.btn_follow).isShown());
    }

    @Test
    public void pageWithItsEmojiPanelOpenComesBackWhenRecreated() throws Exception {
        app.signIn("13700005791");
        ForumImgDetailActivity page = (ForumImgDetailActivity) app.open("/forum/image_detail?threadId=501");
        ForumScreens.touch(page.findViewById(com.elvitia.mainforum.R.id.ll_comment));
        app.settle(600);
        ForumScreens.touch(page.findViewById(com.elvitia.mainforum.R.id.view_edit_bg));
        app.settle(500);
        app.findById(com.elvitia.comment.R.id.iv_comment_emoji).performClick();
        app.settle(500);
        assertNotNull(app.findById(com.elvitia.comment.R.id.emoji_recycler));

        // The system rebuilds the page from its saved fragments, the emoji panel among them; the
        // reloaded post then puts a new comment list in their place.
        Activity rebuilt = app.recreateTop();
        app.settle(1000);
        assertFalse(rebuilt.isFinishing());
        assertNotNull(rebuilt.findViewById(com.elvitia.mainforum.R.id.fc_forum_comment_detail));
    }

    @Test
    public void postAndCommentLikesAddOneAndBackCloses() throws Exception {
        app.signIn("13700004680");
        ForumImgDetailActivity page = (ForumImgDetailActivity) app.open("/forum/image_detail?threadId=502");
        int before = page.forumDetail.getUpCount();
        ForumScreens.touch(page.findViewById(com.elvitia.mainforum.R.id.view_like_icon));
        app.settle(1500);
        assertEquals(before + 1, page.forumDetail.getUpCount());
        assertTrue(page.forumDetail.isUp());

        // The comment button brings the comments into view; the first one's like adds one to it.
        ForumScreens.touch(page.findViewById(com.elvitia.mainforum.R.id.ll_comment));
        app.settle(600);
        View row = (View) app.findById(com.elvitia.comment.R.id.group_comment_like).getParent();
        TextView count = row.findViewById(com.elvitia.comment.R.id.tv_comment_like_count);
        int likes = count.isShown() ? Integer.parseInt(count.getText().toString()) : 0;
        ForumScreens.touch(row.findViewById(com.elvitia.comment.R.id.group_comment_like));
        app.settle(1500);
        assertEquals(String.valueOf(likes + 1), count.getText().toString());

        ForumScreens.touch(page.findViewById(com.elvitia.mainforum.R.id.iv_back));
        app.settle(600);
        assertTrue(page.isFinishing());
    }
}
