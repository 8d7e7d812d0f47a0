package fg;

import com.velrelor.task.http.host.HostInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads one crash file as a multipart form ("file" part), on the calling thread, to the host that
 * the "shanhai.server" setting names (HostInterceptor), as the other wallet requests go.
 */
public final class CrashFileUploader {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private CrashFileUploader() {
    }

    /**
     * The server's answer when it took the file (status 2xx), else "" so that the file stays for
     * the next try. Throws IOException when the request could not be made.
     */
    public static String upload(String url, File file) throws IOException {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(new HostInterceptor().intercept(url)).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return "";
            }
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            return text.isEmpty() ? "ok" : text;
        }
    }
}
