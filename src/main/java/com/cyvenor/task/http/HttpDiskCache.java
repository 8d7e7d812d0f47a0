/*
 * Stores HTTP responses on disk under the app's cache directory and replays them, acting as a
 * TaskWorker from HttpRequestObject to HttpResponseObject. Each request maps to one file named
 * from its URL plus cacheable parameters, so requests that differ only in ignored keys share a
 * file. canHandle reports whether that file exists for an allowed host. handle reads it back,
 * streaming into the request's channel when one exists and otherwise parsing JSON; accept writes a
 * response the same two ways.
 */
package com.cyvenor.task.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.cyvenor.task.TaskWorker;

import json.JsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpRequestObject;
import com.velrelor.task.http.HttpParams;

/**
 * 缓存服务
 *
 * <p>最后结果和请求过程的缓存
 *
 */
public class HttpDiskCache implements TaskWorker<HttpRequestObject, HttpResponseObject> {

    public final static String CACHE_DIR = "http_cache";
    public Context context;
    /**
     * Extra parameter names left out of the cache key, on top of the four fixed names in
     * isCacheableKey.
     */
    public final Collection<String> ignoredKeys = new HashSet<String>();
    /**
     * Hosts whose requests are cached; null or empty caches every host.
     */
    public Collection<String> hosts;

    public HttpDiskCache(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Null or empty input leaves the set unchanged, and duplicates collapse because it is a
     * HashSet.
     */
    public void addIgnoredKeys(@Nullable Collection<String> keys) {
        if (keys != null && !keys.isEmpty()) {
            ignoredKeys.addAll(keys);
        }
    }

    public void setHosts(@Nullable Collection<String> hosts) {
        this.hosts = hosts;
    }

    public boolean isCachedHost(HttpRequestObject request) {
        if (hosts == null || hosts.isEmpty()) {
            return true;
        }
        // A null url or a URL without a host gives false when a host list is set, so such requests
        // are neither read from nor written to the cache.
        String host = request.url == null ? null : android.net.Uri.parse(request.url).getHost();
        return host != null && hosts.contains(host);
    }

    public final File getCacheFile(HttpRequestObject request) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        // The directory is ensured on every lookup, so a cache directory cleared by the system is
        // recreated.
        ensureDirectory(dir);
        return new File(dir, FileUtils.hashName(buildCacheKey(request)));
    }

    public String buildCacheKey(HttpRequestObject request) {
        // Each HttpParams type appends "||" and then its key=value pairs with no separator between
        // them. With two types where the first holds a=1 and seqId=7 and the second is empty, URL
        // "u" gives "u||a=1||".
        StringBuilder sb = new StringBuilder(request.url);

        if (request.params != null) {
            for (HttpParams.Type type : HttpParams.Type.values()) {
                sb.append("||");
                for (Map.Entry<String, String> entry : request.params.getParams(type).entrySet()) {
                    if (isCacheableKey(entry.getKey())) {
                        sb.append(entry.getKey()).append("=").append(entry.getValue());
                    }
                }
            }
        }

        return sb.toString();
    }

    public boolean isCacheableKey(String key) {
        // These changing values are excluded so that requests differing only in them map to the
        // same file.
        switch (key) {
            case "app_version":
            case "network_type":
            case "seqId":
            case "appVersion":
                return false;
            default:
                return !ignoredKeys.contains(key);
        }
    }

    @WorkerThread
    @Override
    public HttpResponseObject handle(HttpRequestObject request) {
        FileInputStream in = null;
        File file = getCacheFile(request);

        // 取出流
        if (request.channel != null) {
            OutputStream out = null;

            // channel is set only after the whole file has been copied, so a failed read returns a
            // response whose channel is null.
            HttpResponseObject data = new HttpResponseObject();
            byte[] buffer = new byte[16 * 1024];
            try {
                in = new FileInputStream(file);
                out = request.channel.getOutputStream();

                int readLen;
                while ((readLen = in.read(buffer)) != -1) {
                    out.write(buffer, 0, readLen);
                }

                data.channel = request.channel;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed whether or not the copy succeeded.
                FileUtils.close(in);
                FileUtils.close(out);
            }

            return data;
        }

        // 默认是Body
        String body = FileUtils.readText(file);
        return JsonUtil.fromJson(body, HttpResponseObject.class);
    }

    @WorkerThread
    @Override
    public void accept(HttpRequestObject request, HttpResponseObject data) {
        // Responses for hosts outside the list are not written.
        if (!isCachedHost(request)) {
            return;
        }
        File file = getCacheFile(request);

        if (data.channel != null) {
            InputStream in = null;
            OutputStream out = null;

            byte[] buffer = new byte[16 * 1024];
            try {
                in = data.channel.getInputStream();
                out = new FileOutputStream(file);

                int readLen;
                while ((readLen = in.read(buffer)) != -1) {
                    out.write(buffer, 0, readLen);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy deletes the partial file so canHandle won't report it as cached.
                file.delete();
            } finally {
                FileUtils.close(in);
                FileUtils.close(out);
            }
        } else {
            String body = JsonUtil.toJson(data, HttpResponseObject.class);
            FileUtils.writeText(body, file);
        }
    }

    @WorkerThread
    @Override
    public boolean canHandle(HttpRequestObject request) {
        // Both checks must pass; handle itself checks neither, so callers ask canHandle first.
        return isCachedHost(request) && getCacheFile(request).exists();
    }

    public final boolean ensureDirectory(File dir) {
        // mkdirs returns false for an existing directory, so isDirectory covers that case.
        return dir != null && (dir.mkdirs() || dir.isDirectory());
    }
}
