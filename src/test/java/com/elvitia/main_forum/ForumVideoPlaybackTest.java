package com.elvitia.main_forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.elvitia.main_forum.video.bean.ForumFeedBean;
import com.elvitia.main_forum.video.test.FeedPlayerHolder;

import com.elvitia.mainforum.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum video page plays its post's video through the player core to the system player, and
 * the player's start, pause and end reach the page: its play icon hides while the video plays and
 * shows while it is paused, and at the end the page plays the video again; its back button closes
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ForumVideoPlaybackTest {

    @ClassRule
    public static final ExternalResource BACKEND = ForumScreens.backend();

    private final ForumScreens app = new ForumScreens();

    @After
    public void close() {
        app.closeAll();
    }

    @Test
    public void videoPostPlaysAndThePageFollowsThePlayer() throws Exception {
        // The system player's media: what the page opens is a 20-second video.
        List<DataSource> opened = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(20000, 0);
        });
        Activity page = app.open("/forum/forum_video?feedId=504");
        View playIcon = page.findViewById(R.id.jbp_play_icon);
        // What the player layer tells the page's other layers: 3 paused, 2 playing, 0 ended.
        List<Integer> statuses = new ArrayList<>();
        RecyclerView pages = (RecyclerView) ((ViewGroup) page.findViewById(R.id.view_pager_feed_player)).getChildAt(0);
        FeedPlayerHolder holder = (FeedPlayerHolder) pages.findViewHolderForAdapterPosition(0);
        holder.playerLayer.moonbox3.observe("video_status_event", (LiveDataObserver<Integer>) statuses::add);

        // The post's video (its address from the video platform) is opened; the next post's is preloaded beside it.
        String url = holder.playerLayer.feedItem.mVideoTask.getPreferredUrl();
        assertTrue(url, url.endsWith("/upload/v1/object/shanhai/seed/video-504.mp4"));
        assertTrue(opened.contains(DataSource.toDataSource(url)));
        assertEquals(View.GONE, playIcon.getVisibility());

        ForumScreens.touch(page.findViewById(R.id.cl_message_root));
        app.settle(1000);
        assertEquals(View.VISIBLE, playIcon.getVisibility());

        app.settle(600);
        ForumScreens.touch(page.findViewById(R.id.cl_message_root));
        app.settle(1000);
        assertEquals(View.GONE, playIcon.getVisibility());

        // At its end the video plays again from the start.
        app.settle(20000);
        assertEquals(List.of(3, 2, 0, 2), statuses.subList(0, 4));
        ForumScreens.touch(page.findViewById(R.id.iv_back));
        app.settle(600);
        assertTrue(page.isFinishing());
    }

    /** The seek bar's buffered part shows how much of the video the system player has buffered. */
    @Test
    public void seekBarShowsWhatThePlayerHasBuffered() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        Activity page = app.open("/forum/forum_video?feedId=504");
        RecyclerView pages = (RecyclerView) ((ViewGroup) page.findViewById(R.id.view_pager_feed_player)).getChildAt(0);
        FeedPlayerHolder holder = (FeedPlayerHolder) pages.findViewHolderForAdapterPosition(0);
        // The system players report 60 % of their videos buffered.
        for (MediaPlayer player : players) {
            MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
            if (buffering != null) {
                buffering.onBufferingUpdate(player, 60);
            }
        }
        app.settle(2000);
        assertEquals(600, holder.messageLayer.binding.seekBarFeed.getSecondaryProgress());
    }

    @Test
    public void aPageReusedForAPostWithoutAuthorShowsNoAuthor() throws Exception {
        Activity page = app.open("/forum/forum_video?feedId=504");
        RecyclerView pages = (RecyclerView) ((ViewGroup) page.findViewById(R.id.view_pager_feed_player)).getChildAt(0);
        FeedPlayerHolder holder = (FeedPlayerHolder) pages.findViewHolderForAdapterPosition(0);
        View avatar = holder.itemView.findViewById(R.id.iv_forum_avatar);
        View name = holder.itemView.findViewById(R.id.tv_forum_user_name);
        assertEquals(View.VISIBLE, avatar.getVisibility());

        // The list binds the same page again, now to a post that has no author.
        ForumFeedBean post = holder.messageLayer.feedBean;
        post.setOwner(null);
        holder.messageLayer.bindFeedItem(0, post);
        app.settle(600);

        // Neither the old author's avatar nor name stays, and tapping where they were opens nothing.
        assertFalse(avatar.performClick());
        assertFalse(name.performClick());
        assertEquals(View.GONE, avatar.getVisibility());
        assertEquals(View.GONE, name.getVisibility());
        assertTrue(app.top() == page);
    }
}
