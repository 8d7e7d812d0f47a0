package com.elvitia.mylibrary;

import static com.elvitia.search.AppScreens.find;
import static com.elvitia.search.AppScreens.findType;
import static com.elvitia.search.AppScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.alllibrary.AllAntiqueV2Fragment;
import com.elvitia.alllibrary.AllLibraryHomeFragment;
import com.elvitia.activity.ForumActivityFragment;
import com.elvitia.activity.PlaylistDetailActivity;
import com.elvitia.activity.VideoPlaylistActivity;
import com.elvitia.activity.adapter.RankAdapter;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.model.MyTabLabelBean;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.model.HotFeedsData;
import com.elvitia.basecore.model.VideoActivityData;
import com.elvitia.basecore.model.VideoResp;
import com.elvitia.kaca.KacaCameraActivity;
import com.elvitia.mylibrary.adapter.MuseumOrderPagerAdapter;
import com.elvitia.mylibrary.dialog.SelectShowDialog;
import com.elvitia.mylibrary.model.MsgDetailDataBean;
import com.elvitia.mylibrary.adapter.MessageAdapter;
import com.elvitia.mylibrary.adapter.MeCardAdapter;
import com.elvitia.mylibrary.model.ItemAntiqueStoryFeed;
import com.elvitia.mylibrary.adapter.HeaderRvAdapter;
import com.elvitia.mylibrary.db.CollectionDatabase;
import com.elvitia.mylibrary.view.ShowRoomView;
import com.elvitia.mylibrary.viewholder.HistoryTopicViewHolderNew;
import com.elvitia.mylibrary.viewholder.HeaderReadRecordViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderMuseumNewViewHolder;
import com.elvitia.mylibrary.databinding.HeaderMuseumNewBinding;
import com.elvitia.basecore.model.ItemMuseumRecommend;
import com.elvitia.mylibrary.databinding.HeaderReadRecordBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.basecore.model.ItemReadRecord;
import app.clicks.DoubleClickUtil;
import com.elvitia.main_forum.ForumScreens;
import com.elvitia.search.AppScreens;
import com.elvitia.main_forum.video.ui.ForumPlayerActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.elvitia.mainme.R;
import com.elvitia.mylibrary.setting.FeedbackActivity;
import com.velrelor.shanhai.MainActivity;
import com.velrelor.shanhai.RepeatRecreateGuard;
import com.velrelor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpParams;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.account.UserSession;
import app.clicks.FileLogger;
import app.api.ApiUrls;
import app.common.DeepLinkRouter;
import app.dialog.misc.FeedbackDialog;
import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;
import app.util.Logger;
import app.util.PrefsStore;
import imagelayer.ImageDialog;
import backend.BackendServer;

/**
 * The library and "me" screens, opened from their ARouter paths as the app opens them, against
 * the backend stand-in: they list what it holds and their actions reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

    private static final String BACKEND_KEY = "mylibrary.backend.server";

    /** Started outside the sandbox before the app's classes load, handed over as a property. */
    @ClassRule
    public static final ExternalResource BACKEND = new ExternalResource() {
        private BackendServer server;

        @Override
        protected void before() throws Throwable {
            server = BackendServer.start(0).pointAppHere();
            System.getProperties().put(BACKEND_KEY, server);
        }

        @Override
        protected void after() {
            System.getProperties().remove(BACKEND_KEY);
            server.stop();
        }
    };

    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * MainApplication posts the 3D viewer's preload, which finds no scene assets under Robolectric
     * and throws on the main looper: that part is not this screen's, so it is let pass once here.
     */
    @Before
    public void passTheApplicationsStartTasks() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IllegalStateException ignored) {
        }
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void allAntiquesListsTheSeedsAntiques() throws Exception {
        Activity screen = open(ARouter.getInstance().build("/collection/all_antique"));
        String shown = texts(screen);
        assertTrue(shown, shown.contains("后母戊鼎"));
    }

    @Test
    public void dailyAntiqueListShowsTheSeedsDaysNewestFirst() throws Exception {
        Activity screen = open(ARouter.getInstance().build("/collection/daily_antique_list"));
        String shown = texts(screen);
        assertTrue(shown, shown.contains("01 / 12"));
    }

    /** The home's "all museums" link opens the booking list, whose first place lists its museums. */
    @Test
    public void museumOrderFromTheHomeLinkListsTheFirstPlacesMuseums() throws Exception {
        Matcher link = Pattern.compile("dm://all_museums[^\"]*").matcher(backendRows("modules"));
        assertTrue(link.find());
        Activity screen = open(ARouter.getInstance().build(DeepLinkRouter.resolve(link.group())));
        ViewPager places = screen.findViewById(R.id.collection_viewpager);
        StringBuilder shown = new StringBuilder();
        collect(((MuseumOrderPagerAdapter) places.getAdapter()).fragments.get(places.getCurrentItem()).getView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("故宫博物院"));
    }

    /** A place's tab shows that place's museums, and a tap on a museum card opens its booking. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void museumOrderPlaceTabShowsItsMuseumsAndACardOpensItsBooking() throws Exception {
        Matcher link = Pattern.compile("dm://all_museums[^\"]*").matcher(backendRows("modules"));
        assertTrue(link.find());
        Activity screen = open(ARouter.getInstance().build(DeepLinkRouter.resolve(link.group())));
        ForumScreens.touch(shown(screen.getWindow().getDecorView(), v -> v instanceof TextView && "陕西".contentEquals(((TextView) v).getText().toString().trim())));
        drawFrames(screen);
        View card = shown(screen.getWindow().getDecorView(), v -> v instanceof TextView && "陕西历史博物馆".contentEquals(((TextView) v).getText()));
        assertNotNull(texts(screen), card);
        ForumScreens.touch(card);
        // The museum books through a web page: the web screen opens with the page's address and stays.
        Activity web = startNext();
        assertEquals("https://ticket.sxhm.example/booking?museumId=203", web.getIntent().getStringExtra("web_url"));
        assertFalse(web.isFinishing());
    }

    /** The topic banner's second and third pictures lie beside the first, in the banner, and open their topics. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void topicBannerSmallPicturesOpenTheirTopics() throws Exception {
        if (RepeatRecreateGuard.isActivityAlive()) {
            RepeatRecreateGuard.getCurrentActivity().finish();
        }
        Activity main = open(ARouter.getInstance().build("/app/main"));
        try {
            ForumScreens.touch(shown(main.getWindow().getDecorView(), v -> v instanceof TextView && "专题".contentEquals(((TextView) v).getText())));
            drawFrames(main);
            int[] pictures = {R.id.iv_2, R.id.iv_3};
            String[] topics = {"402", "403"};
            for (int i = 0; i < pictures.length; i++) {
                int id = pictures[i];
                ForumScreens.touch(shown(main.getWindow().getDecorView(), v -> v.getId() == id));
                settle(600);
                Intent topic = shadowOf(app).getNextStartedActivity();
                assertNotNull(topic);
                assertEquals(topics[i], String.valueOf(topic.getExtras().get("topicId")));
            }
        } finally {
            main.finish();
        }
    }

    /**
     * The next main screen shows the old home, the user's pick in the home switcher, as on a first
     * start: without the copy of its modules (stored without their titles and links) that an
     * earlier test's home left in the database.
     */
    private static void startOnTheOldHome() {
        if (RepeatRecreateGuard.isActivityAlive()) {
            RepeatRecreateGuard.getCurrentActivity().finish();
        }
        PrefsStore.putValue("", "sp_show_home_ab", 2);
        HomeDataBean cached = new HomeDataBean();
        cached.setChannelId("1");
        CollectionDatabase.getInstance().homeDataDao().delete(cached);
    }

    /** The old home (推荐) lays out each of its modules; the museum module's "all" link scrolls into view and opens the booking list. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void oldHomeMuseumModuleAllLinkIsReachedAndOpensTheBookingList() throws Exception {
        startOnTheOldHome();
        Activity main = open(ARouter.getInstance().build("/app/main"));
        try {
            View all = main.findViewById(R.id.rv_header).findViewById(R.id.tv_all);
            assertNotNull(texts(main), all);
            // The user scrolls the home up: its header moves until the link is in the window.
            AppBarLayout bar = null;
            for (View v = all; bar == null; v = (View) v.getParent()) {
                bar = v instanceof AppBarLayout ? (AppBarLayout) v : null;
            }
            int[] at = new int[2];
            all.getLocationInWindow(at);
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
            behavior.setTopAndBottomOffset(Math.max(-bar.getTotalScrollRange(), -(at[1] - all.getRootView().getHeight() / 2)));
            settle(300);
            all.getLocationInWindow(at);
            assertTrue(at[1] + " of " + all.getRootView().getHeight(), at[1] > 0 && at[1] + all.getHeight() < all.getRootView().getHeight());
            ForumScreens.touch(all);
            settle(600);
            Intent booking = shadowOf(app).getNextStartedActivity();
            assertNotNull(booking);
            assertEquals(MuseumOrderActivity.class.getName(), booking.getComponent().getClassName());
        } finally {
            main.finish();
        }
    }

    /** The old home's museum card switches to the Library, which lists that museum's antiques on its first visit. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void oldHomeMuseumCardListsItsAntiquesOnTheLibrarysFirstVisit() throws Exception {
        startOnTheOldHome();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(3000);
        readyRouterInterceptors();
        shadowOf(app).clearNextStartedActivities();
        clickThrough(main.get().findViewById(R.id.rv_header).findViewById(R.id.container_museum));
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            settle(50);
            intent = shadowOf(app).getNextStartedActivity();
        }
        main.newIntent(intent);
        settle(3000);
        AllLibraryHomeFragment library = (AllLibraryHomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("AllLibraryHomeFragment");
        StringBuilder shown = new StringBuilder();
        collect(((AllAntiqueV2Fragment) library.fragments.get(0)).getView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("|清明上河图|") && !shown.toString().contains("后母戊鼎"));
        main.pause().stop().destroy();
    }

    /**
     * The home's antique-library tile switches the main screen to the Library tab and hands the
     * link's filter to its antique list, which keeps it until its labels come.
     */
    @Test
    public void antiqueLibraryTileHandsItsFilterToTheLibrary() throws Exception {
        Matcher link = Pattern.compile("dm://artifactLibrary[^\"]*").matcher(backendRows("modules"));
        assertTrue(link.find());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(500);
        readyRouterInterceptors();
        shadowOf(app).clearNextStartedActivities();
        ARouter.getInstance().build(DeepLinkRouter.resolve(link.group())).navigation(main.get());
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            settle(50);
            intent = shadowOf(app).getNextStartedActivity();
        }
        main.newIntent(intent);
        settle(2000);
        AllLibraryHomeFragment library = (AllLibraryHomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("AllLibraryHomeFragment");
        assertTrue(library.isVisible());
        AllAntiqueV2Fragment list = (AllAntiqueV2Fragment) library.fragments.get(0);
        assertEquals("-1", list.pendingMuseumId);
        assertEquals("全部场馆", list.pendingMuseumTitle);
        main.pause().stop().destroy();
    }

    @Test
    public void editNameSendsTheNewNameAndTheSessionShowsIt() throws Exception {
        signIn("13800000003");
        EditNameActivity screen = (EditNameActivity) open(ARouter.getInstance().build("/main_me/editName"));
        assertEquals("瓷语", screen.viewBinding.etNickname.getText().toString());

        screen.viewBinding.etNickname.setText("瓷语新名");
        screen.viewBinding.tvSave.performClick();
        settle(3000);

        assertTrue(screen.isFinishing());
        assertEquals("瓷语新名", UserSession.getInstance().getNickName());
        assertTrue(backendRows("users").contains("\"nickName\":\"瓷语新名\""));
    }

    @Test
    public void introEditSavesTheNewIntro() throws Exception {
        signIn("13800000002");
        IntroEditActivity screen = (IntroEditActivity) open(ARouter.getInstance().build("/me/intro_set"));
        screen.viewBinding.introEditInput.setText("只看西周青铜");
        screen.viewBinding.activityIntroEditSave.performClick();
        settle(3000);

        assertEquals("保存成功，等待审核通过后更新", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(backendRows("users").contains("\"intro\":\"只看西周青铜\""));
    }

    @Test
    public void feedbackReachesTheBackendWithTheAppsLogsAndIsConfirmed() throws Exception {
        signIn("13800000001");
        FeedbackActivity screen = (FeedbackActivity) open(ARouter.getInstance().build("/me/feedback"));
        // The default type sends the app's log files, which its own logger writes.
        Logger.log("LibraryScreensTest", "收藏页打不开");
        screen.viewBinding.etFeedbackDec.setText("收藏页打不开");
        settle(600);
        screen.viewBinding.btFeedbackCommit.performClick();
        settle(3000);

        String rows = backendRows("feedback");
        assertTrue(rows, rows.contains("\"problemDesc\":\"收藏页打不开\""));
        assertTrue(rows, rows.contains("\"problemType\":1,\"logFileId\":\""));
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
    }

    @Test
    public void feedbackIsSentWhenTheAppHasNoLogFiles() throws Exception {
        signIn("13800000001");
        FeedbackActivity screen = (FeedbackActivity) open(ARouter.getInstance().build("/me/feedback"));
        screen.viewBinding.etFeedbackDec.setText("首页一直在转圈");
        settle(600);
        // As on a fresh install: the logger has written no file yet.
        for (File log : FileLogger.listLogFiles()) {
            log.delete();
        }
        screen.viewBinding.btFeedbackCommit.performClick();
        settle(3000);

        String rows = backendRows("feedback");
        assertTrue(rows, rows.contains("\"problemDesc\":\"首页一直在转圈\""));
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
    }

    @Test
    public void feedbackWithAPictureGoneFromTheAlbumIsStillSent() throws Exception {
        signIn("13800000001");
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FeedbackActivity screen = (FeedbackActivity) open(ARouter.getInstance().build("/me/feedback"));
        // The "+" tile opens the album, which hands back a picture that is deleted before sending.
        screen.viewBinding.rvFeedbackImage.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        Logger.log("LibraryScreensTest", "图片发不出去");
        screen.viewBinding.etFeedbackDec.setText("图片发不出去");
        settle(600);
        screen.viewBinding.btFeedbackCommit.performClick();
        settle(3000);

        String rows = backendRows("feedback");
        assertTrue(rows, rows.contains("\"problemDesc\":\"图片发不出去\""));
    }

    @Test
    public void followFromTheFansListShowsInTheFollowList() throws Exception {
        signIn("13800000002");
        Activity fans = open(ARouter.getInstance().build("/me/follow_fans").withBoolean(FollowFansActivity.KEY_TAB, true));
        View row = find(fans.getWindow().getDecorView(), "逛馆日记");
        assertNotNull(texts(fans), row);
        View button = null;
        for (View v = row; button == null; v = (View) v.getParent()) {
            button = v.findViewById(R.id.view_follow);
        }
        button.performClick();
        settle(3000);
        fans.finish();

        Activity follows = open(ARouter.getInstance().build("/me/follow_fans"));
        assertNotNull(texts(follows), find(follows.getWindow().getDecorView(), "逛馆日记"));
    }

    @Test
    public void profileAndListShowTheFollowStatesThatTheBackendSends() throws Exception {
        signIn("13800000004");
        Activity profile = open(ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", "10001"));
        NewFollowbutton follow = profile.findViewById(R.id.btn_follow);
        assertFalse(follow.isFollowed());
        follow.performClick();
        settle(2000);
        assertTrue(backendRows("follows").contains("\"uid\":\"10004\",\"followUid\":\"10001\""));
        profile.finish();

        // 10003 and this user follow each other: the list shows the follow, to be undone from there.
        String name = null;
        for (JsonElement user : JsonParser.parseString(backendRows("users")).getAsJsonArray()) {
            if ("10003".equals(user.getAsJsonObject().get("uid").getAsString())) {
                name = user.getAsJsonObject().get("nickName").getAsString();
            }
        }
        Activity follows = open(ARouter.getInstance().build("/me/follow_fans"));
        View row = find(follows.getWindow().getDecorView(), name);
        View button = null;
        for (View v = row; button == null; v = (View) v.getParent()) {
            button = v.findViewById(R.id.view_follow);
        }
        assertTrue(button.isSelected());
    }

    @Test
    public void unfollowAsksFirstAndTheBackendDropsTheFollow() throws Exception {
        signIn("13800000002");
        Activity follows = open(ARouter.getInstance().build("/me/follow_fans"));
        View row = find(follows.getWindow().getDecorView(), "山海小编");
        assertNotNull(texts(follows), row);
        View button = null;
        for (View v = row; button == null; v = (View) v.getParent()) {
            button = v.findViewById(R.id.view_follow);
        }
        button.performClick();
        settle(1000);
        assertTrue(backendRows("follows").contains("\"uid\":\"10002\",\"followUid\":\"10001\""));

        Dialog confirm = ShadowDialog.getLatestDialog();
        find(confirm.getWindow().getDecorView(), follows.getString(R.string.cancel_follow)).performClick();
        settle(2000);
        String rows = backendRows("follows");
        assertFalse(rows, rows.contains("\"uid\":\"10002\",\"followUid\":\"10001\""));
        assertFalse(button.isSelected());
    }

    @Test
    public void historyTopicsListsTheTopicsThatTheBackendHolds() throws Exception {
        // As the "all topics" link opens it: no page code, no channel.
        Activity screen = open(ARouter.getInstance().build("/collection/history_topics"));
        assertNotNull(texts(screen), find(screen.getWindow().getDecorView(), "往期专题"));
        RecyclerView grid = tilesGrid(screen.getWindow().getDecorView());
        assertNotNull(grid);
        List<String> titles = new ArrayList<>();
        for (TilesDataBean tile : ((HistoryTopicViewHolderNew.TilesAdapter) grid.getAdapter()).getData()) {
            titles.add(tile.getTitle());
        }
        assertEquals(List.of("#我心中的镇馆之宝", "#周末逛馆", "#宋瓷之美"), titles);
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void historyTopicsShowTheirTopicsOnceAfterTheScreenTurns() throws Exception {
        readyRouterInterceptors();
        ARouter.getInstance().build("/collection/history_topics").navigation(app);
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            settle(50);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen started", intent);
        ActivityController<HistoryTopicsActivity> controller = Robolectric.buildActivity(HistoryTopicsActivity.class, intent).setup();
        settle(3000);
        controller.recreate();
        settle(3000);

        HistoryTopicsActivity screen = controller.get();
        int pages = 0;
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof HistoryTopicFragmentNew) {
                pages++;
            }
        }
        assertEquals(1, pages);
        List<String> titles = new ArrayList<>();
        for (TilesDataBean tile : ((HistoryTopicViewHolderNew.TilesAdapter) tilesGrid(screen.getWindow().getDecorView()).getAdapter()).getData()) {
            titles.add(tile.getTitle());
        }
        assertEquals(List.of("#我心中的镇馆之宝", "#周末逛馆", "#宋瓷之美"), titles);
    }

    @Test
    public void antiqueTopicShowsItsChannelsTopicAndFeed() throws Exception {
        // As a banner's link opens it: the channel id comes as text in the link's query.
        Activity screen = open(ARouter.getInstance().build(DeepLinkRouter.resolve("dm://artifact_topic?channelId=31")));
        String shown = texts(screen);
        assertTrue(shown, shown.contains("青铜时代") && shown.contains("从鼎到剑，看商周青铜器的纹饰与礼制"));
        assertTrue(shown, shown.contains("后母戊鼎"));
    }

    @Test
    public void messageSettingSwitchIsKeptByTheBackend() throws Exception {
        signIn("13800000002");
        MessageSettingActivity screen = (MessageSettingActivity) open(ARouter.getInstance().build("/me/message_setting"));
        assertTrue(screen.viewBinding.switchMsgInteract.isChecked());
        screen.viewBinding.switchMsgInteract.performClick();
        settle(2000);
        String rows = backendRows("msgSettings");
        assertTrue(rows, rows.contains("\"msgType\":1") && rows.contains("\"status\":0"));
        screen.finish();

        MessageSettingActivity again = (MessageSettingActivity) open(ARouter.getInstance().build("/me/message_setting"));
        assertFalse(again.viewBinding.switchMsgInteract.isChecked());
        assertTrue(again.viewBinding.switchMsgNotify.isChecked());
    }

    /** The home popup's picture lies inside its window, where a tap reaches it. */
    @Test
    public void homePopupPictureLiesInsideItsWindow() throws Exception {
        Activity screen = open(ARouter.getInstance().build("/collection/daily_antique_list"));
        ImageDialog popup = new ImageDialog(screen, "");
        popup.show();
        settle(300);
        int[] at = new int[2];
        popup.getImageView().getLocationInWindow(at);
        assertTrue(at[1] + popup.getImageView().getHeight() <= popup.getWindow().getDecorView().getHeight());
    }

    @Test
    public void homeTabShowsTheBackendsHomeChannels() throws Exception {
        Activity main = open(ARouter.getInstance().build("/app/main"));
        String shown = texts(main);
        // Of the two home channels (推荐 old, 文物 new) the home keeps one; the others follow.
        assertTrue(shown, shown.matches("(?s).*\\|文物\\|+专题\\|+经纬\\|+预约\\|.*"));
        assertFalse(shown, shown.contains("|推荐|"));
        // The first channel, 文物, lists the seed's antiques.
        assertTrue(shown, shown.contains("后母戊鼎"));
    }

    @Test
    public void playlistDetailShowsThePlaylistThatTheBackendHolds() throws Exception {
        Activity screen = open(ARouter.getInstance().build("/collection/playlist_detail").withString("id", "901"));
        String shown = texts(screen);
        assertTrue(shown, shown.contains("青铜器入门") && shown.contains("从鼎到剑，看懂青铜时代") && shown.contains("山海小编"));
    }

    /** A like on a playlist's work is a like on its post: the reopened playlist still counts it. */
    @Test
    public void aPlaylistWorksLikeStaysWithItsPost() throws Exception {
        signIn("13800000003");
        Activity screen = open(ARouter.getInstance().build("/collection/playlist_detail").withString("id", "901"));
        LikeView like = workLike(screen, "一分钟看懂曾侯乙编钟");
        int before = like.likeNum;
        like.performClick();
        settle(1500);
        screen.finish();
        Activity again = open(ARouter.getInstance().build("/collection/playlist_detail").withString("id", "901"));
        LikeView after = workLike(again, "一分钟看懂曾侯乙编钟");
        assertTrue(after.liked);
        assertEquals(before + 1, after.likeNum);
    }

    private static LikeView workLike(Activity screen, String work) {
        View item = find(screen.getWindow().getDecorView(), work);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return findType(item, LikeView.class);
    }

    @Test
    public void unknownPlaylistSaysSo() throws Exception {
        Activity screen = open(ARouter.getInstance().build("/collection/playlist_detail").withString("id", "999"));
        assertNotNull(find(screen.getWindow().getDecorView(), screen.getString(R.string.empty_playlist)));
    }

    /**
     * The home's 经纬 channel shows the playlists: its More link lists them, a playlist there opens
     * its detail, and a tap on its first work's title opens that video.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void jingweiChannelLeadsToThePlaylistsAndAPlaylistsDetail() throws Exception {
        // The main screen is one per process: one that an earlier test left open is closed first.
        if (RepeatRecreateGuard.isActivityAlive()) {
            RepeatRecreateGuard.getCurrentActivity().finish();
        }
        Activity main = open(ARouter.getInstance().build("/app/main"));
        try {
            clickThrough(find(main.getWindow().getDecorView(), "经纬"));
            settle(3000);
            clickThrough(find(main.getWindow().getDecorView(), main.getString(R.string.more)));
            Activity list = startNext();
            assertTrue(String.valueOf(list), list instanceof VideoPlaylistActivity);
            clickThrough(find(list.getWindow().getDecorView(), "青铜器入门"));
            Activity detail = startNext();
            assertTrue(String.valueOf(detail), detail instanceof PlaylistDetailActivity);
            assertEquals("901", ((PlaylistDetailActivity) detail).id);
            ForumScreens.touch(find(detail.getWindow().getDecorView(), "一分钟看懂曾侯乙编钟"));
            Activity work = startNext();
            assertTrue(String.valueOf(work), work instanceof ForumPlayerActivity);
        } finally {
            main.finish();
        }
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndBecomesTheUsersAvatar() throws Exception {
        signIn("13800000003");
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        EditAvatarActivity screen = (EditAvatarActivity) open(ARouter.getInstance().build("/main_me/editAvatar"));
        screen.viewBinding.btnBlum.performClick();

        // The album hands back a picture, the crop screen writes its square to the given output.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = new File(MediaRows.paths.get(output));
        cropped.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle(4000);

        assertEquals(screen.getString(R.string.edit_user_success), ShadowToast.getTextOfLatestToast());
        JsonArray files = JsonParser.parseString(backendRows("files")).getAsJsonArray();
        String uploaded = files.get(files.size() - 1).getAsJsonObject().get("url").getAsString();
        String users = backendRows("users");
        assertTrue(users, users.contains("\"avatar\":\"" + uploaded + "\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void kacaPhotoFromTheAlbumIsRecognisedAndAddedToTheCollection() throws Exception {
        signIn("13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        KacaCameraActivity screen = (KacaCameraActivity) open(ARouter.getInstance().build("/collection/kaca_camera"));
        // Allowed already, the screen asks nothing and opens its camera.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(screen.camera);

        // The album hands back a photo of a sky-blue glaze.
        File photo = new File(app.getCacheDir(), "album.jpg");
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.parseColor("#9FB8C0"));
        try (OutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        screen.viewBinding.ivKacaAlbumBtn.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(600);
        assertEquals(KacaCameraActivity.STATE_TAKEN, screen.state);
        screen.viewBinding.ivTakeOk.performClick();

        // The server cuts the photo out, the outline is drawn, and the recognised name is shown.
        for (int i = 0; i < 30 && screen.viewBinding.tvRecName.getText().length() == 0; i++) {
            settle(500);
        }
        assertEquals("state " + screen.state + ", toast " + ShadowToast.getTextOfLatestToast(),
                "汝窑天青釉洗", screen.viewBinding.tvRecName.getText().toString());
        settle(600);
        screen.viewBinding.ivMakeOk.performClick();
        settle(2000);
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
        String shots = backendRows("kachaShots");
        assertTrue(shots, shots.contains("\"collectionId\":\"304\",\"fileId\":\"" + screen.fileId + "\",\"title\":\"汝窑天青釉洗\""));
    }

    /** The owner puts a collected antique on an empty booth of the Me tab's showroom: it stands on that booth. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void antiquePutOnAnEmptyBoothStandsOnThatBooth() throws Exception {
        // The seed's user 10004 has collected antiques 301 and 304 and has an empty showroom.
        signIn("13800000004");
        if (RepeatRecreateGuard.isActivityAlive()) {
            RepeatRecreateGuard.getCurrentActivity().finish();
        }
        MainActivity main = (MainActivity) open(ARouter.getInstance().build("/app/main"));
        try {
            ForumScreens.touch(main.tabHost.getTabView(main.tabHost.tabs.size() - 1).findViewById(R.id.img_click));
            settle(3000);
            clickThrough(find(main.getWindow().getDecorView(), main.getString(R.string.my_showroom)));
            drawFrames(main);
            settle(1000);
            // A finger's tap on the booth in the middle, the second of the empty showroom.
            ShowRoomView room = findType(main.getWindow().getDecorView(), ShowRoomView.class);
            assertTrue(room.isShown());
            int[] at = new int[2];
            room.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(now, now, action, room.getRootView().getWidth() / 2f, at[1] + ShowRoomView.cardHeight / 2, 0);
                room.getRootView().dispatchTouchEvent(event);
                event.recycle();
            }
            settle(2000);
            Dialog select = ShadowDialog.getLatestDialog();
            assertNotNull(select);
            clickThrough(shown(select.getWindow().getDecorView(), v -> v.getId() == R.id.tv_put));
            settle(2000);
            String shows = backendRows("showrooms");
            assertTrue(shows, shows.matches("(?s).*\"uid\":\"10004\",\"collectionId\":\"30[14]\",\"exhSort\":2}.*"));
        } finally {
            main.finish();
        }
    }

    @Test
    public void channelEditOnTheOldHomeRemovesATabAndTheHomeKeepsIt() throws Exception {
        // The main screen is one per process: one that an earlier test left open is closed first.
        if (RepeatRecreateGuard.isActivityAlive()) {
            RepeatRecreateGuard.getCurrentActivity().finish();
        }
        Activity main = open(ARouter.getInstance().build("/app/main"));
        try {
            // The home switcher opens from the home channel's tab; the old home lists its feed tabs.
            clickThrough(find(main.getWindow().getDecorView(), "专题"));
            settle(600);
            clickThrough(find(main.getWindow().getDecorView(), "文物"));
            Dialog picker = ShadowDialog.getLatestDialog();
            picker.findViewById(R.id.iv_select_antique).performClick();
            settle(600);
            picker.findViewById(R.id.tv_go_get).performClick();
            settle(3000);
            String shown = texts(main);
            assertTrue(shown, shown.matches("(?s).*\\|青铜器\\|+陶瓷\\|+书画\\|+玉器\\|.*"));

            main.findViewById(R.id.iv_tab_add).performClick();
            settle(1000);
            Dialog edit = ShadowDialog.getLatestDialog();
            assertTrue(edit != picker && edit.isShowing());
            clickThrough(find(edit.getWindow().getDecorView(), "玉器"));
            settle(600);
            edit.cancel();
            settle(1000);
            shown = texts(main);
            assertTrue(shown, shown.matches("(?s).*\\|青铜器\\|+陶瓷\\|+书画\\|.*") && !shown.contains("|玉器|"));
            // The home reads its tabs back from here when it builds them again.
            List<String> saved = new ArrayList<>();
            for (MyTabLabelBean label : CollectionDatabase.getInstance().tabLabelDao().queryByModuleId(1105)) {
                saved.add(label.getLabel());
            }
            assertEquals(List.of("推荐", "藏品", "社区", "青铜器", "陶瓷", "书画"), saved);
        } finally {
            main.finish();
        }
    }

    /** The home's reading-record row that came without a record does nothing on a tap: the app does not crash. */
    @Test
    public void aTapOnAReadRecordRowWithoutARecordDoesNothing() throws Exception {
        Activity screen = open(ARouter.getInstance().build("/collection/daily_antique_list"));
        HeaderReadRecordViewHolder row = new HeaderReadRecordViewHolder(HeaderReadRecordBinding.inflate(LayoutInflater.from(screen)));
        row.bind(new HeaderRvData(new ArrayList<ItemReadRecord>(), 24, 1, 0, "1", HeaderRvData.TYPE_READ_RECORD));
        DoubleClickUtil.lastClickTime = 0;
        row.itemView.performClick();
        settle(300);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The home's museum row that came without a museum does nothing on a tap on its "all" link: the app does not crash. */
    @Test
    public void theAllLinkOfAMuseumRowWithoutAMuseumDoesNothing() throws Exception {
        Activity screen = open(ARouter.getInstance().build("/collection/daily_antique_list"));
        HeaderMuseumNewViewHolder row = new HeaderMuseumNewViewHolder(new TaskRequestBuilder(app, new TaskManager(true), null),
                HeaderMuseumNewBinding.inflate(LayoutInflater.from(screen)));
        row.bind(new HeaderRvData(new ArrayList<ItemMuseumRecommend>(), 1004, 1104, 0, "1", HeaderRvData.TYPE_MUSEUM_RECOMMEND));
        DoubleClickUtil.lastClickTime = 0;
        row.binding.tvAll.performClick();
        settle(300);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A page of home rows appended to a shown list comes as new rows after the old ones, not as changed rows. */
    @Test
    public void homeRowsAppendedToTheListComeAsNewRowsAfterTheOldOnes() {
        ArrayList<HeaderRvData> rows = new ArrayList<>();
        rows.add(new HeaderRvData(new ArrayList<ItemReadRecord>(), 24, 1, 0, "1", HeaderRvData.TYPE_READ_RECORD));
        HeaderRvAdapter adapter = new HeaderRvAdapter(null, null, "", rows);
        List<String> told = announcements(adapter);
        adapter.appendItems(List.of(new HeaderRvData(null, 0, 0, 0, "", HeaderRvData.TYPE_FOOTER)));
        adapter.appendStoryFeeds(List.of(new ItemAntiqueStoryFeed(null, 1007, 0, 0, "", HeaderRvData.TYPE_ANTIQUE_STORY)));
        assertEquals(List.of("inserted 1+1", "inserted 2+1"), told);
    }

    /** A page of messages appended to a shown list comes as new rows after the old ones, not as changed rows. */
    @Test
    public void messagesAppendedToTheListComeAsNewRowsAfterTheOldOnes() {
        MessageAdapter adapter = new MessageAdapter(new ArrayList<>(List.of(new MsgDetailDataBean(), new MsgDetailDataBean())));
        List<String> told = announcements(adapter);
        adapter.appendMessages(new ArrayList<>(List.of(new MsgDetailDataBean())));
        assertEquals(List.of("inserted 2+1"), told);
    }

    /** A message list made without rows shows the messages that then replace its rows. */
    @Test
    public void messagesGivenToAListMadeWithoutRowsAreShown() {
        MessageAdapter adapter = new MessageAdapter(null);
        adapter.replaceMessages(new ArrayList<>(List.of(new MsgDetailDataBean())));
        assertEquals(1, adapter.getItemCount());
    }

    /** Cards from the network that outnumber the cached ones come as a new list, not as changes to rows that aren't there. */
    @Test
    public void moreCardsThanShownComeAsANewList() {
        MeCardAdapter adapter = new MeCardAdapter(new ArrayList<>(List.of(new ItemCardBean())));
        List<String> told = announcements(adapter);
        adapter.updateCards(new ArrayList<>(List.of(new ItemCardBean(), new ItemCardBean(), new ItemCardBean())));
        assertEquals(List.of("all changed"), told);
    }

    /** The showroom's picker that was open when the screen turned still has its store tab. */
    @Test
    public void showroomPickerKeepsItsStoreTabAfterTheScreenTurns() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SelectShowDialog.show(controller.get().getSupportFragmentManager(), null, "301");
        settle(1000);
        controller.recreate();
        settle(1000);
        Dialog picker = ((SelectShowDialog) controller.get().getSupportFragmentManager().findFragmentByTag(SelectShowDialog.TAG)).getDialog();
        assertNotNull(find(picker.getWindow().getDecorView(), controller.get().getString(R.string.get_more_show)));
    }

    /** An activity page that was showing when the screen turned loads its banner again. */
    @Test
    public void activityPageLoadsItsBannerAfterTheScreenTurns() throws Exception {
        // The seed's banner module 1401 sits on page "recommend", channel 11.
        ChannelDataBean channel = new ChannelDataBean();
        channel.setPageCode("recommend");
        channel.setChannelId("11");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ForumActivityFragment.newInstance(channel), "activityPage").commitNow();
        settle(2000);
        controller.recreate();
        settle(2000);
        assertNotNull(((ForumActivityFragment) controller.get().getSupportFragmentManager().findFragmentByTag("activityPage")).card);
    }

    /** The "clear messages" confirm that was open when the screen turned still clears the messages. */
    @Test
    public void clearMessagesConfirmStillClearsAfterTheScreenTurns() throws Exception {
        // The seed's user 10002 has one message.
        signIn("13800000002");
        readyRouterInterceptors();
        ARouter.getInstance().build("/me/message").navigation(app);
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            settle(50);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen started", intent);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        settle(2000);
        DoubleClickUtil.lastClickTime = 0;
        controller.get().findViewById(R.id.iv_clear).performClick();
        settle(1000);
        controller.recreate();
        settle(2000);
        Dialog confirm = ShadowDialog.getLatestDialog();
        find(confirm.getWindow().getDecorView(), controller.get().getString(R.string.msg_set_dialog_title)).performClick();
        settle(2000);
        String rows = backendRows("messages");
        assertFalse(rows, rows.contains("\"toUid\":\"10002\""));
        controller.get().finish();
    }

    /** A hot-rank list that came empty and was filled later: a tap on a rank row opens its video, the app does not crash. */
    @Test
    public void aRankRowAddedToAListThatCameEmptyOpensItsVideo() throws Exception {
        Activity screen = open(ARouter.getInstance().build("/collection/daily_antique_list"));
        RankAdapter ranks = new RankAdapter(new ArrayList<HotFeedsData>(), new HeaderRvData(new ArrayList<VideoActivityData>(), 21, 1021, 0, "1", HeaderRvData.TYPE_PLAN_HOT_RANK));
        HotFeedsData feed = new HotFeedsData();
        feed.setFeedPopularity(12);
        feed.setVideoResp(new VideoResp());
        feed.getVideoResp().setVideoId("504");
        feed.getVideoResp().setVideoJumpUrl("dm://user_video_list?feedId=504");
        ranks.replaceHotFeeds(List.of(feed));
        RecyclerView.ViewHolder row = ranks.onCreateViewHolder(new FrameLayout(screen), ranks.getItemViewType(0));
        ranks.onBindViewHolder(row, 0);
        // The row navigates without a context: ARouter's own is made this test's application.
        AppScreens.readyRouterInterceptors();
        shadowOf(app).clearNextStartedActivities();
        DoubleClickUtil.lastClickTime = 0;
        row.itemView.performClick();
        Intent video = null;
        for (int i = 0; i < 200 && video == null; i++) {
            settle(50);
            video = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(video);
    }

    // ------------------------------------------------------------------ helpers

    /** What the adapter tells its list about its rows from now on, as "changed 3+1" or "inserted 4+2". */
    private static List<String> announcements(RecyclerView.Adapter<?> adapter) {
        List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.add("all changed");
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }
        });
        return told;
    }

    /** Signs in through the app's own request layer, with the code that the server sent. */
    private void signIn(String phone) throws Exception {
        TaskRequestBuilder http = new TaskRequestBuilder(app, new TaskManager(true), null);
        http.request(ApiUrls.SMS_CODE_URL, new HttpParams().put("mobile", phone), new Result<Object>() {
        });
        settle(1000);
        Object server = System.getProperties().get(BACKEND_KEY);
        String code = (String) server.getClass().getMethod("lastCodeFor", String.class).invoke(server, phone);
        Result<UserData> user = new Result<UserData>() {
        };
        http.request(ApiUrls.SMS_LOGIN, new HttpParams().setMethod("POST")
                .setBodyJson("{\"mobile\":\"" + phone + "\",\"mobileCode\":\"" + code + "\"}"), user);
        settle(1000);
        assertNotNull(user.data);
        UserSession.getInstance().saveUserData(user.data);
    }

    /** The rows of one table that the backend holds, as JSON text. */
    private static String backendRows(String table) throws Exception {
        Object server = System.getProperties().get(BACKEND_KEY);
        Object router = server.getClass().getMethod("router").invoke(server);
        Object store = router.getClass().getMethod("store").invoke(router);
        return String.valueOf(store.getClass().getMethod("rows", String.class).invoke(store, table));
    }

    /**
     * Under Robolectric ARouter's interceptor service, which sets its interceptors up on a pool
     * thread, may never mark them ready, and every navigation then waits for ever: this sets them
     * up on the main thread as that service does, once per run.
     */
    private void readyRouterInterceptors() throws Exception {
        Field ready = InterceptorServiceImpl.class.getDeclaredField("interceptorHasInit");
        ready.setAccessible(true);
        if ((boolean) ready.get(null)) {
            return;
        }
        settle(200);
        if ((boolean) ready.get(null)) {
            return;
        }
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Field indexField = warehouse.getDeclaredField("interceptorsIndex");
        indexField.setAccessible(true);
        Field listField = warehouse.getDeclaredField("interceptors");
        listField.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<Integer, Class<? extends IInterceptor>> index = (Map<Integer, Class<? extends IInterceptor>>) indexField.get(null);
        @SuppressWarnings("unchecked")
        List<IInterceptor> interceptors = (List<IInterceptor>) listField.get(null);
        interceptors.clear();
        for (Class<? extends IInterceptor> type : index.values()) {
            IInterceptor interceptor = type.getConstructor().newInstance();
            interceptor.init(app);
            interceptors.add(interceptor);
        }
        ready.set(null, true);
    }

    /** Navigates as the app does and starts the screen that ARouter asked for. */
    private Activity open(Postcard postcard) throws Exception {
        readyRouterInterceptors();
        postcard.navigation(app);
        return startNext();
    }

    /** Starts the screen that the app asked for next. */
    private Activity startNext() throws Exception {
        // The interceptors run on ARouter's pool; the screen starts on the main thread after them.
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            settle(50);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen started", intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle(3000);
        return controller.get();
    }

    /** Draws the screen's frames as time passes, so that a pager turning to a page gets there. */
    private static void drawFrames(Activity screen) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            settle(100);
        }
    }

    /** The first shown view that matches and lies on the shown page (not on a pager page beside it). */
    private static View shown(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (match.test(view) && at[0] >= 0 && at[0] < view.getRootView().getWidth()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(Activity screen) {
        StringBuilder out = new StringBuilder();
        collect(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the view as a tap does: through the nearest control that listens for clicks. */
    private static void clickThrough(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The two-column grid of topic tiles that the history topics list shows. */
    private static RecyclerView tilesGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HistoryTopicViewHolderNew.TilesAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = tilesGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device's media store, as far as the avatar's crop uses it: a row keeps its file path. */
    public static class MediaRows extends ContentProvider {
        static final Map<Uri, String> paths = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri row = ContentUris.withAppendedId(uri, paths.size() + 1);
            paths.put(row, values.getAsString(MediaStore.Images.Media.DATA));
            return row;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (paths.containsKey(uri)) {
                cursor.addRow(new Object[]{paths.get(uri)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static class Result<T> extends HttpCallBack<T> {
        T data;

        @Override
        public void onCachedResult(T param) {
        }

        @Override
        public void onSuccess(T param) {
            data = param;
        }

        @Override
        public void onFailure(@Nullable T param, int httpStatus, int code, @Nullable String msg, @Nullable Throwable ex) {
        }
    }
}
