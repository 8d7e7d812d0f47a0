package com.elvitia.main_forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elvitia.basecore.login.LoginActivity;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.main_forum.activity.hot.HotListActivity;
import com.elvitia.main_forum.image.ForumEditFragment;
import com.elvitia.main_forum.image.ForumFollowFragment;
import com.elvitia.main_forum.image.ForumImgDetailActivity;
import com.elvitia.main_forum.image.ForumTopicActivity;
import com.elvitia.main_forum.video.ui.FeedVideoMoreFragment;
import com.elvitia.main_forum.video.ui.ForumPlayerActivity;
import com.elvitia.mainforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velrelor.shanhai.OtherUserinfoActivity;

import app.account.UserSession;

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
 * row opens that row's post; a topic's filters list its posts, and an empty one stops refreshing
 * when pulled; a story shows its paragraphs, takes a like and a comment. The Follow tab asks a
 * signed-out user to sign in. A profile turned with its report sheet open comes back.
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
        // The main screen opens under the daily antique (on the day's first start), which covers it for 4 s.
        app.open("/app/main");
        app.settle(5000);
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

    /** A topic page turned on its 最热 tab still lists that topic's posts, not the whole forum's. */
    @Test
    public void topicTurnedStillListsItsOwnPosts() throws Exception {
        app.open("/forum/topic_list?topicId=401&topicName=我心中的镇馆之宝");
        Activity turned = app.recreateTop();
        app.settle(2000);
        String shown = ForumScreens.texts(turned.getWindow().getDecorView());
        assertTrue(shown, shown.contains("一分钟看懂曾侯乙编钟") && !shown.contains("汝窑的天青色"));
    }

    /** A topic filter that lists nothing shows the empty view; pulled down, that list stops refreshing. */
    @Test
    public void emptyTopicListStopsRefreshingWhenPulled() throws Exception {
        ForumTopicActivity topic = (ForumTopicActivity) app.open("/forum/topic_list?topicId=403&topicName=宋瓷之美");
        ForumScreens.touch(app.findById(R.id.tv_filter));
        app.settle(600);
        ForumScreens.touch(app.findById(R.id.btn_video));
        app.settle(1500);
        SmartRefreshLayout list = topic.fragments.get(ForumTopicActivity.TAB_HOT).getView().findViewById(R.id.srl_forum_list_content);
        list.autoRefresh();
        app.settle(3000);
        assertEquals(RefreshState.None, list.getState());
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

    /**
     * The Follow tab, the forum's first tab: signed out it asks the user to sign in; signed in it
     * recommends authors until the user follows one, then lists the posts of the authors followed.
     */
    @Test
    public void followTabAsksToSignInThenListsTheFollowedAuthorsPosts() throws Exception {
        // Signed out: the session is process-wide, and an earlier test may have left a user.
        UserSession.getInstance().saveUserData(new UserData());
        // The main screen opens under the daily antique (on the day's first start), which covers it for 4 s.
        app.open("/app/main");
        app.settle(5000);
        ForumScreens.touch(app.find("Forum"));
        app.settle(1500);
        // Signed out, the Follow tab opens the sign-in page and, behind it, asks to sign in.
        ForumScreens.touch(tab("关注"));
        app.settle(1500);
        assertTrue(app.top() instanceof LoginActivity);
        app.top().finish();
        app.settle(600);
        assertTrue(app.shownTexts().contains(app.top().getString(R.string.unlogin_hint)));

        // Signed in and following nobody, it recommends authors; after following one, it lists the
        // author's posts.
        app.signIn("13700007913");
        ForumScreens.touch(tab("推荐"));
        app.settle(1000);
        ForumScreens.touch(tab("关注"));
        app.settle(2000);
        ViewGroup list = ForumScreens.fragment(app.top(), ForumFollowFragment.class, page -> true).getView().findViewById(R.id.rv_forum_list_content);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ForumScreens.texts(list.getChildAt(i)).contains("青铜迷")) {
                ForumScreens.tap(list.getChildAt(i).findViewById(R.id.btn_follow));
            }
        }
        app.settle(1500);
        ForumScreens.touch(tab("推荐"));
        app.settle(1000);
        ForumScreens.touch(tab("关注"));
        app.settle(2000);
        String follow = ForumScreens.texts(list);
        assertTrue(follow, follow.contains("近距离看后母戊鼎") && follow.contains("越王勾践剑为何不锈"));
    }

    /** Another user's profile, turned while its report sheet is open, comes back with the sheet's options. */
    @Test
    public void profileTurnedWithItsReportSheetOpenComesBack() throws Exception {
        app.signIn("13700008024");
        app.open("/app/other_userinfo?targetUid=10002");
        ForumScreens.touch(app.top().findViewById(com.velrelor.shanhai.R.id.iv_set));
        app.settle(1000);
        Activity turned = app.recreateTop();
        app.settle(1000);
        assertTrue(turned.getClass().getName(), turned instanceof OtherUserinfoActivity && !turned.isFinishing());
        ForumScreens.fragment(turned, ForumEditFragment.class, sheet -> sheet.isAdded());
    }

    /** A forum video, turned while its more sheet is open, comes back with the sheet. */
    @Test
    public void videoTurnedWithItsMoreSheetOpenComesBack() throws Exception {
        app.open("/forum/forum_video?feedId=504");
        ForumScreens.touch(app.findById(R.id.tv_feed_more));
        app.settle(1000);
        Activity turned = app.recreateTop();
        app.settle(1000);
        assertTrue(turned.getClass().getName(), turned instanceof ForumPlayerActivity && !turned.isFinishing());
        ForumScreens.fragment(turned, FeedVideoMoreFragment.class, sheet -> sheet.isAdded());
    }

    private View tab(String title) {
        SlidingTabLayout tabs = app.top().findViewById(R.id.tl_forum_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTitleView(i).getText())) {
                return tabs.getTitleView(i);
            }
        }
        return null;
    }
}
