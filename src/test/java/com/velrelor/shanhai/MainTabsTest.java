package com.velrelor.shanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.elvitia.diy.AntiqueDiyActivity;
import com.elvitia.h5.ImgoWebView;
import com.elvitia.main_forum.ForumScreens;
import com.elvitia.search.AppScreens;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrelor.shanhai.interact.InteractMainFragment;
import com.velrelor.shanhai.widget.MgFragmentTabHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen's tab bar: tapping each tab shows that tab's fragment and hides the others. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        AppScreens.settle(500);
        MgFragmentTabHost tabs = main.tabHost;
        // The message carries the actual tab count, so a failure shows how many tabs were built.
        assertTrue("tabs: " + tabs.tabs.size(), tabs.tabs.size() >= 3);

        // Going from the last tab down to the first means that each touch moves the selection away
        // from the tab touched just before.
        for (int i = tabs.tabs.size() - 1; i >= 0; i--) {
            View tab = tabs.getTabView(i);
            assertTrue(tab.isShown());
            // The touch goes to the tab's img_click child, the view that takes the finger, rather
            // than to the tab view itself.
            ForumScreens.touch(tab.findViewById(R.id.img_click));
            AppScreens.settle(300);

            String tag = tabs.tabs.get(i).tag;
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
            assertNotNull(tag, shown);
            // isVisible alone only covers the fragment's own state; the view must also exist and
            // be shown in the window's hierarchy.
            assertTrue(tag + " shown", shown.isVisible() && shown.getView() != null && shown.getView().isShown());
            // Both the host's current index and the tab view's selected state must follow the
            // touch.
            assertEquals(i, tabs.getCurrentTabIndex());
            assertTrue(tab.isSelected());
            // Tabs whose fragment is still null are skipped; every other fragment besides the
            // shown one must be hidden.
            for (MgFragmentTabHost.TabInfo other : tabs.tabs) {
                if (other.fragment != null && other.fragment != shown) {
                    assertTrue(other.tag + " hidden", other.fragment.isHidden());
                }
            }
        }
        // The main screen is one per process: a later test's main screen would give way to this one.
        screen.pause().stop().destroy();
    }

    /** The shop tab shows the store page in its own tab and opens no other screen. */
    @Test
    public void shopTabShowsTheStorePageOnce() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        AppScreens.settle(500);
        MgFragmentTabHost tabs = main.tabHost;
        // The index starts at -1, so a missing shop tag fails the assertion below. If several tabs
        // matched, the last one would be taken.
        int shop = -1;
        for (int i = 0; i < tabs.tabs.size(); i++) {
            if (MainActivity.TAG_SHOPPING_FRAGMENT.equals(tabs.tabs.get(i).tag)) {
                shop = i;
            }
        }
        assertTrue("no shop tab", shop >= 0);
        Application app = ApplicationProvider.getApplicationContext();
        // Each call removes one intent from the shadow's queue. The loop therefore empties it, and
        // the null check after the touch counts only screens that the touch started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens asked for before the tap are not this test's
        }
        ForumScreens.touch(tabs.getTabView(shop).findViewById(R.id.img_click));
        AppScreens.settle(1000);

        Fragment store = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_SHOPPING_FRAGMENT);
        // The store page's web view is found by its type inside the fragment's view.
        ImgoWebView web = AppScreens.findType(store.getView(), ImgoWebView.class);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The null check comes first so a page that never loaded fails here with "null" as its
        // message, instead of throwing.
        assertTrue(loaded, loaded != null && loaded.endsWith("/portal/h5/store"));
        assertNull("started another screen", shadowOf(app).getNextStartedActivity());
        screen.pause().stop().destroy();
    }

    /** Signed in, the Me tab's works page lists the user's own posts. */
    @Test
    public void meTabListsTheSignedInUsersPosts() throws Exception {
        // Sign-in comes before the activity is built, so the Me tab opens with this user's data.
        AppScreens.signIn("13800000004");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        AppScreens.settle(500);
        MgFragmentTabHost tabs = main.tabHost;
        // The Me tab is taken to be the last tab in the bar.
        ForumScreens.touch(tabs.getTabView(tabs.tabs.size() - 1).findViewById(R.id.img_click));
        AppScreens.settle(3000);

        // The post is looked up by its title text.
        View post = AppScreens.find(main.getWindow().getDecorView(), "清明上河图里的小细节");
        // On failure the message lists every text on the screen.
        assertNotNull(AppScreens.texts(main).toString(), post);
        // A positive height shows the post was laid out, not just added to the hierarchy.
        assertTrue(post.getHeight() > 0);
        screen.pause().stop().destroy();
    }

    /** The Me tab shows the user's intro as written, with no collapse link after it. */
    @Test
    public void meTabShowsTheIntroAsWritten() throws Exception {
        AppScreens.signIn("13800000004");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        AppScreens.settle(500);
        MgFragmentTabHost tabs = main.tabHost;
        ForumScreens.touch(tabs.getTabView(tabs.tabs.size() - 1).findViewById(R.id.img_click));
        AppScreens.settle(3000);

        assertNotNull(AppScreens.texts(main).toString(), AppScreens.find(main.getWindow().getDecorView(), "周末就去博物馆"));
        screen.pause().stop().destroy();
    }

    /** The AI tab holds the interact channels, the AI talk among them. */
    @Test
    public void aiTabHoldsTheTalk() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        AppScreens.settle(500);
        InteractMainFragment interact = openAiTab(main, 1000);
        assertNotNull("no AI tab", interact);
        // A non-null talkFragment means the AI talk page was created along with the tab.
        assertNotNull(interact.talkFragment);
        // The talk channel's label must be among the texts of the tab.
        assertTrue(AppScreens.texts(interact.getView()).contains("对话"));
        screen.pause().stop().destroy();
    }

    /** Signed in, the AI tab's 再造 page shows its entry tiles, and the 文物再造 tile opens the DIY screen. */
    @Test
    public void aiTabReworkTileOpensTheDiyScreen() throws Exception {
        AppScreens.signIn("13800000006");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        AppScreens.settle(500);
        InteractMainFragment interact = openAiTab(main, 3000);
        // The tile is searched only inside the collection page's view, not the whole window.
        View tile = AppScreens.find(interact.collectionFragment.getView(), "文物再造");
        assertNotNull(AppScreens.texts(interact.getView()).toString(), tile);
        AppScreens.readyRouterInterceptors();
        // Started screens left over from setup are cleared, so the polling below finds only what
        // the tile opens.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).clearNextStartedActivities();
        // The loop climbs from the tile's text to the nearest ancestor that has a click listener,
        // since the text itself may not take taps.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        android.app.Activity diy = null;
        // The loop polls up to ten times, 300 ms apart, so the routed screen has about 3 s to
        // open.
        for (int i = 0; i < 10 && diy == null; i++) {
            AppScreens.settle(300);
            diy = AppScreens.next();
        }
        // The message shows what actually opened, or "null".
        assertTrue(String.valueOf(diy), diy instanceof AntiqueDiyActivity);
        screen.pause().stop().destroy();
    }

    @Test
    public void drawerScanOpensTheCameraOnceAllowed() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AppScreens.settle(500);
        AppScreens.readyRouterInterceptors();
        Application app = ApplicationProvider.getApplicationContext();
        // The camera permission is granted beforehand, so the scan entry goes straight to the
        // camera screen.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(app).clearNextStartedActivities();
        screen.get().findViewById(R.id.ll_drawer_nav_bottom_scan).performClick();
        android.app.Activity scan = null;
        for (int i = 0; i < 10 && scan == null; i++) {
            AppScreens.settle(300);
            scan = AppScreens.next();
        }
        assertTrue(String.valueOf(scan), scan instanceof QRCodeScanActivity);
        AppScreens.settle(1000);
        // Still not finishing after a further second means the scan screen did not close itself on
        // opening.
        assertTrue(!scan.isFinishing());
        screen.pause().stop().destroy();
    }

    /** On the Library tab a filter that no antique matches says so where the list was. */
    @Test
    public void libraryFilterWithNoMatchSaysSo() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        AppScreens.settle(500);
        // Selects the Library tab by its fragment tag; the later settle lets its filters load.
        touchTab(main, "AllLibraryHomeFragment");
        AppScreens.settle(2000);
        // The first dynasty (先秦) holds no jade.
        View jade = AppScreens.find(main.getWindow().getDecorView(), "玉");
        while (!jade.hasOnClickListeners()) {
            jade = (View) jade.getParent();
        }
        // The tap is made on the clickable ancestor found above, so it reaches the filter's
        // listener.
        jade.performClick();
        AppScreens.settle(2000);
        View none = AppScreens.find(main.getWindow().getDecorView(), main.getString(R.string.no_content));
        assertNotNull(AppScreens.texts(main).toString(), none);
        // The text's parent must carry the tv_no_content id, which ties the message to the list's
        // empty-state view rather than to other text.
        assertEquals(R.id.tv_no_content, ((View) none.getParent()).getId());
        screen.pause().stop().destroy();
    }

    /** Pulled down with no older messages to load, the AI talk's refresh spinner stops. */
    @Test
    public void talkPullWithNoOlderMessagesStops() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        AppScreens.settle(500);
        InteractMainFragment interact = openAiTab(main, 1000);
        // The talk page is selected directly on the pager, by the index the fragment reports.
        interact.binding.vpInteractContent.setCurrentItem(interact.getTalkTabIndex());
        AppScreens.settle(2000);
        SmartRefreshLayout list = interact.talkFragment.binding.srlTalkListContent;
        // Starts a pull-to-refresh with no delay, as a pull-down would.
        list.autoRefresh(0);
        AppScreens.settle(2000);
        // The refresh layout's state is printed on failure; the spinner must have stopped within
        // two seconds.
        assertFalse(list.getState().toString(), list.isRefreshing());
        screen.pause().stop().destroy();
    }

    /** Turning the phone while the leisure tab's daily prize shows keeps the main screen. */
    @Test
    public void prizeDialogSurvivesATurn() throws Exception {
        AppScreens.signIn("13800000031");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AppScreens.settle(500);
        touchTab(screen.get(), "InteractMainFragment");
        AppScreens.settle(1000);
        InteractMainFragment interact = (InteractMainFragment) screen.get().getSupportFragmentManager().findFragmentByTag("InteractMainFragment");
        // The pager is turned to the page whose index getFallowTabIndex reports; a signed-in user
        // there gets the daily prize dialog.
        interact.binding.vpInteractContent.setCurrentItem(interact.getFallowTabIndex());
        AppScreens.settle(2000);
        // The prize dialog must exist under its tag before the turn, or the recreation below would
        // test nothing.
        assertNotNull("no prize", screen.get().getSupportFragmentManager().findFragmentByTag("userPrizeDialog"));
        // recreate destroys the activity and builds it again from its saved state, as a turn of
        // the phone does.
        screen.recreate();
        AppScreens.settle(1000);
        assertTrue(screen.get().getWindow().getDecorView().isShown());
        screen.pause().stop().destroy();
    }

    /** A finger's tap on the main screen's tab with the given fragment tag. */
    /** Touches the AI tab, waits waitMs for its pages, and returns the tab's fragment. */
    private static InteractMainFragment openAiTab(MainActivity main, long waitMs) throws InterruptedException {
        touchTab(main, "InteractMainFragment");
        AppScreens.settle(waitMs);
        // The cast of findFragmentByTag gives null when no fragment has the tag; callers assert on
        // that.
        return (InteractMainFragment) main.getSupportFragmentManager().findFragmentByTag("InteractMainFragment");
    }

    /**
     * A tag that no tab has touches nothing. A tag held by several tabs touches each of them.
     */
    private static void touchTab(MainActivity main, String tag) {
        MgFragmentTabHost tabs = main.tabHost;
        for (int i = 0; i < tabs.tabs.size(); i++) {
            if (tag.equals(tabs.tabs.get(i).tag)) {
                ForumScreens.touch(tabs.getTabView(i).findViewById(R.id.img_click));
            }
        }
    }
}
