/*
 * Runs CommentActivity under Robolectric against a local BackendServer that the class rule starts
 * once for the class. Three tests drive VodCommentPresenter directly, each through a
 * TaskRequestBuilder subclass whose request never calls its callback. These tests check the page
 * number each request carries, and that a refreshed hot list does not repeat its sunk comments.
 * Each test builds its own activity and ends it through pause, stop and destroy.
 */
package com.elvitia.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvitia.comment.bean.CommentEntity;
import com.elvitia.comment.render.VodCommentPresenter;
import com.velrelor.shanhai.CommentActivity;
import com.velrelor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpParams;

import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;

import backend.BackendServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        // Kept as a field so that after() stops the object that before() stored.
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
        // Each of the 40 rounds moves the main looper's clock on by 100 ms and sleeps 50 ms of
        // real time. That gives about 4 s of looper time and 2 s of wall time, so work done off
        // the main thread can post its results back before the asserts run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        CommentActivity activity = screen.get();
        assertTrue(activity.findViewById(R.id.tv_hot_title).isShown());
        assertTrue(activity.findViewById(R.id.icon_no_comment).isShown());
        screen.pause().stop().destroy();
    }

    /** Scrolling on asks for the next page that the presenter counts, in the hot and the latest order. */
    @Test
    public void nextPagesAskForThePresentersPage() throws Exception {
        ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class).setup();
        List<String> asked = new ArrayList<>();
        // The overriding request only records the URL and returns null. No response ever reaches
        // the presenter, so the test sees only which URLs were asked for.
        VodCommentPresenter presenter = new VodCommentPresenter(screen.get(), new TaskRequestBuilder(screen.get()) {
            @Override
            public <T> ErrorInfo request(String url, HttpParams params, HttpCallBack<T> callback) {
                asked.add(url);
                return null;
            }
        });
        // The two counters get different values, so the page parameter of each request shows which
        // counter it used.
        presenter.commentPage = 2;
        presenter.hotPage = 3;
        // The asserts below require the first call (true) to use commentPage (2) and the second
        // (false) to use hotPage (3).
        presenter.onItemStateChanged(true, 2);
        presenter.onItemStateChanged(false, 2);
        assertEquals(2, asked.size());
        // The ampersands on both sides keep page=2 from matching a longer value such as page=20.
        assertTrue(asked.get(0), asked.get(0).contains("&page=2&"));
        assertTrue(asked.get(1), asked.get(1).contains("&page=3&"));
        screen.pause().stop().destroy();
    }

    /** A pull to refresh after the whole hot list was loaded asks for the hot list again. */
    @Test
    public void refreshAfterWholeListAsksAgain() throws Exception {
        ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class).setup();
        List<String> asked = new ArrayList<>();
        VodCommentPresenter presenter = new VodCommentPresenter(screen.get(), new TaskRequestBuilder(screen.get()) {
            @Override
            public <T> ErrorInfo request(String url, HttpParams params, HttpCallBack<T> callback) {
                asked.add(url);
                return null;
            }
        });
        // One comment on page 1 with a page size of 20 and a commentCount of 1 means the hot list
        // arrived whole.
        CommentEntity.Data data = new CommentEntity.Data();
        data.page = 1;
        data.pageSize = 20;
        data.commentCount = 1;
        data.list = new ArrayList<>(List.of(new CommentEntity.Data.Comment()));
        presenter.handleHotData(data, 1);
        presenter.showEmptyState(true, false);
        // Idling runs whatever the call posted to the main looper before the requests are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("&page=1&"));
        screen.pause().stop().destroy();
    }

    /** After a pull to refresh, the opened sunk comments show each sunk comment once. */
    @Test
    public void refreshKeepsNoOldSunkComments() throws Exception {
        ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class).setup();
        VodCommentPresenter presenter = new VodCommentPresenter(screen.get(), new TaskRequestBuilder(screen.get()) {
            @Override
            public <T> ErrorInfo request(String url, HttpParams params, HttpCallBack<T> callback) {
                return null;
            }
        });
        // Each round delivers page 1 with one plain comment and one sunk comment (noSink -1). The
        // refresh follows only the first round, so the second round is the refreshed first page
        // arriving again.
        for (int round = 0; round < 2; round++) {
            CommentEntity.Data.Comment sunk = new CommentEntity.Data.Comment();
            sunk.noSink = -1;
            CommentEntity.Data data = new CommentEntity.Data();
            data.page = 1;
            data.pageSize = 20;
            data.commentCount = 2;
            data.list = new ArrayList<>(List.of(new CommentEntity.Data.Comment(), sunk));
            presenter.handleHotData(data, 1);
            if (round == 0) {
                presenter.showEmptyState(true, false);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        presenter.showLoading(true);
        // A count of 1 means the first round's sunk comment was not kept next to the second
        // round's.
        long sunkShown = presenter.getReplies(2, false).stream().filter(c -> c.noSink == -1).count();
        assertEquals(1, sunkShown);
        screen.pause().stop().destroy();
    }
}
