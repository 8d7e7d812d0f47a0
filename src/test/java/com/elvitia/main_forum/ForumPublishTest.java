/*
 * Publishing is driven end to end through the publish page's routes, with a signed-in user per
 * test and a backend shared by the whole class. Each test opens pages through app, waits with
 * settle for work the page posts, then reads shown texts or views from whichever page is on top. A
 * picked picture reaches the page as an activity result whose content address the resolver answers
 * with JPEG bytes. Publishing is checked in the user's posts and the forum feed, a saved draft on
 * the drafts page, and a video's text limit by the commit button's alpha.
 */
package com.elvitia.main_forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.main_forum.image.PublishActivity;
import com.elvitia.search.AppScreens;
import com.elvitia.mainforum.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The publish page, opened from its route by a signed-in user: a post with text and a picture
 * reaches the forum feed and the user's own posts; a draft saved there is listed on the drafts
 * page and opens back into the publish page with its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ForumPublishTest {

    /**
     * Class-wide, so the tests share one backend; each signs in with a number of its own before
     * opening a page.
     */
    @ClassRule
    public static final ExternalResource BACKEND = ForumScreens.backend();

    private final ForumScreens app = new ForumScreens();

    /**
     * Closes every screen a test opened, so the next test's app.top() starts from its own pages.
     */
    @After
    public void closeScreens() {
        app.closeAll();
    }

    /**
     * Focuses the field with the given id before setting its text, as a user's tap would; an id
     * absent from page gives null and setText then throws.
     */
    private static void type(Activity page, int id, String text) {
        EditText edit = page.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
    }

    /**
     * The system picker's answer, as the picker stand-in opens it: a content address of the media
     * store, whose provider hands out a small JPEG.
     */
    private static Intent pickedPicture() {
        // A 60 by 80 red bitmap compressed at quality 90 yields real JPEG bytes for the page to
        // decode.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://media/external/images/media/41");
        // From here, opening an input stream on this address through the application's resolver
        // returns these bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        return new Intent().setData(picked);
    }

    @Test
    public void postWithTextAndPictureShowsInFeedAndMyPosts() throws Exception {
        app.signIn("13700001357");
        Activity page = app.open("/forum/publish");
        assertTrue(page instanceof PublishActivity);
        type(page, R.id.et_publish_title, "我拍到的青铜尊");
        type(page, R.id.et_publish_content, "纹饰一圈一圈很细致");
        // Granted before the tap, since the next line expects the add button to have started an
        // activity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        page.findViewById(R.id.fl_publish_add).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // Answers that started intent with RESULT_OK and the picture's address, as the picker
        // closing would.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, pickedPicture());
        app.settle(500);
        page.findViewById(R.id.tv_publish_commit).performClick();
        app.settle(3000);

        // The user's posts and their picture view are read while this page is on top, before the
        // main screen opens over it.
        app.open("/forum/my_publish");
        String mine = app.shownTexts();
        View picture = app.findById(R.id.iv_my_publish_content_image);
        // The forum tab of the main screen, as dm://community opens it.
        assertEquals("com.velrelor.shanhai.MainActivity", app.open("/app/main?jump_tab=1").getClass().getName());
        String feed = app.shownTexts();
        assertTrue(mine, mine.contains("我拍到的青铜尊"));
        assertNotNull("the post's picture", picture);
        assertTrue(feed, feed.contains("我拍到的青铜尊"));
    }

    @Test
    public void savedDraftIsListedAndReopens() throws Exception {
        app.signIn("13700002468");
        Activity page = app.open("/forum/publish");
        type(page, R.id.et_publish_title, "草稿里的编钟");
        type(page, R.id.et_publish_content, "还没写完");
        // Saving asks first; the button carrying the forum_publish_save text confirms it.
        page.findViewById(R.id.tv_publish_save).performClick();
        app.settle(500);
        ForumScreens.tap(app.find(page.getString(R.string.forum_publish_save)));
        app.settle(500);

        app.open("/forum/publish_drafts");
        String drafts = app.shownTexts();
        assertTrue(drafts, drafts.contains("草稿里的编钟"));
        // The drafts page's edit view opens the listed draft back in the publish page.
        app.top().findViewById(R.id.view_forum_edit).performClick();
        app.settle(1500);
        Activity reopened = app.top();
        assertTrue(reopened instanceof PublishActivity);
        assertEquals("草稿里的编钟", ((EditText) reopened.findViewById(R.id.et_publish_title)).getText().toString());
    }

    @Test
    public void videoTextCutBackUnderTheLimitMakesPublishActiveAgain() throws Exception {
        app.signIn("13700003579");
        // As the forum tab opens it once a video is picked.
        AppScreens.readyRouterInterceptors();
        ARouter.getInstance().build("/forum/publish").withString(PublishActivity.EXTRA_VIDEO_URI, "/sdcard/DCIM/clip.mp4")
                .navigation(RuntimeEnvironment.getApplication());
        app.settle(2000);
        Activity page = app.top();
        assertTrue(page instanceof PublishActivity);
        View commit = page.findViewById(R.id.tv_publish_commit);
        StringBuilder tooLong = new StringBuilder();
        // The loop runs MAX_VIDEO_CONTENT_LENGTH + 1 times: with a limit of 500 the text is 501
        // characters, one past it.
        for (int i = 0; i <= PublishActivity.MAX_VIDEO_CONTENT_LENGTH; i++) {
            tooLong.append('字');
        }
        type(page, R.id.et_publish_content, tooLong.toString());
        app.settle(300);
        // A delta of 0 demands the exact disabled alpha.
        assertEquals(PublishActivity.DISABLED_ALPHA, commit.getAlpha(), 0f);
        type(page, R.id.et_publish_content, "出土时的一段短片");
        app.settle(300);
        // Cut to 8 characters, the text is under the limit again and the button returns to full
        // alpha.
        assertEquals(1f, commit.getAlpha(), 0f);
    }
}
