/*
 * Robolectric tests drive SuperPlayerView against Robolectric's shadow media player and
 * connectivity manager. The first registers a 1000 ms clip, attaches listeners that append to a
 * list, then starts, pauses and resumes it and runs the main looper past the clip's end, comparing
 * the recorded order. The second starts the view's network monitor, makes Wi-Fi the active
 * network, broadcasts the change and expects exactly one true. Both tests call AppContext.init
 * before building the view.
 */
package com.elvitia.feedbase.video.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import appcontext.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuperPlayerViewPlaybackTest {

    /**
     * A local video opened by the feed player goes through the player core to the system player:
     * prepared, start, pause, start again and the end reach the app's listeners in that order.
     */
    @Test
    public void localVideoPlaysThroughThePlayerCore() {
        Context context = ApplicationProvider.getApplicationContext();
        AppContext.init(context);
        // ShadowMediaPlayer needs info for a source; this clip lasts 1000 ms and prepares with no
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/clip.mp4"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        SuperPlayerView player = new SuperPlayerView(context, false);
        List<String> events = new ArrayList<>();
        player.setOuterOnPreparedListener(() -> events.add("prepared"));
        player.setOuterOnStartListener(() -> events.add("start"));
        player.setOuterOnPauseListener(() -> events.add("pause"));
        player.setOuterOnCompletionListener((what, extra) -> events.add("completion:" + what));

        player.startPlayer(SuperPlayerView.PLAYER_TYPE_VIDEO, 0, "file:///sdcard/clip.mp4", null, null, "v1", null);
        // Running queued main-looper tasks lets preparation finish, so "prepared" is recorded
        // before startPlayback.
        shadowOf(Looper.getMainLooper()).idle();
        player.startPlayback();
        player.pausePlayback();
        player.startPlayback();
        // 1500 ms is past the 1000 ms clip, so the completion reaches its listener within this
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(List.of("prepared", "start", "pause", "start", "completion:0"), events);
    }

    /** The player's network monitor tells its listener that the device is online after a switch to Wi-Fi. */
    @Test
    public void switchToWifiIsReportedAsConnected() {
        Context context = ApplicationProvider.getApplicationContext();
        AppContext.init(context);
        SuperPlayerView player = new SuperPlayerView(context, false);
        List<Boolean> states = new ArrayList<>();
        player.playerBuilder.setListener(states::add);
        player.playerBuilder.start(context);

        // Wi-Fi type, subtype 0, available and connected.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The monitor reacts to this broadcast after start; the changed network info alone calls
        // no listener.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        player.playerBuilder.stop(context);

        assertEquals(List.of(true), states);
    }
}
