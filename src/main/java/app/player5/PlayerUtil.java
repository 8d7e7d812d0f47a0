/*
 * Static helpers and shared player settings: suffix checks that tell whether a URL's path names an
 * m3u8 or ts stream, and time formatting as mm:ss or hh:mm:ss. Both format methods reuse one
 * lazily created StringBuilder and Formatter, clearing the builder before each use, so they must
 * not run on several threads at once. The public static fields hold player state that any caller
 * can read and write.
 */
package app.player5;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class PlayerUtil {
    public static String TAG = "PlayerUtil";
    public static int RETRY_COUNT = 2;
    public static int retryCount = 0;
    public static int videoWidth = 0;
    public static int videoHeight = 0;
    public static List<String> playlist;
    public static StringBuilder timeBuilder;
    public static Formatter timeFormatter;
    public static boolean showControls = true;
    public static boolean autoPlay = true;
    public static int bufferPosition = 0;
    public static int duration = 0;
    public static boolean enableSeek = true;
    public static boolean enableDanmaku = true;
    public static int seekPosition = 0;
    public static int brightness = 0;
    public static int volume = 0;
    public static int bitrate = 0;
    public static String currentUrl;


    /**
     * 视频的url是不是m3u8格式
     */
    public static boolean isM3u8Url(String url) {
        return urlPathEndsWith(url, ".m3u8");
    }

    public static boolean urlPathEndsWith(String url, String endWith) {
        boolean ends = false;
        // A null url or suffix returns false.
        if (url != null && endWith != null) {
            try {
                //获取url的路径部分
                String urlPath = (new URL(url.toLowerCase(Locale.US))).getPath();
                //判断是否以某个后缀结尾
                ends = urlPath.endsWith(endWith.toLowerCase(Locale.US));
            } catch (MalformedURLException e) {
                // A malformed URL is logged and falls through with ends still false; other
                // exceptions return false directly, giving the same result.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return ends;
    }

    /**
     * 视频的url是不是Ts格式
     */
    public static boolean isTsUrl(String url) {
        return urlPathEndsWith(url, ".ts");
    }

    public static String formatTime(int ms) {
        String time = "";
        if (timeBuilder == null) {
            timeBuilder = new StringBuilder();
        }
        if (timeFormatter == null) {
            timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        }
        // Integer division drops the part below a second, and minutes are not folded into hours:
        // 3,725,000 ms is 3725 s, which formats as "62:05".
        int seconds = ms / 1000;
        int s = seconds % 60;
        int m = seconds / 60;
        timeBuilder.setLength(0);
        time = timeFormatter.format("%02d:%02d", m, s).toString();
        return time;
    }

    public static String formatTimeLong(long ms) {
        String time = "";
        if (timeBuilder == null) {
            timeBuilder = new StringBuilder();
        }
        if (timeFormatter == null) {
            timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        }
        int seconds = (int) (ms / 1000);
        int s = seconds % 60;
        int m = seconds / 60;
        timeBuilder.setLength(0);
        // Under an hour it uses mm:ss, otherwise hh:mm:ss: 3,725,000 ms is 62 minutes, so h=1 and
        // m=2, giving "01:02:05".
        if (m < 60) {
            time = timeFormatter.format("%02d:%02d", m, s).toString();
        } else {
            int h = m / 60;
            m = m % 60;
            time = timeFormatter.format("%02d:%02d:%02d", h, m, s).toString();
        }
        return time;
    }

    public static int getDefaultFlags(boolean enableSeek, boolean enableDanmaku) {
        return 0;
    }
}
