/*
 * Checks the order of HttpDownloader's callbacks when the connection fails: onStart must come
 * before onError, and onComplete must not run. A callback appends a name per event, and the test
 * polls until "error" shows up.
 */
package app.download2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import network.NetworkProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpDownloaderTest {

    /** A download that fails (nothing listens on the port) reports its start first, then the error. */
    @Test
    public void startIsReportedBeforeTheDownloadFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        new HttpDownloader(app).download("http://127.0.0.1:1/app.apk", app.getCacheDir().getPath(), "app.apk",
                new NetworkProvider.DownloadCallback() {
                    @Override
                    public void onStart() {
                        events.add("start");
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onComplete(File file) {
                        events.add("complete");
                    }

                    @Override
                    public void onError(Throwable error) {
                        events.add("error");
                    }
                });
        // The failure arrives off the test thread, so each round sleeps 50 ms and then idles the
        // main looper to run callbacks posted there; it stops at the first "error" or after 100
        // rounds, about 5 s.
        for (int i = 0; i < 100 && !events.contains("error"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // An exact list, so a missing start, a doubled event or a stray complete all fail the
        // test.
        assertEquals(Arrays.asList("start", "error"), events);
    }
}
