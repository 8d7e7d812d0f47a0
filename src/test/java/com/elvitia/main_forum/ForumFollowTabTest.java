package com.elvitia.main_forum;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.elvitia.basecore.login.LoginActivity;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.main_forum.image.ForumFollowFragment;
import com.elvitia.mainforum.R;

import app.account.UserSession;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The forum's Follow tab, its first tab: signed out it asks the user to sign in; signed in it
 * recommends authors until the user follows one, then lists the posts of the authors followed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ForumFollowTabTest {

    @ClassRule
    public static final ExternalResource BACKEND = ForumScreens.backend();

    private final ForumScreens app = new ForumScreens();

    @After
    public void closeScreens() {
        app.closeAll();
    }

    @Test
    public void followTabAsksToSignInThenListsTheFollowedAuthorsPosts() throws Exception {
        // Signed out: the session is process-wide, and an earlier test may have left a user.
        UserSession.getInstance().saveUserData(new UserData());
        // The main screen opens under the daily antique, which covers it for 4 s.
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
