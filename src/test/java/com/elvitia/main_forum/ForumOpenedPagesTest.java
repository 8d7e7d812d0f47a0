package com.elvitia.main_forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnono.WalletScreens;
import com.elvitia.main_forum.activity.search.PublishSearchActivity;
import com.elvitia.main_forum.explain.IxtaViaContentEditActivity;
import com.elvitia.main_forum.explain.IxtaViaPublishActivity;
import com.elvitia.main_forum.image.ForumImgDetailActivity;
import com.elvitia.main_forum.image.MyPublishFragment;
import com.elvitia.main_forum.image.PublishActivity;
import com.elvitia.main_forum.video.ui.VideoAdditionalActivity;
import com.elvitia.main_forum.video.ui.VideoPlayActivity;
import com.elvitia.mainforum.R;
import com.elvitia.mylibrary.LibraryScreensTest;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The pages that other forum pages open, as those pages open them: an AI explain written in its
 * editor is spoken by the server and published into the Me tab's AI explain list, and an empty one
 * is refused with its toast; a part marked below a polish result is polished as well; an antique found in the antique search is related on the publish page;
 * the supplementary text of a video is kept for the video publish page; an activity picked from the
 * list asks for supplementary text, refuses an empty one and sends it with the video; a topic's post
 * opens its page; a video picked from the forum's publish button starts under review and plays from
 * the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ForumOpenedPagesTest {

    @ClassRule
    public static final ExternalResource BACKEND = ForumScreens.backend();

    private final ForumScreens app = new ForumScreens();

    @After
    public void closeScreens() {
        app.closeAll();
    }

    /** As Android does when a screen opened for a result closes: its result goes to the one below. */
    private void returnResult(Activity from) throws Exception {
        int code = shadowOf(from).getResultCode();
        android.content.Intent data = shadowOf(from).getResultIntent();
        app.settle(600);
        shadowOf(app.top()).receiveResult(from.getIntent(), code, data);
        app.settle(600);
    }

    @Test
    public void explainIsEditedSpokenAndPublished() throws Exception {
        app.signIn("13700011223");
        // As the antique page's "contribute" button opens it.
        IxtaViaPublishActivity page = (IxtaViaPublishActivity) app.open("/forum/publish_ai_explain?antiqueId=303&antiqueName=曾侯乙编钟");
        ((EditText) page.findViewById(R.id.et_content_title)).setText("听编钟讲两千年前的音乐");
        page.findViewById(R.id.tv_content).performClick();
        app.settle(1500);
        IxtaViaContentEditActivity editor = (IxtaViaContentEditActivity) app.top();
        String text = "曾侯乙编钟出土于湖北随州，共六十五件，一钟能敲出两个音，音域跨越五个八度，"
                + "至今仍能演奏完整的乐曲，是战国早期青铜铸造与音乐成就的见证。";
        editor.editorHelper.getFocusedEdit().setText(text);
        app.settle(600);
        editor.findViewById(R.id.tv_apply).performClick();
        returnResult(editor);
        assertEquals(text, ((TextView) page.findViewById(R.id.tv_content)).getText().toString());

        RecyclerView styles = page.findViewById(R.id.rv_style);
        styles.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle(600);
        page.findViewById(R.id.iv_cb).performClick();
        app.settle(600);
        page.findViewById(R.id.tv_publish_commit).performClick();
        app.settle(4000);
        // The speech arrives on the event stream and the sheet offers to publish it.
        TextView publish = (TextView) app.findById(R.id.tv_publish);
        assertNotNull("the spoken explain in\n" + app.shownTexts(), publish);
        ForumScreens.tap(publish);
        app.settle(3000);

        // Published, it opens the user's Me tab, whose AI explain list holds it.
        ForumScreens.tap(app.find(app.top().getString(R.string.post_ai_explain)));
        app.settle(1500);
        String mine = ForumScreens.texts(ForumScreens.fragment(app.top(), MyPublishFragment.class,
                list -> list.contentType == MyPublishFragment.TYPE_AI_EXPLAIN).getView());
        assertTrue(mine, mine.contains("听编钟讲两千年前的音乐"));
    }

    @Test
    public void emptyExplainIsRefusedWithItsToast() throws Exception {
        app.signIn("13700011667");
        IxtaViaPublishActivity page = (IxtaViaPublishActivity) app.open("/forum/publish_ai_explain");
        ForumScreens.touch(page.findViewById(R.id.tv_publish_commit));
        app.settle(600);
        assertEquals(page.getString(R.string.forum_ai_publish_antique_wrongful_tips), ShadowToast.getTextOfLatestToast());
        assertNull("no generating sheet", page.genDialog);
    }

    @Test
    public void partAfterAPolishResultIsPolishedToo() throws Exception {
        app.signIn("13700011778");
        app.open("/forum/publish_ai_explain?antiqueId=303&antiqueName=曾侯乙编钟").findViewById(R.id.tv_content).performClick();
        app.settle(1500);
        IxtaViaContentEditActivity editor = (IxtaViaContentEditActivity) app.top();
        EditText first = editor.editorHelper.getFocusedEdit();
        first.setText("曾侯乙编钟出土于湖北随州，共六十五件。一钟能敲出两个音，音域跨越五个八度。");
        // The user marks "共六十五件"; a marked text's action mode clears noSelection.
        first.setSelection(13, 18);
        editor.noSelection = false;
        editor.findViewById(R.id.tv_ai_better).performClick();
        app.settle(3000);
        assertNotNull("the polish result in\n" + app.shownTexts(), editor.editorHelper.resultView);
        // Then marks "一钟能敲出" in the text below the result and polishes it as well.
        EditText rest = editor.editorHelper.getEditors().get(1);
        rest.requestFocus();
        rest.setSelection(1, 6);
        editor.findViewById(R.id.tv_ai_better).performClick();
        app.settle(600);
        android.view.ViewGroup column = (android.view.ViewGroup) rest.getParent();
        assertEquals(editor.editorHelper.aiBlock, column.getChildAt(column.indexOfChild(rest) + 1));
    }

    @Test
    public void antiqueFoundInSearchIsRelated() throws Exception {
        app.signIn("13700011334");
        PublishActivity page = (PublishActivity) app.open("/forum/publish");
        page.findViewById(R.id.ll_antique_select).performClick();
        app.settle(1500);
        PublishSearchActivity search = (PublishSearchActivity) app.top();
        ((EditText) search.findViewById(R.id.et_search)).setText("编钟");
        search.findViewById(R.id.tv_search).performClick();
        app.settle(2000);
        String found = app.shownTexts();
        assertTrue(found, found.contains("曾侯乙编钟"));
        ForumScreens.tap(app.find("曾侯乙编钟"));
        returnResult(search);
        assertEquals(page, app.top());
        String shown = app.shownTexts();
        assertTrue(shown, shown.contains("曾侯乙编钟"));
    }

    @Test
    public void videoSupplementaryTextIsKept() throws Exception {
        app.signIn("13700011445");
        // As an activity's "contribute" link (dm://publish) opens the video publish page.
        PublishActivity page = (PublishActivity) app.open("/forum/publish?publish_mode=1&activityId=601&activityTitle=经纬计划·青铜季&isSupplyText=1");
        page.findViewById(R.id.tv_go_additional).performClick();
        app.settle(1500);
        VideoAdditionalActivity additional = (VideoAdditionalActivity) app.top();
        ((EditText) additional.findViewById(com.elvitia.mainforum.R.id.et)).setText("作品拍摄于湖北省博物馆编钟演奏厅");
        app.settle(600);
        additional.findViewById(com.elvitia.mainforum.R.id.tv_commit).performClick();
        app.settle(1000);
        assertEquals(page.getString(R.string.go_edit), ((TextView) page.findViewById(R.id.tv_go_additional)).getText().toString());

        // Opened again, the page holds the text that was written.
        page.findViewById(R.id.tv_go_additional).performClick();
        app.settle(1500);
        assertEquals("作品拍摄于湖北省博物馆编钟演奏厅", ((EditText) app.top().findViewById(R.id.et)).getText().toString());
    }

    @Test
    public void listedActivityAsksForSupplementaryTextAndSendsIt() throws Exception {
        app.signIn("13700011667");
        File video = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "bells.mp4");
        try (InputStream in = ApplicationProvider.getApplicationContext().getResources().openRawResource(R.raw.bg_video);
             FileOutputStream out = new FileOutputStream(video)) {
            in.transferTo(out);
        }
        // As the forum's video button opens the publish page with the video picked from the album.
        ARouter.getInstance().build("/forum/publish").withInt("publish_mode", 1).withString("key_video_uri", video.getPath())
                .navigation(ApplicationProvider.getApplicationContext());
        app.settle(2000);
        PublishActivity page = (PublishActivity) app.top();
        ForumScreens.touch(page.findViewById(R.id.ll_activity_select));
        app.settle(1500);
        ForumScreens.touch(app.findById(R.id.tv_ok));
        app.settle(600);
        // The listed activity asks for supplementary text: without it the video is not published,
        // nor is an empty text kept.
        ForumScreens.touch(page.findViewById(R.id.tv_publish_commit));
        app.settle(600);
        assertEquals(page, app.top());
        ForumScreens.touch(page.findViewById(R.id.tv_go_additional));
        app.settle(1500);
        VideoAdditionalActivity additional = (VideoAdditionalActivity) app.top();
        ForumScreens.touch(additional.findViewById(R.id.tv_commit));
        app.settle(600);
        assertEquals(additional, app.top());
        ((EditText) additional.findViewById(R.id.et)).setText("编钟演奏厅现场录制");
        ForumScreens.touch(additional.findViewById(R.id.tv_commit));
        app.settle(1000);
        ((EditText) page.findViewById(R.id.et_publish_title)).setText("编钟演奏");
        ForumScreens.touch(page.findViewById(R.id.tv_publish_commit));
        app.settle(4000);
        String posts = WalletScreens.backendRows("posts");
        assertTrue(posts, posts.contains("\"supplyText\":\"编钟演奏厅现场录制\",\"activityId\":\"601\""));
    }

    @Test
    public void newVideoStartsUnderReviewAndPlaysFromTheMeTab() throws Exception {
        app.signIn("13700011556");
        File video = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "clip.mp4");
        try (InputStream in = ApplicationProvider.getApplicationContext().getResources().openRawResource(R.raw.bg_video);
             FileOutputStream out = new FileOutputStream(video)) {
            in.transferTo(out);
        }
        // The forum's publish button, its video choice, and the system picker's answer: the video's media store address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        Robolectric.setupContentProvider(LibraryScreensTest.MediaRows.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, video.getAbsolutePath());
        Uri picked = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        Activity main = app.open("/app/main");
        // The day's card, when the server's answer comes in time, covers the home for 4 s.
        app.settle(4000);
        ForumScreens.touch(app.find("Forum"));
        app.settle(1500);
        ForumScreens.touch(app.findById(R.id.iv_pub));
        app.settle(600);
        ForumScreens.tap(app.findById(R.id.iv_video));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        while (!Intent.ACTION_GET_CONTENT.equals(picker.intent.getAction())) {
            picker = shadowOf(main).getNextStartedActivityForResult();
        }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        app.settle(1500);
        PublishActivity publish = (PublishActivity) app.top();
        ((EditText) publish.findViewById(R.id.et_publish_title)).setText("我拍的编钟演奏");
        ForumScreens.touch(publish.findViewById(R.id.tv_publish_commit));
        app.settle(3000);

        // The Me tab's videos: the new one is under review, and its card opens the review player.
        ForumScreens.touch(app.find("Me"));
        app.settle(1500);
        ForumScreens.tap(app.find(app.top().getString(R.string.post_video)));
        app.settle(1500);
        ForumScreens.tap(app.findById(com.elvitia.basecore.R.id.iv_home_pic));
        app.settle(2000);
        VideoPlayActivity page = (VideoPlayActivity) app.top();
        assertEquals(0, page.feedBean.getStatus());
        // The player buffers on a thread of its own, which a busy machine runs later.
        for (int i = 0; i < 40 && !page.player.isPlaying(); i++) {
            app.settle(250);
        }
        assertTrue(page.player.isPlaying());
        assertEquals(View.GONE, page.findViewById(R.id.jbp_play_icon).getVisibility());
        ForumScreens.touch(page.findViewById(R.id.iv_back));
        app.settle(600);
        assertTrue(page.isFinishing());
    }

    @Test
    public void topicPostOpensItsPage() throws Exception {
        // As a post's topic tag opens the topic; the post's page gets the listed post itself.
        app.open("/forum/topic_list?topicId=401&topicName=我心中的镇馆之宝");
        ForumScreens.tap(app.find("近距离看后母戊鼎"));
        app.settle(2000);
        assertTrue(app.top().getClass().getName(), app.top() instanceof ForumImgDetailActivity);
        String shown = app.shownTexts();
        assertTrue(shown, shown.contains("终于在展厅里看到了它"));
    }
}
