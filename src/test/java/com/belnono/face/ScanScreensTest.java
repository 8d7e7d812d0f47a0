/*
 * Drives the scan screens the way a wallet web page does. The bridge tests open the wallet's web
 * screen on a page, call the bridge of its WebFragment's web view, take the intent that the web
 * screen started for a result, and build that screen with Robolectric. Pictures reach the screen
 * in two ways: a bitmap queued on the camera view, or a file URI given back as the album's result.
 * Repeated settle calls then wait for the screen to finish before its result is checked. The
 * ID-card test replaces the screen's quality assessment and points the HTTP host at an unreachable
 * port to force one failed upload.
 */
package com.belnono.face;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Color;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnono.WalletScreens;
import com.belnono.face.ui.BankCardScanActivity;
import com.belnono.face.ui.IdentityScanActivity;
import com.belnono.face.ui.camera.CameraView;
import com.belnono.money.config.api.IFileUploadApi;
import com.belnono.money.config.api.bean.ResponseBean;
import com.belnono.money.config.api.bean.UploadFileBean;
import com.belnono.money.web.ThirdWebActivity;
import com.belnono.money.web.WebFragment;
import com.belnono.money.web.webview.DefaultWebBridgeAPI;
import com.belnono.pay.R;
import com.elvitia.search.AppScreens;
import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.velrelor.task.http.host.HostInterceptor;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.RetrofitFactory;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The scan screens, started as a wallet web page starts them: through the bridge of the wallet's
 * web screen (scanBankCard, scanFace).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanScreensTest {

    /**
     * As a class rule, the backend is set up once before the first test of the class and torn down
     * after the last, so every test here runs against the same instance.
     */
    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /**
     * The page address is URL-encoded into the "url" parameter so its own slashes, colon and query
     * cannot clash with the scheme URL built around it. A null from open passes through the cast
     * unchanged, and any other screen class fails with ClassCastException.
     */
    private static ThirdWebActivity openWalletPage() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("url", URLEncoder.encode(AppScreens.baseUrl() + "/portal/h5/gold", "UTF-8"));
        return (ThirdWebActivity) WalletScreens.open("webview", params);
    }

    /**
     * The bridge is reached through homeFragment, which must already be a WebFragment once the web
     * screen is set up. The cast to DefaultWebBridgeAPI lets the tests call its scan and page
     * methods directly instead of from the page's script.
     */
    private static DefaultWebBridgeAPI bridge(ThirdWebActivity web) {
        return (DefaultWebBridgeAPI) ((WebFragment) web.homeFragment).getWebView().getWebBridgeAPI();
    }

    /** The picture handed to the camera is cropped, uploaded, and its address goes back to the page. */
    @Test
    public void scannedBankCardReturnsToTheWebPage() throws Exception {
        ThirdWebActivity web = openWalletPage();
        List<String> answers = new ArrayList<>();
        // The answers::add callback collects, as a string, each answer the bridge sends back to
        // the page, so the test can count them after the result arrives.
        bridge(web).scanBankCard(null, answers::add);
        // scanBankCard does not build the scan screen itself: it asks the web screen to start one
        // for a result, and Robolectric records that request on the web screen's shadow.
        ShadowActivity.IntentForResult scan = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(BankCardScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        BankCardScanActivity screen = Robolectric.buildActivity(BankCardScanActivity.class, scan.intent).setup().get();

        // 856 by 540 pixels keeps the 85.6 by 54 mm shape of a bank card, and the solid colour
        // gives the crop a picture that is not blank.
        Bitmap card = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.rgb(30, 90, 200));
        ((CameraView) screen.findViewById(R.id.camera_view)).setNextPicture(card);
        screen.findViewById(R.id.take_photo_button).performClick();
        AppScreens.settle(300);
        // The confirm button is looked up inside crop_container rather than on the whole screen,
        // so a button with the same id elsewhere in the layout is not the one clicked.
        screen.findViewById(R.id.crop_container).findViewById(R.id.confirm_button).performClick();
        // Polls at most 20 times for 500 ms each, about 10 seconds, and stops as soon as the
        // screen is finishing; if it never finishes, the result-code assertion fails instead of
        // the test hanging.
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            AppScreens.settle(500);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Gives the scan screen's result back to the web screen as the answer to the intent it
        // started; the bridge's answer is checked only after this.
        shadowOf(web).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(1, answers.size());
        JSONObject answer = JSON.parseObject(answers.get(0));
        assertEquals(200, answer.getIntValue("code"));
        String url = answer.getJSONObject("data").getString("bankCardUrl");
        // Downloads the file at the returned address and compares it byte for byte with the
        // screen's imageFile, so the upload must carry exactly the file the screen wrote.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(screen.imageFile.toPath()), in.readAllBytes());
        }
    }

    /** On a phone's screen a small album picture is cropped as the view shows it, and confirmed. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void smallAlbumPictureIsCroppedAndConfirmed() throws Exception {
        ThirdWebActivity web = openWalletPage();
        bridge(web).scanBankCard(null, answer -> { });
        // Unlike the first test, the class of the started intent is not checked before the screen
        // is built from it.
        BankCardScanActivity screen = Robolectric.buildActivity(BankCardScanActivity.class,
                shadowOf(web).getNextStartedActivityForResult().intent).setup().get();
        // Storage read is granted before the album click, so the click can start its picker for a
        // result, which is then taken from the screen's shadow below.
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.album_button).performClick();
        File picture = new File(screen.getCacheDir(), "album.png");
        // A 64 by 64 picture is far smaller than the screen set by the qualifiers: 411 by 891 dp
        // at xxhdpi (three pixels per dp) is 1233 by 2673 pixels.
        Bitmap small = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.rgb(30, 90, 200));
        // Written as a lossless PNG at quality 100 into the cache directory, so the file URI given
        // back below points at a readable file with exactly these pixels.
        try (OutputStream out = new FileOutputStream(picture)) {
            small.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the album's request as a picker would, with the picture's file URI as the result
        // data.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        screen.findViewById(R.id.crop_container).findViewById(R.id.confirm_button).performClick();
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            AppScreens.settle(500);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Files put together in one multipart body go to the file service beside the text fields. */
    @Test
    public void filesInOneMultipartBodyAreUploaded() throws Exception {
        WalletScreens.start();
        // Retrofit's create builds a proxy of IFileUploadApi on the factory's Retrofit instance,
        // and each call of an interface method becomes one HTTP request.
        IFileUploadApi api = RetrofitFactory.getInstance().getRetrofit().create(IFileUploadApi.class);
        Map<String, RequestBody> maps = new HashMap<>();
        // The text fields go as a map of named RequestBody parts; appid carries the API's public
        // app id constant as plain text.
        maps.put("appid", RequestBody.create(MediaType.parse("text/plain"), IFileUploadApi.FILE_PUBLIC_APPID));
        // The file goes in a separate multipart body of type MIXED, beside the map of text fields.
        // It has one part named file, with the filename card.jpg and three bytes of JPEG data.
        MultipartBody files = new MultipartBody.Builder().setType(MultipartBody.MIXED)
                .addFormDataPart("file", "card.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();

        // execute runs the call on the test thread, so no settle is needed. Retrofit's body() is
        // null for a response that is not 2xx, which would fail here with a NullPointerException
        // rather than an assertion message.
        ResponseBean<UploadFileBean> answer = api.uploadFilesMultipartBody(maps, files).execute().body();
        assertEquals("200", answer.getCode());
        assertEquals(1, answer.getData().getFiles().size());
    }

    /**
     * Upload mode: when the card picture of a passing frame fails to upload, the user is asked to
     * scan again, and the next passing frame is uploaded and returned.
     */
    @Test
    public void idCardScanAfterAFailedUploadScansAgain() throws Exception {
        // Starts the identity scan screen directly, without the web page, so the test can reach
        // its qualityAssessment field and feed it frames by hand.
        Intent intent = new Intent(WalletScreens.start(), IdentityScanActivity.class)
                .putExtra("side", 0).putExtra("isvertical", true).putExtra("isUp", true);
        IdentityScanActivity screen = Robolectric.buildActivity(IdentityScanActivity.class, intent).setup().get();
        // The card engine can't be had here: this one finds a card in every frame.
        screen.qualityAssessment = new IDCardQualityAssessment() {
            @Override
            public IDCardQualityResult getQuality(byte[] data, int width, int height, IDCardAttr.IDCardSide side, Rect roi) {
                // Both attr and an 856 by 540 idCardImage are set whatever the frame data, width,
                // height, side or region of interest, so every frame fed below passes with a card
                // picture.
                IDCardQualityResult result = new IDCardQualityResult();
                result.attr = new IDCardAttr();
                result.idCardImage = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
                return result;
            }
        };
        // Nothing normally listens on port 1 of the loopback address, so the upload of the first
        // frame fails. The finally clears the host even if the toast assertion fails, and the
        // second frame depends on that.
        HostInterceptor.setHost("http://127.0.0.1:1");
        try {
            // Sixteen zero bytes and a null camera are enough, because the replaced assessment
            // ignores both.
            screen.onPreviewFrame(new byte[16], null);
            // Polls at most 20 times for 500 ms each until the latest toast asks the user to scan
            // the ID card again.
            for (int i = 0; i < 20 && !"身份证识别失败，请重新识别".equals(ShadowToast.getTextOfLatestToast()); i++) {
                AppScreens.settle(500);
            }
            assertEquals("身份证识别失败，请重新识别", ShadowToast.getTextOfLatestToast());
        } finally {
            HostInterceptor.setHost(null);
        }
        // A second passing frame after the failure shows the screen still takes frames; with the
        // host cleared, it must finish with RESULT_OK and a url extra.
        screen.onPreviewFrame(new byte[16], null);
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            AppScreens.settle(500);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(shadowOf(screen).getResultIntent().getStringExtra("url"));
    }

    /** The face check stays in force: without a licence the face scan does not open. */
    @Test
    public void faceScanDoesNotOpenWithoutALicence() throws Exception {
        ThirdWebActivity web = openWalletPage();
        // Camera is granted so that the missing licence, and not a missing permission, is what
        // keeps the face scan from opening.
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // scanFace takes an org.json object, unlike the fastjson objects used above to read
        // answers, and the stepNum of 3 is passed as a string.
        bridge(web).scanFace(new org.json.JSONObject("{\"stepNum\":\"3\"}"), answer -> { });
        AppScreens.settle(2000);
        // Neither a started screen nor any other toast may follow: the latest toast must be the
        // authorization-failed text.
        assertNull(shadowOf(web.getApplication()).getNextStartedActivity());
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }
}
