/*
 * Runs asynchronous GETs on one shared OkHttpClient: downloadFile streams a body to a file with
 * percent progress, and fetchContent reads the content field of a JSON reply. Both share the
 * static downloading flag, which each sets on start and clears on its outcome. currentCall tracks
 * only the latest file download, so cancelDownload and a newer downloadFile can cancel it.
 * Callbacks run on OkHttp's worker threads, so any that touch views must move to the main thread.
 */
package app.game;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.Logger;

import com.velrelor.task.http.host.HostInterceptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Okhttp 下载, from the host that the "shanhai.server" setting names (HostInterceptor), as the
 * app's other hosts are.
 */
public class ResourceDownloader {

    public static final OkHttpClient client = new OkHttpClient();

    /**
     * Volatile because it is written by caller threads and by OkHttp callback threads.
     */
    public static volatile boolean downloading = false;
    public static volatile Call currentCall = null;

    public static void cancelDownload() {
        // Does nothing unless a call is recorded and still flagged as running; the cancelled call
        // then reports through onFailure or, if cut off mid-body, through the catch in onResponse.
        if (currentCall != null && downloading) {
            currentCall.cancel();
            downloading = false;
        }
    }

    public static boolean isDownloading() {
        return downloading;
    }

    public static void downloadFile(String fileUrl, String savePath, DownloadCallback callback) {
        // Starting a new file download cancels one still running, and from then on only the new
        // call counts as current.
        if (downloading && currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
            downloading = false;
        }
        Request request = new Request
                .Builder()
                .url(new HostInterceptor().intercept(fileUrl))
                .get()
                .build();

        // currentCall is replaced before enqueue, so the replaced call's callbacks see call !=
        // currentCall.
        currentCall = client.newCall(request);
        downloading = true;
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call that a newer download replaced reports nothing: the newer call owns the
                // flag and the caller's result.
                if (call != currentCall) {
                    return;
                }
                downloading = false;
                // A call cancelled through cancelDownload is reported as cancelled rather than as
                // a failure.
                if (call.isCanceled()) {
                    callback.onError("下载已取消");
                } else {
                    callback.onError("下载失败: " + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // When response.isSuccessful() is false, the error carries response.message() and nothing is
                // written to disk.
                if (!response.isSuccessful()) {
                    downloading = false;
                    callback.onError("Download failed: " + response.message());
                    response.close();
                    return;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    downloading = false;
                    callback.onError("Empty response body");
                    return;
                }

                // contentLength is -1 when the server sends no length, which turns off progress
                // reports.
                long fileSize = body.contentLength();
                InputStream inputStream = null;
                FileOutputStream outputStream = null;

                try {
                    inputStream = body.byteStream();
                    File outputFile = new File(savePath);
                    File parentDir = outputFile.getParentFile();
                    if (parentDir != null && !parentDir.exists()) {
                        // Creates missing parent folders; an existing file at savePath is
                        // overwritten.
                        parentDir.mkdirs();
                    }
                    outputStream = new FileOutputStream(outputFile);

                    // Copies in 4096-byte chunks, so the whole file is never held in memory.
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    long totalBytesRead = 0;

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                        totalBytesRead += bytesRead;
                        // Multiplies before dividing in long arithmetic, e.g. 3000 of 12000 bytes
                        // gives 25. When the length is known it runs after every read of up to
                        // 4096 bytes, so the same value may repeat.
                        if (fileSize > 0) {
                            int progress = (int) (totalBytesRead * 100 / fileSize);
                            callback.onProgress(progress);
                        }
                    }

                    outputStream.flush();
                    downloading = false;
                    // Success is reported before finally closes the streams, so the output file is
                    // still open while the callback runs.
                    callback.onSuccess(savePath);
                } catch (Exception e) {
                    // As in onFailure, a call that a newer download replaced reports nothing.
                    if (call == currentCall) {
                        downloading = false;
                        callback.onError("Download error: " + e.getMessage());
                    }
                } finally {
                    try {
                        // Close errors are swallowed so they never replace the result already
                        // reported.
                        if (inputStream != null) inputStream.close();
                        if (outputStream != null) outputStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        });
    }

    public static void fetchContent(String url, MetaResourceManager.MetaUrlCallback callback) {
        Request request = new Request
                .Builder()
                .url(new HostInterceptor().intercept(url))
                .get()
                .build();
        // Shares the flag with file downloads, so isDownloading is also true while this request
        // runs; no Call is kept, so cancelDownload cannot stop it.
        downloading = true;
        client
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        downloading = false;
                        Logger.error("OkHttpZipDownloader", "onFailure:getDownloadUrl-> " + e);
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        downloading = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // Only the content field is passed on; a reply that is not JSON, or a
                            // body that cannot be read, goes to onError instead.
                            String content = jsonObject.optString("content");
                            callback.onSuccess(content);
                        } catch (JSONException | IOException e) {
                            callback.onError(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Progress values are whole percents from 0 to 100 and arrive only when the length is known.
     */
    public interface DownloadCallback {
        void onSuccess(String filePath);

        void onError(String error);

        void onProgress(int progress);
    }
}
