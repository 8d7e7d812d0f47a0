package com.elvitia.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import com.elvitia.comment.bean.CommentListResponse;
import com.elvitia.comment.ui.DMCommentListFragment;
import com.elvitia.detail.adapter.AntiqueDetailItemViewHolder;
import com.velrelor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpParams;
import com.elvitia.detail.ui.AntiqueDetailActivity;
import com.elvitia.detail.ui.AntiqueDetailV2Fragment;
import com.elvitia.detail.view.AntiqueAnnouncerLayout;
import com.elvitia.detail.view.AntiqueNestRecyclerView;
import com.elvitia.mylibrary.R;
import com.elvitia.rallerel.nft.EvlaVoViewer;
import com.elvitia.rallerel.nft.threed.MgModelViewer2;
import com.elvitia.main_forum.ForumScreens;
import com.elvitia.search.AppScreens;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.story.AntiqueStoryFragment;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.common.Md5Utils;
import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;
import app.player2.PlayerManager;
import app.util.PrefsStore;
import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.NodeParent;
import evlavo.EvlaVoHelper;

@RunWith(RobolectricTestRunner.class)
public class AntiqueDetailScreenTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /**
     * The scene view is shared by every model viewer of the run: it is paused as leaving the page
     * pauses it, so that the next viewer's resume starts its frames again.
     */
    @After
    public void leavePage() {
        if (MgModelViewer2.sceneView != null) {
            MgModelViewer2.pauseScene();
        }
    }

    /** An antique's route opens its detail page with what the backend holds for it. */
    @Test
    public void opensTheBackendsAntique() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "301");
        Activity detail = AppScreens.open(null, "/collection/antique_detail", extras);
        assertTrue(detail instanceof AntiqueDetailActivity);
        AppScreens.settle(4000);
        String shown = String.join("|", AppScreens.texts(detail));
        assertTrue(shown, shown.contains("后母戊鼎"));
        assertTrue(shown, shown.contains("商代晚期的大型青铜方鼎"));
    }

    /** An antique that has tags and no description shows its tags alone. */
    @Test
    public void antiqueWithoutDescriptionShowsItsTags() throws Exception {
        String image = "{\"url\":\"" + AppScreens.baseUrl() + "/upload/v1/object/shanhai/seed/antique-302.jpg\",\"w\":720,\"h\":960}";
        AppScreens.backendInsert("antiques", "{\"collectionId\":\"398\",\"title\":\"青铜短剑\",\"museumId\":\"298\",\"categoryId\":\"98\","
                + "\"tags\":\"国宝\",\"is3D\":false,\"colorCode\":\"#4A5A4E\",\"image\":" + image + "}");
        Bundle extras = new Bundle();
        extras.putString("id", "398");
        Activity detail = AppScreens.open(null, "/collection/antique_detail", extras);
        AppScreens.settle(4000);
        String desc = ((TextView) detail.findViewById(R.id.tv_feed_desc)).getText().toString();
        assertTrue(desc, desc.startsWith("国宝") && !desc.contains("null"));
    }

    /** A 3D antique's page opens on its model: the viewer shows in the page and loads the backend's model file. */
    @Test
    public void opensA3dAntiqueOnItsModel() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "303");
        AntiqueDetailActivity detail = (AntiqueDetailActivity) AppScreens.open(null, "/collection/antique_detail", extras);
        AppScreens.settle(5000);
        View viewer = AppScreens.findType(detail.getWindow().getDecorView(), EvlaVoViewer.class);
        assertNotNull(viewer);
        assertEquals(R.id.fl_model_viewer_container, ((View) viewer.getParent()).getId());
        assertTrue(viewer.isShown());
        String url = AppScreens.baseUrl() + "/upload/v1/object/shanhai/seed/antique-303.glb";
        assertTrue(new File(EvlaVoHelper.INSTANCE.getModelDir(detail), Md5Utils.md5(url) + ".glb").isFile());
        Node model = find(MgModelViewer2.sceneView.getScene(), "ModelNode");
        assertNotNull(model);
    }

    /**
     * On a phone's screen the page's controls lie in the window. The first touch on the 3D model
     * shows the first-use guide, whose taps close it; the model still takes touches then, and a
     * touch after clean mode is left enters it again without the guide. In clean mode the light
     * switch and the tip button show there: a tap on the switch turns the scene light over (its
     * light picture shows over the model), a tap on the tip opens it over the page and a tap on the
     * tip closes it.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void controlsLieInThePhonesWindow() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "303");
        Activity detail = AppScreens.open(null, "/collection/antique_detail", extras);
        AppScreens.settle(3000);
        assertInWindow(detail, R.id.feed_content_tab_one, R.id.iv_anti_story, R.id.tv_feed_like, R.id.tv_feed_comment, R.id.tv_feed_share);
        assertFalse(detail.findViewById(R.id.layout_antique_detail_tip).isShown());
        tap(detail.findViewById(R.id.surfaceViewContainer));
        assertInWindow(detail, R.id.view_double_touch, R.id.iv_i_know);
        for (int step = 0; step < 3 && detail.findViewById(R.id.view_double_touch).isShown(); step++) {
            tap(detail.findViewById(R.id.view_double_touch));
        }
        tap(detail.findViewById(R.id.iv_feed_close_clean));
        tap(detail.findViewById(R.id.surfaceViewContainer));
        assertFalse(detail.findViewById(R.id.view_double_touch).isShown());
        assertFalse(detail.findViewById(R.id.tv_feed_share).isShown());
        assertInWindow(detail, R.id.btn_light_switch, R.id.tv_feed_reset, R.id.iv_antique_detail_tip, R.id.iv_feed_close_clean);
        boolean wasOn = AntiqueDetailItemViewHolder.lightOn;
        tap(detail.findViewById(R.id.btn_light_switch));
        assertEquals(!wasOn, AntiqueDetailItemViewHolder.lightOn);
        assertEquals(!wasOn, detail.findViewById(R.id.lightPic).isShown());
        tap(detail.findViewById(R.id.iv_antique_detail_tip));
        assertInWindow(detail, R.id.tv_tip_button);
        tap(detail.findViewById(R.id.tv_tip_button));
        assertFalse(detail.findViewById(R.id.layout_antique_detail_tip).isShown());
    }

    /** Leaving clean mode shows the page's tabs again, so the creation tab opens the related stories. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void tabsComeBackWhenCleanModeEnds() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "301");
        Activity detail = AppScreens.open(null, "/collection/antique_detail", extras);
        AppScreens.settle(3000);
        // A returning user, who has seen the first-use guide.
        PrefsStore.put("", AntiqueDetailV2Fragment.GUIDE_KEY, true);
        tap(detail.findViewById(R.id.surfaceViewContainer));
        assertFalse(detail.findViewById(R.id.tab_layout).isShown());
        tap(detail.findViewById(R.id.iv_feed_close_clean));
        tap(((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).view);
        AppScreens.settle(3000);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_pager)).getCurrentItem());
        assertTrue(String.join("|", AppScreens.texts(detail)), AppScreens.texts(detail).contains("相关故事"));
    }

    /**
     * A user who played the AI guide before opens an antique from a post about it: its guide talks,
     * pauses while the creation tab is shown and goes on when the antique tab is back.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void guideTalkPausesWhileTheCreationTabIsShown() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(95000, 0));
        AntiqueAnnouncerLayout.userRequestedPlay = true;
        try {
            Bundle extras = new Bundle();
            extras.putString("id", "301");
            extras.putString("postId", "501");
            Activity detail = AppScreens.open(null, "/collection/antique_detail", extras);
            AppScreens.settle(4000);
            AntiqueAnnouncerLayout announcer = detail.findViewById(R.id.ll_announcer);
            assertTrue(announcer.isPlaying());
            TabLayout tabs = detail.findViewById(R.id.tab_layout);
            tap(tabs.getTabAt(1).view);
            AppScreens.settle(1000);
            assertFalse(announcer.isPlaying());
            tap(tabs.getTabAt(0).view);
            AppScreens.settle(1000);
            assertTrue(announcer.isPlaying());
        } finally {
            AntiqueAnnouncerLayout.userRequestedPlay = false;
        }
    }

    /** A nested list at its first item, dragged right, lets the page behind it take the drag. */
    @Test
    public void nestedListAtItsStartGivesARightDragToTheParent() {
        AntiqueNestRecyclerView list = new AntiqueNestRecyclerView(ApplicationProvider.getApplicationContext());
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(300, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 100);
        List<Boolean> disallowed = new ArrayList<>();
        list.setCallback(disallowed::add);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 16, MotionEvent.ACTION_MOVE, 160, 50, 0));
        assertEquals(Boolean.FALSE, disallowed.get(disallowed.size() - 1));
    }

    /**
     * A next page of the related stories that fails to load leaves the list as it was: it keeps its
     * story and its footer stops loading, so the list can ask again.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void storiesNextPageThatFailsStopsLoading() throws Exception {
        Activity detail = openStoriesOf301();
        AppScreens.settle(3000);
        AntiqueStoryFragment stories = storyPage(((FragmentActivity) detail).getSupportFragmentManager());
        assertEquals(1, stories.adapter.getData().size());
        // The backend serves these stories in one page; the list asks for the next one (as it does at
        // its end when more follow) while the backend fails it, as it no longer knows the antique.
        Object store = AppScreens.backendStore();
        Object antique = store.getClass().getMethod("find", String.class, String.class, String.class)
                .invoke(store, "antiques", "collectionId", "301");
        Method setText = antique.getClass().getMethod("addProperty", String.class, String.class);
        setText.invoke(antique, "collectionId", "301-gone");
        try {
            stories.adapter.getLoadMoreModule().loadMoreToLoading();
            for (int step = 0; step < 40 && stories.adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading; step++) {
                AppScreens.settle(250);
            }
        } finally {
            setText.invoke(antique, "collectionId", "301");
        }
        assertNotEquals(LoadMoreStatus.Loading, stories.adapter.getLoadMoreModule().getLoadMoreStatus());
        assertEquals(1, stories.adapter.getData().size());
    }

    /**
     * A next page of the comments that fails to load stops the list's footer loading, so the list
     * can ask again.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void commentsNextPageThatFailsStopsLoading() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "301");
        Activity detail = AppScreens.open(null, "/collection/antique_detail", extras);
        AppScreens.settle(3000);
        PrefsStore.put("", AntiqueDetailV2Fragment.GUIDE_KEY, true);
        tap(detail.findViewById(R.id.surfaceViewContainer));
        tap(detail.findViewById(R.id.iv_feed_close_clean));
        tap(detail.findViewById(R.id.tv_feed_comment));
        AppScreens.settle(2000);
        DMCommentListFragment comments = commentPage(((FragmentActivity) detail).getSupportFragmentManager());
        assertFalse(comments.commentAdapter.getData().isEmpty());
        // The list is told more follow, and its server then fails the next page.
        comments.pageResponse = new Gson().fromJson("{\"page\":1,\"hasNext\":true}", CommentListResponse.class);
        comments.taskStarter = new TaskRequestBuilder(detail) {
            @Override
            public <T> ErrorInfo request(String url, HttpParams params, HttpCallBack<T> callback) {
                callback.onFailure(null, 200, 1, "加载失败", null);
                return null;
            }
        };
        comments.commentAdapter.getLoadMoreModule().loadMoreToLoading();
        AppScreens.settle(1000);
        assertEquals(LoadMoreStatus.Fail, comments.commentAdapter.getLoadMoreModule().getLoadMoreStatus());
    }

    /**
     * An audio story that is the first row shown in full on the related stories plays when the list
     * comes to rest, as the list's first shown player does.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void audioStoryShownFirstPlaysWhenTheListRests() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        Activity detail = openStoriesOf301();
        // Frames are drawn as time passes, so the pager turns to the story page as on a phone.
        ViewPager pager = detail.findViewById(R.id.vp_pager);
        for (int step = 0; step < 40 && pager.getScrollX() != pager.getWidth(); step++) {
            detail.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            AppScreens.settle(250);
        }
        AntiqueStoryFragment stories = storyPage(((FragmentActivity) detail).getSupportFragmentManager());
        // The backend serves no audio story: the list gets one as its feed's first page.
        AntiqueStoryFeedListBean.ContentBean audio = new Gson().fromJson("{\"ccType\":4,\"ccConts\":[{\"id\":\"9001\","
                + "\"contTitle\":\"鼎的声音\",\"isUp\":false,\"contFiles\":{\"fileType\":4,\"fileContent\":[\""
                + AppScreens.baseUrl() + "/upload/v1/object/shanhai/seed/story-9001.mp3\"]}}]}", AntiqueStoryFeedListBean.ContentBean.class);
        stories.onFeedListLoaded(new ArrayList<>(List.of(audio)));
        AppScreens.settle(1500);
        stories.scrollListener.onScrollStateChanged(stories.binding.rvList, RecyclerView.SCROLL_STATE_IDLE);
        SuperPlayerView player = PlayerManager.getInstance().getPlayer();
        for (int step = 0; step < 40 && !player.isPlaying(); step++) {
            AppScreens.settle(250);
        }
        assertTrue(player.isCurrentData(audio.getFirstBean().contFiles));
        assertTrue(player.isPlaying());
    }

    /** Opens antique 301 as a returning user, leaves clean mode and taps its related-stories tab. */
    private static Activity openStoriesOf301() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "301");
        Activity detail = AppScreens.open(null, "/collection/antique_detail", extras);
        AppScreens.settle(3000);
        PrefsStore.put("", AntiqueDetailV2Fragment.GUIDE_KEY, true);
        tap(detail.findViewById(R.id.surfaceViewContainer));
        tap(detail.findViewById(R.id.iv_feed_close_clean));
        tap(((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).view);
        return detail;
    }

    private static AntiqueStoryFragment storyPage(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            AntiqueStoryFragment found = fragment instanceof AntiqueStoryFragment
                    ? (AntiqueStoryFragment) fragment : storyPage(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static DMCommentListFragment commentPage(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            DMCommentListFragment found = fragment instanceof DMCommentListFragment
                    ? (DMCommentListFragment) fragment : commentPage(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertInWindow(Activity activity, int... ids) {
        View decor = activity.getWindow().getDecorView();
        for (int id : ids) {
            View view = activity.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String where = activity.getResources().getResourceEntryName(id) + " at " + at[0] + "," + at[1];
            assertTrue(where, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= decor.getWidth() && at[1] + view.getHeight() <= decor.getHeight());
        }
    }

    /** Presses and releases at the view's middle, as a finger does, after the holder's double-click guard. */
    private static void tap(View view) throws InterruptedException {
        AppScreens.settle(600);
        ForumScreens.touch(view);
        AppScreens.settle(200);
    }

    private static Node find(NodeParent parent, String name) {
        for (Node node : parent.n()) {
            if (name.equals(node.R())) {
                return node;
            }
            Node found = find(node, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
