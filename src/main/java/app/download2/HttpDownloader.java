/*
 * Downloads a URL into a named file by sending a request built from ThreadPools and relaying
 * FileCallback events to the caller's DownloadCallback. The caller sees onStart as the request is
 * sent, then progress updates and either the finished file or the error.
 */
package app.download2;

import android.content.Context;

import androidx.annotation.NonNull;

import network.NetworkProvider;

import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

import com.rallerel.imgo.util.ThreadManager;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

import app.loader.FileCallback;
import http.ThreadPools;

/**
 * Http 下载器
 * 
 *
 */
public class HttpDownloader implements NetworkProvider {
    public final TaskRequestBuilder client;
    /**
     * Field initializers run before the constructor body, so executor already exists when it is
     * handed to TaskRequestBuilder.
     */
    public TaskManager executor = new TaskManager(ThreadManager.getNetWorkExecutorService(),false);

    public HttpDownloader(Context context) {
        client = new TaskRequestBuilder(context, executor, null);
    }

    @Override
    public void download(@NonNull String url, @NonNull String destDir, @NonNull final String fileName, @NonNull final DownloadCallback callback) {
        // The prefix test admits both http and https; any other URL returns without calling the
        // callback, so the caller gets no signal at all.
        if (url.startsWith("http")) {
            // The built request is also tagged with its URL string.
            ThreadPools.newRequest()
                    .url(url)
                    .tag(url)
                    .build()
                    .execute(new FileCallback(destDir, fileName) {
                        @Override
                        public void onProgress(float progress, long total, int customId) {
                            // customId is dropped because DownloadCallback.onProgress takes only
                            // the progress and the total.
                            callback.onProgress(progress, total);
                        }

                        @Override
                        public void onError(Call request, Exception e, int customId) {
                            callback.onError(e);
                        }

                        @Override
                        public void onBefore(int customId) {
                            // onBefore runs as the request is sent, so onStart comes before any
                            // progress, completion or error.
                            super.onBefore(customId);
                            callback.onStart();
                        }

                        @Override
                        public void onSuccess(File f, int customId) {
                            callback.onComplete(f);
                        }
                    });
        }
    }

    @Override
    public void get(@NonNull String url, @NonNull Map<String, Object> params, @NonNull RequestCallback callback) {
    }

    @Override
    public void post(@NonNull String url, @NonNull Map<String, Object> params, @NonNull RequestCallback callback) {
    }

    @Override
    public void cancel(@NonNull String url) {

    }

    @Override
    public TaskRequestBuilder getClient() {
        return client;
    }
}
