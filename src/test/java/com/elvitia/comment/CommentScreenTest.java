package com.elvitia.comment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velrelor.shanhai.CommentActivity;

import backend.BackendServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The comment screen (CommentActivity, opened from its manifest entry): it asks the comment server
 * for the first page of hot comments; the backend stand-in does not give that list, so the list
 * shows its hot/new header and the no-comment row.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentScreenTest {

    /** Starts the backend stand-in outside the sandbox, before the app's classes load. */
    @ClassRule
    public static final ExternalResource BACKEND = new ExternalResource() {
        private BackendServer server;

        @Override
        protected void before() throws Throwable {
            server = BackendServer.start(0).pointAppHere();
        }

        @Override
        protected void after() {
            server.stop();
        }
    };

    @Test
    public void failedFirstPageShowsNoCommentRow() throws Exception {
        ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class).setup();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        CommentActivity activity = screen.get();
        assertTrue(activity.findViewById(R.id.tv_hot_title).isShown());
        assertTrue(activity.findViewById(R.id.icon_no_comment).isShown());
        screen.pause().stop().destroy();
    }
}
