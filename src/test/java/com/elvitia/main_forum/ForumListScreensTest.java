package com.elvitia.main_forum;

import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The forum's list screens, opened from their routes, show what the backend stand-in holds: the
 * hot list its activity's posts, a topic its posts, a story its paragraphs, the video page its
 * video post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ForumListScreensTest {

    @ClassRule
    public static final ExternalResource BACKEND = ForumScreens.backend();

    private final ForumScreens app = new ForumScreens();

    @Test
    public void hotListShowsTheActivitysPosts() throws Exception {
        app.open("/forum/hot_list?activityId=601");
        String shown = app.shownTexts();
        System.out.println("HOT\n" + shown);
        assertTrue(shown, shown.contains("越王勾践剑为何不锈"));
    }

    @Test
    public void topicShowsItsPosts() throws Exception {
        app.open("/forum/topic_list?topicId=402&topicName=周末逛馆");
        String shown = app.shownTexts();
        System.out.println("TOPIC\n" + shown);
        assertTrue(shown, shown.contains("清明上河图里的小细节"));
    }

    @Test
    public void storyShowsItsParagraphs() throws Exception {
        app.open("/forum/antique_story_detail?threadId=506");
        String shown = app.shownTexts();
        System.out.println("STORY\n" + shown);
        assertTrue(shown, shown.contains("舞马衔杯的故事"));
        assertTrue(shown, shown.contains("银壶上的舞马"));
    }

    @Test
    public void videoPageShowsTheVideoPost() throws Exception {
        app.open("/forum/forum_video?feedId=504");
        String shown = app.shownTexts();
        System.out.println("VIDEO\n" + shown);
        assertTrue(shown, shown.contains("一分钟看懂曾侯乙编钟"));
    }
}
