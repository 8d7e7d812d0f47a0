/*
 * Drives the app's request layer and the game resource download against the shared BackendServer.
 * send issues a request through one TaskRequestBuilder and idles the main looper before returning;
 * Result keeps the success data or the failure code. The first test chains code request, refused
 * and accepted sign-in, publish and list, each step using what the last one returned.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpParams;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.ApiUrls;
import app.download.ElfCallback;
import app.game.MetaResourceManager;
import unbox.LoadingController;
import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

/**
 * Through the app's own request layer (TaskRequestBuilder, HttpParams, HttpCallBack) against the
 * backend stand-in: a phone sign-in refuses a wrong code and takes the one the server sent, and a
 * post that the signed-in user publishes comes back first in the forum list, as theirs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendStandInTest {

    /**
     * Keeps the last success value in data and the failure code in failCode; cached results are
     * ignored, and a failure leaves data null. Call sites subclass it anonymously, which keeps the
     * type argument readable at runtime.
     */
    static class Result<T> extends HttpCallBack<T> {
        T data;
        int failCode;

        @Override
        public void onCachedResult(T param) {
        }

        @Override
        public void onSuccess(T param) {
            data = param;
        }

        @Override
        public void onFailure(@Nullable T param, int httpStatus, int code, @Nullable String msg, @Nullable Throwable ex) {
            failCode = code;
        }
    }

    /**
     * JUnit 4 builds a new test instance per method, so each test gets its own builder and
     * TaskManager.
     */
    private final TaskRequestBuilder http = new TaskRequestBuilder(RuntimeEnvironment.getApplication(), new TaskManager(true), null);

    /**
     * The idle runs callbacks posted to the main looper; the assertions rely on the response being
     * delivered by then.
     */
    private <T> Result<T> send(String url, HttpParams params, Result<T> callback) {
        http.request(url, params, callback);
        shadowOf(Looper.getMainLooper()).idle();
        return callback;
    }

    /**
     * A null token leaves out the "token" entry, as for sign-in before any token exists.
     */
    private static HttpParams post(String token, String json) {
        HttpParams params = new HttpParams().setMethod("POST").setBodyJson(json);
        return token == null ? params : params.put("token", token);
    }

    @Test
    public void signedInUserPublishesPostThatTheForumListShows() throws Exception {
        BackendServer server = BackendServer.shared();
        String phone = "13700002468";
        // Only the sending of the code matters here; the reply is unused and the code is read back
        // from the server through lastCodeFor.
        send(ApiUrls.SMS_CODE_URL, new HttpParams().put("mobile", phone), new Result<JsonObject>() {
        });
        String code = server.lastCodeFor(phone);
        assertNotNull(code);

        // Prefixing "0" makes the code wrong while keeping its digits, so the server must refuse
        // with BAD_REQUEST and no data.
        Result<JsonObject> refused = send(ApiUrls.SMS_LOGIN,
                post(null, "{\"mobile\":\"" + phone + "\",\"mobileCode\":\"0" + code + "\"}"), new Result<JsonObject>() {
                });
        assertNull(refused.data);
        assertEquals(Router.BAD_REQUEST, refused.failCode);

        Result<JsonObject> user = send(ApiUrls.SMS_LOGIN,
                post(null, "{\"mobile\":\"" + phone + "\",\"mobileCode\":\"" + code + "\"}"), new Result<JsonObject>() {
                });
        // The token from the accepted sign-in goes with the publish request.
        String token = user.data.get("token").getAsString();

        Result<JsonVoid> published = send(ApiUrls.PUBLISH_FEED,
                post(token, "{\"title\":\"编钟现场\",\"content\":\"今天听了编钟演奏\",\"feedType\":1}"), new Result<JsonVoid>() {
                });
        assertNotNull(published.data);

        // Page 1 must start with the post just published, and its owner uid must equal the uid
        // returned at sign-in.
        Result<JsonObject> list = send(ApiUrls.FORUM_IMAGE_LIST, new HttpParams().put("page", "1"), new Result<JsonObject>() {
        });
        JsonObject first = list.data.getAsJsonArray("contents").get(0).getAsJsonObject();
        assertEquals("编钟现场", first.get("title").getAsString());
        assertEquals(user.data.get("uid").getAsString(), first.getAsJsonObject("owner").get("uid").getAsString());
    }

    /**
     * The game's resources: the static config that the game fetches names a package on the server,
     * which is downloaded and unpacked where the game's pages read their pictures.
     */
    @Test
    public void gameResourcesAreDownloadedAndUnpacked() throws Exception {
        // The return value is unused; the call comes first so the server exists when the fetch
        // runs.
        BackendServer.shared();
        appcontext.AppContext.init(RuntimeEnvironment.getApplication());
        // The fetch ends off the test thread; success or error counts down the latch, and the
        // error message is kept for the assert.
        CountDownLatch done = new CountDownLatch(1);
        String[] error = new String[1];
        MetaResourceManager.getInstance().fetchMetaUrl(RuntimeEnvironment.getApplication(), new ElfCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                done.countDown();
            }

            @Override
            public void onError(Object status, String msg) {
                error[0] = msg;
                done.countDown();
            }

            @Override
            public void onProgress(float progress) {
            }
        });
        // The boolean from await is ignored: after a 10 s timeout the test goes on with error
        // still null and fails only at the frame count.
        done.await(10, TimeUnit.SECONDS);
        assertNull(error[0]);
        // Two frames must be readable from FRAME_FOLDER once the package is unpacked.
        assertEquals(2, LoadingController.framesOf(LoadingController.FRAME_FOLDER).size());
    }
}
