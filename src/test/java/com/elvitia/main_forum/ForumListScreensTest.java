package com.elvitia.main_forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.main_forum.activity.hot.HotListActivity;
import com.elvitia.main_forum.image.ForumImgDetailActivity;
import com.elvitia.main_forum.image.ForumTopicActivity;
import com.elvitia.main_forum.video.ui.ForumPlayerActivity;
import com.elvitia.mainforum.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The forum's screens on a phone screen, as a signed-in user taps them: a feed post opens from its
 * title and its text, and its like adds one; a video post links to its activity's hot list, whose
 * row opens that row's post; a topic's filters list its posts; a story shows its paragraphs, takes
 * a like and a comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ForumListScreensTest {

    @ClassRule
    public static final ExternalResource BACKEND = ForumScreens.backend();

    private final ForumScreens app = new ForumScreens();

    @After
    public void closeScreens() {
        app.closeAll();
    }

    @Test
    public void feedPostOpensFromTitleAndTextAndIsLiked() throws Exception {
        app.signIn("13700005791");
        // The main screen opens under the daily antique, which the user skips.
        app.open("/app/main");
        ForumScreens.touch(app.find("Skip"));
        app.settle(600);
        ForumScreens.touch(app.find("Forum"));
        app.settle(1500);
        LikeView like = (LikeView) app.findById(R.id.tv_like_count);
        int before = like.likeNum;
        ForumScreens.touch(like);
        app.settle(1500);
        assertEquals(before + 1, like.likeNum);
        for (String shown : new String[]{"清明上河图里的小细节", "找找画里有多少头骆驼？"}) {
            ForumScreens.touch(app.find(shown));
            app.settle(1500);
            assertTrue(shown, app.top() instanceof ForumImgDetailActivity);
            app.top().finish();
            app.settle(600);
        }
    }

    @Test
    public void videoLinksToItsHotListWhoseRowOpensItsPost() throws Exception {
        app.open("/forum/forum_video?feedId=504");
        assertTrue(app.shownTexts().contains("一分钟看懂曾侯乙编钟"));
        ForumScreens.touch(app.top().findViewById(R.id.ll_activity_jump));
        app.settle(2000);
        assertTrue(app.top() instanceof HotListActivity);
        ForumScreens.touch(app.find("越王勾践剑为何不锈"));
        app.settle(2000);
        String shown = app.shownTexts();
        assertTrue(shown, app.top() instanceof ForumPlayerActivity);
        assertTrue(shown, shown.contains("聊聊青铜剑的铸造工艺。"));
    }

    @Test
    public void topicFiltersListTheirPosts() throws Exception {
        // The topic opens on All: its picture post and its videos; then Video and Image.
        app.open("/forum/topic_list?topicId=401&topicName=我心中的镇馆之宝");
        String all = app.shownTexts();
        assertTrue(all, all.contains("近距离看后母戊鼎") && all.contains("一分钟看懂曾侯乙编钟"));
        ForumScreens.touch(app.findById(R.id.tv_filter));
        app.settle(600);
        ForumScreens.touch(app.findById(R.id.btn_video));
        app.settle(1500);
        String videos = app.shownTexts();
        assertTrue(videos, videos.contains("越王勾践剑为何不锈") && !videos.contains("近距离看后母戊鼎"));
        ForumScreens.touch(app.findById(R.id.btn_image));
        app.settle(1500);
        String pictures = app.shownTexts();
        assertTrue(pictures, pictures.contains("近距离看后母戊鼎") && !pictures.contains("越王勾践剑为何不锈"));
    }

    /** 最热 lists the topic's posts by likes (编钟 35, 越王剑 18), 最新 by time (越王剑 is the newer). */
    @Test
    public void topicTabsListHottestAndNewestFirst() throws Exception {
        ForumTopicActivity topic = (ForumTopicActivity) app.open("/forum/topic_list?topicId=401&topicName=我心中的镇馆之宝");
        String hot = ForumScreens.texts(topic.fragments.get(ForumTopicActivity.TAB_HOT).getView());
        assertTrue(hot, hot.contains("一分钟看懂曾侯乙编钟") && hot.indexOf("一分钟看懂曾侯乙编钟") < hot.indexOf("越王勾践剑为何不锈"));
        ForumScreens.touch(app.find("最新"));
        app.settle(1500);
        String newest = ForumScreens.texts(topic.fragments.get(ForumTopicActivity.TAB_NEW).getView());
        assertTrue(newest, newest.contains("越王勾践剑为何不锈") && newest.indexOf("越王勾践剑为何不锈") < newest.indexOf("一分钟看懂曾侯乙编钟"));
    }

    @Test
    public void storyShowsItsParagraphsTakesALikeAndAComment() throws Exception {
        app.signIn("13700006802");
        Activity page = app.open("/forum/antique_story_detail?threadId=506");
        String shown = app.shownTexts();
        assertTrue(shown, shown.contains("舞马衔杯的故事"));
        assertTrue(shown, shown.contains("银壶上的舞马"));
        LikeView like = page.findViewById(R.id.view_like_icon);
        int before = like.likeNum;
        ForumScreens.touch(like);
        app.settle(1500);
        assertEquals(before + 1, like.likeNum);
        ForumScreens.touch(page.findViewById(R.id.view_edit_bg));
        app.settle(500);
        ((EditText) app.findById(com.elvitia.comment.R.id.et_input_comment)).setText("舞马衔杯，千秋节的祝寿");
        app.findById(com.elvitia.comment.R.id.tv_comment_send_btn).performClick();
        app.settle(2000);
        assertTrue(app.shownTexts().contains("舞马衔杯，千秋节的祝寿"));
    }
}
