package com.velrelor.shanhai.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.belnono.WalletScreens;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.main_forum.ForumScreens;
import com.elvitia.search.AppScreens;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.view.GameBoxOpenDialog;
import com.velrelor.shanhai.game.view.GameCoinResultDialog;
import com.velrelor.shanhai.game.view.GameCuratorFragment;
import com.velrelor.shanhai.game.view.GameElfPreviewFragment;
import com.velrelor.shanhai.game.view.GameElfResultDialog;
import com.velrelor.shanhai.game.view.GameNewRewardsDialog;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.account.UserSession;
import app.api.ApiUrls;
import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;
import common.widget.click.util.FastClickUtil;

/** The game's museum against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    private ActivityController<GameMainActivity> game;

    /** Opens the game's screen; its music plays on a player that has no media of its own. */
    private GameCuratorFragment openGame() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        // Each test's clock starts again while the app's last accepted tap (a static) stays: start afresh.
        Field lastClick = FastClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        game = Robolectric.buildActivity(GameMainActivity.class).setup();
        AppScreens.settle(4000);
        assertNotNull(game.get().curatorFragment);
        return game.get().curatorFragment;
    }

    /** Leaving the game stops its hook clock, which would tick on into the next test. */
    @After
    public void leaveGame() {
        if (game != null) {
            game.pause().stop().destroy();
        }
    }

    /** The booths show the signed-in user's own showroom, each antique on the booth it was put on. */
    @Test
    public void boothsShowTheUsersShowroom() throws Exception {
        AppScreens.signIn("13700003101");
        ImgoHttpParams put = new ImgoHttpParams();
        put.setBodyJson("{\"collectionId\":\"301\",\"exhSort\":3}").setMethod("POST");
        new TaskRequestBuilder(ApplicationProvider.getApplicationContext(), new TaskManager(true), null)
                .request(ApiUrls.PUT_ANTIQUE, put, new ImgoHttpCallBack<Object>() {
                });
        AppScreens.settle(1000);
        GameCuratorFragment museum = openGame();
        assertTrue(museum.binding.gameMainBoothShow3.isShown());
        assertFalse(museum.binding.gameMainBoothShow1.isShown());
    }

    /** A link to the bag that reaches the game while it still loads opens the bag once the game has loaded. */
    @Test
    public void linkWhileLoadingOpensTheBag() throws Exception {
        AppScreens.signIn("13700003104");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        game = Robolectric.buildActivity(GameMainActivity.class).setup();
        assertNull(game.get().curatorFragment);
        game.newIntent(new Intent().putExtra("page", "bag"));
        AppScreens.settle(4000);
        assertNotNull(game.get().curatorFragment);
        boolean bagShown = false;
        for (Fragment page : game.get().getSupportFragmentManager().getFragments()) {
            bagShown |= page instanceof GameElfPreviewFragment && page.isVisible();
        }
        assertTrue(bagShown);
    }

    /** Each of the server's museum buttons shows its own title, the second one too. */
    @Test
    public void everyServerButtonShowsItsTitle() throws Exception {
        AppScreens.signIn("13700003105");
        AppScreens.backendInsert("channels",
                "{\"pageCode\":\"myHomeGame\",\"channelId\":\"901\",\"channelCode\":\"neverClosesMuseum\"}");
        AppScreens.backendInsert("modules", "{\"moduleId\":9101,\"moduleType\":2,\"pageCode\":\"myHomeGame\","
                + "\"channelId\":\"901\",\"contents\":[{\"title\":\"藏品\"},{\"title\":\"图鉴\"}]}");
        Object store = AppScreens.backendStore();
        try {
            GameCuratorFragment museum = openGame();
            View second = museum.binding.gameMainButtonContainer.getChildAt(1);
            assertEquals("图鉴", ((TextView) second.findViewById(R.id.item_text)).getText().toString());
        } finally {
            Predicate<Object> added = row -> row.toString().contains("myHomeGame");
            store.getClass().getMethod("delete", String.class, Predicate.class).invoke(store, "channels", added);
            store.getClass().getMethod("delete", String.class, Predicate.class).invoke(store, "modules", added);
        }
    }

    /** The game turned with its backpack or its bag open comes back with one museum. */
    @Test
    public void gameTurnedWithAPageOpenComesBack() throws Exception {
        AppScreens.signIn("13700003106");
        GameCuratorFragment museum = openGame();
        museum.binding.gameMainSelectRecyclerview.getChildAt(0).performClick();
        AppScreens.settle(2000);
        game.recreate();
        AppScreens.settle(4000);
        assertEquals(1, museums());
        game.newIntent(new Intent().putExtra("page", "bag"));
        AppScreens.settle(2000);
        game.recreate();
        AppScreens.settle(4000);
        assertEquals(1, museums());
    }

    /** The game turned while a friend's shared elf shows, from the share link, comes back with its museum. */
    @Test
    public void gameTurnedWithASharedElfShownComesBack() throws Exception {
        AppScreens.backendInsert("userElves", "{\"id\":\"elf-5201\",\"uid\":\"10002\",\"spiritId\":\"e1\",\"useState\":0,\"state\":0,\"isNew\":0,\"lockTime\":0}");
        AppScreens.backendInsert("elfShares", "{\"sid\":\"sid5201\",\"uid\":\"10002\",\"elfId\":\"elf-5201\"}");
        AppScreens.signIn("13700003107");
        GameCuratorFragment museum = openGame();
        game.newIntent(new Intent().putExtra("page", "bag").putExtra("sid", "sid5201"));
        AppScreens.settle(2000);
        assertNotNull(museum.getChildFragmentManager().findFragmentByTag("GameGetShareElfDialog"));
        game.recreate();
        AppScreens.settle(4000);
        assertEquals(1, museums());
    }

    /**
     * The game turned while a reward shows comes back with its museum: the new player's reward, and
     * a box's fragments or elf over the box dialog.
     */
    @Test
    public void gameTurnedWithARewardShownComesBack() throws Exception {
        AppScreens.signIn("13700003108");
        AppScreens.backendInsert("gameObjects", "{\"uid\":\"" + UserSession.getInstance().getUserId() + "\",\"objectId\":\"1\",\"num\":1000}");
        GameCuratorFragment museum = openGame();
        // The server knew no hook of the user's: one starts, and the new player's reward shows.
        museum.hookManager.hooking = true;
        museum.requestNewRewards();
        AppScreens.settle(1000);
        assertNotNull(museum.getChildFragmentManager().findFragmentByTag(GameNewRewardsDialog.TAG));
        game.recreate();
        AppScreens.settle(4000);
        assertEquals(1, museums());
        boolean coinsTurned = false;
        boolean elfTurned = false;
        for (int tries = 0; !(coinsTurned && elfTurned) && tries < 30; tries++) {
            museum = game.get().curatorFragment;
            museum.binding.gameMainBox.performClick();
            AppScreens.settle(500);
            GameBoxOpenDialog box = (GameBoxOpenDialog) museum.getChildFragmentManager().findFragmentByTag(GameBoxOpenDialog.TAG);
            box.binding.dialogGameConfirmBtn.performClick();
            AppScreens.settle(2500);
            GameElfResultDialog elf = (GameElfResultDialog) box.getChildFragmentManager().findFragmentByTag("GameElfResultDialog");
            GameCoinResultDialog coins = (GameCoinResultDialog) box.getChildFragmentManager().findFragmentByTag("GameCoinResultDialog");
            assertTrue(elf != null || coins != null);
            if (coins != null ? coinsTurned : elfTurned) {
                (coins != null ? coins.binding.dialogGameConfirmBtn : elf.binding.dialogGameConfirmBtn).performClick();
                AppScreens.settle(1000);
                continue;
            }
            coinsTurned |= coins != null;
            elfTurned |= elf != null;
            game.recreate();
            AppScreens.settle(4000);
            assertEquals(1, museums());
        }
        assertTrue(coinsTurned && elfTurned);
    }

    private int museums() {
        int museums = 0;
        for (Fragment page : game.get().getSupportFragmentManager().getFragments()) {
            museums += page instanceof GameCuratorFragment ? 1 : 0;
        }
        return museums;
    }

    /**
     * A box dialog closed by back while it opens, before the box's answer or in the second before
     * the reward is asked for, leaves the museum running and asks for no reward after it has closed.
     */
    @Test
    public void boxClosedWhileItOpensAsksForNoReward() throws Exception {
        AppScreens.signIn("13700003109");
        String me = UserSession.getInstance().getUserId();
        AppScreens.backendInsert("gameObjects", "{\"uid\":\"" + me + "\",\"objectId\":\"1\",\"num\":1000}");
        GameCuratorFragment museum = openGame();
        for (boolean answered : new boolean[] {false, true}) {
            museum.binding.gameMainBox.performClick();
            AppScreens.settle(500);
            GameBoxOpenDialog box = (GameBoxOpenDialog) museum.getChildFragmentManager().findFragmentByTag(GameBoxOpenDialog.TAG);
            box.binding.dialogGameConfirmBtn.performClick();
            // Answered: the chest has played its frames and waits out the second before the ask.
            for (int i = 0; answered && i < 20 && !box.binding.gameUnboxImg.isShown(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(50);
            }
            assertEquals(answered, box.binding.gameUnboxImg.isShown());
            box.getDialog().onBackPressed();
            AppScreens.settle(2500);
            assertFalse(box.isAdded());
        }
        assertTrue(museum.isResumed());
        String boxes = WalletScreens.backendRows("boxes");
        assertFalse(boxes, boxes.contains("\"uid\":\"" + me + "\",\"opened\":true"));
    }

    /** A tap on an elf slot opens the backpack, which shows the elves' part of the hook's speed. */
    @Test
    public void elfSlotOpensTheBackpack() throws Exception {
        AppScreens.signIn("13700003103");
        GameCuratorFragment museum = openGame();
        museum.binding.gameMainSelectRecyclerview.getChildAt(0).performClick();
        AppScreens.settle(2000);
        View backpack = game.get().findViewById(R.id.game_elf_backpack_speed);
        assertTrue(backpack != null && backpack.isShown());
        assertEquals("+0人气/h", ((TextView) backpack).getText().toString());
    }

    /** A box dialog that the user closes unopened asks for no reward after it has closed. */
    @Test
    public void closedBoxDialogAsksForNoReward() throws Exception {
        AppScreens.signIn("13700003102");
        // A box of the user's waiting for its reward, which a reward request reaching the stand-in opens.
        AppScreens.backendInsert("boxes", "{\"id\":\"box-1\",\"uid\":\"" + UserSession.getInstance().getUserId() + "\",\"opened\":false}");
        GameCuratorFragment museum = openGame();
        museum.binding.gameMainBox.performClick();
        AppScreens.settle(500);
        GameBoxOpenDialog box = (GameBoxOpenDialog) museum.getChildFragmentManager().findFragmentByTag(GameBoxOpenDialog.TAG);
        box.getDialog().onBackPressed();
        AppScreens.settle(2500);
        assertFalse(box.isAdded());
        String boxes = WalletScreens.backendRows("boxes");
        assertTrue(boxes, boxes.contains("\"opened\":false"));
    }

    /**
     * A user who holds enough fragments opens a box: its reward dialog shows. The stand-in draws an
     * elf or fragments (which pay for the next box); a tap on the elf card's confirm closes the card
     * and the box dialog, on a phone's screen, where the card is scaled up.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void openedBoxShowsItsReward() throws Exception {
        AppScreens.signIn("13800000004");
        GameCuratorFragment museum = openGame();
        GameBoxOpenDialog box = null;
        GameElfResultDialog elf = null;
        for (int tries = 0; elf == null && tries < 5; tries++) {
            museum.binding.gameMainBox.performClick();
            AppScreens.settle(500);
            box = (GameBoxOpenDialog) museum.getChildFragmentManager().findFragmentByTag(GameBoxOpenDialog.TAG);
            box.binding.dialogGameConfirmBtn.performClick();
            AppScreens.settle(4000);
            assertTrue(box.isAdded());
            FragmentManager rewards = box.getChildFragmentManager();
            elf = (GameElfResultDialog) rewards.findFragmentByTag("GameElfResultDialog");
            GameCoinResultDialog coins = (GameCoinResultDialog) rewards.findFragmentByTag("GameCoinResultDialog");
            assertTrue(elf != null || coins != null);
            if (coins != null) {
                coins.binding.dialogGameConfirmBtn.performClick();
                AppScreens.settle(1000);
            }
        }
        assertNotNull(elf);
        ForumScreens.touch(elf.binding.dialogGameConfirmBtn);
        AppScreens.settle(1000);
        assertFalse(elf.isAdded());
        assertFalse(box.isAdded());
    }
}
