package com.elvitia.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elvitia.search.AppScreens;
import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.share4.ShareDelegate;
import app.share5.ShareUrlBuilder;
import app.util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /**
     * The half-screen share panel lists the default targets; a tap on WeChat goes through the
     * panel to the WeChat SDK, which reports WeChat as not installed here, and the app says so.
     */
    @Test
    public void wechatShareReachesTheSdk() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareInfo info = new ShareInfo(null, "后母戊鼎", "https://h5.example/share?collectionId=301", "来山海看看这件文物");
        info.setAllowShare(true);
        info.setTypeList(MGShare.defaultShareTypes());
        MGShare.showShareDialog(activity, info, 0, new ShareDelegate());
        AppScreens.settle(1000);
        MGShare share = (MGShare) activity.getSupportFragmentManager().findFragmentByTag("share");
        View root = share.getDialog().getWindow().getDecorView();
        View wechat = AppScreens.find(root, activity.getString(R.string.share_wechat));
        ((View) wechat.getParent()).performClick();
        AppScreens.settle(4000);
        assertEquals(activity.getString(R.string.login_wx_uninstall), ShadowToast.getTextOfLatestToast());
    }

    /** The panel's H5 row lists the share's other targets, and a tap on its copy-link entry copies the link. */
    @Test
    public void h5RowEntryCopiesTheLink() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareInfo info = new ShareInfo(null, "后母戊鼎", "https://h5.example/share?collectionId=301", "来山海看看这件文物");
        info.setAllowShare(true);
        info.setTypeList(MGShare.defaultShareTypes());
        info.setOtherTypeList(new int[]{BaseShareDialog.COPY_LINK});
        MGShare.showShareDialog(activity, info, 0, new ShareDelegate());
        AppScreens.settle(1000);
        MGShare share = (MGShare) activity.getSupportFragmentManager().findFragmentByTag("share");
        View h5Row = share.getDialog().getWindow().getDecorView().findViewById(R.id.recyclerView_other);
        View copy = AppScreens.find(h5Row, activity.getString(R.string.share_copy_link));
        assertNotNull("the H5 row shows no copy-link entry", copy);
        ((View) copy.getParent()).performClick();
        AppScreens.settle(1000);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://h5.example/share?collectionId=301", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * A QQ-only share of a video that QQ cannot take (it is not installed here) closes the share
     * dialog instead of leaving it empty on the screen.
     */
    @Test
    public void failedQqVideoShareClosesTheDialog() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrefsStore.putCommonString("share_qq_video", "1");
        ShareInfo info = new ShareInfo(null, "后母戊鼎", "https://h5.example/share?collectionId=301", "来山海看看这件文物");
        info.isVideoShare = true;
        info.allowShareToQQMiniApp = true;
        MGShare.showOneTypeShareDialog(activity, info, "qq", new ShareDelegate());
        AppScreens.settle(2000);
        assertEquals(activity.getString(R.string.login_qq_uninstall), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share"));
    }

    /** A WeChat mini-program share of a small picture makes its thumbnail and leaves the caller's picture usable. */
    @Test
    public void wechatMiniProgramShareKeepsTheCallersPicture() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareInfo info = new ShareInfo(null, "后母戊鼎", "https://h5.example/share?collectionId=301", "来山海看看这件文物");
        info.setWXMiniProgram("wx0001", "gh_0001", "pages/detail");
        Bitmap cover = Bitmap.createBitmap(new int[200 * 200], 200, 200, Bitmap.Config.ARGB_8888);
        MGShare.shareWithPlatformApi(activity, "wechat", info, cover);
        assertFalse(cover.isRecycled());
    }

    /** The share page link starts with the page url, then its query: the version and the set fields. */
    @Test
    public void shareUrlStartsWithThePageAndItsQuery() {
        String url = new ShareUrlBuilder().setUrl("https://h5.example/poster").setTitle("后母戊鼎").buildUrl();
        assertEquals("https://h5.example/poster?version=1&title=%E5%90%8E%E6%AF%8D%E6%88%8A%E9%BC%8E", url);
    }

    /** A title and text with an ampersand, an equals sign or a space reach the share page whole. */
    @Test
    public void shareUrlKeepsEachValueWhole() {
        Uri url = Uri.parse(new ShareUrlBuilder().setUrl("https://h5.example/poster").setTitle("Bronze & Jade").setText("a=b c").buildUrl());
        assertEquals("Bronze & Jade", url.getQueryParameter("title"));
        assertEquals("a=b c", url.getQueryParameter("text"));
    }

    /** The daily antique's poster share shows the poster panel, whose WeChat entry reaches the SDK. */
    @Test
    public void dailyAntiquePosterShareReachesTheSdk() throws Exception {
        FragmentActivity daily = (FragmentActivity) AppScreens.open(null, "/collection/daily_antique_info", new Bundle());
        AppScreens.settle(4000);
        daily.findViewById(R.id.iv_share).performClick();
        AppScreens.settle(3000);
        MGShare share = (MGShare) daily.getSupportFragmentManager().findFragmentByTag("share");
        View wechat = AppScreens.find(share.getDialog().getWindow().getDecorView(), daily.getString(R.string.share_wechat));
        ((View) wechat.getParent()).performClick();
        AppScreens.settle(3000);
        assertEquals(daily.getString(R.string.login_wx_uninstall), ShadowToast.getTextOfLatestToast());
    }
}
